package ch.rtc.tech.itManagement.notification;

import ch.rtc.tech.event.BaEv_Category;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.event.BaEv_EventIdGetter;
import ch.rtc.tech.event.BaEv_EventListInterface;
import ch.rtc.tech.event.BaEv_Severity;

/** The event list of the notification module. */
public class BaNot_EventList implements BaEv_EventListInterface, BaEv_EventIdGetter {

    /** The single instance of the event list. */
    private static BaNot_EventList s_instance = new BaNot_EventList();

    /** Event: An event has been created with an incorrect severity for this module. */
    public static final BaEv_EventId INCORRECT_SEVERITY =
      new BaEv_EventId(BaEv_Category.TECHNICAL, BaNot_EventList.s_instance, 1, "IncorrectSeverity", BaEv_Severity.ERROR, false);

    /** Event: An event has been created with an incorrect semantic. */
    public static final BaEv_EventId INCORRECT_SEMANTIC =
      new BaEv_EventId(BaEv_Category.TECHNICAL, BaNot_EventList.s_instance, 2, "IncorrectSemantic", BaEv_Severity.ERROR, false);

    /** Event: An configuration value does not fit into the expected definition. */
    public static final BaEv_EventId INCORRECT_CONFIG_VALUE =
      new BaEv_EventId(BaEv_Category.TECHNICAL, BaNot_EventList.s_instance, 8, "IncorrectConfigValue", BaEv_Severity.ERROR, false);

    /** Event: Plugin could not be initialized. */
    public static final BaEv_EventId PLUGIN_INIT_FAILED =
      new BaEv_EventId(BaEv_Category.TECHNICAL, BaNot_EventList.s_instance, 12, "PluginInitFailed", BaEv_Severity.ERROR, false);

    /** Event: Mass errors detected. */
    public static final BaEv_EventId MASS_ERRORS_DETECTED =
      new BaEv_EventId(BaEv_Category.TECHNICAL, BaNot_EventList.s_instance, 13, "MassErrorsDetected", BaEv_Severity.CRITICAL, false);

    /** Event: Mass errors detection failed. */
    public static final BaEv_EventId MASS_ERRORS_DETECTION_FAILED =
      new BaEv_EventId(BaEv_Category.TECHNICAL, BaNot_EventList.s_instance, 14, "MassErrorsDetectionFailed", BaEv_Severity.WARNING, false);

    /** The name of the eventlist package. */
    private static final String PACKAGE = "ch.rtc.tech.itManagement.notification";

    /** The module for which is the event list. */
    private static final String MODULE = "BaNot";

    /** This method gives you the instance of the event list. */
    public static BaNot_EventList getInstance() {
        // s_instance is declared before the event constants, so it is already set when they are
        // built and passes a non-null list to each of them.
        return s_instance;
    }

    /** {@inheritDoc} */
    @Override
    public String getModule() {
        return MODULE;
    }

    /** {@inheritDoc} */
    @Override
    public String getPackage() {
        return PACKAGE;
    }

    /** {@inheritDoc} */
    @Override
    public BaEv_EventId getEventId(final int number) {
        // Numbers with no event, such as 3 to 7 or 9 to 11, fall through to null, so callers must
        // handle a null result.
        BaEv_EventId eventId = null;
        // Each case must match the number passed to the constructor of the constant it returns; a
        // new event needs both a field and a case here.
        switch (number) {
            case 1:
                eventId = INCORRECT_SEVERITY;
                break;
            case 2:
                eventId = INCORRECT_SEMANTIC;
                break;
            case 8:
                eventId = INCORRECT_CONFIG_VALUE;
                break;
            case 12:
                eventId = PLUGIN_INIT_FAILED;
                break;
            case 13:
                eventId = MASS_ERRORS_DETECTED;
                break;
            case 14:
                eventId = MASS_ERRORS_DETECTION_FAILED;
                break;
            default:
                break;
        }
        return eventId;
    }

}
