/*
 * Holds the mutable JMS settings of one service call. The message property map is null until
 * createMessageProperties creates it, and resetMessageProperties sets it back to null. The
 * priority starts at JMS_PRIORITY_UNDEFINED, so isDefinedJmsPriority is false until a different
 * value is set. The delivery delay starts at zero.
 */
package ch.rtc.tech.types.impl;

import ch.rtc.tech.types.BaTyp_JmsProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * The JMS properties of a service call.
 */
public class BaTyp_JmsPropertiesImpl implements BaTyp_JmsProperties
{
   private static final long serialVersionUID = 5087425337924851064L;

   /**
    * Null until created; callers of getMessageProperties must handle null.
    */
   private HashMap<String, Object> m_messageProperties;
   private int m_jmsPriority = JMS_PRIORITY_UNDEFINED;
   private String m_jmsCorrelationID;
   private String m_jmsMessageID;
   private long m_deliveryDelay;

   @Override
   public Map<String, Object> createMessageProperties()
   {
      // Each call replaces any earlier map with a new empty one, dropping the properties put
      // before.
      m_messageProperties = new HashMap<>();
      return m_messageProperties;
   }

   @Override
   public Map<String, Object> getMessageProperties()
   {
      return m_messageProperties;
   }

   @Override
   public void resetMessageProperties()
   {
      m_messageProperties = null;
   }

   @Override
   public int getJmsPriority()
   {
      return m_jmsPriority;
   }

   @Override
   public void setJmsPriority(final int aJmsReplyPriority)
   {
      // Setting JMS_PRIORITY_UNDEFINED makes isDefinedJmsPriority false again.
      m_jmsPriority = aJmsReplyPriority;
   }

   @Override
   public boolean isDefinedJmsPriority()
   {
      return m_jmsPriority != JMS_PRIORITY_UNDEFINED;
   }

   @Override
   public String getJMSCorrelationID()
   {
      return m_jmsCorrelationID;
   }

   @Override
   public void setJMSCorrelationID(final String aJmsCorrelationID)
   {
      m_jmsCorrelationID = aJmsCorrelationID;
   }

   @Override
   public String getJMSMessageID()
   {
      return m_jmsMessageID;
   }

   @Override
   public void setJMSMessageID(final String aJmsMessageID)
   {
      m_jmsMessageID = aJmsMessageID;
   }

   @Override
   public void setDeliveryDelay(final long deliverDelay)
   {
      m_deliveryDelay = deliverDelay;
   }

   @Override
   public long getDeliveryDelay()
   {
      return m_deliveryDelay;
   }
}
