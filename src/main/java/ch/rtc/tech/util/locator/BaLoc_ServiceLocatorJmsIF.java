package ch.rtc.tech.util.locator;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;

/**
 * Interface for the JMS locators.
 */
public interface BaLoc_ServiceLocatorJmsIF extends BaLoc_ServiceLocatorIF {

	/**
	 * This has the same value as PACKAGE in BaLoc_ServiceLocatorEjbIF.
	 */
	public static final String PACKAGE = "ch.rtc.tech.util.locator";
	
	/**
	 * Get the JMS connection factory resource of the given module.
	 * @param moduleName the module name for the connection factory
	 * @param resourceName the spec. name of the connection factory (JNDI name)
	 * @return the connection factory
	 * @throws BaLoc_ServiceNotFoundException
	 */	
	public ConnectionFactory getJMSConnectionFactory(final String moduleName, final String resourceName)
	        throws BaLoc_ServiceNotFoundException;
	
	/**
	 * Get the JMS destination resource of the given module.
	 * @param moduleName the module name for the destination
	 * @param resourceName the spec. name of the destination (JNDI name)
	 * @return the destination
	 * @throws BaLoc_ServiceNotFoundException
	 */	
	public Destination getJMSDestination(final String moduleName, final String resourceName)
	        throws BaLoc_ServiceNotFoundException;
	
	/**
	 * Cleans the cache for the given jndi name list
	 * @param aJndiNameList the jndi list
	 * @param aModuleName the module
	 */
	public void invalidate(final String[] aJndiNameList, final String aModuleName);
}
