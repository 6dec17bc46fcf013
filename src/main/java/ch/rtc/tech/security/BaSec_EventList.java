/*
 * Defines the security module's catalogue of event ids and looks up an id from its number. Each
 * public constant is a BaEv_EventId built from a category, the shared s_instance, a unique number,
 * a name, a severity and a flag. getEventId maps the numbers 1 to 39 back to those constants
 * through a switch, while getModule and getPackage report fixed names. Number 13 is never
 * assigned, so it resolves to null like any number outside the range.
 */
package ch.rtc.tech.security;

import ch.rtc.tech.event.BaEv_Category;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.event.BaEv_EventIdGetter;
import ch.rtc.tech.event.BaEv_EventListInterface;
import ch.rtc.tech.event.BaEv_Severity;

/**
 * Liste der Events des Security-Moduls.
 */
public class BaSec_EventList implements BaEv_EventListInterface, BaEv_EventIdGetter {

  // ---------------------------------------------------
  // ---- ******* M E M B E R S ******* ----
  // ---------------------------------------------------

  private static BaSec_EventList s_instance = new BaSec_EventList();

  /**
   * s_instance must stay declared above these constants: static fields are initialised in text
   * order, so every constant here receives the already built instance, and moving it below would
   * hand them null. Numbers 1 to 21 use the TECHNICAL category.
   */
  public static final BaEv_EventId JAVA_EXCEPTION = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 1, "JavaException", BaEv_Severity.ERROR, true);
  /**
   * NOT_AUTHORIZED and AUDITING_EVENT (15) are the only INFO-level entries in this list.
   */
  public static final BaEv_EventId NOT_AUTHORIZED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 2, "NotAuthorized", BaEv_Severity.INFO, true);
  public static final BaEv_EventId INVALID_NAME = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 3, "InvalidName", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId INVALID_PASSWORD = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 4, "InvalidPassword", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId INVALID_PRINCIPAL = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 5, "InvalidPrincipal", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId INVALID_CREDENTIAL = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 6, "InvalidCredential", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId NO_ENTRY = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 7, "NoEntry", BaEv_Severity.ERROR, true);
  /**
   * One of four WARNING-level entries, together with 21, 37 and 38; apart from the two INFO ids
   * and number 36, every other entry is ERROR.
   */
  public static final BaEv_EventId PASSWORD_UNCHANGED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 8, "PasswordUnchanged", BaEv_Severity.WARNING, true);
  public static final BaEv_EventId TRIVIAL_PASSWORD = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 9, "TrivialPassword", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId PASSWORD_EXPIRED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 10, "PasswordExpired", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId USER_DISABLED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 11, "UserDisabled", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId INCOMPATIBLE_MANDANTS = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 12, "IncompatibleMandants", BaEv_Severity.ERROR,
      true);

  // (id = 13 wird hier nicht vergeben)

  public static final BaEv_EventId LOGIN_UNSUCCESSFULL = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 14, "LoginUnsuccessfull", BaEv_Severity.ERROR, true);
  /**
   * Numbering resumes at 15 after the gap. A new id must take a number no other constant uses,
   * because getEventId can return only one constant per number.
   */
  public static final BaEv_EventId AUDITING_EVENT = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 15, "AuditingEvent", BaEv_Severity.INFO, true);
  public static final BaEv_EventId INVALID_GROUP_NAME = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 16, "InvalidGroupName", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId INVALID_REQUEST_DATA = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 17, "InvalidRequestData", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId INVALID_ROLE_NAME = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 18, "InvalidRoleName", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId LOAD_ROLES_ERROR = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 19, "LoadRolesError", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId IS_CALLER_IN_ROLE_FAILED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 20, "IsCallerInRoleFailed", BaEv_Severity.ERROR,
      true);
  public static final BaEv_EventId SEVERAL_LOGINS_FOUND = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 21, "SeveralLoginsFound", BaEv_Severity.WARNING,
      true);
  /**
   * Numbers 22 to 32 use the APPLICATION category. The category is set on each constant, not
   * derived from the number, so 39 is APPLICATION again after the TECHNICAL block 33 to 38.
   */
  public static final BaEv_EventId MULTIPLE_MACHINES_FOUND = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 22, "MultipleMachinesFound", BaEv_Severity.ERROR,
      true);
  public static final BaEv_EventId NO_USER_FOUND = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 23, "NoUserFound", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId NO_MACHINE_FOUND = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 24, "NoMachineFound", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId MULTIPLE_USERS_FOUND = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 25, "MultipleUsersFound", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId INVALID_SECURITY_DB_CONFIG_ENTRY = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 26, "InvalidSecurityDbConfigEntry",
      BaEv_Severity.ERROR, true);
  public static final BaEv_EventId DIFFERING_RESULTS = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 27, "DifferingResults", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId DATA_NOT_FOUND = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 28, "DataNotFound", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId USER_LOCKED_BY_ADMINISTRATOR = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 29, "UserLockedByAdministrator",
      BaEv_Severity.ERROR, true);
  /**
   * Logout, change-password and create-context failures (30 to 32) close the APPLICATION block.
   */
  public static final BaEv_EventId LOGOUT_UNSUCCESSFULL = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 30, "LogoutUnsuccessfull", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId CHGPWD_UNSUCCESSFULL = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 31, "ChgPwdUnsuccessfull", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId CREATECTX_UNSUCCESSFULL = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 32, "CreateCtxUnsuccessfull", BaEv_Severity.ERROR, true);
  /**
   * Numbers 33 to 38 return to the TECHNICAL category.
   */
  public static final BaEv_EventId INVALID_CHARSET = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 33, "InvalidCharset", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId WRONG_SCHEMA_CFG = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 34, "WrongSchemaCfg", BaEv_Severity.ERROR, true);
  public static final BaEv_EventId PASSWORD_IS_IN_HISTORY = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 35, "passwordIsInHistory", BaEv_Severity.ERROR, true);
  /**
   * MISSING_DB_PATCH is the only FATAL entry in the list.
   */
  public static final BaEv_EventId MISSING_DB_PATCH = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 36, "missingDbPatch", BaEv_Severity.FATAL, true);
  public static final BaEv_EventId KEY_FILE_GENERATED = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 37, "KeyFileGenerated", BaEv_Severity.WARNING, true);
  public static final BaEv_EventId PASSWORD_WILL_EXPIRE = new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 38, "PasswordWillExpire", BaEv_Severity.WARNING, true);
  /**
   * Highest number in use; getEventId has cases up to 39 and returns null for anything above.
   */
  public static final BaEv_EventId NOT_USED_SINCE = new BaEv_EventId(BaEv_Category.APPLICATION, s_instance, 39, "NotUsedSince", BaEv_Severity.ERROR, true);

  /**
   * Fixed values returned unchanged by getPackage and getModule.
   */
  private final static String PACKAGE = "ch.rtc.tech.security";
  private final static String MODULE = "BaSec";

  // ---------------------------------------------------
  // ---- ******* P U B L I C ******* ----
  // ---------------------------------------------------

  public static BaSec_EventList getInstance() {
    // Returns the same instance that every constant above was built with.
    return s_instance;
  }

  /**
   * Implements the interface method by returning the constant MODULE value.
   */
  @Override
  public String getModule() {
    return MODULE;
  }

  /**
   * Implements the interface method by returning the constant PACKAGE value.
   */
  @Override
  public String getPackage() {
    return PACKAGE;
  }

  @Override
  public BaEv_EventId getEventId(final int number) {
    // Starts as null, so the default branch, which covers 13, zero, negative numbers and anything
    // above 39, returns null with no further work.
    BaEv_EventId eventId = null;
    // Each case must name the constant whose constructor got the same number. Adding an event
    // needs both a new constant and a new case here, or looking up its number yields null.
    // Example: getEventId(22) returns MULTIPLE_MACHINES_FOUND, while getEventId(13) returns null.
    switch (number) {
    case 1:
      eventId = JAVA_EXCEPTION;
      break;
    case 2:
      eventId = NOT_AUTHORIZED;
      break;
    case 3:
      eventId = INVALID_NAME;
      break;
    case 4:
      eventId = INVALID_PASSWORD;
      break;
    case 5:
      eventId = INVALID_PRINCIPAL;
      break;
    case 6:
      eventId = INVALID_CREDENTIAL;
      break;
    case 7:
      eventId = NO_ENTRY;
      break;
    case 8:
      eventId = PASSWORD_UNCHANGED;
      break;
    case 9:
      eventId = TRIVIAL_PASSWORD;
      break;
    case 10:
      eventId = PASSWORD_EXPIRED;
      break;
    case 11:
      eventId = USER_DISABLED;
      break;
    case 12:
      eventId = INCOMPATIBLE_MANDANTS;
      break;
    // There is no case 13, matching the number left unassigned above.
    case 14:
      eventId = LOGIN_UNSUCCESSFULL;
      break;
    case 15:
      eventId = AUDITING_EVENT;
      break;
    case 16:
      eventId = INVALID_GROUP_NAME;
      break;
    case 17:
      eventId = INVALID_REQUEST_DATA;
      break;
    case 18:
      eventId = INVALID_ROLE_NAME;
      break;
    case 19:
      eventId = LOAD_ROLES_ERROR;
      break;
    case 20:
      eventId = IS_CALLER_IN_ROLE_FAILED;
      break;
    case 21:
      eventId = SEVERAL_LOGINS_FOUND;
      break;
    case 22:
      eventId = MULTIPLE_MACHINES_FOUND;
      break;
    case 23:
      eventId = NO_USER_FOUND;
      break;
    case 24:
      eventId = NO_MACHINE_FOUND;
      break;
    case 25:
      eventId = MULTIPLE_USERS_FOUND;
      break;
    case 26:
      eventId = INVALID_SECURITY_DB_CONFIG_ENTRY;
      break;
    case 27:
      eventId = DIFFERING_RESULTS;
      break;
    case 28:
      eventId = DATA_NOT_FOUND;
      break;
    case 29:
      eventId = USER_LOCKED_BY_ADMINISTRATOR;
      break;
    case 30:
      eventId = LOGOUT_UNSUCCESSFULL;
      break;
    case 31:
      eventId = CHGPWD_UNSUCCESSFULL;
      break;
    case 32:
      eventId = CREATECTX_UNSUCCESSFULL;
      break;
    case 33:
      eventId = INVALID_CHARSET;
      break;
    case 34:
      eventId = WRONG_SCHEMA_CFG;
      break;
    case 35:
      eventId = PASSWORD_IS_IN_HISTORY;
      break;
    case 36:
      eventId = MISSING_DB_PATCH;
      break;
    case 37:
      eventId = KEY_FILE_GENERATED;
      break;
    case 38:
      eventId = PASSWORD_WILL_EXPIRE;
      break;
    case 39:
      eventId = NOT_USED_SINCE;
      break;
    // Unknown numbers end up here and leave eventId null.
    default:
      // nothing
    }
    // Callers get null for any number without a case and must handle it.
    return eventId;
  }

  // ---------------------------------------------------
  // ---- ******* P R O T E C T E D ******* ----
  // ---------------------------------------------------

  // ---------------------------------------------------
  // ---- ******* P R I V A T E ******* ----
  // ---------------------------------------------------

}
