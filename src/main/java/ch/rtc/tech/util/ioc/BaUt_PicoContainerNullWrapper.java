package ch.rtc.tech.util.ioc;

import java.util.Optional;

/**
 * Helper to wrap the {@link MutablePicoContainer}. A null wrapper used if
 * the picocontainer isn't attached to the classpath.
 */
public class BaUt_PicoContainerNullWrapper implements BaUt_PicoContainerWrapper {

	/**
	 * Text for exceptions caused by wrong registration.
	 */
	private static final String REGISTRATION_EXCEPTION_TEXT = "Registration not allowed for the null wrapper (missing picocontainer lib?)";
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean check(final String aComponentKey) {
		// Always false, consistent with getInstance returning null for every key.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getInstance(final String aComponentKey) {
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public <T> Optional<T> getInstanceFor(final String aComponentKey, final Class<T> aClass) {
		// Always empty, so callers of the Optional variant need no null check.
		return Optional.empty();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void registerImplementation(final String aComponentKey, final Class<?> aImplementingClass) {
		// Registration fails loudly, so a missing container library is reported here instead of
		// later, when the component is looked up.
		throw new UnsupportedOperationException(REGISTRATION_EXCEPTION_TEXT);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void registerInstance(final String aComponentKey, final Object aInstanceToRegister) {
		throw new UnsupportedOperationException(REGISTRATION_EXCEPTION_TEXT);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void registerForConstructorInjection(final String aComponentKey, final Class<?> aImplementingClass) {
		throw new UnsupportedOperationException(REGISTRATION_EXCEPTION_TEXT);
	}

	/**
	 * Not supported by the null wrapper.
	 * 
	 * @param componentKey the component key to unregister
	 */
	@Override
	public void unregister(final String componentKey) {
		throw new UnsupportedOperationException(REGISTRATION_EXCEPTION_TEXT);
	}
}
