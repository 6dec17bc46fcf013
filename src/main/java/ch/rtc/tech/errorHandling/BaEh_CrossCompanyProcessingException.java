package ch.rtc.tech.errorHandling;

import ch.rtc.tech.types.BaTyp_Event;

/**
 * This exception will be thrown if one tried to do cross company processing.
 * 
 */
public class BaEh_CrossCompanyProcessingException extends BaEh_TechnicalException {

    /** The serial version UID. */
    private static final long serialVersionUID = 6165045078026983855L;

    /**
     * Create a new instance.
     * 
     * @param event
     *            the event, that describes this exception
     */
    public BaEh_CrossCompanyProcessingException(BaTyp_Event event) {
        // Only the single-event constructor exists, so this exception never carries a cause or a
        // predecessor event.
        super(event);
    }
}
