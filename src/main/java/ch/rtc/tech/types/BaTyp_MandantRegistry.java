package ch.rtc.tech.types;

import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;
import ch.rtc.tech.types.mandant.BaTyp_MandantAccessHandler;
import ch.rtc.tech.types.mandant.BaTyp_MandantAccessHandlerDefault;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeSet;

/**
 * Diese Registry kann verwendet werden um in einem Programm unabhaengig von einander MandantInfos
 * zu verwalten - zum Teil ist diese Registry bereits in der Klasse {@link BaTyp_Mandant} integriert
 **/
public final class BaTyp_MandantRegistry implements BaTyp_MandantRegistryInterface
{
   /** Name des System Properties Names mit dem definiert werden kann welche Klasse verwendet 
    * wird um den Mandantenzugriff zu verwalten. Der Defaultwert ist die Klasse 
    * BaTyp_MandantAccessHandlerDefault */
   private static final String MANDANT_ACCESS_HANDLER_PROP =
         BaTyp_MandantRegistry.class.getName() + ".accessHandler";
   
   /**
    * Spec the registry was built from; refreshMandantRegistry compares it with the current
    * property to decide whether to reload.
    */
   private String m_loaderSpec;

   public static class BaTyp_MandantRegistryManager
   {
      /**
       * Built when the manager class is first used, which happens on the first instance() call.
       */
      private static BaTyp_MandantRegistryInterface s_instance = initSingleton();

      /**
       * Singleton instanz erstellen
       */
      private static BaTyp_MandantRegistryInterface initSingleton()
      {
         // The system property overrides the default file name MANDANT_DEFINITION_FILE.
         String mndFilename = System.getProperty(BaTyp_MandantRegistryInterface.MANDANT_DEFINITION_PROP, BaTyp_MandantRegistryInterface.MANDANT_DEFINITION_FILE);
         try
         {
            BaTyp_MandantLoader loader = new BaTyp_MandantLoaderExternal(mndFilename);
            return new BaTyp_MandantRegistry(loader, mndFilename, createMndAccessHandler());
         }
         catch (IllegalArgumentException e)
         {
            System.err.println("Unable to initialize mandant definition file: " + e);
            // Only an IllegalArgumentException from the loader or from the registry's validation
            // falls back to this registry; any other exception propagates out of class
            // initialisation.
            return new BaTyp_MandantRegistryNoMndDef();
         }
      }
      
      private static BaTyp_MandantAccessHandler createMndAccessHandler()
      {
         // An unset or empty property, or a class that cannot be loaded or instantiated, falls
         // back to BaTyp_MandantAccessHandlerDefault.
         String mndAccessHandlerFqn = System.getProperty(MANDANT_ACCESS_HANDLER_PROP);
         if (mndAccessHandlerFqn != null && !mndAccessHandlerFqn.isEmpty())
         {
            try
            {
               // Needs a public no-arg constructor; a class that is not a
               // BaTyp_MandantAccessHandler fails with ClassCastException, which is not caught
               // here.
               return (BaTyp_MandantAccessHandler) Class.forName(mndAccessHandlerFqn).newInstance();
            }
            catch(InstantiationException | IllegalAccessException | ClassNotFoundException e)
            {
               System.err.println("Unable to create mandant access handler: " + e);
               e.printStackTrace();
            }
         }
         return new BaTyp_MandantAccessHandlerDefault();
      }

      /**
       * Neue Mandant Registry setzen
       */
      public static BaTyp_MandantRegistryInterface setMandantRegistry(BaTyp_MandantRegistryInterface aMandantRegistry)
      {
         BaTyp_MandantRegistryInterface oldValue = s_instance;
         s_instance = aMandantRegistry;

         return oldValue;
      }
      
      /**
       * Mandant Registry neu laden. Bei <i>true</i> wird immer unabhaengig
       * des Namens des MandantDefinition Files erneut geladen - ansonsten nur
       * wenn es noetig ist.
       */
      public static void refreshMandantRegistry(boolean isForced)
      {
         String mndFilename = System.getProperty(BaTyp_MandantRegistryInterface.MANDANT_DEFINITION_PROP, BaTyp_MandantRegistryInterface.MANDANT_DEFINITION_FILE);
         // Without force, reloads only when the property names a file other than the one currently
         // loaded. The fallback registry reports its class name as spec, so it is always replaced.
         if (isForced || !mndFilename.equals(s_instance.getLoaderSpec()))
         {
            // Unlike initSingleton, a loader or validation failure here is not caught and
            // propagates, leaving the old instance in place.
            BaTyp_MandantLoaderExternal loader = new BaTyp_MandantLoaderExternal(mndFilename);
            s_instance = new BaTyp_MandantRegistry(loader, mndFilename, createMndAccessHandler());
         }
      }
   }

   /**
    * Singleton instanz holen
    */
   public static BaTyp_MandantRegistryInterface instance()
   {
      return BaTyp_MandantRegistryManager.s_instance;
   }

   /**
    * Prueft ob das MandantDefinition file geparst werden kann und gibt allenfalls
    * eine Liste der geladenen Mandanten aus.
    */
   public static void main(String[] args)
   {
      System.out.println("Loader spec: " + instance().getLoaderSpec());
      // The TreeSet sorts the output and drops duplicates by BaTyp_Mandant's ordering.
      TreeSet<BaTyp_Mandant> set = new TreeSet<>();
      Enumeration<BaTyp_Mandant> allMandants = instance().elements();
      while(allMandants.hasMoreElements())
      {
         set.add(allMandants.nextElement());
      }
      System.out.println("Possible mandants:");
      for(BaTyp_Mandant mandant : set)
      {
         System.out.println(mandant.getBankCode() + "\t" + mandant.getShortName() + "\t" + mandant.getName() + "\t\t" + mandant.getLongName());
      }
   }

   /**
    * Collection aller _names in Form von korrekt formatiertem Text.
    * <p>
    * Mapping Shortname -> Mandantinfos
    */
   private final Hashtable<String, BaTyp_MandantInfos> m_mandantsPerShortname = new Hashtable<>();

   /**
    * Collection aller _namen in Form von korrekt formatiertem Text.
    * <p>
    * Mapping Name -> Mandantinfos
    */
   private final Hashtable<String, BaTyp_MandantInfos> m_mandantsPerName = new Hashtable<>();

   /**
    * Collection aller _languagedescriptions in Form von korrekt formatiertem Text.
    * <p>
    * Mapping Longname -> Mandantinfos
    */
   private final Hashtable<String, BaTyp_MandantInfos> m_mandantsPerLongname = new Hashtable<>();

   /**
    * Collection aller Bankcodes in Form von korrekt formatiertem Text
    * <p>
    * Mapping Bankcode -> Mandantinfos
    */
   private final Hashtable<String, BaTyp_MandantInfos> m_mandantsPerBankcode = new Hashtable<>();

   /**
    * Collection aller Bankcodes in Form von Integers
    * <p>
    * Mapping Bankcode -> Mandantinfos
    */
   private Hashtable<Integer, BaTyp_MandantInfos> m_mandantsPerBankcodeInt = new Hashtable<>();

   /** Verwalten des Mandantenzugriff {@link BaTyp_MandantAccessHandlerDefault} */
   private final BaTyp_MandantAccessHandler m_mandantAccessHandler;
   /**
    * Konstruktor wird ueber die Singleton Instance Manager Klasse
    * aufgerufen.
    */
   BaTyp_MandantRegistry(BaTyp_MandantLoader aLoader, String aLoaderSpec,
         BaTyp_MandantAccessHandler aMndAccessHandler)
   {
      m_loaderSpec = aLoaderSpec;
      m_mandantAccessHandler = aMndAccessHandler;
      
      BaTyp_MandantInfos rz = new BaTyp_MandantInfos("RZ", "RZ", "Rechenzentrum", "00", false);
      registerMandant(rz);
      updatePossibleMandants(aLoader);
      BaTyp_MandantInfos reno = new BaTyp_MandantInfos("RENO", "RE", "RENO- Mandant", "999", false);
      BaTyp_MandantInfos rtc = new BaTyp_MandantInfos("RTC", "RTC", "RTC - Mandant", "902", false);
      registerMandant(reno);
      registerMandant(rtc);
   }
   
   @Override
   public String getLoaderSpec()
   {
      return m_loaderSpec;
   }

   /**
    * Methode initialisiert die MandantenInfos aus den erkannten _names
    */
   private void updatePossibleMandants(BaTyp_MandantLoader aLoader)
   {
      BaTyp_MandantInfos[] mandants = aLoader.extractMandants();
      for (BaTyp_MandantInfos mandantInfo : mandants)
      {
         if (mandantInfo.getShortName().length() > SHORT_NAME_MAX_LENGTH)
         {
            throw new IllegalArgumentException("Illegal short name (" + mandantInfo.getShortName()
                  + ")");
         }

         if (mandantInfo.getBankCode() > BANK_CODE_MAX_VALUE)
         {
            throw new IllegalArgumentException("Illegal bank code ("
                  + mandantInfo.getBankCode() + ")");
         }

         if (mandantInfo.getBankCodeTxt().length() > BANK_CODE_MAX_LENGTH)
         {
            throw new IllegalArgumentException("Illegal bank code ("
                  + mandantInfo.getBankCode() + ")");
         }
         if (! m_mandantsPerShortname.containsKey(mandantInfo.getShortName()))
         {
            registerMandant(mandantInfo);
         }
      }
   }
   
   /**
    * Skips a mandant whose short name is already known. Name, long name and bank code maps are not
    * checked, so a later entry with a new short name overwrites those mappings.
    */
   protected void registerMandant(BaTyp_MandantInfos mi)
   {
      if (!m_mandantsPerShortname.containsKey(mi.getShortName()))
      {
         m_mandantsPerShortname.put(mi.getShortName(), mi);
         m_mandantsPerName.put(mi.getName(), mi);
         m_mandantsPerLongname.put(mi.getLongName(), mi);
         m_mandantsPerBankcode.put(mi.getBankCodeTxt(), mi);
         m_mandantsPerBankcodeInt.put(mi.getBankCode(), mi);
      }
   }

   
   /**
    * Resolution order is short name, name, long name, bank code text, then numeric bank code. The
    * first match wins. Non-numeric input yields null.
    */
   protected BaTyp_MandantInfos lookupMandantInfos(String aMandantId)
   {
      BaTyp_MandantInfos mi = m_mandantsPerShortname.get(aMandantId);
      
      if (mi != null)
      {
         return mi;
      }
      else
      {
         mi = m_mandantsPerName.get(aMandantId);
         
         if (mi != null)
         {
            return mi;
         }
         else
         {
            mi = m_mandantsPerLongname.get(aMandantId);
            
            if (mi != null)
            {
               return mi;
            }
            else
            {
               mi = m_mandantsPerBankcode.get(aMandantId);
               
               if (mi != null)
               {
                  return mi;
               }
               else
               {
                  try
                  {
                     // Lets "2" match a mandant whose bank code text is "002". Hashtable.get with
                     // a null key throws NullPointerException.
                     mi = m_mandantsPerBankcodeInt.get(Integer.valueOf(aMandantId));
                  }
                  catch (NumberFormatException e)
                  {
                     // nothing to do
                  }
                  
                  return mi;
               }
            }
         }
      }
   }

   /**
    * Collection aller _names in Form von korrekt formatiertem Text 
    * @return Array von allen moeglichen Mandant_names
    */
   @Override
   public BaTyp_Mandant[] allMandantArray()
   {
      TreeSet<Integer> bankcodes = new TreeSet<>(m_mandantsPerBankcodeInt.keySet());
      BaTyp_Mandant[] result = new BaTyp_Mandant[bankcodes.size()];

      int i = 0;
      for (Integer bankcode : bankcodes)
      {
         result[i] = new BaTyp_Mandant(bankcode, false);
         i++;
      }

      return result;
   }

   /** 
    * Liefert einen Enumeration mit allen bekannten Mandanten 
    * @return Enumeration mit allen Mandant_name
    */
   @Override
   public Enumeration<BaTyp_Mandant> elements()
   {
      class BaTyp_MandantEnumeration implements Enumeration<BaTyp_Mandant>
      {
         private Enumeration<BaTyp_MandantInfos> m_mandantInfos;

         BaTyp_MandantEnumeration()
         {
            m_mandantInfos = m_mandantsPerShortname.elements();
         }

         @Override
         public boolean hasMoreElements()
         {
            return m_mandantInfos.hasMoreElements();
         }

         @Override
         public BaTyp_Mandant nextElement()
         {
            BaTyp_Mandant result = null;
            
            try
            {
               BaTyp_MandantInfos info = m_mandantInfos.nextElement();
               // Each element is created from its bank code, so failures are rethrown unchecked
               // because Enumeration cannot declare them.
               result = new BaTyp_Mandant(info.getBankCode());
            }
            catch (BaEh_IllegalArgumentException e)
            {
               throw new IllegalArgumentException("Exception while retourning the enumeration of all possible mandants",
                     e);
            }
            
            return result;
         }
      }

      return new BaTyp_MandantEnumeration();
   }

   /**
    * Retourniert das MandantInfo Objekt zum mandant_name <i>mandant</i> oder wirft eine
    * BaEh_IllegalArgumentException.
    * 
    * @param mandant
    *            Mandantenname
    * @return MandantInfo Objekt zum DB mandant_name <i>mandant</i>
    * @throws BaEh_IllegalArgumentException
    *             wenn der Mandantenname ungueltig ist
    */
   @Override
   public BaTyp_MandantInfos getMandantInfo(String mandant) throws BaEh_IllegalArgumentException
   {
      BaTyp_MandantInfos info = lookupMandantInfos(mandant);
      
      if (info == null)
      {
         BaTyp_Event event =
               new BaTyp_EventBuilder(BaTyp_EventList.INVALID_MANDANT_NAME)
                     .addInfo("mandantName", mandant).build();
         throw new BaEh_IllegalArgumentException(event);
      }
      
      // The access handler runs only for found mandants, after lookup.
      m_mandantAccessHandler.handle(info);
      return info;
   }   

   /**
    * Retourniert das MandantInfo Objekt zum mandant_name <i>aBankCode</i> oder wirft eine
    * BaEh_IllegalArgumentException.
    * 
    * @param aBankCode
    *            Bankcode
    * @return MandantInfo Objekt zum DB mandant_name <i>aBankCode</i>
    * @throws BaEh_IllegalArgumentException wenn der Mandantencode ungueltig ist
    */
   @Override
   public BaTyp_MandantInfos getMandantInfo(int aBankCode) throws BaEh_IllegalArgumentException
   {
      BaTyp_MandantInfos info = getMandantInfoOrNull(aBankCode);
      
      if (info == null)
      {
         BaTyp_Event event =
               new BaTyp_EventBuilder(BaTyp_EventList.INVALID_MANDANT_NAME).addInfo("mandantName",
                                                                                    String.valueOf(aBankCode))
                     .build();
         throw new BaEh_IllegalArgumentException(event);
      }
      
      return info;
   }      
   
   /**
    * Liefert das MandantInfo Objekt zum mandant_name <i>aBankCode</i> oder <i>null</i>.
    * 
    * @param aBankCode
    *           Bankcode dessen MandantInfo Objekt gewuenscht wird
    * @return MandantInfo Objekt zum mandant_name <i>aBankCode</i> (oder <i>null</i>)
    */
   @Override
   public BaTyp_MandantInfos getMandantInfoOrNull(int aBankCode)
   {
      // Unlike the other lookups, the handler is called even when info is null.
      BaTyp_MandantInfos info = m_mandantsPerBankcodeInt.get(aBankCode);
      m_mandantAccessHandler.handle(info);
      return info;
   }
   
   @Override
   public BaTyp_MandantInfos[] getMandantInfos(int[] bankCodes) throws
   BaEh_IllegalArgumentException
   {
      if (bankCodes == null)
      {
         throw new IllegalArgumentException("Illegal null value for the bankcodes");
      }

      BaTyp_MandantInfos[] infos = new BaTyp_MandantInfos[bankCodes.length];

      for (int i = 0; i < bankCodes.length; i++)
      {
         // Fails on the first unknown bank code, so no partial array is returned.
         infos[i] = getMandantInfo(bankCodes[i]);
      }

      return infos;
   }   
      
   @Override
   public BaTyp_MandantInfos getMandantInfoByShortname(String aShortName)
   {
      // Exact short name match only, with no fallback to the other keys.
      BaTyp_MandantInfos info = m_mandantsPerShortname.get(aShortName);
      m_mandantAccessHandler.handle(info);
      return info;
   }
}
