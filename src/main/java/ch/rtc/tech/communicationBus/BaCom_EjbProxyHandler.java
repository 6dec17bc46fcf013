package ch.rtc.tech.communicationBus;

import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;

import java.rmi.RemoteException;

/**
 * Handle the communication problems for the ejb proxies.
 */
public abstract class BaCom_EjbProxyHandler {

    // - Members

    private final String m_serviceName;
    private final String m_methodName;

    // - Constructor

    /**
     * Create the communication problems handler for a service.
     * @param aServiceName  The name of the service
     * @param aMethodName   The name of the method
     */
    BaCom_EjbProxyHandler(String aServiceName, String aMethodName) {
        m_serviceName = aServiceName; // for logging error
        m_methodName = aMethodName; // for logging error
    }

    // - public methods

    /**
     * Create a communication exception event from the cause.
     * @param aThrowable  The problem
     * @return the exception event
     */
    public BaTyp_Event createEvent(Throwable aThrowable) {

        Throwable possibleCause = aThrowable;

        // Only a RemoteException with a non-null cause is unwrapped, one level deep; any other
        // throwable, or a cause-less RemoteException, is reported as given.
        if (aThrowable instanceof RemoteException) {

            Throwable cause = aThrowable.getCause();
            if (cause != null) {

                possibleCause = cause;
            }
        }

        // The service and method names come from the constructor, so each event says which call
        // failed.
        BaTyp_Event result = new BaTyp_EventBuilder(BaCom_EventList.SERVICE_COMMUNICATION_FAILURE, possibleCause)
                        .addInfo("service", m_serviceName)
                        .addInfo("method", m_methodName)
                        .build();

        return result;
    }
}
