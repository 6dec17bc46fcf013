package ch.rtc.business.framework.businessValue;

import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.errorHandling.BaEh_TechnicalException;
import ch.rtc.tech.types.BaTyp_Event;

/**
 * This exception is thrown if a BusinessValue container cannot be accessed.
 * Reason of this exception should be technical problems in the backend system.
 */
public class BuVal_BVContainerAccessException extends BaEh_TechnicalException
{

    private static final long serialVersionUID = 7542264599347844627L;

    /**
     * {@link BuVal_BVContainerAccessException} constructor.
     * 
     * @param event Event ID.
     */
    public BuVal_BVContainerAccessException(BaTyp_Event event)
    {
        // Carries only the event; use the two-argument form when a cause exists.
        super(event);
    }

    /**
     * {@link BuVal_BVContainerAccessException} constructor.
     * 
     * @param event Event ID.
     * @param previousEx Parent exception. Must not be null.
     */
    public BuVal_BVContainerAccessException(BaTyp_Event event,
            BaEh_Exception previousEx)
    {
        // The cause is chained so the backend failure stays visible.
        super(event, previousEx);
    }

}
