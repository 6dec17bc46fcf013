package ch.rtc.tech.types;

import ch.rtc.tech.event.BaEv_Category;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.event.BaEv_EventIdGetter;
import ch.rtc.tech.event.BaEv_EventListInterface;
import ch.rtc.tech.event.BaEv_Severity;

/**
 * Error list containing quality assurance errors (e.g. checks for correctly initialized parameter)
 */
public class BaTyp_EventList implements BaEv_EventListInterface, BaEv_EventIdGetter {

    /** This instance */
    private static BaTyp_EventList s_instance = new BaTyp_EventList(); 

    /** Number 0, text = class [classPath] has no empty constructor */
    public static final BaEv_EventId NOT_SERIALIZABLE = new BaEv_EventId(BaEv_Category.TECHNICAL, 
            s_instance, 0, "NotSerializable", BaEv_Severity.CRITICAL, false);

    /** Number 1, text = property [propertyName] is not an array of primitive types */
    public static final BaEv_EventId NOT_PRIMITIVE_ARRAY = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 1,
            "NotPrimitiveArray", BaEv_Severity.ERROR, false);

    /** Number 2, text = in the configuration the format for a property [propertyName] should be like [propertyFormat] */
    public static final BaEv_EventId BAD_DATE_TIME_FORMAT = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 2,
            "BadDateTimeFormat", BaEv_Severity.ERROR, false);

    /** Number 3, text = property entry [entry] in [propertyName] does not conform to format: [propertyFormat] */
    public static final BaEv_EventId INVALID_ENTRY_FORMAT = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 3,
            "InvalidEntryFormat", BaEv_Severity.ERROR, false);

    /** Number 4, text = mandant [mandantName] does not exist */
    public static final BaEv_EventId INVALID_MANDANT_NAME = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 4,
            "InvalidMandantName", BaEv_Severity.ERROR, false);

    /** Number 5, text = language [language] does not exist */
    public static final BaEv_EventId INVALID_LANGUAGE = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 5,
            "InvalidLanguage", BaEv_Severity.ERROR, false);

    /** Number 6, text = [value] must not be null, must be positive or must be larger than [minValue] */
    public static final BaEv_EventId NULL_VALUE = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 6,
            "NullValue", BaEv_Severity.ERROR, false);

    /** Number 7, text = [name] must be set, must not be null or must not be empty */
    public static final BaEv_EventId NULL_NAME = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 7,
            "NullName", BaEv_Severity.ERROR, false);

    /** Number 8, text = [name] is illegal, must only contain fieldsources or numbers */
    public static final BaEv_EventId ILLEGAL_NAME = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 8,
            "IllegalName", BaEv_Severity.ERROR, false);

    /** Number 9, text = MandantGroupHolder already initialized with another class */
    public static final BaEv_EventId MANDANT_GROUP_HOLDER_ALREADY_INITIALIZED = new BaEv_EventId(BaEv_Category.TECHNICAL,
            s_instance, 9, "MandantGroupHolderAlreadyInitialized", BaEv_Severity.ERROR, false);

    /** Number 10, text = if analyser property [mandantRule] is not set and a new mandant is to be created, property [mandantId] must be set */
    public static final BaEv_EventId MANDANT_RULE_VIOLATED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 10,
            "MandantRuleViolated", BaEv_Severity.ERROR, false);

    /** Number 12, text = shortname [shortName] is invalid. */
    public static final BaEv_EventId INVALID_SHORT_NAME = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 12,
            "InvalidShortName", BaEv_Severity.ERROR, false);
    
    /** Number 13, text = Name [name] is invalid. */
    public static final BaEv_EventId INVALID_NAME = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 13,
            "InvalidName", BaEv_Severity.ERROR, false);
   
    /** Number 14, text = Bankcode [bankCode] is invalid. */
    public static final BaEv_EventId INVALID_BANK_CODE = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 14,
            "InvalidBankCode", BaEv_Severity.ERROR, false);
    
    /** Number 15, text = Longname [longName] is invalid. */
    public static final BaEv_EventId INVALID_LONG_NAME = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 15,
            "InvalidLongName", BaEv_Severity.ERROR, false);

    /** Number 16, text = Created mandant is not masterMandant 0000 */
    public static final BaEv_EventId WRONG_GROUP_COMMUNICATION_LEVEL = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 16,
            "WrongGroupCommunicationLevel", BaEv_Severity.ERROR, false);

    /** Number 17, text = Unknown exception event */
    public static final BaEv_EventId UNKNOWN_EVENT = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 17,
            "UnknownEvent", BaEv_Severity.ERROR, false);

    /** Number 22, text = Invalid prefix of property [propertyName], allowed are: [allowedPrefix] */
    public static final BaEv_EventId INVALID_PREFIX = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 22,
            "InvalidPrefix", BaEv_Severity.ERROR, false);

    /** Number 23, text = Mandant list not supported using class [className] */
    public static final BaEv_EventId MANDANT_LIST_NOT_SUPPORTED = new BaEv_EventId(BaEv_Category.TECHNICAL,
            s_instance, 23, "MandantListNotSupported", BaEv_Severity.ERROR, false);

    /** Number 24, text = Mandant list is empty */
    public static final BaEv_EventId MANDANT_LIST_IS_EMPTY = new BaEv_EventId(BaEv_Category.APPLICATION,
            s_instance, 24, "MandantListIsEmpty", BaEv_Severity.ERROR, false);

    /** Number 25, text = Argument count not even [args] */
    public static final BaEv_EventId ODD_ARG_COUNT = new BaEv_EventId(BaEv_Category.APPLICATION,
            s_instance, 25, "OddArgCount", BaEv_Severity.ERROR, false);

    /** Number 26, text = [index] is an invalid array index. Count of array is: [arrayCount] */
    public static final BaEv_EventId INVALID_ARRAY_INDEX = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 26,
            "InvalidArrayIndex", BaEv_Severity.ERROR, false);
	
    /** Package of this class */
    private static final String PACKAGE = "ch.rtc.tech.types";
    /** Module of this class */
    private static final String MODULE = "BaTyp";

    /**
     * Singleton pattern
     * 
     * @precondition: none.
     * @postcondition: the event list instance has been retrieved.
     */
    public static BaTyp_EventList getInstance() {
        // Always returns the one instance created at class load; every event id below registers
        // this same instance as its owner.
        return s_instance;
    }

    /** 
     * @see ch.rtc.tech.event.BaEv_EventListInterface#getModule() 
     */
    @Override
    public String getModule() {
        // Module name reported for every event id in this list.
        return MODULE;
    }

    /** 
     * @see ch.rtc.tech.event.BaEv_EventListInterface#getPackage() 
     */
    @Override
    public String getPackage() {
        // Package name reported for every event id in this list.
        return PACKAGE;
    }

    /* (non-Javadoc)
     * @see ch.rtc.tech.event.BaEv_EventIdGetter#getEventId(int)
     */
    @Override
    public BaEv_EventId getEventId(int number) {
        // Stays null for any number without a case, so callers must handle null for unknown
        // numbers.
        BaEv_EventId eventId = null;

        switch (number) {

            // Each case must match the number passed to the corresponding BaEv_EventId constructor
            // above; a new event id needs both a constant and a case here.
            case 0:
                eventId = NOT_SERIALIZABLE;
                break;
            case 1:
                eventId = NOT_PRIMITIVE_ARRAY;
                break;

            case 2:
                eventId = BAD_DATE_TIME_FORMAT;
                break;

            case 3:
                eventId = INVALID_ENTRY_FORMAT;
                break;

            case 4:
                eventId = INVALID_MANDANT_NAME;
                break;

            case 5:
                eventId = INVALID_LANGUAGE;
                break;

            case 6:
                eventId = NULL_VALUE;
                break;

            case 7:
                eventId = NULL_NAME;
                break;

            case 8:
                eventId = ILLEGAL_NAME;
                break;

            case 9:
                eventId = MANDANT_GROUP_HOLDER_ALREADY_INITIALIZED;
                break;

            case 10:
                eventId = MANDANT_RULE_VIOLATED;
                break;

            // Number 11 has no event id, so getEventId(11) falls through to default and returns
            // null.
            case 12:
                eventId = INVALID_SHORT_NAME;
                break;

            case 13:
                eventId = INVALID_NAME;
                break;

            case 14:
                eventId = INVALID_BANK_CODE;
                break;

            case 15:
                eventId = INVALID_LONG_NAME;
                break;

            case 16:
                eventId = WRONG_GROUP_COMMUNICATION_LEVEL;
                break;

            case 17:
                eventId = UNKNOWN_EVENT;
                break;

            // Numbers 18 to 21 have no event id and likewise yield null.
            case 22:
                eventId = INVALID_PREFIX;
                break;

            case 23:
                eventId = MANDANT_LIST_NOT_SUPPORTED;
                break;

            case 24:
                eventId = MANDANT_LIST_IS_EMPTY;
                break;

            case 25:
                eventId = ODD_ARG_COUNT;
                break;

            case 26:
                eventId = INVALID_ARRAY_INDEX;
                break;

            // Unknown numbers, including negative ones, leave the result null instead of throwing.
            default:
                break;
        }

        return eventId;
    }

}
