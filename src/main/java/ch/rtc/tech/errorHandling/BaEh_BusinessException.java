package ch.rtc.tech.errorHandling;

import ch.rtc.tech.types.BaTyp_Event;

/**
 * <p>
 * The base class of all business exceptions.
 * </p>
 *
 */
public class BaEh_BusinessException extends BaEh_Exception {

    /** The serial version UID. */
    private static final long serialVersionUID = 255351437992842769L;

    /**
     * Create a new instance.
     * 
     * @param event
     *            the event, that describes this exception
     */
    public BaEh_BusinessException(BaTyp_Event event) {
        // A null event is replaced in the root constructor by a general error event, so getEvent
        // never returns null.
        super(event);
    }

    /**
     * Create a new instance that directly relates to another exception.
     * 
     * @param previousEx
     *            the previous exception that is the cause for this exception.
     * @param event
     *            the event, that describes this exception
     */
    public BaEh_BusinessException(BaTyp_Event event, BaEh_Exception previousEx) {
        // The event of previousEx becomes the predecessor of the given event, and previousEx is
        // also kept as the Java cause.
        super(event, previousEx);
    }

}
