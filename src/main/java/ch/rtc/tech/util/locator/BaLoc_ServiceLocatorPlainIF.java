package ch.rtc.tech.util.locator;

/**
 * This interface defines a set of methods for the plain service lookups. 
 */
public interface BaLoc_ServiceLocatorPlainIF extends BaLoc_ServiceLocatorIF {

    /**
     * Retrieve a reference for the given lookup name. 
     *
     * @param moduleName the module name if any
     * @param jndiName the component name to lookup for
     * @return the reference to the value loaded by the given name.
     * @throws BaLoc_ServiceNotFoundException
     */
    public Object getJndiObject(final String jndiName, final String moduleName)
					    throws BaLoc_ServiceNotFoundException;
    
    /**
     * Read the reference for the given lookup name. 
     * 
     * @param moduleName the module name if any
     * @param jndiName the component name to lookup for
     * @return the reference to the value loaded by the given name.
     * @throws BaLoc_ServiceNotFoundException
     */
    public BaLoc_Reference<Object> getJndiObjectWrapper(final String jndiName, final String moduleName)
					    throws BaLoc_ServiceNotFoundException;
}
