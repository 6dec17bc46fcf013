package ch.rtc.tech.itManagement.notification;

import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;
import ch.rtc.tech.types.BaTyp_Service;
import ch.rtc.tech.types.BaTyp_ServiceFactoryGeneric;

/**
 * Factory class that allows to obtain the instance of the notification service.
 */
public final class BaNot_NotificationFactory implements BaTyp_ServiceFactoryGeneric {

    /** The singleton instance. */
    private static BaNot_NotificationFactory s_instance = new BaNot_NotificationFactory();

    /** The instance of the notification. */
    private BaNot_Notification m_notificationProxy = null;

    /**
     * The static initialiser makes sure the container is created when the factory is loaded.
     */
    static {
        // Touching the container here forces it to be created when this class is loaded; the local
        // variable only exists to make the call.
        @SuppressWarnings("unused")
        BaEnv_Container containerInitializationHack = BaEnv_Container.theContainer();
    }

    /**
     * Gets the sole instance of the factory.
     *
     * @return The sole instance
     */
    public static BaNot_NotificationFactory instance() {
        return s_instance;
    }

    /**
     * Private constructor, only the sole instance can configure its parameters.
     */
    private BaNot_NotificationFactory() {
    }
    
    /**
     * {@inheritDoc}
     * Provides the notification on which every method notify must be called.
     */
    @Override
    public BaTyp_Service create() throws BaEh_IllegalArgumentException {
        // Returns null until initialize has run and again after close, so callers must check the
        // result.
        return m_notificationProxy;
    }

    /**
     * {@inheritDoc}
     * Provides the notification on which every method notify must be called.
     */
    @Override
    public BaTyp_Service create(Object clientObject) throws BaEh_IllegalArgumentException {
        return m_notificationProxy;
    }
    
    /**
     * Getting the notification on which the notify methods can be called. 
     *
     * @return The notification instance.  
     */
    public BaNot_Notification getNotification() {
        return m_notificationProxy;
    }
    
    /**
     * Initiates the factory with the jabas notification instance.
     *
     * @param aNotification The notification.
     * 
     * @throws IllegalArgumentException if the notification is null
     */
    void initialize(final BaNot_Notification aNotification) {
        if (aNotification == null) {
            // Rejecting null keeps null meaning only "not initialised or closed".
            throw new IllegalArgumentException("Illegal null value for the notification");
        }
        // A later call replaces the earlier notification, and no error is raised for that.
        m_notificationProxy = aNotification;
    }
    
    /** Closes the factory, the internal structures will be thrown away. */
    void close() {
        // After this, getNotification returns null and BaNot_NotificationUtil falls back to
        // System.err until the factory is initialised again.
        m_notificationProxy = null;
    }
}
