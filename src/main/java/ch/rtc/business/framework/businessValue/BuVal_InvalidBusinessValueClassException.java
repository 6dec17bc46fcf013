package ch.rtc.business.framework.businessValue;

import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.errorHandling.BaEh_TechnicalException;
import ch.rtc.tech.types.BaTyp_Event;

/**
 * Means, that specified class does not correctly implement BuVal_BusinessValue
 * or its inner Factory or Descriptor classes.
 */
public class BuVal_InvalidBusinessValueClassException extends
        BaEh_TechnicalException
{

    private static final long serialVersionUID = 4590730272579519739L;

    /**
     * Carries only the event; use the two-argument form when a cause exists.
     */
    public BuVal_InvalidBusinessValueClassException(BaTyp_Event event)
    {
        super(event);
    }

    /**
     * {@link BuVal_InvalidBusinessValueClassException} constructor.
     * 
     * @param event Event ID.
     * @param previousEx Parent exception. Must not be null.
     */
    public BuVal_InvalidBusinessValueClassException(BaTyp_Event event,
            BaEh_Exception previousEx)
    {
        // The cause is chained so the reflection failure behind the invalid class is kept.
        super(event, previousEx);
    }

}
