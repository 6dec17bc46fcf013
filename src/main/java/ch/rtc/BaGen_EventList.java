/*
 * Defines a fixed catalogue of event identifiers for the "BaGen" module and offers a lookup from a
 * number back to its identifier. Each identifier is built once as a static constant from a
 * category, a number, a name, a severity and a flag, and each receives the one shared list
 * instance. Callers reach the list through getInstance and read the module and package strings
 * through the interface methods. getEventId turns a stored number back into its constant and gives
 * null for any number that has no constant.
 */
package ch.rtc;

import ch.rtc.tech.event.BaEv_Category;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.event.BaEv_EventIdGetter;
import ch.rtc.tech.event.BaEv_EventListInterface;
import ch.rtc.tech.event.BaEv_Severity;

/**
 * List of generic (common) event identifiers.
 */
public class BaGen_EventList
    implements BaEv_EventListInterface, BaEv_EventIdGetter {
  /**
   * This must stay above every event constant. Static fields are initialised in textual order, so
   * if this line moved below them, each BaEv_EventId would be constructed with a null list
   * reference instead of the shared instance.
   */
  private static BaGen_EventList s_instance = new BaGen_EventList();

  /* normal status events */
  public static final BaEv_EventId START_INTENDED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 0,
      "StartIntended", BaEv_Severity.STATUS, true);
  public static final BaEv_EventId STARTED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 1, "Started", BaEv_Severity.STATUS, true);
  public static final BaEv_EventId STOP_INTENDED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 2, "StopIntended",
      BaEv_Severity.STATUS, true);
  public static final BaEv_EventId STOPPED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 3, "Stopped", BaEv_Severity.STATUS, true);
  public static final BaEv_EventId CONFIGURE_INTENDED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 4, "ConfigureIntended",
      BaEv_Severity.INFO, true);
  public static final BaEv_EventId CONFIGURED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 5, "Configured", BaEv_Severity.STATUS, true);
  /* normal error events */
  public static final BaEv_EventId ILLEGAL_VALUE = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 7, "IllegalValue", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId START_FAILED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 8, "StartFailed", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId STOP_FAILED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 9, "StopFailed", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId SERVICE_NOT_STARTED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 10, "ServiceNotStarted",
      BaEv_Severity.ERROR, true);
  public static final BaEv_EventId INCOMPATIBLE_STATE_AT_START = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 11,
      "IncompatibleStateAtStart", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId INCOMPATIBLE_STATE_AT_CONFIGURE = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 12,
      "IncompatibleStateAtConfigure", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId IO_ERROR = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 13, "IoError", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId FILE_NOT_EXIST = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 14, "FileNotExist", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId FILE_READ_ERROR = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 15, "FileReadError", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId FILE_OPEN_ERROR = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 16, "FileOpenError", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId ACCESS_FAILED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 17, "AccessFailed", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId ILLEGAL_ARGUMENT = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 18, "IllegalArgument", BaEv_Severity.ERROR,
      true);
  public static final BaEv_EventId JAVA_EXCEPTION = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 19, "JavaException", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId SERIALIZATION_ERROR = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 20, "SerializationError",
      BaEv_Severity.ERROR, true);
  public static final BaEv_EventId DESERIALIZATION_ERROR = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 21, "DeserializationError",
      BaEv_Severity.ERROR, true);
  public static final BaEv_EventId CONNECTION_PROBLEM = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 22, "ConnectionProblem",
      BaEv_Severity.ERROR, true);
  public static final BaEv_EventId TECHNICAL_PROBLEM = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 23, "TechnicalProblem",
      BaEv_Severity.ERROR, true);

  public static final BaEv_EventId NON_CROSS_COMPANY_PROCESSING_VIOLATION = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 24,
      "NonCrossCompanyProcessingViolation", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId SINGLE_CROSS_COMPANY_PROCESSING_VIOLATION = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 25,
      "SingleCrossCompanyProcessingViolation", BaEv_Severity.ERROR, true);

  public static final BaEv_EventId CONTEXT_NOT_AVAILABLE = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 26, "ContextNotAvailable",
      BaEv_Severity.ERROR,
      true);
  public static final BaEv_EventId SERVER_NOT_AVAILABLE = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 27, "ServerNotAvailable",
      BaEv_Severity.ERROR,
      true);

  /**
   * Numbers 28 to 36 have no constant, so the sequence jumps from 27 to 37. A new event given one
   * of those numbers needs a matching case in getEventId to be found again.
   */
  public static final BaEv_EventId GENERAL_TECH_PROBLEM = new BaEv_EventId(
    BaEv_Category.TECHNICAL,
    s_instance,
    37,
    "GeneralTechProblem",
    BaEv_Severity.ERROR,
    true);

  /* special events due to the IBISMove Conditions */
  public static final BaEv_EventId IBISMOVE_NOT_ENABLED = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 38, "IBISMoveNotEnabled",
      BaEv_Severity.CRITICAL,
      true);
  /**
   * Numbers 38 to 43 are the only events in the application category, all with CRITICAL severity.
   * They come in pairs of an enabled and a not-enabled variant.
   */
  public static final BaEv_EventId IBISMOVE_ENABLED = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 39, "IBISMoveEnabled", BaEv_Severity.CRITICAL,
      true);
  public static final BaEv_EventId LEGANDO_NOT_ENABLED = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 40, "LegandoNotEnabled", BaEv_Severity.CRITICAL,
      true);
  public static final BaEv_EventId LEGANDO_ENABLED = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 41, "LegandoEnabled", BaEv_Severity.CRITICAL,
      true);

  public static final BaEv_EventId APPLICATION_MUST_BE_ENABLED = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 42, "ApplicationMustBeEnabled",
      BaEv_Severity.CRITICAL, true);
  public static final BaEv_EventId APPLICATION_SHOULD_NOT_BE_ENABLED = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 43,
      "ApplicationShouldNotBeEnabled", BaEv_Severity.CRITICAL, true);

  /**
   * Numbers 44 to 47 give one general event for each of the INFO, WARNING, DEBUG and ERROR
   * severities. A caller can therefore report at any of these levels without a dedicated
   * identifier.
   */
  public static final BaEv_EventId GENERAL_INFO = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 44, "GeneralInfo", BaEv_Severity.INFO, true);
  public static final BaEv_EventId GENERAL_WARNING = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 45, "GeneralWarning",
      BaEv_Severity.WARNING, true);
  public static final BaEv_EventId GENERAL_DEBUG = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 46, "GeneralDebug", BaEv_Severity.DEBUG, true);
  public static final BaEv_EventId GENERAL_ERROR = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 47, "GeneralError", BaEv_Severity.ERROR, true);

  /**
   * These are constant expressions, so they are initialised before any other static field. Placing
   * them below the event constants therefore has no effect on initialisation order. PACKAGE
   * matches the package declaration of this class.
   */
  private static final String PACKAGE = "ch.rtc";
  private static final String MODULE = "BaGen";

  /**
   * Returns the same object that was passed to every event constant's constructor above, so it is
   * fully usable as soon as the class has been initialised.
   */
  public static BaGen_EventList getInstance() {
    return s_instance;
  }

  /**
   * Always returns the fixed module string; it has no per-instance state.
   */
  public String getModule() {
    return MODULE;
  }

  public String getPackage() {
    return PACKAGE;
  }

  /**
   * Reverses the numbers passed to the constructors above, returning the constant created with the
   * given number. For example, 15 gives FILE_READ_ERROR and 41 gives LEGANDO_ENABLED. Any number
   * without a case leaves eventId at its initial null and is returned as null. This covers the
   * unused 6 and 28 to 36, negatives, and anything above 47, so callers must handle a null result.
   */
  public BaEv_EventId getEventId(int number) {
    BaEv_EventId eventId = null;

    // The cases are kept in step with the constructor numbers by hand. There is no default branch,
    // so an unmatched number falls through the switch without any error.
    switch (number) {
    case 0: // START_INTENDED.
      eventId = START_INTENDED;
      break;
    case 1: // STARTED.
      eventId = STARTED;
      break;
    case 2: // STOP_INTENDED.
      eventId = STOP_INTENDED;
      break;
    case 3: // STOPPED.
      eventId = STOPPED;
      break;
    case 4: // CONFIGURE_INTENDED.
      eventId = CONFIGURE_INTENDED;
      break;
    case 5: // CONFIGURED.
      eventId = CONFIGURED;
      break;
    case 7: // ILLEGAL_VALUE.
      eventId = ILLEGAL_VALUE;
      break;
    case 8: // START_FAILED.
      eventId = START_FAILED;
      break;
    case 9: // STOP_FAILED.
      eventId = STOP_FAILED;
      break;
    case 10: // SERVICE_NOT_STARTED.
      eventId = SERVICE_NOT_STARTED;
      break;
    case 11: // INCOMPATIBLE_STATE_AT_START.
      eventId = INCOMPATIBLE_STATE_AT_START;
      break;
    case 12: // INCOMPATIBLE_STATE_AT_CONFIGURE.
      eventId = INCOMPATIBLE_STATE_AT_CONFIGURE;
      break;
    case 13: // IO_ERROR.
      eventId = IO_ERROR;
      break;
    case 14: // FILE_NOT_EXIST.
      eventId = FILE_NOT_EXIST;
      break;
    case 15: // FILE_READ_ERROR.
      eventId = FILE_READ_ERROR;
      break;
    case 16: // FILE_OPEN_ERROR.
      eventId = FILE_OPEN_ERROR;
      break;
    case 17: // ACCESS_FAILED.
      eventId = ACCESS_FAILED;
      break;
    case 18: // ILLEGAL_ARGUMENT.
      eventId = ILLEGAL_ARGUMENT;
      break;
    case 19: // JAVA_EXCEPTION.
      eventId = JAVA_EXCEPTION;
      break;
    case 20: // SERIALIZATION_ERROR.
      eventId = SERIALIZATION_ERROR;
      break;
    case 21: // DESERIALIZATION_ERROR.
      eventId = DESERIALIZATION_ERROR;
      break;
    case 22: // CONNECTION_PROBLEM.
      eventId = CONNECTION_PROBLEM;
      break;
    case 23: // TECHNICAL_PROBLEM.
      eventId = TECHNICAL_PROBLEM;
      break;
    case 24: // NON_CROSS_COMPANY_PROCESSING_VIOLATION.
      eventId = NON_CROSS_COMPANY_PROCESSING_VIOLATION;
      break;
    case 25: // SINGLE_CROSS_COMPANY_PROCESSING_VIOLATION.
      eventId = SINGLE_CROSS_COMPANY_PROCESSING_VIOLATION;
      break;
    case 26: // CONTEXT_NOT_AVAILABLE.
      eventId = CONTEXT_NOT_AVAILABLE;
      break;
    case 27: // SERVER_NOT_AVAILABLE.
      eventId = SERVER_NOT_AVAILABLE;
      break;
    case 37: // GENERAL_TECH_PROBLEM.
      eventId = GENERAL_TECH_PROBLEM;
      break;
    case 38: // IBISMOVE_NOT_ENABLED.
      eventId = IBISMOVE_NOT_ENABLED;
      break;
    case 39: // IBISMOVE_ENABLED.
      eventId = IBISMOVE_ENABLED;
      break;
    case 40: // LEGANDO_NOT_ENABLED.
      eventId = LEGANDO_NOT_ENABLED;
      break;
    case 41: // LEGANDO_ENABLED.
      eventId = LEGANDO_ENABLED;
      break;
    case 42: // APPLICATION_MUST_BE_ENABLED.
      eventId = APPLICATION_MUST_BE_ENABLED;
      break;
    case 43: // APPLICATION_SHOULD_NOT_BE_ENABLED.
      eventId = APPLICATION_SHOULD_NOT_BE_ENABLED;
      break;
    case 44: // GENERAL_INFO.
      eventId = GENERAL_INFO;
      break;
    case 45: // GENERAL_WARNING.
      eventId = GENERAL_WARNING;
      break;
    case 46: // GENERAL_DEBUG.
      eventId = GENERAL_DEBUG;
      break;
    case 47: // GENERAL_ERROR.
      eventId = GENERAL_ERROR;
      break;
    }

    // This is the single exit point: either the matched constant, or null when no case applied.
    return eventId;
  }
}
