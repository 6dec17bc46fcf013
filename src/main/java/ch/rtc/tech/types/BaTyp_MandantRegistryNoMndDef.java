/*
 * Stands in as the registry when the mandant definition file could not be loaded;
 * BaTyp_MandantRegistryManager creates it when building the loaded registry throws
 * IllegalArgumentException. Methods that must deliver data throw UnsupportedOperationException
 * naming what was requested, while the two lookups documented as nullable return null.
 */
package ch.rtc.tech.types;

import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;

import java.util.Arrays;
import java.util.Enumeration;

/**
 * Leere Mandant Registry um zum Beispiel einen vernuenftigen Hinweis auszugeben wenn das
 * Mandant Definition File nicht gelesen werden konnte.
 */
public class BaTyp_MandantRegistryNoMndDef implements BaTyp_MandantRegistryInterface
{
   @Override
   public String getLoaderSpec()
   {
      // The simple class name is the spec, so a non-forced refresh, which compares this with the
      // configured file name, reloads unless that property holds exactly this name.
      return this.getClass().getSimpleName();
   }

   @Override
   public BaTyp_Mandant[] allMandantArray()
   {
      throw createException("all mandanten");
   }

   @Override
   public Enumeration<BaTyp_Mandant> elements()
   {
      throw createException("all mandanten");
   }

   @Override
   public BaTyp_MandantInfos getMandantInfo(String mandant) throws
   BaEh_IllegalArgumentException
   {
      throw createException(mandant);
   }

   @Override
   public BaTyp_MandantInfos getMandantInfo(int aBankCode) throws
   BaEh_IllegalArgumentException
   {
      throw createException(Integer.toString(aBankCode));
   }

   @Override
   public BaTyp_MandantInfos getMandantInfoOrNull(int aBankCode)
   {
      return null;
   }

   @Override
   public BaTyp_MandantInfos[] getMandantInfos(int[] bankCodes)
         throws BaEh_IllegalArgumentException
   {
      // Checked first so a null array gets the same IllegalArgumentException as in
      // BaTyp_MandantRegistry rather than the unsupported-operation message.
      if (bankCodes == null)
      {
         throw new IllegalArgumentException("Illegal null value for the bankcodes");
      }

      throw createException(Arrays.toString(bankCodes));
   }

   @Override
   public BaTyp_MandantInfos getMandantInfoByShortname(String aShortName)
   {
      return null;
   }

   /**
    * Returns rather than throws, so callers write "throw createException(...)" and the compiler
    * sees the method end there.
    */
   private UnsupportedOperationException createException(String aMndInfo)
   {
      return new UnsupportedOperationException("no mandant definition for " + aMndInfo +
            " available as the mandant file was not loaded");
   }
}
