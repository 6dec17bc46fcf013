package ch.rtc.tech.types;

/**
 * Factory fuer die Erzeugung eines Services.
 */

public interface BaTyp_ServiceFactory
{
   /**
    * Service Agent Modus fuer lokale bzw. Mandanten Services
    */
   public static final String IMPL = "IMPL";

   /**
    * Service Agent Modus fuer Remote bzw. Server Services
    */
   public static final String PROXY = "PROXY";

   /**
    * Service Agent Modus fuer Test Service
    */
   public static final String TEST_STUB = "TEST_STUB";
}
