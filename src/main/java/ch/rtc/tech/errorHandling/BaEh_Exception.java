package ch.rtc.tech.errorHandling;

import ch.rtc.BaGen_EventList;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/**
 * <p>
 * Root of exception class hierarchy all exceptions produced by the system can be thrown.
 * </p>
 * <p>
 * Each exception is associated with an information object ({@link BaEh_Exception#getEvent()},
 * holding informations about the error.
 * </p>
 * <p>
 * All exceptions are not machine readable like any exception in java, the exception object should
 * not be serialized. The event however ({@link BaEh_Exception#getEvent()}) can be serialized and
 * de-serialized.
 * </p>
 * 
 */
public class BaEh_Exception extends Exception implements Serializable {

  /** The serial version UID. */
  private static final long serialVersionUID = 1656679311124759156L;

  /** Info key for the flag indicating, that the transaction should get rolled back */
  private static final String SEH_ABORT_TX = "__SEH_abortTransaction";

  /**
   * Contains information about the error.
   */
  private final BaTyp_Event m_event;

  /** Whether this exception would like to have the tx to be rolled back. */
  private boolean m_abortTransaction = true;

  /**
   * Create a new instance. As the basis event, the event provided is used. The message of the
   * exception is taken from the event.
   *
   * @param theEvent the event, that describes this exception
   */
  public BaEh_Exception(final BaTyp_Event theEvent) {
    // The message is computed from the raw argument before the null check, so a null event gives
    // the message "unknown reason" while m_event still gets a general error event.
    super(BaEh_ExceptionHelper.extractMessage(null, theEvent, null));
    if (theEvent != null) {
      m_event = theEvent;
    } else {
      // A fallback event keeps m_event non-null, so every accessor and the info writes below work
      // without null checks.
      m_event = new BaTyp_EventBuilder(BaGen_EventList.GENERAL_ERROR).addInfo("text", "event is null")
          .build();
    }
    // Order matters: m_event must be assigned before the stack trace and rollback flag are written
    // into it.
    addStackTrace();
    writeAbortTxToEvent();
  }

  /**
   * Create a new instance that directly relates to another exception.
   *
   * @param previous the previous exception that is the cause for this exception.
   * @param theEvent the event, that describes this exception
   */
  public BaEh_Exception(final BaTyp_Event theEvent, final Throwable previous) {
    super(BaEh_ExceptionHelper.extractMessage(null, theEvent, previous), previous);
    BaTyp_Event predEvent;
    // For the framework's own exceptions the existing event is reused as the predecessor, so the
    // event chain mirrors the cause chain.
    if (previous instanceof BaEh_Exception) {
      predEvent = ((BaEh_Exception) previous).getEvent();
    } else if (previous instanceof BaEh_RuntimeException) {
      predEvent = ((BaEh_RuntimeException) previous).getEvent();
    } else if (previous != null) {
      // Any other throwable is turned into a fresh event; without a previous exception there is
      // no predecessor.
      predEvent = new BaTyp_EventBuilder(previous).build();
    } else {
      predEvent = null;
    }

    if (theEvent != null) {
      m_event = theEvent;
      // allow predecessor relation ONLY in this case!
      m_event.setPredecessor(predEvent);
    } else if (predEvent != null) {
      // Without its own event, the exception adopts the predecessor's event and its rollback flag,
      // so the stack trace below is added to that shared event and the flag stays as it was.
      m_event = predEvent;
      m_abortTransaction = !Boolean.FALSE.toString().equals(predEvent.getInfos().get(SEH_ABORT_TX));
    } else {
      m_event = new BaTyp_EventBuilder(BaGen_EventList.GENERAL_ERROR).addInfo("text", "event is null")
          .build();
    }
    addStackTrace();
    writeAbortTxToEvent();
  }

  /**
   * Method to print exception into textual description.
   *
   * @return the printable instance.
   */
  public String printToString() {
    final String newLine = System.getProperty("line.separator");
    final StringBuilder buffer = new StringBuilder();
    buffer.append("============== exception ======================").append(newLine);
    // The event always has an id, because m_event is never null.
    buffer.append("id = ").append(m_event.getEventId().getId()).append(newLine);
    buffer.append("module = ").append(m_event.getModule()).append(newLine);
    // This reports the field, which matches the info entry because every setter rewrites that
    // entry.
    buffer.append("abortTransaction = ").append(this.isRollbacking()).append(newLine);
    buffer.append(m_event.format());
    buffer.append("=========== end of exception ==================").append(newLine);
    return buffer.toString();
  }

  /**
   * Returns the short description for this exception.
   * <p>
   * Use this short description as an external representation for the exception. It is self
   * explaining to users and can be used to get some information back out of the exception.
   * </p>
   * <p>
   * The short description contains the number and module, that can be used identify this exception
   * also afterwards (i.e. for the helpdesk to establish some correspondence between exceptions and
   * solutions provided).
   * </p>
   *
   * @return the short description
   */
  public String getShortDescription() {
    // The same full id starts the exception message, which has the form "fullId: userDescription".
    return m_event.getEventId().getFullId();
  }

  /**
   * Returns the related Event object for this exception.
   *
   * @return the event
   */
  public BaTyp_Event getEvent() {
    return m_event;
  }

  /**
   * Switch the indication in the event whether the user defined that the transaction should be
   * rolled back.
   *
   * @param aAbortTransaction <code>true</code> if the transaction should be rolled back for an
   *                          automated transaction
   */
  public void setAbortTransaction(final boolean aAbortTransaction) {
    // Field and event entry must stay in step, so the field is never changed without calling
    // writeAbortTxToEvent.
    this.m_abortTransaction = aAbortTransaction;
    writeAbortTxToEvent();
  }

  /**
   * Sets the exception to not abort the current transaction. This is just a convenience method if
   * there is information that shouldn't be rolled back.
   *
   * @see #setAbortTransaction(boolean)
   */
  public void keepTransaction() {
    this.setAbortTransaction(false);
  }

  /**
   * Sets the exception to abort the current transaction. This is just a convenience method if the
   * default behavior must be explicitly forced, moreover it makes the code more readable since the
   * convention "not" is avoided there.
   */
  public void abortTransaction() {
    this.setAbortTransaction(true);
  }


  /**
   * Returns whether the current transaction should be rolled back.
   *
   * @return <code>true</code> if the transaction should be rolled back
   */
  public boolean isRollbacking() {
    return m_abortTransaction;
  }

  /**
   * Adds the trace to the event.
   */
  private void addStackTrace() {
    final StringWriter stackTraceStringWriter = new StringWriter();
    final PrintWriter stackTraceWriter = new PrintWriter(stackTraceStringWriter);
    // This prints this exception's trace, including any cause chain, at construction time.
    printStackTrace(stackTraceWriter);
    stackTraceWriter.close();
    final String stackTraceString = stackTraceStringWriter.toString();
    getEvent().addStackTrace(stackTraceString);
  }

  /**
   * Writes the information on whether to rollback to the event info table.
   */
  private void writeAbortTxToEvent() {
    // The flag is stored as the string "true" or "false" under SEH_ABORT_TX; the default is
    // "true".
    m_event.getInfos().put(SEH_ABORT_TX, Boolean.toString(isRollbacking()));
  }

}
