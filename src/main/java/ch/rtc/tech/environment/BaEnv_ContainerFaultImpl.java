/*
 * Stands in for the environment container when BaEnv_ContainerBootstrap cannot create the real
 * one, and keeps the exception that caused the failure. Calls that need a working container throw
 * an IllegalStateException with that exception as cause: initialize, context handling,
 * configuration access, parallel processing and base services. The configuration check and the
 * pico-container calls return quietly, so callers can probe the state without failing.
 */
package ch.rtc.tech.environment;

import ch.rtc.tech.itManagement.configuration.BaCfg_Configuration;
import ch.rtc.tech.types.BaTyp_Application;
import ch.rtc.tech.types.BaTyp_Program;

/**
 * Container implementation used when the real container implementation
 * could not be created. Most operations throw an {@link IllegalStateException}.
 */
public class BaEnv_ContainerFaultImpl extends BaEnv_Container {
    
    /**
     * Cause attached to every IllegalStateException, so its stack trace shows why the real
     * container could not be created.
     */
    private final Throwable m_faultException;
    
    public BaEnv_ContainerFaultImpl(final Exception aFault) {
        m_faultException = aFault;
    }
    
    private IllegalStateException createIllegalStateException() {
        return new IllegalStateException("Container was not created", m_faultException);
    }
    
    /**
     * The four-argument and the deprecated initialize overloads in the base class both end in this
     * overload, so every initialize path throws and isInitialized stays false.
     */
    @Override
    public void initialize(
            final String[] args,
            final BaTyp_Application aApplication,
            final BaTyp_Program aProgram,
            final String aConfigFileName,
            final ClassLoader aConfigClassloader) {
        throw createIllegalStateException();
    }

    @Override
    public boolean configurationAvailable() {
        return false;
    }

    @Override
    public void resetPicoContainer() {
    }

    @Override
    @Deprecated
    public void configurePicoContainer() {
    }

    @Override
    public String getProcessInstanceId() {
        return "n/a";
    }

    @Override
    public BaEnv_Context currentContext() {
        throw createIllegalStateException();
    }

    @Override
    public void pushContext(final BaEnv_Context aContext) {
        throw createIllegalStateException();
    }

    @Override
    public BaEnv_Context popContext() {
        throw createIllegalStateException();
    }

    @Override
    public BaCfg_Configuration theConfiguration() {
        throw createIllegalStateException();
    }

    @Override
    public BaEnv_ParallelProcessing forkParallelProcessing(final String aService) {
        throw createIllegalStateException();
    }

    @Override
    public BaEnv_ParallelProcessing startParallelProcessing(final BaEnv_Context aTargetContext) {
        throw createIllegalStateException();
    }

    @Override
    public void configChanged(final BaCfg_Configuration chgConfig) {
        throw createIllegalStateException();
    }

    @Override
    public BaEnv_BaseServices getBaseServices() {
        throw createIllegalStateException();
    }
}
