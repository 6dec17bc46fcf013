/*
 * Defines the configuration module's catalogue of event identifiers, each bound to one shared
 * instance of this class and given a number, a name, a technical category and a severity. The
 * constants are built while the class loads, and getEventId maps a number back to the matching
 * constant. getModule and getPackage return fixed strings that identify the list.
 */
package ch.rtc.tech.itManagement.configuration;

import ch.rtc.tech.event.BaEv_Category;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.event.BaEv_EventIdGetter;
import ch.rtc.tech.event.BaEv_EventListInterface;
import ch.rtc.tech.event.BaEv_Severity;

/**
 * One object both owns every identifier below and resolves numbers back to them, so the constants
 * and the lookup must stay in step.
 */
public class BaCfg_EventList implements BaEv_EventListInterface, BaEv_EventIdGetter {

    // ----- Attributes -----

    private static BaCfg_EventList s_instance = new BaCfg_EventList();

    // ----- Event identifiers -----

    public static final BaEv_EventId MISSING_COMPONENT = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 0,
            "MissingComponent", BaEv_Severity.ERROR, true);
    /**
     * Each identifier is passed s_instance, which is already set here because static fields
     * initialise in textual order; declaring s_instance below these constants would hand null to
     * every constructor.
     */
    public static final BaEv_EventId EXTRA_ARGUMENT = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 1, "ExtraArgument",
            BaEv_Severity.ERROR, true);
    public static final BaEv_EventId FILE_SYNTAX_ERROR = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 2, "FileSyntaxError",
            BaEv_Severity.ERROR, true);
    public static final BaEv_EventId FILE_ACCESS_PROBLEM = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 3,
            "FileAccessProblem", BaEv_Severity.ERROR, true);
    public static final BaEv_EventId UNKNOWN_KIND = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 4, "UnknownKind",
            BaEv_Severity.ERROR, true);
    public static final BaEv_EventId WRONG_TYPE = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 5, "WrongType",
            BaEv_Severity.ERROR, true);
    public static final BaEv_EventId OUT_OF_BOUNDS = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 6, "OutOfBounds",
            BaEv_Severity.ERROR, true);
    public static final BaEv_EventId NOT_FOUND = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 7, "NotFound",
            BaEv_Severity.ERROR, true);
    public static final BaEv_EventId BAD_ARRAY_SYNTAX = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 8, "BadArraySyntax",
            BaEv_Severity.ERROR, true);
    /**
     * BaCfg_Entry's string constructor raises this when a mandant or version token fails to parse,
     * by turning the BaEh_IllegalArgumentException into a config exception.
     */
    public static final BaEv_EventId INVALID_VALUE = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 9, "InvalidValue",
            BaEv_Severity.ERROR, true);
    /**
     * BaCfg_Entry's string constructor raises this when the prefix does not split into exactly six
     * '/' parts; the event carries the part count and the prefix. For example, "a/b/c" gives three
     * parts.
     */
    public static final BaEv_EventId INVALID_PREFIX = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 10, "InvalidPrefix",
            BaEv_Severity.ERROR, true);
    /**
     * Numbering jumps from 10 to 12 and no identifier uses 11, so getEventId(11) yields null.
     */
    public static final BaEv_EventId OLD_PREFIX_FORMAT = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 12,
            "OldPrefixFormat", BaEv_Severity.ERROR, true);
    public static final BaEv_EventId CONFIG_ENTRY_ALREADY_SET = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 13,
            "ConfigEntryAlreadySet", BaEv_Severity.ERROR, true);
    public static final BaEv_EventId FILE_FORMAT_ERROR = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 14, "FileFormatError",
            BaEv_Severity.ERROR, true);
    public static final BaEv_EventId DIFFERING_CONFIG_VALUES_FOR_MANDANTLIST = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance,
            15, "DifferingConfigValuesForMandantList", BaEv_Severity.ERROR, true);
    /**
     * RECONFIGURATION_ERROR is the only identifier in this list with WARNING severity; all the
     * others use ERROR.
     */
    public static final BaEv_EventId RECONFIGURATION_ERROR = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 16,
            "ReconfigurationError", BaEv_Severity.WARNING, true);
    public static final BaEv_EventId AMBIGUOUS_VALUE = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 17, "AmbiguousValue",
            BaEv_Severity.ERROR, true);
    public static final BaEv_EventId NON_GLOBAL_ENTRY = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 18, "NonGlobalEntry",
            BaEv_Severity.ERROR, true);

    /**
     * Gets the singleton instance.
     * 
     * @return the singleton instance.
     */
    public static BaCfg_EventList getInstance() {
        // Returns the same object that every identifier above was created with.
        return s_instance;
    }

    /**
     * Matches this class's own package declaration.
     */
    private static final String PACKAGE = "ch.rtc.tech.itManagement.configuration";
    private static final String MODULE = "BaCfg";

    /**
     * Gets the module of this event list.
     */
    @Override
    public String getModule() {
        return MODULE;
    }

    /**
     * Gets the package of this event list.
     * 
     * @see ch.rtc.tech.event.BaEv_EventListInterface#getPackage()
     */
    @Override
    public String getPackage() {
        return PACKAGE;
    }

    /**
     * Maps an identifier's number back to its constant, so each case must repeat the number given
     * in that constant's constructor. For example, getEventId(7) returns NOT_FOUND.
     */
    @Override
    public BaEv_EventId getEventId(int number) {
        BaEv_EventId eventId = null;
        switch (number) {
            case 0:
                eventId = MISSING_COMPONENT;
                break;
            case 1:
                eventId = EXTRA_ARGUMENT;
                break;
            case 2:
                eventId = FILE_SYNTAX_ERROR;
                break;
            case 3:
                eventId = FILE_ACCESS_PROBLEM;
                break;
            case 4:
                eventId = UNKNOWN_KIND;
                break;
            case 5:
                eventId = WRONG_TYPE;
                break;
            case 6:
                eventId = OUT_OF_BOUNDS;
                break;
            case 7:
                eventId = NOT_FOUND;
                break;
            case 8:
                eventId = BAD_ARRAY_SYNTAX;
                break;
            case 9:
                eventId = INVALID_VALUE;
                break;
            case 10:
                eventId = INVALID_PREFIX;
                break;
            case 12:
                eventId = OLD_PREFIX_FORMAT;
                break;
            case 13:
                eventId = CONFIG_ENTRY_ALREADY_SET;
                break;
            case 14:
                eventId = FILE_FORMAT_ERROR;
                break;
            case 15:
                eventId = DIFFERING_CONFIG_VALUES_FOR_MANDANTLIST;
                break;
            case 16:
                eventId = RECONFIGURATION_ERROR;
                break;
            case 17:
                eventId = AMBIGUOUS_VALUE;
                break;
            case 18:
                eventId = NON_GLOBAL_ENTRY;
                break;
            // Any number without a case, such as 11, a negative value or anything above 18, leaves
            // eventId null, so callers must expect null.
            default:
                break;
        }
        return eventId;
    }

}
