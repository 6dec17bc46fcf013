package ch.rtc.tech.errorHandling;

import ch.rtc.tech.types.BaTyp_Event;

/**
 * <p>
 * Helper for exception related task.
 * </p>
 * 
 */
public final class BaEh_ExceptionHelper {

  /**
   * Prevent instantiation of helper class.
   */
  private BaEh_ExceptionHelper() {
    // this is a utility class, don't instantiate it!
  }

  /**
   * <p>
   * Solve the issues, that the caller provided different arguments as a description of the issue. If
   * a message is provided this is returned, and no further processing will be done.
   * </p>
   * <p>
   * If no message was provided, then the passed event is used to extract the message, in fact the
   * event id and user description are used to give the message.
   * </p>
   * <p>
   * If the event does not help to solve the case, we will use the throwable class and
   * message!
   * </p>
   * 
   * @param aMessage
   *          if not <code>null</code> this will be the message
   * @param aEvent
   *          will be used to calculate the message, if not <code>null</code>
   * @param aCause
   *          will be used, if <code>aMessage</code> and <code>aEvent</code> are <code>null</code>
   * @return the calculated or provided message
   */
  static String extractMessage(final String aMessage, final BaTyp_Event aEvent, final Throwable aCause) {
    // Order of precedence: explicit message, then event, then cause, then a fixed text.
    if (aMessage != null) {
      return aMessage;
    }
    if (aEvent != null) {
      // Assumes the event always has an event id.
      return aEvent.getEventId().getFullId() + ": " + aEvent.getUserDescription();
    }
    // A cause without a message is ignored, and "unknown reason" is returned instead of its class
    // name.
    if ((aCause != null) && (aCause.getMessage() != null)) {
      return aCause.getClass().getName() + ": " + aCause.getMessage();
    }
    return "unknown reason";
  }

}
