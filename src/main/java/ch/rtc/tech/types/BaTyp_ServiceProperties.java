package ch.rtc.tech.types;

import java.io.Serializable;

/**
 * Von Serviceproxies verwendete Properties.
 */
public interface BaTyp_ServiceProperties extends Serializable
{
   /**
    * JMS settings used by service proxies.
    */
   BaTyp_JmsProperties getJmsProperties();
}
