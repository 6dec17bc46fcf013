package ch.rtc.tech.errorHandling;

import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * <p>
 * Adapter for all Java internal exceptions.
 * </p>
 * <p>
 * For the purpose to gather "unknown" Java exceptions, they are wrapped in this type of exception.
 * The name, message and stack trace of the wrapped exception are stored in the event.
 * </p>
 * <p>
 * The need for this wrapper object arises from convenience, all external (unknown) exceptions
 * caught in a centralized place are of the uniform type <code>BaEh_JavaException</code>.
 * </p>
 * 
 */
public class BaEh_JavaException extends BaEh_TechnicalException {

  /** serial version id. */
  private static final long serialVersionUID = 982635219441774481L;

  /** key for the name of the exception, JavaExceptionName. */
  private static final String TAG_NAME = "JavaExceptionName";

  /** key for the message of the exception, JavaExceptionMessage. */
  private static final String TAG_MESSAGE = "JavaExceptionMessage";

  /** key for the stack trace of the exception, JavaExceptionStackTrace. */
  private static final String TAG_STACK_TRACE = "JavaExceptionStackTrace";

  /**
   * Creates a new event from the provided Java checked exception. No new errors will be logged to
   * the error log!
   *
   * @param throwable the packaged exception
   */
  public BaEh_JavaException(final Throwable throwable) {
    // toEvent runs before super, so a null throwable fails with a NullPointerException on
    // getClass.
    super(toEvent(throwable), throwable);
  }

  /**
   * Returns the class name of the wrapped exception.
   *
   * @return the name Java exception name.
   */
  public String getJavaExceptionName() {
    // Returns an empty string, never null, when the info is absent.
    return this.getEventString(TAG_NAME, "");
  }

  /**
   * Returns the message of the Java exception.
   *
   * @return the message of the exception
   */
  public String getJavaExceptionMessage() {
    return this.getEventString(TAG_MESSAGE, "");
  }

  /**
   * Returns the stack trace of the exception.
   *
   * @return the stack trace.
   */
  public String getJavaExceptionStackTrace() {
    return this.getEventString(TAG_STACK_TRACE, "");
  }

  /**
   * Extracts the provided key. If the key is not found in the event infos, the default is returned.
   *
   * @param aKey     the key
   * @param aDefault the default value
   * @return the extracted string
   */
  private String getEventString(final String aKey, final String aDefault) {
    String result = this.getEvent().getInfos().get(aKey);
    if (result == null) {
      result = aDefault;
    }
    return result;
  }

  /**
   * Creates an event that describes the given Java Throwable. If the throwable is a
   * {@link BaEh_Exception}, its event is set as the predecessor.
   *
   * @param throwable the throwable
   * @return the event
   */
  private static BaTyp_Event toEvent(final Throwable throwable) {
    final BaTyp_Event event = new BaTyp_EventBuilder(BaEh_EventList.JAVA_EXCEPTION)
        .addInfo(TAG_NAME, throwable.getClass().getName())//
        .addInfo(TAG_MESSAGE, throwable.getMessage() != null ? throwable.getMessage() : "")//
        .addInfo(TAG_STACK_TRACE, getStackTrace(throwable))//
        .build();
    if (throwable instanceof BaEh_Exception) {
      // This predecessor is overwritten in the root constructor, which sets the predecessor again
      // from the cause.
      event.setPredecessor(((BaEh_Exception) throwable).getEvent());
    }
    return event;
  }

  /**
   * Returns the stack trace for the given Java Throwable.
   *
   * @param throwable the throwable
   * @return the string stack trace
   */
  public static String getStackTrace(final Throwable throwable) {
    final StringWriter stackTraceString = new StringWriter();
    final PrintWriter stackTraceWriter = new PrintWriter(stackTraceString);
    // Includes the cause chain, so wrapping a wrapped exception repeats the nested traces.
    throwable.printStackTrace(stackTraceWriter);
    // flush, not close; StringWriter holds the text either way.
    stackTraceWriter.flush();
    return stackTraceString.toString();
  }

}
