/*
 * Holds one JMS properties object created with this instance. The getter always returns that same
 * object, so changes made through it stay here.
 */
package ch.rtc.tech.types.impl;

import ch.rtc.tech.types.BaTyp_JmsProperties;
import ch.rtc.tech.types.BaTyp_ServiceProperties;

/**
 * The properties of a service call: its JMS properties.
 */
public class BaTyp_ServicePropertiesImpl implements BaTyp_ServiceProperties
{
   private static final long serialVersionUID = -2619377419356226245L;

   private final BaTyp_JmsProperties m_jmsProperties = new BaTyp_JmsPropertiesImpl();

   @Override
   public BaTyp_JmsProperties getJmsProperties()
   {
      return m_jmsProperties;
   }
}
