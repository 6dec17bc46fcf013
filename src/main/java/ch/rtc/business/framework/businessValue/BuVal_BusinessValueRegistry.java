package ch.rtc.business.framework.businessValue;

import ch.rtc.BaGen_EventList;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;
import ch.rtc.tech.util.validation.BaVal_Validate;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The BusinessValueRegistry has some useful methods to handle BusinessValues.
 */
public final class BuVal_BusinessValueRegistry
{

    /**
     * Returns the descriptor of a BusinessValue type.
     * 
     * @param bvClass
     *            Class of the BuVal_BusinessValue.
     * @return BuVal_BusinessValue.Descriptor of the BusinessValue with
     *         bvClass.
     * @throws BuVal_InvalidBusinessValueClassException
     *             if <code>bvClass</code> is not a BuVal_BusinessValue or does
     *             not implement Descriptor correctly.
     */
    public static BuVal_BusinessValue.Descriptor getDescriptor(
            Class<? extends BuVal_BusinessValue> bvClass)
            throws BuVal_InvalidBusinessValueClassException
    {
        BaVal_Validate.notNull(bvClass, "bv class");
        // Looks up the nested class by name suffix, so the Descriptor must be declared directly
        // inside bvClass.
        final Class<?> descriptorClass = searchInnerClass(bvClass, "Descriptor");
        // descriptorClass is not null, otherwise the exception is thrown in
        // searchInnerClass

        try
        {
            // instance() must be public and static; a non-static method would fail on the null
            // target.
            final Method instanceMethod = descriptorClass.getMethod("instance");
            // getMethod returns only if instanceMethod exists
            final BuVal_BusinessValue.Descriptor result = (BuVal_BusinessValue.Descriptor) instanceMethod
                    .invoke(null);
            // The cast throws ClassCastException if instance() returns something other than a
            // Descriptor.
            return result;
        } catch (final NoSuchMethodException e)
        {
            final BaTyp_Event event = new BaTyp_EventBuilder(
                    BaGen_EventList.ILLEGAL_VALUE, e)
                    .addInfo("argument", "descriptorClass").addInfo(
                            "value", String.valueOf(descriptorClass)).build();
            throw new BuVal_InvalidBusinessValueClassException(event);
        } catch (final IllegalAccessException e)
        {
            final BaTyp_Event event = new BaTyp_EventBuilder(
                    BaGen_EventList.ACCESS_FAILED, e).addInfo(
                    "resource", String.valueOf(descriptorClass)).build();
            throw new BuVal_InvalidBusinessValueClassException(event);
        } catch (final InvocationTargetException e)
        {
            final BaTyp_Event event = new BaTyp_EventBuilder(
                    BaGen_EventList.ACCESS_FAILED, e).addInfo(
                    "resource", String.valueOf(descriptorClass)).build();
            throw new BuVal_InvalidBusinessValueClassException(event);
        }
    }

    /**
     * Returns the factory to create BusinessValues from Strings. The Factory
     * has some different methods to create BusinessValues from String
     * representation with different formats.
     * 
     * @param bvClass
     *            BusinessValue class.
     * @param <T>
     *            type of the businessValue created with this factory.
     * @return Factory class for the BusinessValue of type <code>bvClass</code>.
     * @throws BuVal_InvalidBusinessValueClassException
     *             if the <code>bvClass</code> does not implement the Factory
     *             interface correctly.
     */
    public static <T extends BuVal_BusinessValue> BuVal_BusinessValue.Factory<
            T> getFactory(Class<T> bvClass)
            throws BuVal_InvalidBusinessValueClassException
    {
        BaVal_Validate.notNull(bvClass, "bv class");
        final Class<?> factoryClass = searchInnerClass(bvClass, "Factory");

        try
        {
            // A null parameter array means a method without arguments, like the Descriptor lookup
            // above.
            final Method instanceMethod = factoryClass
                    .getMethod("instance", (Class<?>[]) null);
            // Unchecked: the factory's generic type is not verified at runtime, so a wrong T shows
            // up only where the value is used.
            @SuppressWarnings("unchecked")
            final BuVal_BusinessValue.Factory<T> result = (BuVal_BusinessValue.Factory<T>) instanceMethod
                    .invoke(null, (Object[]) null);
            return result;
        } catch (final NoSuchMethodException e)
        {
            final BaTyp_Event event = new BaTyp_EventBuilder(
                    BaGen_EventList.ILLEGAL_VALUE, e)
                    .addInfo("argument", "factoryClass").addInfo(
                            "value", String.valueOf(factoryClass)).build();
            throw new BuVal_InvalidBusinessValueClassException(event);
        } catch (final IllegalAccessException e)
        {
            final BaTyp_Event event = new BaTyp_EventBuilder(
                    BaGen_EventList.ACCESS_FAILED, e).addInfo(
                    "resource", String.valueOf(factoryClass)).build();
            throw new BuVal_InvalidBusinessValueClassException(event);
        } catch (final InvocationTargetException e)
        {
            final BaTyp_Event event = new BaTyp_EventBuilder(
                    BaGen_EventList.ACCESS_FAILED, e).addInfo(
                    "resource", String.valueOf(factoryClass)).build();
            throw new BuVal_InvalidBusinessValueClassException(event);
        }
    }

    /**
     * Searches for an inner class of bvClass, that has a name, that ends with
     * the specified innerClassName.
     * 
     * @param bvClass
     *            BusinessValue class to be checked, needs to implement
     *            BuVal_BusinessValue.
     * @param innerClassName
     *            name of the inner class that needs to be contained.
     * @return the first inner class of bvClass with a name that ends
     *         with innerClassName.
     * @throws BuVal_InvalidBusinessValueClassException
     *             if not implementing BuVal_BusinessValue or class is not found.
     */
    private static Class<?> searchInnerClass(
            Class<? extends BuVal_BusinessValue> bvClass, String innerClassName)
            throws BuVal_InvalidBusinessValueClassException
    {
        assert bvClass != null;

        // Checked at runtime as well, because a raw or erased Class can get past the generic
        // bound.
        if (!BuVal_BusinessValue.class.isAssignableFrom(bvClass))
        {
            final BaTyp_Event event = new BaTyp_EventBuilder(
                    BuVal_EventList.INVALID_BUSINESS_VALUE).addInfo(
                    "class", String.valueOf(bvClass)).addInfo("reason",
                    "Not an instance of BuVal_BusinessValue").build();
            throw new BuVal_InvalidBusinessValueClassException(event);
        }

        // Only declared member classes are searched, not inherited ones. The suffix match on the
        // binary name, such as "Outer$Factory", can also hit a longer name ending the same way;
        // the first match in reflection order wins.
        for (Class<?> currentClass: bvClass.getDeclaredClasses())
        {

            if (currentClass.getName().endsWith(innerClassName))
            {
                return currentClass;
            }
        }
        final BaTyp_Event event = new BaTyp_EventBuilder(
                BuVal_EventList.INVALID_BUSINESS_VALUE).addInfo("class",
                String.valueOf(bvClass)).addInfo(
                "reason",
                "No inner class '" + innerClassName + "' found in " + bvClass)
                .build();
        throw new BuVal_InvalidBusinessValueClassException(event);
    }

    /**
     * This method casts (and therefore checks) a given class to
     * Class<? extends BuVal_BusinessValue>.
     * 
     * @param aGeneralClass
     *            class to cast.
     * @return The same aGeneralClass, but now known as BV class.
     * @throws ClassCastException
     *             If aGeneralClass does not implement BuVal_BusinessValue.
     */
    @SuppressWarnings("unchecked")
    // type is checked before the cast is performed.
    public static Class<? extends BuVal_BusinessValue> castToBvClass(
            Class<?> aGeneralClass) throws ClassCastException
    {
        // A null argument throws NullPointerException here instead of ClassCastException.
        if (BuVal_BusinessValue.class.isAssignableFrom(aGeneralClass))
        {
            return (Class<? extends BuVal_BusinessValue>) aGeneralClass;
        } else
        {
            throw new ClassCastException("Unable to cast " + aGeneralClass
                    + " to Class<BuVal_BusinessValue>");
        }

    }

    /** private constructor to prevent the creation of objects */
    private BuVal_BusinessValueRegistry()
    {
    }

}
