package ch.rtc.tech.errorHandling;

import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.util.BaUt_ExceptionEvent;

import java.sql.SQLException;

/**
 * <p>
 * The <code>{@link BaEh_DatabaseException}</code> is thrown if a
 * <code>{@link SQLException}</code> was thrown.
 * </p>
 * <p>
 * The class does not add an exception to the <code>{@link Exception#getCause()}</code> it just adds
 * values to the <code>{@link BaTyp_Event}</code> under the keys
 * <code>{@link #SQLE_MESSAGE}</code>, <code>{@link #SQLE_CODE}</code> and
 * <code>{@link #SQLE_STACK_TRACE}</code>.
 * </p>
 * 
 */
public class BaEh_DatabaseException extends BaEh_TechnicalException {

  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = 1843379289197350267L;
  /**
   * The key used to extract the SQL exception message.
   */
  public static final String SQLE_MESSAGE = "SQLE_Message";
  /**
   * The key used to extract the SQL exception code.
   */
  public static final String SQLE_CODE = "SQLE_Code";
  /**
   * The key used to extract the SQL exception stack trace.
   */
  public static final String SQLE_STACK_TRACE = "SQLE_StackTrace";

  /**
   * Create a new instance.
   *
   * @param sqlException the sql exception to create the event from.
   */
  public BaEh_DatabaseException(SQLException sqlException) {
    // The SQL exception is converted into the event itself and is not kept as the Java cause, so
    // getCause() returns null.
    super(BaUt_ExceptionEvent.sqlExceptionToEvent(sqlException));
  }

  /**
   * Create a new instance. The eventFromLogic describes the logic being executed, the event created
   * from the SQL exception is set as its predecessor.
   *
   * @param eventFromLogic           the original logic (in caller method)
   * @param sqlExceptionWithParameter the SQL Exception
   */
  public BaEh_DatabaseException(final BaTyp_Event eventFromLogic, final SQLException sqlExceptionWithParameter) {
    // The message is built from eventFromLogic only; the SQL details do not appear in
    // getMessage().
    super(eventFromLogic);
    // This runs after the root constructor has already written the stack trace and rollback flag
    // into eventFromLogic, and it replaces any predecessor that event had.
    getEvent().setPredecessor(BaUt_ExceptionEvent.sqlExceptionToEvent(sqlExceptionWithParameter));
  }

  /**
   * Returns the SQLException message. This is a convenience method to get the SQL message.
   *
   * @param events one of the events that have been thrown
   * @return the message of the {@link SQLException} or <code>null</code> if not set
   */
  public static String getSqlExceptionMessage(BaTyp_Event events) {
    // Only the info table of the passed event is read; if the SQL data sits on a predecessor, as
    // in the two-argument constructor, this returns null.
    return events.getInfos().get(SQLE_MESSAGE);
  }

  /**
   * Returns the SQLException code. This is a convenience method to get the SQL code.
   *
   * @param events one of the events that have been thrown
   * @return the code of the {@link SQLException} or <code>null</code> if not set
   */
  public static String getSqlExceptionCode(BaTyp_Event events) {
    return events.getInfos().get(SQLE_CODE);
  }

}
