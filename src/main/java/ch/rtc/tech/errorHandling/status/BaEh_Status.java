package ch.rtc.tech.errorHandling.status;

import ch.rtc.BaGen_EventList;
import ch.rtc.business.framework.businessValue.BuVal_BVContainerAccessException;
import ch.rtc.business.framework.businessValue.BuVal_BusinessValue;
import ch.rtc.business.framework.businessValue.BuVal_ConversionException;
import ch.rtc.business.framework.businessValue.BuVal_Converter;
import ch.rtc.business.framework.businessValue.BuVal_EventList;
import ch.rtc.business.framework.businessValue.BuVal_Formatter;
import ch.rtc.business.framework.businessValue.BuVal_InvalidBusinessValueException;
import ch.rtc.business.framework.businessValue.BuVal_NotSupportedConversionException;
import ch.rtc.business.framework.businessValue.BuVal_NotSupportedFormatException;
import ch.rtc.tech.event.BaEv_EventTexts;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBase;
import ch.rtc.tech.types.BaTyp_EventBuilder;

import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A status business value whose internal representation is a BaEh_StatusId. Order, equality and
 * formatting all derive from that id.
 */
public final class BaEh_Status extends BaTyp_EventBase implements BuVal_BusinessValue, Serializable {

    private static final long serialVersionUID = -6983527152535439345L;

    public static final String SERVICE_STATUS_FILE_SUFFIX = "_Status";

    /**
     * The default status value (for factory).
     */
    private static final int DEFAULT_VALUE = 0;

    /**
     * The factory for this business value.
     */
    public static class Factory implements BuVal_BusinessValue.Factory<BaEh_Status> {

        /**
         * The singleton instance of the factory.
         */
        private static BaEh_Status.Factory s_instance = new BaEh_Status.Factory();

        /**
         * The default status format.
         */
        public static final String DEFAULT_FORMAT = "0000";

        /**
         * The business value descriptor.
         */
        private BaEh_Status.Descriptor m_descriptor = null;

        /**
         * Instantiate a factory for this business value.
         */
        private Factory() {
            this(BaEh_Status.Descriptor.instance());
        }

        /**
         * Instantiate a factory for this business value.
         * 
         * @param businessValueDescriptor the descriptor, must be not null.
         */
        protected Factory(BaEh_Status.Descriptor businessValueDescriptor) {
            assert (businessValueDescriptor != null);
            m_descriptor = businessValueDescriptor;
        }

        /**
         * Get the singleton instance of the factory.
         */
        public static BaEh_Status.Factory instance() {
            return s_instance;
        }

        /**
         * Create an instance in undefined state.
         * 
         * @return a not null instance
         */
        public BaEh_Status undefinedValue() {
            // The undefined value is built from a fresh id with number 0 and type UNDEFINED.
            BaEh_Status result = _createFromInternalRepresentation(getDescriptor()
                .getUndefinedRepresentation());
            assert (result != null);
            return result;
        }

        /**
         * Do the given string values correspond to a valid internal representation?
         * 
         * @param internRepLiteral the string representation
         * @return false
         */
        public boolean isValid(String internRepLiteral) {
            // Always reports invalid, whatever the literal.
            return false;
        }

        /**
         * The type of the business value.
         * 
         * @return the type of the business value
         */
        public Class<?> valueType() {
            return BaEh_Status.class;
        }

        /**
         * @param aStatusId The status ID
         * @return A status
         */
        public BaEh_Status make(BaEh_StatusId aStatusId) {
            try {
                // Validation failures of an id are rethrown unchecked, so callers need not declare
                // them.
                return createFromInternalRepresentation(aStatusId, true);
            } catch (BuVal_InvalidBusinessValueException ibve) {
                throw new IllegalArgumentException(ibve);
            }
        }

        /**
         * @param aStatusAsString The status as String
         * @return A status
         * @throws BuVal_InvalidBusinessValueException if not valid
         */
        public BaEh_Status make(String aStatusAsString) throws BuVal_InvalidBusinessValueException {
            return create(aStatusAsString);
        }

        /**
         * @param aStatusAsString the value to be converted
         * @param aFormatDescription the description of format
         * @return the resulting value
         * @throws BuVal_InvalidBusinessValueException if the {@code String} cannot be converted to
         *             {@code BaEh_Status}
         */
        public BaEh_Status make(String aStatusAsString, String aFormatDescription)
                throws BuVal_InvalidBusinessValueException {
            // The format description is ignored; the string must parse as a decimal int from 0
            // to 9999, e.g. "0042" gives 42.
            int number = DEFAULT_VALUE;
            try {
                number = BaEh_StatusFormatter.parseNumber(aStatusAsString);
            } catch (NumberFormatException nfe) {
                BaTyp_Event event = new BaTyp_EventBuilder(BuVal_EventList.INVALID_FORMAT).addInfo("info",
                    "Number " + aStatusAsString + " is not in DEFAULT_FORMAT").build();
                throw new BuVal_InvalidBusinessValueException(event);
            }

            // The id is built as the default formatter builds it.
            return make(new BaEh_StatusId(BaEh_StatusListBase.instance(), number, "defaultStatusId",
                BaEh_StatusType.OK));
        }

        /**
         * Create an instance from the given string using the default formatter.
         * 
         * @param websRepresentation the string representation
         * @throws BuVal_InvalidBusinessValueException if the given string cannot be parsed
         */
        public BaEh_Status create(String websRepresentation) throws BuVal_InvalidBusinessValueException {
            BaEh_Status result = m_descriptor.getDefaultFormatter().createBusinessValue(websRepresentation,
                this);
            assert (result != null);
            return result;
        }

        /**
         * Create an instance from the given string and the given formatIdentifier.
         * 
         * @param formattedValue the string representation
         * @param formatIdentifier format descriptor that allows to parse {@code formattedValue}
         * @throws BuVal_InvalidBusinessValueException if the given string cannot be parsed
         * @throws BuVal_NotSupportedFormatException if the given {@code formatIdentifier} is not
         *             supported by this business value
         */
        public BaEh_Status create(String formattedValue, int formatIdentifier)
                throws BuVal_InvalidBusinessValueException, BuVal_NotSupportedFormatException {
            BaEh_Status result = m_descriptor.getFormatter(formatIdentifier).createBusinessValue(
                formattedValue, this);
            assert (result != null);
            return result;
        }

        /**
         * Create a business value from the given instance, the instance can have different types
         * (as e.g. {@code String}).
         * Note: The instance is assumed to be a valid internal representation.
         * 
         * @param object the instance
         * @return a not null instance of the business value
         * @throws BuVal_ConversionException if this business value cannot be created
         * @throws BuVal_NotSupportedConversionException if the job of the business value cannot be
         *             done because the type is not supported
         */
        public BaEh_Status create(Object object) throws BuVal_ConversionException,
                BuVal_NotSupportedConversionException {
            // A BaEh_StatusId is wrapped directly. Any other type needs a registered converter,
            // and none is registered by default, so that branch throws. A null object fails here
            // with NullPointerException.
            if (getDescriptor().internalRepresentationType().isInstance(object)) {
                try {
                    return createFromInternalRepresentation(object, true);
                } catch (BuVal_InvalidBusinessValueException ibve) {
                    throw new IllegalArgumentException(ibve);
                }
            } else {
                return m_descriptor.getConverter(object.getClass()).createBusinessValue(object,
                    this);
            }
        }

        /**
         * Create an instance of the business value from a proxy.
         * 
         * @param objectOrContainer the proxy from which the instance of the business value will be
         *            created
         * @param interfaceType the interface that be implemented by {@code objectOrContainer}
         * @throws BuVal_ConversionException if the business value cannot be converted
         * @throws BuVal_NotSupportedConversionException if the job of the business value cannot be
         *             done because the type is not supported
         * @throws BuVal_BVContainerAccessException if an error occurs in reading value
         */
        public BaEh_Status createFromInterface(Object objectOrContainer, Class<?> interfaceType)
                throws BuVal_ConversionException, BuVal_NotSupportedConversionException,
                BuVal_BVContainerAccessException {
            if (interfaceType == null) {
                throw new NullPointerException("Illegal null value for the interface type");
            }

            BaEh_Status result = m_descriptor.getConverter(interfaceType).createBusinessValue(
                objectOrContainer, this);
            assert (result != null);
            return result;
        }

        /**
         * Create an instance of the business value from a proxy (here the mapping of this business
         * value is considered).
         * 
         * @param objectOrContainer the proxy from which the instance of the business value will be
         *            created
         * @param interfaceType the interface that be implemented by {@code objectOrContainer}
         * @param mappingInfo the mapping information
         * @throws BuVal_ConversionException if the business value cannot be converted
         * @throws BuVal_NotSupportedConversionException if the job of the business value cannot be
         *             done because the type is not supported
         * @throws BuVal_BVContainerAccessException if an error occurs in reading value
         */
        public BaEh_Status createFromInterface(Object objectOrContainer, Class<?> interfaceType,
                Object mappingInfo) throws BuVal_ConversionException,
                BuVal_NotSupportedConversionException, BuVal_BVContainerAccessException {
            if (interfaceType == null) {
                throw new NullPointerException("Illegal null value for the interface type");
            }
            if (mappingInfo == null) {
                throw new NullPointerException("Illegal null value for the mapping info");
            }

            BaEh_Status result = m_descriptor.getConverter(interfaceType).createBusinessValue(
                objectOrContainer, mappingInfo, this);
            assert (result != null);
            return result;
        }

        /**
         * Return the descriptor for this business.
         * 
         * @return the descriptor (a not null instance)
         */
        public BaEh_Status.Descriptor getDescriptor() {
            assert (m_descriptor != null);
            return m_descriptor;
        }

        /**
         * Creates a business value from the internal representation, calling
         * {@code validateInternalRepresentation} prior to creation if {@code doValidation} is
         * {@code true}.
         * 
         * @param object the object to be used as internal representation, must be assignable to the
         *            type of the internal representation. The passed object is not copied.
         * @param doValidation if {@link #validateInternalRepresentation} must be called prior to
         *            creation of the business value instance.
         * @throws BuVal_InvalidBusinessValueException if the internal representation is not valid
         */
        public BaEh_Status createFromInternalRepresentation(Object object, boolean doValidation)
                throws BuVal_InvalidBusinessValueException {
            if (object == null) {
                throw new NullPointerException("Illegal null value for the object");
            } else if (!getDescriptor().internalRepresentationType()
                .isAssignableFrom(object.getClass())) {
                throw new IllegalArgumentException(
                    "The object is not assignable from the internal representation.");
            }

            if (doValidation) {
                validateInternalRepresentation(object);
            }

            return _createFromInternalRepresentation(object);
        }

        /**
         * @return A default value
         */
        public BaEh_Status defaultValue() {
            return _createFromInternalRepresentation(getDefaultRepresentation());
        }

        /**
         * Validate the internal representation.
         * <p>
         * Subclasses can override this method to implement business value specific validations.
         * 
         * @param internalRepresentation the internal representation to be validated
         */
        public void validateInternalRepresentation(Object internalRepresentation) {
            // do validation specific to this business value
        }

        /**
         * Actually the work of creating a business value is delegated to this method.
         * <p>
         * Subclasses can override this method to create value instances of a child class, even
         * though this is in principle not recommended.
         * 
         * @param internalRepresentation the input data
         * @return a not null instance
         */
        protected BaEh_Status _createFromInternalRepresentation(Object internalRepresentation) {
            // The unchecked cast relies on the type check done in
            // createFromInternalRepresentation.
            return new BaEh_Status((BaEh_StatusId) internalRepresentation);
        }

        /**
         * get default internal representation.
         * 
         * @return the stored default value.
         */
        protected Object getDefaultRepresentation() {
            // The default value is id number 0 as created by the status list.
            BaEh_StatusId result = BaEh_StatusListBase.instance().create(DEFAULT_VALUE);
            assert (result != null);
            return result;
        }
    }

    /**
     * Constructor for BaEh_Status.
     * 
     * @param statusId The status ID
     */
    public BaEh_Status(BaEh_StatusId statusId) {
        super(statusId, SERVICE_STATUS_FILE_SUFFIX);
    }

    // override overridable method of super
    protected String fillTextWithArguments(String text) {
        return text;
    }

    // override overridable method of super
    protected String getTextWhenBundleIsMissing() {
        // Fallback text when no bundle exists, in the form module_id_number.
        return getId().getModule() + "_" + getId().getId() + "_" + getId().getNumber();
    }

    /**
     * Creates the texts for the given <code>aLocale</code>, using the user description
     * loaded from the module's resource bundle.
     *
     * @param aLocale locale for current system (GUI) desired language/locale
     * @param aModuleKey the module key
     * @param aBundle bundle of the module
     * @return The <CODE>BaEv_EventTexts</CODE> for the locale
     */
    protected BaEv_EventTexts createTextSet(Locale aLocale, String aModuleKey, ResourceBundle aBundle) {

        String userDescription = loadResourceText(aModuleKey, "userDescription", aBundle);

        return new BaEv_EventTexts(aLocale, userDescription);
    }

    /**
     * Get the standard output format of the value.
     * 
     * @return a String
     */
    public String format() {
        return getDescriptor().getDefaultFormatter().formatBusinessValue(this);
    }

    /**
     * Get the string corresponding to the business value by using the format identified by
     * formatDescription.
     * 
     * @param formatDescription description of the format
     * @return A String
     */
    public String format(String formatDescription) {
        // The description is ignored; the default format is always used.
        return format();
    }

    /**
     * Value isn't empty.
     * 
     * @return true
     */
    public boolean isDefined() {
        // Always true, so formatting never takes the undefined-string branch, even for an
        // UNDEFINED id.
        return true;
    }

    /**
     * Get the string corresponding to the value by using the given format.
     * 
     * @param formatIdentifier the format's identifier
     * 
     * @throws BuVal_NotSupportedFormatException if the given format is not supported
     * @return A String
     */
    public java.lang.String format(int formatIdentifier) throws BuVal_NotSupportedFormatException {
        return getDescriptor().getFormatter(formatIdentifier).formatBusinessValue(this);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Implementation of the Comparable interface

    /**
     * Erfuellung der Comparable Schnittstelle.
     * 
     * @param to Das andere Objekt.
     * @return -1, 0 oder 1 je nach Relation der Werte.
     */
    public int compareTo(Object to) {
        // Anything that is not a status, null included, sorts before this one.
        if (!(to instanceof BaEh_Status)) {
            return 1;
        }

        BaEh_StatusId internalThis = this.getStatusId();
        BaEh_StatusId internalParam = ((BaEh_Status) to).getStatusId();

        // Equal ids compare as 0. Otherwise the number orders them, and different ids with the
        // same number are ordered by module, id and type, the same way in both directions.
        if (internalThis.equals(internalParam)) {
            return 0;
        }

        if (internalThis.getNumber() != internalParam.getNumber()) {
            return internalThis.getNumber() > internalParam.getNumber() ? 1 : -1;
        }
        int result = internalThis.getModule().compareTo(internalParam.getModule());
        if (result == 0) {
            result = internalThis.getId().compareTo(internalParam.getId());
        }
        if (result == 0) {
            result = Integer.compare(internalThis.getType().getId(), internalParam.getType().getId());
        }
        return Integer.signum(result);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Implementation of BuVal_businessValue
    /**
     * Convert the business value into an instance of the given class. If the given class is a
     * superclass of the business value, then the conversion is always possible. If the given class
     * is a superclass of the internal representation, then the internal representation will be
     * returned. In other cases, the converter registered for the given class is used.
     * 
     * @param cls the converting class
     * @throws BuVal_NotSupportedConversionException if the class is not supported
     */
    public Object convertTo(Class<?> cls) throws BuVal_NotSupportedConversionException {
        if (cls == null) {
            throw new NullPointerException("Illegal null value for the class");
        }

        Object result = null;
        // Order matters: a request for the value's own type or a supertype returns this before the
        // internal id is considered.
        if (cls.isAssignableFrom(this.getClass())) {
            result = this;
        } else if (cls.isAssignableFrom(getDescriptor().internalRepresentationType())) {
            result = getInternalRepresentation();
        } else {
            result = getDescriptor().getConverter(cls).convertBusinessValue(this);
        }

        // Guards against a converter returning an instance of the wrong type.
        if (result != null && !cls.isAssignableFrom(result.getClass())) {
            throw new BuVal_NotSupportedConversionException(new BaTyp_EventBuilder(
                BaGen_EventList.ILLEGAL_VALUE).addInfo("argument", "class")
                .addInfo("value", cls.getName()).build());
        }
        return result;
    }

    /**
     * Convert the business value to the given proxy, using the converter registered for the
     * proxy's class.
     * 
     * @param interfaceCls the proxy's class
     * @throws BuVal_NotSupportedConversionException if this method is not supported
     */
    public Object convertForInterface(Class<?> interfaceCls)
            throws BuVal_NotSupportedConversionException {
        return getDescriptor().getConverter(interfaceCls).convertBusinessValue(this);
    }

    /**
     * Returns an object to be used in a proxy of the given interface, the mapping info already
     * prepared can be used for the proxy definition. The converter registered for the proxy's
     * class is used together with the mapping info.
     * 
     * @param interfaceCls the proxy's class
     * @param mappingInfo the mapping information needed eventually to make the conversion
     * @throws BuVal_NotSupportedConversionException if the mapping info are not supported
     */
    public Object convertForInterface(Class<?> interfaceCls, Object mappingInfo)
            throws BuVal_NotSupportedConversionException {
        return getDescriptor().getConverter(interfaceCls).convertBusinessValue(this, mappingInfo);
    }

    public BaEh_Status.Descriptor getDescriptor() {
        return BaEh_Status.Descriptor.instance();
    }

    protected Object getInternalRepresentation() {
        return this.getId();
    }

    public boolean isOk() {
        return getStatusId().isOk();
    }

    public boolean isWarning() {
        return getStatusId().isWarning();
    }

    public boolean isBlinker() {
        return getStatusId().isBlinker();
    }

    public boolean isUndefined() {
        return getStatusId().isUndefined();
    }

    public BaEh_StatusId getStatusId() {
        assert (this.getId() != null);
        return (BaEh_StatusId) this.getId();
    }



    /**
     * Descriptor for Business Value Status.
     * 
     * This descriptor is defined as singleton. The type for internal representation is returned
     * by {@link #internalRepresentationType()}.
     */
    public static class Descriptor implements BuVal_BusinessValue.Descriptor {

        /**
         * The format identifier for the only format supported.
         */
        public static final int FORMAT_DECIMAL = 1;

        /**
         * The singleton instance of the descriptor.
         */
        private static BaEh_Status.Descriptor s_instance = new BaEh_Status.Descriptor();

        /**
         * Collection of the converters.
         */
        private Hashtable<Class<?>, BuVal_Converter> m_converters;

        /**
         * Collection of my formatter.
         */
        private Hashtable<Integer, BuVal_Formatter> m_formatters;

        /**
         * The default formatter.
         */
        private BuVal_Formatter m_defaultFormatter = null;

        /**
         * Internal constructor: it's a singleton.
         */
        protected Descriptor() {
            // Both maps must exist before initFormatters registers into them.
            m_formatters = new Hashtable<Integer, BuVal_Formatter>();
            m_converters = new Hashtable<Class<?>, BuVal_Converter>();

            try {
                initFormatters();
            } catch (BuVal_NotSupportedFormatException nsfe) {
                // An unsupported default format at start-up is turned into an unchecked exception,
                // so class initialisation fails.
                throw new IllegalArgumentException(nsfe);
            }
            initConverters();
        }

        /**
         * Return the instance of this singleton.
         */
        public static Descriptor instance() {
            return s_instance;
        }

        public Class<BaEh_Status> valueType() {
            return BaEh_Status.class;
        }

        /**
         * Initialize formatters.
         */
        protected void initFormatters() throws BuVal_NotSupportedFormatException {
            // Pattern "0000" zero-pads to four digits, e.g. 7 is formatted as "0007".
            registerFormatter(new BaEh_StatusFormatter(FORMAT_DECIMAL, BaEh_Status.Factory.DEFAULT_FORMAT, ""));
            setDefaultFormat(FORMAT_DECIMAL);
            assert (getDefaultFormatter() != null);
        }

        /**
         * Initialize converters.
         */
        protected void initConverters() {
            /*
             * do nothing.
             */
        }

        /**
         * Return the type to be used for the internal representation for this business value.
         * 
         * @return the internal representation's type
         */
        protected Class<?> internalRepresentationType() {
            return BaEh_StatusId.class;
        }

        /**
         * Return the internal representation corresponding to the undefined state of the business
         * value.
         * 
         * @return a not null reference to the internal representation
         */
        public Object getUndefinedRepresentation() {
            BaEh_StatusId result = new BaEh_StatusId(BaEh_StatusListBase.instance(), DEFAULT_VALUE,
                "undefinedStatusId", BaEh_StatusType.UNDEFINED);
            assert (result != null);
            return result;
        }

        /**
         * Get the formatter identified by the given identifier.
         * 
         * @param formatIdentifier format's identifier
         * @throws BuVal_NotSupportedFormatException if the format is not supported.
         */
        public BuVal_Formatter getFormatter(int formatIdentifier)
                throws BuVal_NotSupportedFormatException {
            Integer format = formatIdentifier;
            if (m_formatters.containsKey(format)) {
                BuVal_Formatter result = m_formatters.get(format);
                assert (result != null);
                return result;
            } else {
                BaTyp_Event event = new BaTyp_EventBuilder(BaGen_EventList.JAVA_EXCEPTION).addInfo(
                    "formatIdentifier", Integer.toString(formatIdentifier)).build();
                throw new BuVal_NotSupportedFormatException(event);
            }
        }

        /**
         * Get the default formatter.
         */
        public BuVal_Formatter getDefaultFormatter() {
            assert (m_defaultFormatter != null);
            return m_defaultFormatter;
        }

        /**
         * Get formatters.
         */
        public Collection<BuVal_Formatter> getFormatters() {
            return m_formatters.values();
        }

        /**
         * Register a formatter. The formatter is defined by a format descriptor. If there no other
         * default formatters defined, then this formatter became the default one.
         * 
         * @param formatDescriptor The formatter to be registered.
         */
        public void registerFormatter(BuVal_Formatter formatDescriptor) {
            if (formatDescriptor == null) {
                throw new NullPointerException("Illegal null value for the format descriptor");
            }

            Integer formatIdentifier = formatDescriptor.getFormatIdentifier();
            m_formatters.put(formatIdentifier, formatDescriptor);
            // The first formatter registered becomes the default until setDefaultFormat replaces
            // it.
            if (m_defaultFormatter == null) {
                m_defaultFormatter = formatDescriptor;
            }
        }

        /**
         * Set the default format. The given format must correspond to a previously registered
         * formatter.
         * 
         * @param formatIdentifier the identifier used to register the desired format
         * @throws BuVal_NotSupportedFormatException if no formatter has been registered with the
         *             given format's identifier
         */
        public void setDefaultFormat(int formatIdentifier)
                throws BuVal_NotSupportedFormatException {
            Integer format = formatIdentifier;
            if (m_formatters.containsKey(format)) {
                m_defaultFormatter = m_formatters.get(format);
            } else {
                BaTyp_Event event = new BaTyp_EventBuilder(BaGen_EventList.JAVA_EXCEPTION).addInfo(
                    "formatIdentifier", Integer.toString(formatIdentifier)).build();
                throw new BuVal_NotSupportedFormatException(event);
            }
        }

        /**
         * Get a converter given a destination type.
         * 
         * @param convType destination type
         * @throws BuVal_NotSupportedConversionException if no converter is defined for
         *             {@code convType}
         */
        public BuVal_Converter getConverter(Class<?> convType)
                throws BuVal_NotSupportedConversionException {

            if (m_converters.containsKey(convType)) {
                return m_converters.get(convType);
            } else {
                BaTyp_Event event = new BaTyp_EventBuilder(BaGen_EventList.JAVA_EXCEPTION).addInfo(
                    "convType", String.valueOf(convType)).build();
                throw new BuVal_NotSupportedConversionException(event);
            }
        }

        /**
         * Get the defined converters.
         */
        public Collection<BuVal_Converter> getConverters() {
            return m_converters.values();
        }

        /**
         * Register a converter. A converter is registered given its type of destination.
         * 
         * @param cDescriptor converter descriptor
         */
        public void registerConverter(BuVal_Converter cDescriptor) {
            if (cDescriptor == null) {
                throw new NullPointerException("Illegal null value for the converter");
            }

            // A second converter for the same destination type replaces the first.
            m_converters.put(cDescriptor.getConversionType(), cDescriptor);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BaEh_Status)) {
            return false;
        }
        BaEh_Status otherStatus = (BaEh_Status) other;
        // Equality delegates to the id, consistent with hashCode below.
        return getStatusId().equals(otherStatus.getStatusId());
    }

    @Override
    public int hashCode() {
        // prime offset for the hash value
        final int hashprime = 100003;

        // A constant offset keeps the hash consistent with equals, since it depends only on the
        // id's hash.
        return hashprime + getStatusId().hashCode();
    }

    @Override
    public String toString() {
        return format();
    }
}
