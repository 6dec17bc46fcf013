package ch.rtc.tech.itManagement.notification;

import ch.rtc.BaGen_EventList;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;

import java.time.ZonedDateTime;

/**
 * This utility class makes it possible to send a notification to the jabas notification service,
 * including debug/info/warning/error messages.
 * <p/>
 * If no notification is set in the factory, the event is written to System.err.
 */
public final class BaNot_NotificationUtil {
    
    /** Prevents client implementations. */
    private BaNot_NotificationUtil() {
    }
    
    /** Informs the notification service of a detailed debug event, see BaGen_EventList. */
    public static void debug(final String aText) {
        // The text is stored under the info key "text" in all four level methods; only the event
        // id differs.
        final BaTyp_Event event = new BaTyp_EventBuilder(BaGen_EventList.GENERAL_DEBUG)
                .addInfo("text", aText)
                .build();
        notify(event);
    }
    
    /** Informs the notification service of an info message, see BaGen_EventList. */
    public static void info(final String aText) {
        final BaTyp_Event event = new BaTyp_EventBuilder(BaGen_EventList.GENERAL_INFO)
                .addInfo("text", aText)
                .build();
        notify(event);
    }
    
    /** Informs the notification service of a warning, see BaGen_EventList. */
    public static void warn(final String aText) {
        final BaTyp_Event event = new BaTyp_EventBuilder(BaGen_EventList.GENERAL_WARNING)
                .addInfo("text", aText)
                .build();
        notify(event);
    }
    
    /** Informs the notification service of an error, see BaGen_EventList. */
    public static void error(final String aText) {
        final BaTyp_Event event = new BaTyp_EventBuilder(BaGen_EventList.GENERAL_ERROR)
                .addInfo("text", aText)
                .build();
        notify(event);
    }

    /**
     * Notifies of a throwable.
     * @param throwable the throwable to notify of
     */
    public static void notify(final Throwable throwable) {

        // The factory is asked again on every call, so a notification set or closed later takes
        // effect at once.
        final BaNot_Notification notification = BaNot_NotificationFactory.instance().getNotification();
        if (notification != null) {
            notification.notify(throwable);
        }
        else {
            // Without a notification service, the throwable is still turned into an event, so both
            // notify paths print the same format.
            final BaTyp_Event event = new BaTyp_EventBuilder(throwable).build();
            System.err.println(ZonedDateTime.now() + " [jabas fallback notification] " + event.format());
        }
    }

    /** Sends a notification to the jabas notification. */
    public static void notify(final BaTyp_Event aEvent) {
        final BaNot_Notification notification = BaNot_NotificationFactory.instance().getNotification();
        if (notification != null) {
            notification.notify(aEvent);
        }
        else {
            // aEvent must not be null here, since format() is called on it directly.
            System.err.println(ZonedDateTime.now() + " [jabas fallback notification] " + aEvent.format());
        }
    }
}
