package ch.rtc.tech.types;

import ch.rtc.tech.util.BaUt_ReflectionHelper;

/**
 * This factory is used to create an instance of the appropriate service properties to a service.
 * 
 */
public final class BaTyp_ServicePropertiesFactory
{
	/** Implementation name of the service properties. */
	private static final String IMPL_NAME = "ch.rtc.tech.types.impl.BaTyp_ServicePropertiesImpl";

	/** Singleton of this factory. */
	private static final BaTyp_ServicePropertiesFactory INSTANCE = new BaTyp_ServicePropertiesFactory();

	/** Implementation class of due service properties. */
	private final Class<? extends BaTyp_ServiceProperties> m_implClass;

	/**
	 * Constructor.
	 */
	private BaTyp_ServicePropertiesFactory()
	{
		// Create class from the implementation
		m_implClass = BaUt_ReflectionHelper.createClass(BaTyp_ServiceProperties.class, IMPL_NAME);
	}

	/**
	 * Provides the only instance of this factory.
	 * 
	 * @return Instance of the factory.
	 */
	public static BaTyp_ServicePropertiesFactory instance()
	{
		// Return the only one instance
		return INSTANCE;
	}

	/**
	 * Creates a new instance of the service properties.
	 * 
	 * @return Instance of the service properties implementation.
	 * @throws IllegalStateException Can not create the object.
	 */
	public BaTyp_ServiceProperties createServiceProperties() 
	{
		// newInstance needs an accessible no-arg constructor on the implementation class. Both
		// checked failures are rethrown unchecked so callers need no throws clause.
		try
		{
			// Create new instance of implementation class
			return m_implClass.newInstance();
		}
		catch (InstantiationException e)
		{
			// The message names the class, so a wrong IMPL_NAME or a missing default constructor
			// shows up directly in the stack trace.
			throw new IllegalStateException("Unable to create an instance of " + m_implClass, e);
		}
		catch (IllegalAccessException e) 
		{
			throw new IllegalStateException("Unable to create an instance of " + m_implClass, e);
		}

	}
}
