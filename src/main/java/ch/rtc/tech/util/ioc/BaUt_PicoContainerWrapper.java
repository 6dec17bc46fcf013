package ch.rtc.tech.util.ioc;

import java.util.Optional;

/**
 * Helper to wrap the {@link MutablePicoContainer}. A null wrapper used if
 * the picocontainer isn't attached to the classpath.
 */
public interface BaUt_PicoContainerWrapper {

	/**
	 * Checks if a component exists within the {@link MutablePicoContainer}, identified 
	 * by the component key. 
	 * 
	 * @param aComponentKey the component key for the checked component
	 * @return the result of the check (true = exists)
	 */
	boolean check(final String aComponentKey);
	
	/**
	 * Loads a component instance from the {@link MutablePicoContainer}, identified by the component key.
	 * 
	 * In case an instance must be created (first call), the {@link MutablePicoContainer} tries to instantiate 
	 * it, using all the components that have been registered to it.
	 * 
	 * @param aComponentKey the component key for the looked for component
	 * @return the component instance
	 */
	Object getInstance(final String aComponentKey);
	
	/**
	 * Default implementation to get a component instance of the given type, using 
	 * the class name as component key.
	 * 
	 * @param aClass the class of the looked for component
	 * @return Optional with the component instance or Optional#empty.
	 */
	default <T> Optional<T> getInstanceFor(final Class<T> aClass) {
		// The fully qualified class name is used as the key, so this only finds components
		// registered under that exact name.
		return getInstanceFor(aClass.getName(), aClass);
	}
	
	/**
	 * Loads a component instance from the {@link MutablePicoContainer}, identified by 
	 * the component key. 
	 * 
	 * @param aComponentKey the component key for the looked for component
	 * @param aClass the class of the looked for component
	 * @return Optional with the component instance or Optional#empty.
	 */
	<T> Optional<T> getInstanceFor(final String aComponentKey, final Class<T> aClass);
	
	/**
	 * Register a new implementing class for it specified component key. Next time now this 
	 * implementation is used on loading this component.
	 *
	 * @param aComponentKey the component key for the new component implementation
	 * @param aImplementingClass the implementing class which is registered with the component key
	 * @see BaUt_PicoContainerWrapper#unregister(String)
	 */
	void registerImplementation(final String aComponentKey, final Class<?> aImplementingClass);
	
	/**
	 * Register a new instance of a component for it specified component key. Next time now this instance is used
	 * on loading this component.
	 *
	 * @param aComponentKey the component key for the new component implementation
	 * @param aInstanceToRegister the new set instance of the component
	 * @see BaUt_PicoContainerWrapper#unregister(String)
	 */
	void registerInstance(final String aComponentKey, final Object aInstanceToRegister);
	
	/**
	 * Register a new implementing class for it specified component key, using constructor injection 
	 * for loading the component. Next time now this implementation is used on loading this 
	 * component.
	 *
	 * @param aComponentKey the component key for the new component implementation
	 * @param aImplementingClass the implementing class which is registered with the component key
	 * @see BaUt_PicoContainerWrapper#unregister(String)
	 */	
	void registerForConstructorInjection(final String aComponentKey, final Class<?> aImplementingClass);
	
	/**
	 * Remove the component specified by the component key from the {@link MutablePicoContainer}.
	 * 
	 * @param aComponentKey the component key to unregister
	 */
	void unregister(final String aComponentKey);
}
