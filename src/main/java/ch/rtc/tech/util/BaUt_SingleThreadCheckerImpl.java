package ch.rtc.tech.util;

import java.time.ZonedDateTime;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Implementation of the {@link BaUt_SingleThreadChecker}.
 *
 */
public class BaUt_SingleThreadCheckerImpl implements BaUt_SingleThreadChecker {

	/**
	 * Local variable to hold the current reference thread ID. 
	 */
	private final AtomicLong m_referenceThreadId = new AtomicLong(0);
	
	/**
	 * Local variable to hold the current reference thread name. 
	 * (Helper for logging only).
	 */
	private String m_referenceThreadName;
	
	/**
	 * Local variable to hold the stack trace of the reference thread. 
	 * (Helper for verbose logging only).
	 */
	private StackTraceElement[] m_createrStackTrace;
	
	/**
	 * Local variable to hold the information for verbose logging. 
	 */
	private final boolean m_isVerbose;
	
	/**
	 * The name of the class in which this helper is used. 
	 */
	private final String m_className;
	
	/**
	 * Constructor.
	 */
	public BaUt_SingleThreadCheckerImpl(final String aClassName, final boolean isVerbose) {
		m_className = aClassName;
		m_isVerbose = isVerbose;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean checkAccess() {
		// The reference thread id is read separately for each test, so between the two checks
		// another thread may fix itself; 0 stands for "no thread fixed yet", and this relies on no
		// live thread reporting id 0.
		if (m_referenceThreadId.longValue() == Thread.currentThread().getId()) {
			return true;
		}
		// The first caller to arrive becomes the reference thread. The check and the set are not
		// atomic, so two threads calling at the same time may both pass and the last one to set
		// wins.
		if (m_referenceThreadId.longValue() == 0L) {
			fixThread();
			return true;
		}
		// A mismatch never moves the reference thread; every later call from a foreign thread ends
		// up here again.
		return handleMismatch();
	}

	/**
	 * Fix the current thread.
	 */
	protected void fixThread() {
		final Thread currentThread = Thread.currentThread();
		// The id is set before the name and the stack trace, so a concurrent mismatch text may
		// show the new id with the name still null.
		m_referenceThreadId.set(currentThread.getId());
		m_referenceThreadName = currentThread.getName();
		if (m_isVerbose) {
			// The stack trace is only captured in verbose mode, which is why appendStackTrace has
			// to handle null.
			m_createrStackTrace = currentThread.getStackTrace();
		}
	}

	/**
	 * Handles the mismatch. Per default the mismatch text is printed to the
	 * standard output and false is returned.
	 */
	protected boolean handleMismatch() {
		// Subclasses can override this to throw or log instead; the default only prints and
		// reports the access as denied.
		System.out.println(makeMismatchText());
		return false;
	}

	/**
	 * Makes the text describing the mismatch.
	 */
	protected String makeMismatchText() {		
		final StringBuilder sb = new StringBuilder();
		sb.append("BaUt_SingleThreadChecker for ");
		sb.append(m_className);
		sb.append(" detected a mismatch at ").append(ZonedDateTime.now());
		sb.append("\n reference thread=").append(m_referenceThreadId.get());
		sb.append(" ").append(m_referenceThreadName);
		sb.append("\n current thread=").append(Thread.currentThread().getId());
		sb.append(" ").append(Thread.currentThread().getName());
		if (m_isVerbose) {
			sb.append("\n creater stack trace:");
			appendStackTrace(sb, m_createrStackTrace);
			sb.append("\n current stack trace:");
			appendStackTrace(sb, Thread.currentThread().getStackTrace());
		}
		return sb.toString();
	}

	private void appendStackTrace(final StringBuilder sb, final StackTraceElement[] aStackTrace) {
		// The creator stack trace stays null when verbose mode is off or no thread has been fixed
		// yet.
		if (aStackTrace == null) {
			sb.append("null");
			return;
		}
		for (final StackTraceElement one : aStackTrace) {
			sb.append("\n\t").append(one);
		}
	}
}
