package ch.rtc.business.framework.businessValue;

import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.errorHandling.BaEh_TechnicalException;
import ch.rtc.tech.types.BaTyp_Event;

/**
 * Indicates that the format is not supported.
 */
public class BuVal_NotSupportedFormatException extends BaEh_TechnicalException {

    /** Serial version for serialisation. */
    private static final long serialVersionUID = -5218518159741432104L;

    /**
     * Constructor.
     * 
     * @param aEvent
     *            The event.
     */
    public BuVal_NotSupportedFormatException(final BaTyp_Event aEvent) {
        // Carries only the event; use the two-argument constructor when the failure stems from
        // another framework exception.
        super(aEvent);
    }

    /**
     * Constructor.
     * 
     * @param aEvent
     *            The event.
     * @param aPreviousEx
     *            The previous exception.
     */
    public BuVal_NotSupportedFormatException(final BaTyp_Event aEvent, final BaEh_Exception aPreviousEx) {
        // Keeps the earlier exception as the cause, so the chain down to the original failure
        // stays visible.
        super(aEvent, aPreviousEx);
    }
}
