package ch.rtc.tech.environment;

import ch.rtc.tech.communicationBus.localimpl.BaCom_ImplProxyFactory;
import ch.rtc.tech.util.ioc.BaUt_PicoContainerWrapper;
import ch.rtc.tech.util.locator.BaLoc_ContextFactoryIF;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorEjb3IF;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorEjbIF;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorIF;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorJmsIF;
import ch.rtc.tech.util.mbean.BaMbe_MBeanRegistration;

/** Basic access to the backend/SDK services.
 */
public interface BaEnv_BaseServices {
    
    /**
     * Obtain the current context factory.
     * @return Context factory instantiated by the container.
     */
    BaLoc_ContextFactoryIF getContextFactory();
    
    /**
     * Returns the service locator for the given 
     * class of a service locator
     * @param aClass The class of the determined
     * 				 service locator interface     
     * @param <T> The type of the service locator
     * @return Returns the dedicated service locator
     */
    <T extends BaLoc_ServiceLocatorIF> T 
    getServiceLocator(Class<T> aClass);
    
    
    /**
     * Obtain the EJB service locator from the container.
     * @return The ejb service locator for this container
     * @deprecated Use getServiceLocator
     */
    @Deprecated
	BaLoc_ServiceLocatorEjbIF getEjbServiceLocator();
    
    /**
     * Not marked deprecated, unlike the EJB and JMS getters next to it.
     */
    BaLoc_ServiceLocatorEjb3IF getEjb3ServiceLocator();

    /**
     * Obtain the JMS service locator from the container.
     *
     * @return The jms service locator.
     * @deprecated Use getServiceLocator
     */
    @Deprecated
	BaLoc_ServiceLocatorJmsIF getJmsLocator();

    /**
     * @return the pico container wrapper
     */
	BaUt_PicoContainerWrapper getPicocontainerWrapper();

	/**
	 * Service to register MBeans for JMX monitoring.
	 * @return a service to register/unregister MBeans for JMX monitoring
	 */
	BaMbe_MBeanRegistration getMBeanRegistration();
	
    /**
     * The singleton registry is handed out by the base services, not by the container itself.
     */
    BaEnv_JabasSingletonRegistry getSingletonRegistry();

    BaCom_ImplProxyFactory getImplProxyFactory();

}
