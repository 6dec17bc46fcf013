package ch.rtc.tech.types;

import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.itManagement.configuration.BaCfg_Configuration;

/**
 * Einmalige Applikationsobjekte wie zum Beispiel ein Connection Pool, der Cache
 * oder der AuditTrail Service, die konfiguriert, gestartet und gestoppt werden.
 */
public interface BaTyp_Service extends BaTyp_JabasService
{
   /** Status: Unbenutzt */
   @Deprecated
   public static final int UNDEFINED = -1;
   /** Status: Konstruiert */
   @Deprecated
   public static final int CONSTRUCTED = 0;
   /** Status: Konfiguriert */
   @Deprecated
   public static final int CONFIGURED = 1;
   /** Status: Gestartet */
   @Deprecated
   public static final int STARTED = 2;
   /** Status: Gestoppt */
   @Deprecated
   public static final int STOPPED = 3;

   /**
    * Called before start, with the service's configuration.
    */
   public void configure(BaCfg_Configuration cfg) throws BaEh_ConfigException;

   /** Starten des Services */
   public void start() throws BaEh_Exception;

   /** Stoppen des Services */
   public void stop() throws BaEh_Exception;
}
