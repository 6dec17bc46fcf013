package ch.rtc.tech.communicationBus;

/**
 * Handle the communication problems for the local ejb proxy.
 */

public class BaCom_EjbLocalProxyHandler extends BaCom_EjbProxyHandler {

    /**
     * Adds no behaviour of its own, so a local proxy keeps only the shared event creation and
     * never gets the retry or recreate checks.
     */
    public BaCom_EjbLocalProxyHandler(String aServiceName, String aMethodName) {
        super(aServiceName, aMethodName);
    }
}
