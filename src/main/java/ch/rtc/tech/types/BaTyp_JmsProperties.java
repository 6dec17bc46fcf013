package ch.rtc.tech.types;

import java.io.Serializable;
import java.util.Map;

/**
 * This class holds the Jms properties needed within the request context. This allows the implementation to set
 * queue message properties or dynamically influence queue routing on specific values set within these properties.
 */
public interface BaTyp_JmsProperties extends Serializable {

    /**
     * JMS priorities range from 0 (lowest) to 9 (highest); -1 marks that no priority was set.
     */
    public static int JMS_PRIORITY_HIGHEST = 9;

    public static int JMS_PRIORITY_LOWEST = 0;

    public static int JMS_PRIORITY_UNDEFINED = -1;

    /**
     * Creates and returns the current message properties.
     * 
     * @return the new message properties.
     */
    Map<String, Object> createMessageProperties();

    /**
     * Returns the current message properties.
     * 
     * @return the current message properties, may be null.
     */
    Map<String, Object> getMessageProperties();

    /**
     * Discards the current message properties.
     */
    void resetMessageProperties();

    /**
     * Returns the current jms priority to send the message with.
     * 
     * @return the jms priority.
     */
    int getJmsPriority();

    /**
     * Set the jms priority to be used for sending the next response. The change of this property will not affect the
     * currently sent service call request.
     * 
     * Lowest can be zero and highest nine.
     * 
     * @param aJmsReplyPriority the jms priority.
     */
    void setJmsPriority(int aJmsReplyPriority);

    /**
     * Check if the user has explicitly set a JMS priority. Only used for jms bound service calls.
     * 
     * @return true if user has set the JMS priority.
     */
    public boolean isDefinedJmsPriority();

    /**
     * Return the jms correlation id for this request context. The id is sent in the next response over jms. This can be
     * called on the service implementation to dynamically change the correlation id of the next service request result.
     * 
     * @return the jmsCorrelationID as set by the caller. Normally stable across different request/reply calls on the
     *         ESB.
     */
    public String getJMSCorrelationID();

    /**
     * Sets the jms correlation id to be sent back with the next service call response (reply).
     * 
     * @param aJmsCorrelationID the identifier to be sent back with the next response.
     */
    public void setJMSCorrelationID(String aJmsCorrelationID);

    /**
     * Returns the jms messageid for this request context. This can be called on the service implementation to
     * dynamically change the message id of the next service request result.
     * 
     * @return the used jms message id.
     */
    public String getJMSMessageID();

    /**
     * Set my own message id to the next response message sent.
     * 
     * @param aJmsMessageID the user handled jms message id to be sent with the next response.
     */
    public void setJMSMessageID(String aJmsMessageID);

    /**
     * Setter for deliveryDelay in requestProperties, to set it for the next response message sent back from a service
     * implementation.
     * 
     * @param deliverDelay the delay for the delivery of this message.
     */
    public void setDeliveryDelay(long deliverDelay);

    /**
     * Getter for delivery delay set for the next response message.
     * 
     * @return the delivery delay.
     */
    public long getDeliveryDelay();
}
