package ch.rtc.tech.communicationBus;

import java.rmi.ConnectException;
import java.rmi.ConnectIOException;
import java.rmi.MarshalException;
import java.rmi.NoSuchObjectException;
import java.rmi.ServerError;
import java.rmi.ServerException;
import java.rmi.ServerRuntimeException;
import java.rmi.UnmarshalException;
import java.rmi.server.ExportException;
import java.rmi.server.SkeletonMismatchException;

/**
 * Handle the communication problems for the remote ejb proxy.
 */

public class BaCom_EjbRemoteProxyHandler extends BaCom_EjbProxyHandler {

    // - Members

    private static final Class<?>[] EXCEPTIONS = { ConnectException.class,
                    ConnectIOException.class, ExportException.class, MarshalException.class,
                    NoSuchObjectException.class, ServerError.class,
                    ServerException.class, ServerRuntimeException.class,
                    SkeletonMismatchException.class, UnmarshalException.class };

    // - Constructor

    /**
     * Create the communication problems handler for a service.
     * @param aServiceName  The name of the service
     * @param aMethodName   The name of the method
     */
    public BaCom_EjbRemoteProxyHandler(String aServiceName, String aMethodName) {
        super(aServiceName, aMethodName);
    }

    // - public methods

    /**
     * Check if the communication problem has a retry.
     *
     * @param aThrowable  The problem
     * @return true: the exception for a retry
     */
    public boolean shouldRetry(Throwable aThrowable) {

        return isSpecialException(aThrowable);
    }

    /**
     * Check if the communication problem allows the recreate of the business service.
     *
     * @param aThrowable  The problem
     * @return true: the exception for a recreate
     */
    public boolean shouldRecreateService(Throwable aThrowable) {

        return isSpecialException(aThrowable);
    }

    // - private methods

    private boolean isSpecialException(Throwable aThrowable) {

        // Matching is by assignability, so subclasses of the listed types count too; a null
        // throwable fails here with a NullPointerException.
        for (Class<?> exceptionClass : EXCEPTIONS) {

            if (exceptionClass.isAssignableFrom(aThrowable.getClass())) {

                return true;
            }
        }

        return false;
    }
}
