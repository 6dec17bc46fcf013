package ch.rtc.business.framework.businessValue;

import ch.rtc.tech.errorHandling.BaEh_TechnicalException;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;

/**
 * Indicates an exception reading a value (value could not be found, not
 * readable, ...). Generally caused by an invalid configuration file or similar.
 */
public class BuVal_InvalidBusinessValueException extends BaEh_TechnicalException {

    /** Constant for serialization. */
    private static final long serialVersionUID = -4799110231604328233L;

    /**
     * Public constructor.
     * 
     * @param aValue
     *            The value could not be read.
     * @param aClass
     *            The value class provided.
     * @param aReason
     *            Explains why it's an invalid value.
     */
    public BuVal_InvalidBusinessValueException(
            final String aValue, final String aClass, final String aReason) {
        // The event is always of kind INVALID_BUSINESS_VALUE; the three arguments are attached as
        // the info entries "value", "class" and "reason", and each may be null.
        super(new BaTyp_EventBuilder(
                BuVal_EventList.INVALID_BUSINESS_VALUE).addInfo("value", aValue)
                .addInfo("class", aClass).addInfo("reason", aReason).build());
    }

    /**
     * Public constructor.
     * 
     * @param aEvent
     *            The event to be thrown.
     */
    public BuVal_InvalidBusinessValueException(
            final BaTyp_Event aEvent) {
        // Use this constructor when the caller has already built an event of another kind or with
        // other info entries.
        super(aEvent);
    }
}
