package ch.rtc.tech.environment;

import ch.rtc.tech.event.BaEv_Category;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.event.BaEv_EventIdGetter;
import ch.rtc.tech.event.BaEv_EventListInterface;
import ch.rtc.tech.event.BaEv_Severity;

/**
 * List of all technical environment events.
 */
public class BaEnv_EventList implements BaEv_EventListInterface, BaEv_EventIdGetter {

    /**
     * Must be declared before the event ids, since their initializers read s_instance; moved below
     * them, they would all receive null.
     */
    private static BaEnv_EventList s_instance = new BaEnv_EventList();

    public static final BaEv_EventId UNKNOWN_SERVICE = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 1,
            "UnknownService", BaEv_Severity.ERROR, true);

    public static final BaEv_EventId PROFILER_STARTED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 2,
            "ProfilerStarted", BaEv_Severity.STATUS, true);

    public static final BaEv_EventId JABAS_CONTAINER_INITIALIZED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 3,
            "JabasContainerInitialized", BaEv_Severity.CONTROL, true);

    public static final BaEv_EventId JABAS_TIMEZONE_PATCH = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 4,
            "JabasTimezonePatch", BaEv_Severity.ERROR, true);

    private static final String PACKAGE = "ch.rtc.tech.environment";
    private static final String MODULE = "BaEnv";

    public static BaEnv_EventList getInstance() {
        return s_instance;
    }

    /**
     * The CORA module to which the EventId belongs.
     *
     * @return Module Name
     */
    @Override
    public String getModule() {
        return MODULE;
    }

    /**
     * Name of the java Package, in which the EventsIds are defined.
     *
     * @return Base Package Name
     */
    @Override
    public String getPackage() {
        return PACKAGE;
    }

    /**
     * Returns the EventId instance with the given number.
     *
     * @param aNumber id to search in this event list
     * @return null, if no eventId with the given number is defined within this list
     */
    @Override
    public BaEv_EventId getEventId(final int aNumber) {
        // Numbers outside 1 to 4 fall through the switch and return null.
        BaEv_EventId anEventId = null;
        // Each case number must match the number passed to the corresponding BaEv_EventId
        // constructor above.
        switch (aNumber) {
            case 1:
                anEventId = UNKNOWN_SERVICE;
                break;
            case 2:
                anEventId = PROFILER_STARTED;
                break;
            case 3:
                anEventId = JABAS_CONTAINER_INITIALIZED;
                break;
            case 4:
                anEventId = JABAS_TIMEZONE_PATCH;
                break;
        }
        return anEventId;
    }

}
