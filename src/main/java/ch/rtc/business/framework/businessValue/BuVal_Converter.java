package ch.rtc.business.framework.businessValue;

/**
 * Interface for a converter for BusinessValues.
 */
public interface BuVal_Converter {
    
    /** 
     * Returns the type this converter converts to.
     * @return Class of the internal representation.
     * 
     */
    Class<?> getConversionType();

    /**
     * Create a new instance of this businessValue from the given data.
     * 
     * @param value
     *            Value you want to create a businessValue with.
     * @param factory
     *            BuVal_BusinessValue.Factory of the businessValue generated.
     * @param <T> Type the businessValue is created for.
     * @return BusinessValue, which is generated.
     * @throws BuVal_ConversionException
     *             if the value is not allowed or null
     */
    <T extends BuVal_BusinessValue> T createBusinessValue(Object value,
            BuVal_BusinessValue.Factory<T> factory)
            throws BuVal_ConversionException;

    /**
     * Create a new instance of this businessValue from the given data, checking
     * if the data is not defined. In this case a defaultValue hast to be given.
     * 
     * @param value
     *            Value you want to create a businessValue with.
     * @param defaultValue
     *            DefaultValue to use, if the value, the businessValue should be
     *            created from, is not defined.
     * @param factory
     *            BuVal_BusinessValue.Factory of the businessValue generated.
     * @param <T> Type the businessValue is created for.
     * @return BusinessValue, which is generated.
     * @throws BuVal_ConversionException
     *             if the value is not allowed or null
     */
    <T extends BuVal_BusinessValue> T 
            createBusinessValue(Object value, Object defaultValue,
            BuVal_BusinessValue.Factory<T> factory)
            throws BuVal_ConversionException;

    /**
     * Returns the converted value to the given internal representation type. 
     * @param value the businessValue to be converted
     * @return the converted Object (e.g. Integer), that represents the
     * businessValue of converted type
     */
    Object convertBusinessValue(BuVal_BusinessValue value);

    /**
     * This method performs the same as convertBusinessValue(BuVal_BusinessValue
     * value), but if the value of the businessValue is not defined, it returns
     * the defaultValue instead.
     * @param value the businessValue to be converted
     * @param defaultValue the returned value, when businessValue is not defined
     * @return the converted Object (e.g. Integer), that represents the
     * businessValue of converted type
     */
    Object convertBusinessValue(BuVal_BusinessValue value, Object defaultValue);
}
