package ch.rtc.tech.itManagement.notification;

import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_Service;

/**
 * This is the main interface of the JABAS notification.
 * Notifications can be created with the builder BaTyp_EventBuilder. 
 */
public interface BaNot_Notification extends BaTyp_Service {

    /**
     * Notifies of a JABAS event.
     * 
     * @param aEvent
     *            The event of which one should be notified.
     */
    public void notify(BaTyp_Event aEvent);
    
    /**
     * Notifies of a list of JABAS events.
     * 
     * @param aEvents
     *            An array of events which should be sent to notify.
     *            
     */
    public void notify(BaTyp_Event []aEvents);

    
    /**
     * Notifies the user of a BaEh_Exception.
     * 
     * @param aException
     *            The exception about which one should be notified.
     */
    public void notify(BaEh_Exception aException);

    /**
     * Notifies the user of a Throwable.
     * 
     * @param aThrowable
     *            The throwable which should be sent to notify.
     *            
     */
    public void notify(Throwable aThrowable);
    
}
