package ch.rtc.tech.errorHandling;

import ch.rtc.BaGen_EventList;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * <p>
 * Base class for all runtime exceptions in the error handling models.
 * </p>
 * <p>
 * Instances should NOT be serialized, the event can be serialized (see
 * <code>{@link #getEvent()}</code>).
 * </p>
 * 
 */
public class BaEh_RuntimeException extends RuntimeException {
  
  /**
   * Standard serial version id.
   */
  private static final long serialVersionUID = -2396018291743867020L;
  /**
   * The event describing this exception.
   */
  private final BaTyp_Event m_event;

  
  /**
   * Create a new instance.
   *
   * @param aEvent   the event of the exception
   * @param aMessage the message for the cause that are further described in the event
   */
  public BaEh_RuntimeException(final String aMessage, final BaTyp_Event aEvent) {
    // use the ExceptionHelper to solve the message describing that cause
    super(BaEh_ExceptionHelper.extractMessage(aMessage, aEvent, null));
    // As in the checked root, a null event is replaced, and here the given message is also kept in
    // the fallback event.
    if (aEvent != null) {
      m_event = aEvent;
    } else {
      m_event = new BaTyp_EventBuilder(BaGen_EventList.GENERAL_ERROR)
          .addInfo("text", "event is null")
          .addInfo("message", aMessage)
          .build();
    }
    // Runs after m_event is set, because the trace is stored in the event.
    this.addStackTrace();
  }

  /**
   * Create a new instance.
   *
   * @param event the event of the exception
   */
  public BaEh_RuntimeException(final BaTyp_Event event) {
    // use the ExceptionHelper to solve the message describing that cause
    this(null, event);
  }

  /**
   * Create a new instance.
   *
   * @param throwable the cause for this runtime exception.
   */
  public BaEh_RuntimeException(final Throwable throwable) {
    // use the ExceptionHelper to solve the message describing that cause
    this(BaEh_ExceptionHelper.extractMessage(null, null, throwable),
        // the event is built from the throwable
        new BaTyp_EventBuilder(throwable)
            .build());
  }

  /**
   * Never null; the constructors fall back to a general error event.
   */
  public BaTyp_Event getEvent() {
    return m_event;
  }

  /**
   * Adds the trace to the event.
   */
  private void addStackTrace() {
   final StringWriter stackTraceStringWriter = new StringWriter();
   final PrintWriter stackTraceWriter = new PrintWriter(stackTraceStringWriter);

   // Printed at construction, which captures where the exception was created.
   this.printStackTrace(stackTraceWriter);
   stackTraceWriter.close();
   final String stackTraceString = stackTraceStringWriter.toString();
   this.getEvent().addStackTrace(stackTraceString);
  }
}
