/*
 * A security-specific technical exception that carries a BaTyp_Event describing the failure,
 * optionally with a nested BaEh_Exception. Both constructors hand their arguments straight to
 * BaEh_TechnicalException.
 */
package ch.rtc.tech.security;

import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.errorHandling.BaEh_TechnicalException;
import ch.rtc.tech.types.BaTyp_Event;

public class BaSec_SecurityException extends BaEh_TechnicalException {

    /** The unique version identifier. */
    private static final long serialVersionUID = -2403414513308144352L;

    public BaSec_SecurityException(BaTyp_Event aEvent) {
        super(aEvent);
    }

    public BaSec_SecurityException(BaTyp_Event aEvent, BaEh_Exception aNestedException) {
        super(aEvent, aNestedException);
    }
}
