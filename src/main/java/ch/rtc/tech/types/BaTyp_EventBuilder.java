package ch.rtc.tech.types;

import ch.rtc.BaGen_EventList;
import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.errorHandling.BaEh_RuntimeException;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.event.BaEv_Severity;
import ch.rtc.tech.util.BaUt_ExceptionEvent;

import java.util.Map;

/**
 * Builds a Service Event. Since events have required and optional items, this builder can be
 * used to provide a convenient API to make event creation easier.
 */
public class BaTyp_EventBuilder {

	private final BaTyp_Event m_event;

	static public BaTyp_EventBuilder createEventBuilder(BaEv_EventId aEventId) {
		return new BaTyp_EventBuilder(aEventId);
	}

	/**
	 * A null event id falls back to the general error event instead of failing.
	 */
	public BaTyp_EventBuilder(BaEv_EventId aEventId) {
		if (aEventId == null) {
			aEventId = BaGen_EventList.GENERAL_ERROR;
		}
		m_event = new BaTyp_Event(aEventId);
	}

	/**
	 * Uses the event of a framework exception; for any other throwable a general error
	 * event with the exception infos is created.
	 */
	public BaTyp_EventBuilder(Throwable aThrowable) {
		// Framework exceptions already carry an event, and that same instance is reused, so later
		// builder calls modify the exception's event.
		if (aThrowable instanceof BaEh_Exception) {
			final BaEh_Exception jabasException = (BaEh_Exception)aThrowable;
			m_event = jabasException.getEvent();
		} else if (aThrowable instanceof BaEh_RuntimeException) {
			final BaEh_RuntimeException jabasException = (BaEh_RuntimeException)aThrowable;
			m_event = jabasException.getEvent();
		} else {
			m_event = new BaTyp_Event(BaGen_EventList.GENERAL_ERROR);
			String text;
			// Class name and message go under "text" so the general error texts can show what was
			// thrown; null gives "unknown".
			if (aThrowable != null) {
				text = aThrowable.getClass().getName() + ": " + aThrowable.getMessage();
			} else {
				text = "unknown";
			}
			m_event.getInfos().put("text", text);
			addExceptionInfos( m_event, aThrowable);
		}
	}

	
	/**
	 * Creates an event with the given id. The event of a framework exception becomes the
	 * predecessor ("reason chain"); for any other throwable the exception infos are added.
	 */
	public BaTyp_EventBuilder(BaEv_EventId aEventId, Throwable aThrowable) {
		if (aEventId == null) {
			aEventId = BaGen_EventList.GENERAL_ERROR;
		}
		if (aThrowable instanceof BaEh_Exception) {
			final BaEh_Exception jabasException = (BaEh_Exception)aThrowable;
			// The exception's event becomes the predecessor, which may raise the new event's
			// severity.
			m_event = new BaTyp_Event(aEventId, jabasException.getEvent());
		} else if (aThrowable instanceof BaEh_RuntimeException) {
			final BaEh_RuntimeException jabasException = (BaEh_RuntimeException)aThrowable;
			m_event = new BaTyp_Event(aEventId, jabasException.getEvent());
		} else {
			m_event = new BaTyp_Event(aEventId);
			addExceptionInfos(m_event, aThrowable);
		}
	}

	/**
	 * Creates an event with the given id and the given parent event as predecessor.
	 */
	public BaTyp_EventBuilder(BaEv_EventId aEventId, BaTyp_Event aParentEvent) {
		if (aEventId == null) {
			aEventId = BaGen_EventList.GENERAL_ERROR;
		}
		m_event = new BaTyp_Event(aEventId, aParentEvent);
	}

	private void addExceptionInfos(BaTyp_Event aEvent, Throwable aException) {
		final Map<String, String> infos = aEvent.getInfos();
		if (aException == null) {
			// A null throwable is noted under the name key, and no other exception items are
			// added.
			infos.put(BaTyp_Event.ITEM_NAME, "throwable is null");
			return;
		}

		infos.put(BaTyp_Event.ITEM_NAME, aException.getClass().getName());
		infos.put(BaTyp_Event.ITEM_CONTENTS, aException.toString());
		infos.put(BaTyp_Event.ITEM_STACK_TRACE, BaUt_ExceptionEvent.getStackTrace(aException));
		final String message = aException.getMessage();
		if (message != null) {
			infos.put(BaTyp_Event.ITEM_MESSAGE, message);
		}
	}

	public BaTyp_EventBuilder addStackTrace() {
		final StringBuilder sb = new StringBuilder();
		final StackTraceElement[] lines = new java.lang.Exception().getStackTrace();
		String sep = "";
		// Frame 0 is this method itself and is skipped. Unlike Event.addStackTrace this overwrites
		// any earlier trace instead of shifting it.
		for (int i = 1; i < lines.length; i++) {
			sb.append(sep).append(lines[i]);
			sep = "\n\tat ";
		}
		m_event.getInfos().put(BaTyp_Event.ITEM_STACK_TRACE, sb.toString());
		return this;
	}

	/**
	 * converts the second parameter in a string that is "put" with the
	 * first parameter key in the map INFOS
	 * @param aKey Infos-Key
	 * @param aValue Infos-Value
	 * @return this
	 */
	public BaTyp_EventBuilder addInfo(String aKey, String aValue) {
		// String.valueOf turns a null value into the text "null" rather than storing null.
		m_event.getInfos().put(aKey, String.valueOf(aValue));
		return this;
	}

	/**
	 * puts all pairs from the map into the map infos
	 * @param aInfoMap - can be null
	 * @return this
	 */
	public BaTyp_EventBuilder addInfos(Map<String, String> aInfoMap) {
		if (aInfoMap != null) {
			m_event.getInfos().putAll(aInfoMap);
		}
		return this;
	}

	/**
	 * @param aHeaderLine can be null
	 * @return this
	 */
	public BaTyp_EventBuilder addCurrentStackTrace(String aHeaderLine) {
		// Skipping two frames drops getStackTrace and this method, so the trace starts at the
		// caller.
		m_event.addStackTrace(aHeaderLine, Thread.currentThread().getStackTrace(), 2);
		return this;
	}

	/**
	 * changes the severity of the event. The default severity is taken from the event-id.
	 */
	public BaTyp_EventBuilder severity(BaEv_Severity aSeverity) {
		m_event.setSeverity(aSeverity);
		return this;
	}

	/** @return event */
	public BaTyp_Event build() {
		return m_event;
	}

}
