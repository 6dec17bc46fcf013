package ch.rtc.tech.types;

import ch.rtc.tech.errorHandling.BaEh_TechnicalException;

/**
 * This exception is thrown when a class implements more than one mandant interface
 */
public class BaTyp_IllegalMandantTypeException extends BaEh_TechnicalException {

    /** generated serial ID */
    private static final long serialVersionUID = 5106600150573870903L;

    /**
     * Constructor.
     * 
     * @param aEvent the event as main reason for this exception.
     * @precondition none.
     * @postcondition exception created.
     */
    public BaTyp_IllegalMandantTypeException(BaTyp_Event aEvent) {
        // The event is passed unchanged to the technical exception base class.
        super(aEvent);
    }
}
