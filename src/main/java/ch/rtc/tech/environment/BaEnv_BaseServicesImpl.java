/*
 * Builds the set of services for one container initialization. It creates a JNDI context factory,
 * a JNDI locator on that factory, an EJB locator on that locator, a singleton registry, an impl
 * proxy factory pointing back at these services, an MBean registration from the configuration and
 * a pico container wrapper. The wrapper kind depends on whether the PicoContainer library can be
 * loaded, and resetPicoContainer can swap in a fresh one at any time. terminate destroys the
 * singletons first and then unregisters the MBeans.
 */
package ch.rtc.tech.environment;

import ch.rtc.tech.communicationBus.localimpl.BaCom_ImplProxyFactory;
import ch.rtc.tech.communicationBus.localimpl.BaCom_ImplProxyFactoryImpl;
import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.itManagement.configuration.BaCfg_Configuration;
import ch.rtc.tech.util.ioc.BaUt_PicoContainerNullWrapper;
import ch.rtc.tech.util.ioc.BaUt_PicoContainerWrapper;
import ch.rtc.tech.util.ioc.BaUt_PicoContainerWrapperImpl;
import ch.rtc.tech.util.locator.BaLoc_ContextFactory;
import ch.rtc.tech.util.locator.BaLoc_ContextFactoryIF;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorEjb;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorEjb3IF;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorEjbIF;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorIF;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorJmsIF;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorJndi;
import ch.rtc.tech.util.mbean.BaMbe_MBeanRegistration;
import ch.rtc.tech.util.mbean.BaMbe_MBeanRegistrationImpl;

/**
 * The base services that the container builds when it is initialized.
 */
public class BaEnv_BaseServicesImpl implements BaEnv_BaseServices {

    /**
     * Probed by name so that the library stays optional at run time.
     */
    private static final String PICO_CONTAINER_CLASS = "org.picocontainer.DefaultPicoContainer";

    private final BaLoc_ContextFactoryIF m_contextFactory = new BaLoc_ContextFactory();
    /**
     * Field initializers run in textual order, so the context factory exists before this locator
     * is built from it, and this locator before the EJB locator.
     */
    private final BaLoc_ServiceLocatorJndi m_serviceLocator = new BaLoc_ServiceLocatorJndi(m_contextFactory);
    private final BaLoc_ServiceLocatorEjbIF m_ejbServiceLocator = new BaLoc_ServiceLocatorEjb(m_serviceLocator);
    private final BaEnv_JabasSingletonRegistryImpl m_singletonRegistry = new BaEnv_JabasSingletonRegistryImpl();
    /**
     * Passing this during construction works because the factory only stores the reference and
     * reads the pico container at the first proxy call.
     */
    private final BaCom_ImplProxyFactory m_implProxyFactory = new BaCom_ImplProxyFactoryImpl(this);
    private final BaMbe_MBeanRegistration m_mbeanRegistration;
    /**
     * Volatile so that a reset on one thread is seen by proxies calling from other threads.
     */
    private volatile BaUt_PicoContainerWrapper m_picoContainerWrapper;

    public BaEnv_BaseServicesImpl(final BaCfg_Configuration aConfiguration) throws BaEh_ConfigException {
        m_mbeanRegistration = new BaMbe_MBeanRegistrationImpl(aConfiguration);
        // Sets the wrapper before the constructor returns, so getPicocontainerWrapper never yields
        // null.
        resetPicoContainer();
    }

    /**
     * Replaces the pico container with a new empty one.
     */
    public final void resetPicoContainer() {
        // Registrations of the old wrapper are dropped; a POOLED proxy keeps the instance it
        // already cached.
        try {
            // LinkageError is caught as well, for a library whose class is present but cannot be
            // linked; either failure falls back to the null wrapper.
            Class.forName(PICO_CONTAINER_CLASS);
            m_picoContainerWrapper = new BaUt_PicoContainerWrapperImpl();
        }
        catch (final ClassNotFoundException | LinkageError e) {
            m_picoContainerWrapper = new BaUt_PicoContainerNullWrapper();
        }
    }

    /**
     * Destroys the singletons and unregisters the MBeans.
     */
    void terminate() {
        // Package-private so that the container of the same package tears the services down.
        m_singletonRegistry.destroyAll();
        m_mbeanRegistration.unregisterAll();
    }

    @Override
    public BaLoc_ContextFactoryIF getContextFactory() {
        return m_contextFactory;
    }

    @Override
    public <T extends BaLoc_ServiceLocatorIF> T getServiceLocator(final Class<T> aClass) {
        // If neither locator implements the requested type, the cast of the EJB locator throws
        // ClassCastException.
        return aClass.isInstance(m_serviceLocator) ? aClass.cast(m_serviceLocator) : aClass.cast(m_ejbServiceLocator);
    }

    @Override
    @Deprecated
    public BaLoc_ServiceLocatorEjbIF getEjbServiceLocator() {
        return m_ejbServiceLocator;
    }

    @Override
    public BaLoc_ServiceLocatorEjb3IF getEjb3ServiceLocator() {
        // The single JNDI locator also serves EJB3 lookups.
        return m_serviceLocator;
    }

    @Override
    @Deprecated
    public BaLoc_ServiceLocatorJmsIF getJmsLocator() {
        // The same JNDI locator serves JMS lookups.
        return m_serviceLocator;
    }

    @Override
    public BaUt_PicoContainerWrapper getPicocontainerWrapper() {
        return m_picoContainerWrapper;
    }

    @Override
    public BaMbe_MBeanRegistration getMBeanRegistration() {
        return m_mbeanRegistration;
    }

    @Override
    public BaEnv_JabasSingletonRegistry getSingletonRegistry() {
        return m_singletonRegistry;
    }

    @Override
    public BaCom_ImplProxyFactory getImplProxyFactory() {
        return m_implProxyFactory;
    }
}
