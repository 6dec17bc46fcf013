package ch.rtc.tech.util.locator;

import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;

import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;

/**
 * This interface defines a set of methods for service location.<br>
 * The purpose of service locators is to hide the complexity of service 
 * retrieval in a J2EE environment.
 */
public interface BaLoc_ServiceLocatorEjbIF extends BaLoc_ServiceLocatorIF {
	
    /**
     * The name of the home method that is invoked to obtain a bean instance.
     */
    public static final String EJB_CREATE_METHOD = "create";
    /**
     * Define the package in which the locator is located. 
     */
    public static final String PACKAGE = "ch.rtc.tech.util.locator";
    
    /**
     * Retrieve a reference for the local stateless session bean specified by 
     * the stateless session bean name.
     * @param moduleName if the bean for the calling component is local no module name is
     * required
     * @param beanName the bean name of the desired local stateless session bean
     * @return the reference of the local home interface for the looked for
     * local stateless session bean
     * @throws BaLoc_ServiceNotFoundException
     */
    public EJBLocalObject getLocalStatelessSessionBean(final String moduleName, final String beanName) 
            throws BaLoc_ServiceNotFoundException;
    
    /**
     * Retrieve a reference for the remote stateless session bean specified by 
     * the stateless session bean name.
     * @param moduleName - for remote beans the displayName from the appInstallation is 
     * used as module name for JNDI lookup. E.g. if @EJB(name="uaw/MyEJBName") is specified
     * as annotation for injection then "uaw" is the module name. The second part (name of
     * the bean) must be specified to 'beanName'. 
     * If the bean is local no module name is required.
     * @param beanName the bean name of the desired stateless session bean
     * @return the reference for the home interface for the looked for
     * stateless session bean
     * @throws BaLoc_ServiceNotFoundException
     */
    public EJBObject getRemoteStatelessSessionBean(final String moduleName, final String beanName) 
            throws BaLoc_ServiceNotFoundException;

	/**
	 * Return the status if access to the bean is local, if the active server
	 * corresponds to the bean.
     * @param beanName the bean name implementing the interface, for which the 
     * access is checked 
	 * @return true if access to the bean is possible or false if bean is not 
	 * available.
     * @deprecated use {@link #getBeanLocation(String)} instead
     * @throws BaEh_IllegalArgumentException if the given bean name is not known
     * @see #getBeanLocation(String)
	 */
	@Deprecated
	public boolean checkLocalAccess(final String beanName) throws BaEh_IllegalArgumentException;
	
	/**
	 * Return the bean location assigned to the given class name.
     * @param serviceName the bean or bean-interface, for which the access is checked 
     * @throws BaEh_IllegalArgumentException if the given service name is not known
	 */
	public BaLoc_BeanLocation getBeanLocation(final String serviceName) throws BaEh_IllegalArgumentException;
}
