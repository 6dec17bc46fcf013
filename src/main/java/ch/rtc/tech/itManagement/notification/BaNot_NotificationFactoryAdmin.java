package ch.rtc.tech.itManagement.notification;

/**
 * Only the notification factory admin can initialise the factory.
 */
public final class BaNot_NotificationFactoryAdmin {

    /**
     * Sets the notification.
     *
     * @param aNotification the notification
     */
    public static void initializeFactory(final BaNot_Notification aNotification) {
        // This is the only public way to set the notification, because initialize is
        // package-private.
        BaNot_NotificationFactory.instance().initialize(aNotification);
    }
    
    /** Closes the factory, the internal structures will be thrown away. */
    public static void closeFactory() {
        BaNot_NotificationFactory.instance().close();
    }

    
    /** 
     * Private constructor, this factory class cannot be instantiated.
     * Only static methods are allowed.
     */
    private BaNot_NotificationFactoryAdmin() {
    }
    
}
