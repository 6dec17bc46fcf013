package ch.rtc.tech.errorHandling;

import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;

/**
 * <p>
 * All illegal argument issues must be thrown using an instance of this class.
 * </p>
 * <p>
 * The usage is as follows:
 * </p>
 * 
 * <pre>
 * throw BaEh_IllegalArgumentException.createForIllegalNullArgument("theArgument");
 * </pre>
 * 
 */
public class BaEh_IllegalArgumentException extends BaEh_TechnicalException {

    /** The serial version UID. */
    private static final long serialVersionUID = 779735264246260826L;

    /**
     * Creates an exception for a missing argument.
     * 
     * @param aParameterName
     *            the name of the parameter
     * @return the exception
     */
    public static BaEh_IllegalArgumentException createForIllegalNullArgument(final String aParameterName) {
        // A null parameter name is stored as given; it is not converted to text.
        final BaTyp_Event event = new BaTyp_EventBuilder(
            BaEh_EventList.ILLEGAL_NULL_ARGUMENT)//
            .addInfo("parameter", aParameterName)//
            .build();
        return new BaEh_IllegalArgumentException(event);
    }

	/**
	 * Builds an ILLEGAL_ARGUMENT event. aValue goes through String.valueOf, so null is stored as
	 * the text "null", while aHint is stored as given.
	 */
	public static BaEh_IllegalArgumentException createForIllegalValue(
	    	final String aParameterName,
	    	final String aValue, 
	    	final String aHint) {
		final BaTyp_Event event = new BaTyp_EventBuilder(
            BaEh_EventList.ILLEGAL_ARGUMENT)//
            .addInfo("parameter", aParameterName)//
            .addInfo("value", String.valueOf(aValue))//
            .addInfo("hint", aHint)//
            .build();
        return new BaEh_IllegalArgumentException(event);
	}
    
    /**
     * Creates a new exception for an illegal argument with a passed event.
     * 
     * @param event
     *            the event, that describes this exception
     */
    public BaEh_IllegalArgumentException(BaTyp_Event event) {
        // Every instance has no cause, because only the single-event constructor is offered.
        super(event);
    }
}
