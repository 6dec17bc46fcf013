package ch.rtc.tech.util;

/**
 * Utility-class for reflective instantiation of objects.
 */
public final class BaUt_ReflectionHelper
{
    /**
     * Creates the {@link Class} from the given class name.
     * Throws {@link IllegalArgumentException} if anything goes wrong.
     * The created class has to be assignable to the given class to satisfy the safety of the resulting generic.
     *
     * @param <T> the type of the interface of the object.
     * @param theInterfaceClass the interface of the object.
     * @param aImplFQN package and class name of the implementation.
     * @return the {@link Class} for the given class name.
     * @throws IllegalArgumentException if anything goes wrong.
     */
    public static <T> Class<? extends T> createClass(Class<? extends T> theInterfaceClass, String aImplFQN)
    {
        // try to get the class from the class name
        Class<?> theImplClass;
        try
        {
            // Uses the class loader of this class, so implementations visible only to other
            // loaders are not found.
            theImplClass = Class.forName(aImplFQN);
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalArgumentException("Unable to get class " + aImplFQN, e);
        }
        // ensure safety for generics
        if (theInterfaceClass.isAssignableFrom(theImplClass))
        {
            @SuppressWarnings("unchecked")
            Class<? extends T> theTClass = (Class<? extends T>) theImplClass;
            return theTClass;
        }
        else
        {
            throw new IllegalArgumentException("Created class " + theImplClass + " is not a " + theInterfaceClass);
        }
    }

    /**
     * Creates an object instance from the given package and class name for an object satisfying the given interface.
     * Throws {@link IllegalArgumentException} if anything goes wrong.
     * The created instance has to be assignable to the given interfaces class to satisfy the safety of the resulting generic.
     *
     * @param <T> the type of the interface of the object.
     * @param theInterfaceClass the interface of the object.
     * @param aImplFQN package and class name of the implementation.
     * @return the created instance of the given class name.
     * @throws IllegalArgumentException if anything goes wrong.
     */
    public static <T> T createInstance(Class<? extends T> theInterfaceClass, String aImplFQN)
    {
        // get the class from the given infos
        Class<? extends T> theClass = createClass(theInterfaceClass, aImplFQN);

        // create the instance
        try
        {
            // Requires an accessible no-argument constructor; exceptions thrown by that
            // constructor propagate unwrapped.
            return theClass.newInstance();
        }
        catch (InstantiationException e)
        {
            throw new IllegalArgumentException("Unable to instanciate the class " + aImplFQN, e);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalArgumentException("Unable to instanciate the class " + aImplFQN, e);
        }
    }

    /**
     * Default constructor which is private to avoid outside instantiation.
     */
    private BaUt_ReflectionHelper()
    {
    }
}
