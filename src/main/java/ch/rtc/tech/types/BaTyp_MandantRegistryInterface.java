package ch.rtc.tech.types;

import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;

import java.util.Enumeration;

public interface BaTyp_MandantRegistryInterface
{
   /**
    * Limits enforced when loading the definition file; a bank code text of at most 3 characters
    * matches a maximum of 999.
    */
   int BANK_CODE_MAX_LENGTH = 3;

   int SHORT_NAME_MAX_LENGTH = 3;

   int BANK_CODE_MAX_VALUE = 999;
   
   /**
    * Mandant Definition File
    */
   String MANDANT_DEFINITION_FILE = "MandantDefinition.txt";

   /**
    * Mandant Definition File Param Name
    */
   String MANDANT_DEFINITION_PROP = 
         "ch.rtc.tech.types.mandantdef.filename";

   /**
    * Identifies the source of the mandant definitions; used to decide whether a refresh must
    * reload.
    */
   String getLoaderSpec();
   
   BaTyp_Mandant[] allMandantArray();

   Enumeration<BaTyp_Mandant> elements();

   /**
    * Retourniert das MandantInfo Objekt zum mandant_name <i>aMandantName</i>.
    * 
    * @param aMandantName
    *            Mandantenname
    * @return MandantInfo Objekt zum DB mandant_name <i>aMandantName</i>
    * @throws BaEh_IllegalArgumentException
    *             wenn der Mandantenname ungueltig ist
    */
   BaTyp_MandantInfos getMandantInfo(String aMandantName) throws BaEh_IllegalArgumentException;

   /**
    * Retourniert das MandantInfo Objekt zum mandant_name <i>aBankCode</i>.
    * 
    * @param aBankCode
    *            Bankcode
    * @return MandantInfo Objekt zum DB mandant_name <i>aBankCode</i>
    * @throws BaEh_IllegalArgumentException
    *             wenn der Mandantencode ungueltig ist
    */
   BaTyp_MandantInfos getMandantInfo(int aBankCode) throws BaEh_IllegalArgumentException;

   /**
    * Returns null instead of throwing for an unknown bank code.
    */
   BaTyp_MandantInfos getMandantInfoOrNull(int bankcode);

   /**
    * Liefert zu jedem Bankcode das MandantInfos Objekt zum mandant_name <i>aBankcode</i>.
    * 
    * @param aBankcode Bankcodes deren MandantInfo Objekte gewuenscht werden
    * @return MandantInfo Objekte zu den mandant_namen <i>aBankcode</i>
    */
   BaTyp_MandantInfos[] getMandantInfos(int[] aBankcode)  throws BaEh_IllegalArgumentException;
   
   /**
    * Liefert das MandantInfos Objekt zum Mandant_short_name <i>aShortName</i> oder <i>null</i>.
    * 
    * @param aShortName
    *            ShortName dessen MandantInfos Objekt gewuenscht wird
    * @return MandantInfos Objekt zum DB Mandant_short_name <i>aShortName</i> (kann <i>null</i> sein)
    */
   BaTyp_MandantInfos getMandantInfoByShortname(String aShortName);
}
