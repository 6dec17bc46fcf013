package ch.rtc.tech.types;

/**
 * Interface, dessen Methoden benutzt werden koennen, um die Properties eines
 * Service Proxies pro Call zu definieren (und in diesem Thread zu haben).
 */
public interface BaTyp_ServiceCallProperties
{
   /**
    * Returns the properties set for the current call or thread, as described above.
    */
   BaTyp_ServiceProperties getServiceProperties();

   void setServiceProperties(BaTyp_ServiceProperties aServiceProperties);
   
   void resetServiceProperties();
}
