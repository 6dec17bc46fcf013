package ch.rtc.business.framework.businessValue;

import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.errorHandling.BaEh_TechnicalException;
import ch.rtc.tech.types.BaTyp_Event;

/**
 * Conversion exceptions indicate, that a value cannot be safely converted.
 */
public class BuVal_ConversionException extends BaEh_TechnicalException
{

    private static final long serialVersionUID = -8052064726683560003L;

    /**
     * Carries only the event; use the two-argument form when a cause exists.
     */
    public BuVal_ConversionException(BaTyp_Event event)
    {
        super(event);
    }

    /**
     * {@link BuVal_ConversionException} constructor.
     * 
     * @param event Event ID.
     * @param previousEx Parent exception. Must not be null.
     */
    public BuVal_ConversionException(BaTyp_Event event,
            BaEh_Exception previousEx)
    {
        // The cause is chained so the original failure stays in the trace.
        super(event, previousEx);
    }

}
