/*
 * Defines this module's error events as constants and lets callers look them up by number through
 * one shared instance. Each constant is built with that instance and a number from 0 to 3.
 * getEventId maps those same numbers back to the constants, so a new event needs both a constant
 * and a matching case. getModule and getPackage report fixed names for the list.
 */
package ch.rtc.business.framework.businessValue;

import ch.rtc.tech.event.BaEv_Category;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.event.BaEv_EventIdGetter;
import ch.rtc.tech.event.BaEv_EventListInterface;
import ch.rtc.tech.event.BaEv_Severity;

/**
 * Events of the BuVal module.
 */
public class BuVal_EventList implements BaEv_EventListInterface,
        BaEv_EventIdGetter
{
    /**
     * Static fields initialize in textual order, so this must stay above the constants; placed
     * below them, each constant would receive null as its list.
     */
    private static BuVal_EventList s_instance = new BuVal_EventList();

    public static final BaEv_EventId INVALID_BUSINESS_VALUE = new BaEv_EventId(
            BaEv_Category.TECHNICAL, s_instance, 0, "InvalidBusinessValue", //$NON-NLS-1$ 
            BaEv_Severity.ERROR, false);

    public static final BaEv_EventId INVALID_FORMAT = new BaEv_EventId(
            BaEv_Category.TECHNICAL, s_instance, 1, "InvalidFormat", //$NON-NLS-1$ 
            BaEv_Severity.ERROR, false);

    public static final BaEv_EventId ERROR_OF_CONVERSION = new BaEv_EventId(
            BaEv_Category.TECHNICAL, s_instance, 2, "ErrorOfConversion", //$NON-NLS-1$ 
            BaEv_Severity.ERROR, false);

    public static final BaEv_EventId INVALID_MAPPING_INFORMATION = new BaEv_EventId(
            BaEv_Category.TECHNICAL, s_instance, 3,
            "InvalidMappingInformation", BaEv_Severity.ERROR, false); //$NON-NLS-1$ 

    /** Package of this event list class. */
    private static final String PACKAGE = "ch.rtc.business.framework.businessValue"; //$NON-NLS-1$

    /** Module ID for this event list. */
    private static final String MODULE = "BuVal"; //$NON-NLS-1$

    /**
     * Returns the instance.
     * 
     * @return the instance.
     */
    public static BuVal_EventList getInstance()
    {
        return s_instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getModule()
    {
        return MODULE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPackage()
    {
        return PACKAGE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BaEv_EventId getEventId(int number)
    {

        BaEv_EventId eventId = null;

        switch (number)
        {
            // Each case number equals the number given to that constant's constructor; for
            // example, 2 yields ERROR_OF_CONVERSION.
            case 0:
                eventId = INVALID_BUSINESS_VALUE;
                break;
            case 1:
                eventId = INVALID_FORMAT;
                break;
            case 2:
                eventId = ERROR_OF_CONVERSION;
                break;
            case 3:
                eventId = INVALID_MAPPING_INFORMATION;
                break;

        }

        // Numbers outside 0 to 3, including negative ones, match no case and leave eventId null,
        // so callers get null rather than an exception.
        return eventId;
    }
}
