package ch.rtc.business.framework.businessValue;

import ch.rtc.business.framework.BuFra_BusinessType;

import java.util.Collection;

/**
 * Interface for all business values.
 * <p>
 * A business value represents a value of a basic class. It comprehends some of
 * the functionality of the basic class (conversion, format, etc.) and adds a
 * business specific meaning and behaviour to it. An example is a price. It is
 * similar to a simple number, but behaves differently: it has a currency
 * symbol, has a second decimal place and can have just one of these per
 * currency, etc. Creation and internal representation of business values can be
 * customized/extended.
 * <p>
 * Each format for a business value can be retrieved by a special integer
 * identifier, which has to be unique for all formats of the business value.
 */
public interface BuVal_BusinessValue extends BuFra_BusinessType, Comparable
{
    /**
     * Returns the formatted representation of this value. This method uses the
     * formatter with the given name.
     * 
     * @param formatName
     *            Name of the formatter to be used.
     * @return String representation of the value in the desired format.
     */
    public String format(String formatName);

    /**
     * Returns the formatted representation of this value. This method uses the
     * formatter with the given format identifier.
     * 
     * @param formatIdentifier
     *            Identifier of the formatter to be used.
     * @return String representation of the value in the desired format.
     * @throws BuVal_NotSupportedFormatException
     *             if a formatter is not supported for the requested type.
     */
    public String format(int formatIdentifier)
            throws BuVal_NotSupportedFormatException;

    /**
     * Answers if this value is defined or not.
     * 
     * @return <code>true</code>, if the value is defined. <br>
     *         <code>false</code>, otherwise.
     */
    public boolean isDefined();

    /**
     * Compares this business value with another business value.
     * 
     * @param other
     *            Other BuVal_BusinessValue object.
     * @return 0 if <code>this</code> is equal to <code>other</code>.<br>
     *         value above 0 if <code>this</code> is greater than
     *         <code>other</code>.<br>
     *         value below 0 if <code>this</code> is less than
     *         <code>other</code>.
     */
    @Override
    public int compareTo(Object other);

    /**
     * Converts this business value to a specified class.
     * 
     * @param conversionClass
     *            Class, which you want to convert the business value to.
     * @return Object, which is the result of the conversion. If conversion was
     *         not possible, <code>null</code> is returned.
     * @throws BuVal_NotSupportedConversionException
     *             if the conversion from this BusinessValue to the given class
     *             is not supported.
     */
    public Object convertTo(Class<?> conversionClass)
            throws BuVal_NotSupportedConversionException;

    /**
     * Converts this business value to a specified interface representation
     * class.
     * <p>
     * If the given interface class is not supported for this business value an
     * {@link BuVal_NotSupportedConversionException} is thrown.
     * 
     * @param representationInterface
     *            Internal representation interface class for the conversion.
     * @return Object, which is the result of the conversion.
     * @throws BuVal_NotSupportedConversionException
     *             if no internal representation mapping is defined for the
     *             given class.
     */
    public Object convertForInterface(Class<?> representationInterface)
            throws BuVal_NotSupportedConversionException;

    /**
     * Converts this business value to a specified interface representation
     * class.
     * <p>
     * If the given interface class is not supported for this business value an
     * {@link BuVal_NotSupportedConversionException} is thrown.
     * <p>
     * This method checks if this business value is not defined. The
     * <code>defaultValue</code> in this case is used for the result.
     * 
     * @param representationInterface
     *            Internal representation interface class for the conversion.
     * @param defaultValue
     *            defaultValue to return in the case this business value is not
     *            defined.
     * @return Object, which is the result of the conversion.
     * @throws BuVal_NotSupportedConversionException
     *             if no internal representation mapping is defined for the
     *             given class.
     */
    public Object convertForInterface(Class<?> representationInterface,
            Object defaultValue)
            throws BuVal_NotSupportedConversionException;

    /**
     * Returns an object to get access to the type of the business value (like
     * allowed conversions, formatters, etc.)
     * 
     * @return BuVal_BusinessValue.Descriptor on the type of this business value.
     */
    public Descriptor getDescriptor();

    /**
     * Factory interface for BusinessValues. Every BusinessValue implementation
     * has to have such a class as inner class created.
     * <p>
     * Actually, this is a singleton containing functions for creation of
     * instances of the enclosing BusinessValue.
     * <p>
     * 
     * @param <T>
     *            The type of the businessValue to be created.
     */
    public interface Factory<T extends BuVal_BusinessValue>
    {

        /**
         * Validates if the given internal string representation is allowed for
         * the type (without creating an instance of it). This method is not
         * allowed to have any side effects!
         * 
         * @param representation
         *            the internal representation text to be checked.
         * @return <code>true</code> if the given string is allowed for this
         *         BusinessValue type.
         */
        public boolean isValid(String representation);

        /**
         * Creates a business value, which is undefined. Examines to
         * <tt>false</tt> if you call <code>isDefined</code> on it.
         * 
         * @return BuVal_BusinessValue, that is undefined.
         */
        public T undefinedValue();

        /**
         * Creates a business value, which represents a specified default value
         * for that business value.
         * 
         * @return BuVal_BusinessValue, that is defined and has a specific value
         *         depending on the business value.
         */
        public T defaultValue();

        /**
         * Returns the type, that is used to create a value. <br>
         * It is guaranteed that <code>value != null</code> implies that<br>
         * <code>valueType().isAssignableFrom(value.getClass()) == true</code>
         * 
         * @return the class of the business value that needs to be created
         *         using this factory.
         */
        Class<?> valueType();

        /**
         * Creates a BusinessValue with a given string representation. The
         * format may be different for specific types and current user. If the
         * string cannot be parsed, a
         * {@link BuVal_InvalidBusinessValueException} is thrown.
         * 
         * @param representation
         *            the representation text
         * @return the type set containing representation
         * @throws BuVal_InvalidBusinessValueException
         *             if text cannot be parsed
         */
        public T create(String representation)
                throws BuVal_InvalidBusinessValueException;

        /**
         * Creates a BusinessValue with a given string representation in the
         * format given by the format identifier. If the string cannot be
         * parsed, a {@link BuVal_InvalidBusinessValueException} is thrown; if
         * the format is not supported, a
         * {@link BuVal_NotSupportedFormatException} is thrown.
         * 
         * @param representation
         *            the representation text
         * @param formatIdentifier
         *            a number identifying the format.
         * @return the type set containing representation
         * @throws BuVal_InvalidBusinessValueException
         *             if text cannot be parsed
         * @throws BuVal_NotSupportedFormatException
         *             if the desired format is not supported by this
         *             businessvalue type
         */

        public T create(String representation, int formatIdentifier)
                throws BuVal_InvalidBusinessValueException,
                BuVal_NotSupportedFormatException;

        /**
         * Creates a BusinessValue from the object handed over. Which objects
         * are allowed must be specified by each implementation of each type.
         * 
         * @param obj
         *            an object of any type, that can be used to create a
         *            BusinessValue.
         * @return the type set exactly containing obj.
         * @throws BuVal_ConversionException
         *             if the object cannot be matched exactly.
         * @throws BuVal_NotSupportedConversionException
         *             if it is not known how to create a BuVal_BusinessValue
         *             from the given Object.
         */

        public T create(Object obj) throws BuVal_ConversionException,
                BuVal_NotSupportedConversionException;

        /**
         * Creates a businessValue from a given interface representation.
         * 
         * @param interfaceValue
         *            the interface representation
         * @param representationInterface
         *            Internal representation interface to be used for a
         *            conversion.
         * @return The BusinessValue created from the internal representation
         *         data.
         * @throws BuVal_ConversionException
         *             if there is no form to represent the given internal
         *             representation.
         * @throws BuVal_NotSupportedConversionException
         *             if conversion with given representation class is not
         *             supported.
         * @throws BuVal_BVContainerAccessException
         *             if conversion to PersistentClass fails
         */
        public T createFromInterface(Object interfaceValue,
                Class<?> representationInterface)
                throws BuVal_ConversionException,
                BuVal_NotSupportedConversionException,
                BuVal_BVContainerAccessException;

        /**
         * Creates a businessValue from a given interface representation.
         * <p>
         * This method checks if the <code>interfaceValue</code> is not defined.
         * The <code>defaultValue</code> in this case is used for the result.
         * 
         * @param interfaceValue
         *            the interface representation
         * @param representationInterface
         *            Internal representation interface to be used for a
         *            conversion.
         * @param defaultValue
         *            DefaultValue to be set as result, if interfaceValue is not
         *            defined.
         * @return The BusinessValue created from the internal representation
         *         data.
         * @throws BuVal_ConversionException
         *             if there is no form to represent the given internal
         *             representation.
         * @throws BuVal_NotSupportedConversionException
         *             if conversion with given representation class is not
         *             supported.
         * @throws BuVal_BVContainerAccessException
         *             if conversion to PersistentClass fails
         */
        public T createFromInterface(Object interfaceValue,
                Class<?> representationInterface, Object defaultValue)
                throws BuVal_ConversionException,
                BuVal_NotSupportedConversionException,
                BuVal_BVContainerAccessException;

        /**
         * Creates a business value of the type this factory handles from a
         * given internal representation of the business value. Also checks for
         * validity of the internal representation.
         * 
         * @param internalRepresentation
         *            internal representation of the business value
         * @param markAsUndefined
         *            determines if the direct creation of a
         *            {@link #undefinedValue()} is supported (if
         *            <code>true</code> the result is
         *            <code>businessValue.undefinedValue()</code>. Note that
         *            this does not cancel the validity check of
         *            <code>internalRepresentation</code>.
         * @return the businessValue representation of the internal data
         * @throws BuVal_InvalidBusinessValueException
         *             if the given internal representation is not valid for
         *             the businessValue.
         */
        public T createFromInternalRepresentation(Object internalRepresentation,
                boolean markAsUndefined)
                throws BuVal_InvalidBusinessValueException;

        /**
         * Returns a descriptor describing the BuVal_BusinessValue.
         * 
         * @return BuVal_BusinessValue.Descriptor that describes the business
         *         value.
         */
        public Descriptor getDescriptor();

    }

    /**
     * An interface for type descriptions for business values.
     * <p>
     * This interface is implemented by every BusinessValue to let a user access
     * formats and conversions of that BusinessValue. This functionallity is
     * organized in a singleton, that can be get via an instance method.
     * 
     */
    public interface Descriptor
    {
        /**
         * Returns the formatter specified by the format identifier.
         * <p>
         * Use the <code>formatIdentifier</code> to define which of the
         * businessValues registered format you want.
         * 
         * @param formatIdentifier
         *            format identifier for the BusinessValue
         * @return BuVal_Formatter object for the given identifier.
         * @throws BuVal_NotSupportedFormatException
         *             if there is no formatter for the given identifier.
         */
        public BuVal_Formatter getFormatter(int formatIdentifier)
                throws BuVal_NotSupportedFormatException;

        /**
         * Returns the specified default formatter.
         * <p>
         * The default formatter is a special formatter, that is known by the
         * system and used for formatting of this class. Its format identifier
         * is defined in each class, that implements Descriptor.
         * 
         * @return the default formatter.
         */
        public BuVal_Formatter getDefaultFormatter();

        /**
         * Returns all formatters of the BusinessValue type.
         * <p>
         * This method can be used to display all possible formats to a user.
         * 
         * @return Collection of all formatters.
         */
        public Collection<BuVal_Formatter> getFormatters();

        /**
         * Registers a new formatter for the managed BusinessValue.
         * <p>
         * <b>Note:</b> Use this method carefully, because it breaks a little
         * bit the rules of exchanging the underlying value (through a formatter
         * that uses it!).
         * 
         * @param formatter
         *            BuVal_Formatter object.
         */
        public void registerFormatter(BuVal_Formatter formatter);

        /**
         * Sets the default-formatter for this type.
         * <p>
         * This method allows the user a changing of the default-formatter.
         * <b>Note:</b> Use this method carefully, because it breaks a little
         * bit the rules of exchanging the underlying value (through a formatter
         * that uses it!).
         * 
         * @param formatIdentifier
         *            allows the setting of a default formatter.
         * @throws BuVal_NotSupportedFormatException
         *             if the desired format is not supported by this
         *             businessvalue type
         */
        public void setDefaultFormat(int formatIdentifier)
                throws BuVal_NotSupportedFormatException;

        /**
         * Returns the specified converter.
         * 
         * @param representationClass
         *            The class to convert to.
         * @return BuVal_Converter for the given class.
         * @throws BuVal_NotSupportedConversionException
         *             if there is no converter for the given class.
         */
        public BuVal_Converter getConverter(Class<?> representationClass)
                throws BuVal_NotSupportedConversionException;

        /**
         * Returns all converters of the BusinessValue type.
         * <p>
         * This method can be used to get all possible conversions from a user.
         * 
         * @return Collection of all converters.
         */
        public Collection<BuVal_Converter> getConverters();

        /**
         * Registers a new converter for the managed BusinessValue.
         * <p>
         * <b>Note:</b> Use this method carefully, because it breaks a little
         * bit the rules of exchanging the underlying value (through a converter
         * that uses it!).
         * 
         * @param converter
         *            BuVal_Converter object.
         */
        public void registerConverter(BuVal_Converter converter);

        /**
         * Returns the type of the BusinessValue this descriptor describes.
         * 
         * @return class of the described BusinessValue
         */
        public Class<? extends BuVal_BusinessValue> valueType();
    }

}
