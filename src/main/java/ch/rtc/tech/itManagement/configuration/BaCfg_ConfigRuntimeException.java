package ch.rtc.tech.itManagement.configuration;

import ch.rtc.tech.errorHandling.BaEh_RuntimeException;
import ch.rtc.tech.types.BaTyp_Event;

/**
 * General runtime exception in the context of configuration query handling. This exception could for example be thrown when a component
 * requires a configuration parameter but it is not set.
 */
public class BaCfg_ConfigRuntimeException extends BaEh_RuntimeException {

    private static final long serialVersionUID = 3629334325067799733L;
    
    /**
     * The event carries the event id and its infos; the message text is passed along with it to
     * the superclass.
     */
    public BaCfg_ConfigRuntimeException(final String aMessage, final BaTyp_Event aEvent) {
        super(aMessage, aEvent);
    }
    
    public BaCfg_ConfigRuntimeException(final BaTyp_Event aEvent) {
        super(aEvent);
    }
    
    /**
     * Wraps a lower-level failure so it can be rethrown as this unchecked configuration exception.
     */
    public BaCfg_ConfigRuntimeException(final Throwable aThrowable) {
        super(aThrowable);
    }
}
