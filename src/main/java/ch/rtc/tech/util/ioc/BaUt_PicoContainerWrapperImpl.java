/*
 * Keeps components in one PicoContainer and lets callers bind a class, a ready instance or a
 * constructor-injected class to a string key, then fetch them by that key. Each register method
 * first removes whatever the key held, so registering again replaces the old binding. The writes
 * are synchronized on the wrapper, while the lookups are not.
 */
package ch.rtc.tech.util.ioc;

import org.picocontainer.DefaultPicoContainer;
import org.picocontainer.MutablePicoContainer;
import org.picocontainer.Parameter;
import org.picocontainer.injectors.ConstructorInjector;

import java.util.Optional;

/**
 * The pico container wrapper over a {@link DefaultPicoContainer}.
 */
public class BaUt_PicoContainerWrapperImpl implements BaUt_PicoContainerWrapper {

	private final MutablePicoContainer m_container = new DefaultPicoContainer();

	@Override
	public boolean check(final String aComponentKey) {
		// Asks for the adapter rather than the component, so the check does not create an instance
		// of a class-bound component.
		return m_container.getComponentAdapter(aComponentKey) != null;
	}

	@Override
	public Object getInstance(final String aComponentKey) {
		return m_container.getComponent(aComponentKey);
	}

	@Override
	public <T> Optional<T> getInstanceFor(final String aComponentKey, final Class<T> aClass) {
		final Object instance = getInstance(aComponentKey);
		// A missing key or an instance of another type gives an empty Optional instead of an
		// exception.
		return aClass.isInstance(instance) ? Optional.of(aClass.cast(instance)) : Optional.empty();
	}

	@Override
	public synchronized void registerImplementation(final String aComponentKey, final Class<?> aImplementingClass) {
		// Removing first lets the add go through when the key is already taken, which turns
		// registration into replacement.
		m_container.removeComponent(aComponentKey);
		m_container.addComponent(aComponentKey, aImplementingClass);
	}

	@Override
	public synchronized void registerInstance(final String aComponentKey, final Object aInstanceToRegister) {
		m_container.removeComponent(aComponentKey);
		m_container.addComponent(aComponentKey, aInstanceToRegister);
	}

	@Override
	public synchronized void registerForConstructorInjection(final String aComponentKey, final Class<?> aImplementingClass) {
		m_container.removeComponent(aComponentKey);
		// The null Parameter array leaves each constructor argument to be resolved from the
		// container.
		m_container.addAdapter(new ConstructorInjector<>(aComponentKey, aImplementingClass, (Parameter[]) null));
	}

	@Override
	public synchronized void unregister(final String aComponentKey) {
		m_container.removeComponent(aComponentKey);
	}
}
