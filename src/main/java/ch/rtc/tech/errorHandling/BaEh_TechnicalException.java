package ch.rtc.tech.errorHandling;

import ch.rtc.tech.types.BaTyp_Event;

import java.sql.SQLException;

/**
 * <p>
 * The base class of all technical exceptions.
 * </p>
 * 
 */
public class BaEh_TechnicalException extends BaEh_Exception {

  /** The serial version UID. */
  private static final long serialVersionUID = 3897593564397452773L;

  /**
   * Create a new instance.
   * 
   * @param event
   *          the event, that describes this exception
   */
  public BaEh_TechnicalException(final BaTyp_Event event) {
    // Technical exceptions share the root behaviour; by default they request a transaction
    // rollback.
    super(event);
  }

  /**
   * Create a new instance that directly relates to another exception.
   * 
   * @param previousEx
   *          the previous exception that is the cause for this exception.
   * @param event
   *          the event, that describes this exception
   */
  public BaEh_TechnicalException(final BaTyp_Event event, final BaEh_Exception previousEx) {
    // Same as the Throwable variant, kept so calls with a BaEh_Exception still resolve to a typed
    // overload.
    super(event, previousEx);
  }

  /**
   * Create a new instance that directly relates to another exception.
   *
   * @param previousEx the previous exception that is the cause for this exception.
   * @param event      the event, that describes this exception
   */
  public BaEh_TechnicalException(final BaTyp_Event event, final Throwable previousEx) {
    // Foreign throwables are turned into a predecessor event by the root constructor.
    super(event, previousEx);
  }



  /**
   * Creates a SQL - related exception This is a convenience method to create the
   * {@link BaEh_DatabaseException}, that wraps a {@link SQLException} with a custom event,
   * describing a transaction.
   *
   * @param theEventSql the event describing the transaction
   * @param sqlE      the sql exception
   * @return the resulting {@link BaEh_DatabaseException}
   */
  public static BaEh_TechnicalException createTechnicalException(final BaTyp_Event theEventSql, final SQLException sqlE) {
    // The returned type is the supertype, but the object is always a BaEh_DatabaseException whose
    // predecessor holds the SQL details.
    return new BaEh_DatabaseException(theEventSql, sqlE);
  }

}
