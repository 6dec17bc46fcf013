package ch.rtc.tech.util.locator;

import javax.naming.Context;

/**
 * This interface is a help for the service locators to get 
 * information to the current state of the service connections.
 */
public interface BaLoc_ContextFactoryIF {

    /**
     * Get the default server context for this installation.
     * @return default server context
     * @throws BaLoc_ServerNotAvailableException
     */
	public Context getInitialContext() throws BaLoc_ServerNotAvailableException;
	
    /**
     * Get the server context installation with the given server key within the
     * context installations for this installation.
     * @param serverKey
     * @return server context
     * @throws BaLoc_ServerNotAvailableException
     */
	public Context getInitialContext(final String serverKey) throws BaLoc_ServerNotAvailableException;	
	
    /**
     * Check the server context installation with the given server key within the
     * context installations for this installation.
     * @param serverKey
     * @return true = check passed
     */
	public boolean checkInitialContext(String serverKey, boolean isObmEmbedded);

	/**
	 * Return the bean location assigned to the given class name.
	 */
	public BaLoc_BeanLocation getBeanLocation(final String currentClassName);
	
	/**
	 * Removes the context for the given server key from the cache.
	 * @param aServerKey
	 * @return the result of the removal
	 */
	public boolean removeContextFromCache(final String aServerKey);
}
