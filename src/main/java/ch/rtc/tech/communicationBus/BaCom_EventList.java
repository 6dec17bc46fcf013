/*
 * Defines the communication bus's technical error event ids as constants that share one singleton
 * list, and maps an id number back to its constant. Each of the six ids pairs the technical
 * category and ERROR severity with a number and a name. The list reports its module and package
 * names through the interface methods, and getEventId resolves 7, 8, 13, 32, 33 or 34 to the
 * matching constant.
 */
package ch.rtc.tech.communicationBus;

import ch.rtc.tech.event.BaEv_Category;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.event.BaEv_EventIdGetter;
import ch.rtc.tech.event.BaEv_EventListInterface;
import ch.rtc.tech.event.BaEv_Severity;

/**
 * Event list for the communication bus.
 */
public class BaCom_EventList implements BaEv_EventListInterface, BaEv_EventIdGetter {

    // - Members
    private static BaCom_EventList s_instance = new BaCom_EventList();
    /**
     * s_instance is declared above the ids, so it is already set when each static id is built;
     * moved below them, null would be passed as the owning list.
     */
    public static final BaEv_EventId TPSERVICE_FATAL =
                    new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 7, "TpserviceFatal",
                                    BaEv_Severity.ERROR, true);

    public static final BaEv_EventId TPSERVICE_RUNTIME =
                    new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 8, "TpserviceRuntime",
                                    BaEv_Severity.ERROR, true);
    public static final BaEv_EventId NO_SUCH_METHOD =
                    new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 13, "NoSuchMethod",
                                    BaEv_Severity.ERROR, true);

    public static final BaEv_EventId INVALID_SERVICE_REQUEST =
                    new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 32, "InvalidServiceRequest",
                                    BaEv_Severity.ERROR, true);
    /**
     * createEvent in the EJB proxy handlers always builds its event with this id, whatever the
     * throwable.
     */
    public static final BaEv_EventId SERVICE_COMMUNICATION_FAILURE =
                    new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 33, "ServiceCommunicationFailure",
                                    BaEv_Severity.ERROR, true);
    public static final BaEv_EventId UNSUPPORTED_COMMUNICATION_TYPE =
                    new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 34, "UnsupportedCommunicationType",
                                    BaEv_Severity.ERROR, true);
    private static final String PACKAGE = "ch.rtc.tech.communicationBus";
    private static final String MODULE = "BaCom";

    //- Services

    public static BaCom_EventList getInstance() {

        // Returns the same object that every id constant above holds as its owning list.
        return s_instance;
    }

    @Override
    public String getModule() {

        return MODULE;
    }

    @Override
    public String getPackage() {

        return PACKAGE;
    }

    @Override
    public BaEv_EventId getEventId(int number) {

        // Stays null when no case matches, so numbers such as 9 or 35 yield null.
        BaEv_EventId eventId = null;
        switch (number) {
        // Each case number must equal the number given to that constant's constructor, or a lookup
        // would return a different id than the one raised.
        case 7:
            eventId = TPSERVICE_FATAL;
            break;
        case 8:
            eventId = TPSERVICE_RUNTIME;
            break;
        case 13:
            eventId = NO_SUCH_METHOD;
            break;
        case 32:
            eventId = INVALID_SERVICE_REQUEST;
            break;
        case 33:
            eventId = SERVICE_COMMUNICATION_FAILURE;
            break;
        case 34:
            eventId = UNSUPPORTED_COMMUNICATION_TYPE;
            break;
        }

        return eventId;
    }
}
