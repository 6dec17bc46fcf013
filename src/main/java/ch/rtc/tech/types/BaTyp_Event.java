package ch.rtc.tech.types;

import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.environment.BaEnv_Context;
import ch.rtc.tech.environment.BaEnv_SoaStack;
import ch.rtc.tech.environment.BaEnv_Terminal;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.event.BaEv_EventTexts;
import ch.rtc.tech.event.BaEv_Severity;
import ch.rtc.tech.security.BaSec_Principal;
import ch.rtc.tech.util.BaUt_MessageFormat;

import java.rmi.dgc.VMID;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.TreeMap;

/**
 * Event raised by the framework, carrying context of where and when it occurred, a free-form info
 * map and an optional predecessor that forms a reason chain.
 */
public class BaTyp_Event extends BaTyp_EventBase {
	private static final long serialVersionUID = 6912835782043848639L;

	/** Suffix for the event-texts file. */
	public static final String SERVICE_EVENT_FILE_SUFFIX = "_Event";
	public static final String ITEM_NAME = "__name";
	public static final String ITEM_MESSAGE = "__message";
	public static final String ITEM_CONTENTS = "__contents";
	public static final String ITEM_STACK_TRACE = "__stackTrace";
	private static final String ITEM_SOA_STACK = "soaStack";

	private static final String NOT_AVAILABLE = "n/a";


	private final String m_occurredAt;
	private BaTyp_Event m_predecessor;
	private final Map<String, String> m_infoMap = new TreeMap<>();
	private Object m_legacyData;

	private String m_requestId = NOT_AVAILABLE;
	private String m_application = NOT_AVAILABLE;
	private String m_programName = NOT_AVAILABLE;
	private String m_nodeName = NOT_AVAILABLE;
	private BaEnv_Terminal m_terminal;
	private BaSec_Principal m_principal;
	private BaTyp_MandantItem m_targetMandant;

	private String m_occurrenceId = NOT_AVAILABLE;

	private BaEv_Severity m_severity;

	private String m_threadId;

	
	public BaTyp_Event(BaEv_EventId eventId, BaTyp_Event previousEvent) {
		this(eventId);
		setPredecessor(previousEvent);
	}

	public BaTyp_Event(BaEv_EventId eventId) {
		super(eventId, SERVICE_EVENT_FILE_SUFFIX);
		// A VMID gives an occurrence id meant to differ across events and virtual machines, which
		// lets header lines point to their predecessor.
		m_occurrenceId = new VMID().toString();
		m_occurredAt = BaTyp_Date.getDateAndTimeRepresentation();
		m_severity = eventId.getDefaultSeverity();
		m_threadId = createThreadId();
		initContainerDependentAttributes();
	}

	
	/**
	 * Rebuilds an event from already known values without asking the container, so the given ids
	 * and dates are kept exactly; the target mandant stays null and no SOA stack is added.
	 */
	public BaTyp_Event(BaEv_EventId eventId, String occurenceId, String occurrenceDate, String nodeName, String programName, String applicationName, String requestId, 
					   BaSec_Principal principal, BaEnv_Terminal terminal, String aThreadId) {
		super(eventId, SERVICE_EVENT_FILE_SUFFIX);
		m_occurrenceId = occurenceId;
		m_occurredAt = occurrenceDate;
		m_severity = eventId.getDefaultSeverity();
		m_nodeName = nodeName;
		m_programName = programName;
		m_application = applicationName;
		m_principal = principal;
		m_terminal = terminal;
		m_requestId = requestId;
		m_threadId = aThreadId;
	}


	private void initContainerDependentAttributes() {
		BaEnv_Container container;
		// Outside a container the container classes may fail to link; the event then keeps "n/a"
		// for node, program, application and request id and null terminal, principal and target
		// mandant.
		try {
			container = BaEnv_Container.theContainer();
		} catch (LinkageError e) {
			// container classes not available in this environment
			return;
		}
		m_nodeName = container.getCanonicalNodeName();
		// Program and context data are read only from an initialized container; the node name is
		// taken either way.
		if (container.isInitialized()) {
			m_programName = container.getProgram().getName();

			BaEnv_Context context = container.currentContext();
			m_application = context.getApplication().getName();
			m_principal = context.getPrincipal();
			try {
				m_targetMandant = context.getTargetMandant();
			} catch (NoSuchElementException e) {
				m_targetMandant = null;
			}

			m_terminal = context.getTerminal();

			m_requestId = context.getRequestId();

			addSoaStack(context.getSoaStack());
		}
	}

	/**
	 * Adds the elements of the SOA stack, one per line, to the infos.
	 * @param aSoaStack SOA stack, may be null
	 */
	private void addSoaStack(BaEnv_SoaStack aSoaStack) {
		if (aSoaStack == null) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		String lineSep = "";
		// Lines are joined with "\n" and no trailing separator; an empty stack still stores an
		// empty string under "soaStack".
		for (String oneLine : aSoaStack.getElements()) {
			sb.append(lineSep).append(oneLine);
			lineSep = "\n";
		}
		getInfos().put(ITEM_SOA_STACK, sb.toString());
	}

	public void addStackTrace(String aHeaderLine, final StackTraceElement[] aStackTraceElementArray, int aSkippedNumberOfFrames) {
		String cr = System.getProperty("line.separator");
		StringBuilder sb = new StringBuilder();
		if (aHeaderLine != null) {
			sb.append(aHeaderLine).append(cr);
		}
		String sep = "\tat ";
		// Frames before aSkippedNumberOfFrames are dropped; if it is at least the array length
		// only the header line remains.
		for (int i = aSkippedNumberOfFrames; i < aStackTraceElementArray.length; i++) {
			sb.append(sep).append(aStackTraceElementArray[i]);
			sep = cr + "\tat ";
		}
		addStackTrace(sb.toString());
	}

	public void addStackTrace(String aStackTraceString) {
		String previousStackTraceString = getInfos().put(ITEM_STACK_TRACE, aStackTraceString);
		int i = 1;
		// shift earlier stack traces to numbered keys
		while (previousStackTraceString != null) {
			// Each put returns the value it replaced, so older traces ripple down one slot per
			// iteration until a free key is hit; after three calls the newest is under
			// "__stackTrace", the one before under "__stackTrace:1", the oldest under
			// "__stackTrace:2".
			previousStackTraceString = getInfos().put(ITEM_STACK_TRACE + ":" + i, previousStackTraceString);
			i++;
		}
	}


	String createThreadId() {
		Thread thread = Thread.currentThread();
		return thread.getName() + " - " + thread.getId();
	}


	public String getModule() {
		return getEventId().getModule();
	}

	@Override
	protected String fillTextWithArguments(String aText) {
		// Placeholders in the texts are filled from the info map, so keys added to the infos can
		// appear in descriptions.
		return BaUt_MessageFormat.fillInArguments(aText, getInfos());
	}

	@Override
	protected String getTextWhenBundleIsMissing() {
		return getId().getModule() + "_" + getId().getId();
	}

	/**
	 * Returns the tech-description of the event in the locale of the settings of the current
	 * session.
	 * @return technical description
	 * @see #getTechDescription(Locale)
	 */
	public String getTechDescription() {
		return getTechDescription(getCurrentLocale());
	}

	/**
	 * Returns the tech-description of the event in the given locale.
	 * @return technical description
	 */
	public String getTechDescription(Locale aLocale) {
		return fillTextWithArguments(getResourceText("techDescription", aLocale));
	}

	/**
	 * Returns the user-support of the event in the locale of the settings of the current
	 * session.
	 * @return user support
	 * @see #getUserSupport(Locale)
	 */
	public String getUserSupport() {
		return getUserSupport(getCurrentLocale());
	}

	/**
	 * Returns the user-support of the event in the given locale.
	 * @return user support
	 */
	public String getUserSupport(Locale aLocale) {
		return fillTextWithArguments(getResourceText("userSupport", aLocale));
	}

	/**
	 * Returns some state of the domain-object at occurring the event  
	 * in the locale of the settings of the current
	 * session.
	 * @return state
	 * @see #getState(Locale)
	 */
	public String getState() {
		return getState(getCurrentLocale());
	}

	/**
	 * Returns some state of the domain-object at occurring the event  
	 * in the given locale.
	 * @return state
	 */
	public String getState(Locale aLocale) {
		return fillTextWithArguments(getResourceText("state", aLocale));
	}

	/**
	 * Returns the timestamp of the creation of the event.
	 * @return occurrence dateAndTime
	 */
	public String getOccurredAt() {
		return m_occurredAt;
	}

	/**
	 * Returns the event ID.
	 * @return event id
	 */
	public BaEv_EventId getEventId() {
		assert (getId() != null);
		return (BaEv_EventId)getId();
	}

	public BaTyp_Event getPredecessor() {
		return m_predecessor;
	}

	public void setPredecessor(BaTyp_Event predecessor) {

		// Walks the proposed chain; if this event is already in it, the call is ignored so the
		// chain never becomes a cycle and getDepth and format cannot recurse endlessly.
		for (BaTyp_Event iteratingEvent = predecessor; iteratingEvent != null; iteratingEvent = iteratingEvent.getPredecessor()) {
			if (this == iteratingEvent) {
				return; // nicht erlaubt
			}
		}

		m_predecessor = predecessor;
		if (predecessor != null) {
			BaEv_Severity predSeverity = predecessor.getSeverity();
			BaEv_Severity mySeverity = getSeverity();
			// Severity only escalates: a more severe predecessor raises this event, a milder one
			// leaves its current severity in place.
			if (predSeverity.isMoreSevere(mySeverity)) {
				setSeverity(predSeverity);
			}
		}
	}

	/**
	 * Returns the info map. This map can be used to write any
	 * additional infos in a Service Event.
	 * @return info map.
	 */
	public Map<String, String> getInfos() {
		return m_infoMap;
	}

	/**
	 * Puts an arbitrary java-object into the event as legacy data.
	 * LEGACY
	 * @param aLegacyDataObject the legacy object
	 */
	@Deprecated
	public void setLegacyData(Object aLegacyDataObject) {
		m_legacyData = aLegacyDataObject;
	}

	/**
	 * Returns the legacy data.
	 * @return the legacy data
	 * LEGACY
	 */
	@Deprecated
	public Object getLegacyData() {
		return m_legacyData;
	}



	/**
	 * 
	 * @param compareTo
	 * @return true if id, module, node and principal are equal
	 */
	public boolean isSimmilarTo(BaTyp_Event compareTo) {
		if (compareTo == null)
			return false;

		// Compares id, module, node and principal only; time, occurrence id and infos are ignored.
		// Principals may both be null and still match.
		if (getEventId().getId().equals(compareTo.getEventId().getId()) && getModule().equals(compareTo.getModule()) &&
				getNode().equals(compareTo.getNode()) && Objects.equals(getPrincipal(), compareTo.getPrincipal()))
			return true;
		else
			return false;
	}

	private String printInfosToString(String prefix) {
		StringBuilder infoString = new StringBuilder();
		// The info map is a TreeMap, so entries print sorted by key and the output is stable.
		for (Map.Entry<String, String> oneEntry : m_infoMap.entrySet()) {
			if (infoString.length() > 0) {
				infoString.append(getLineSeparator());
			}
			infoString.append(prefix).append(oneEntry.getKey()).append(": ").append(oneEntry.getValue());
		}
		return infoString.toString();
	}

	/**
	 * Returns the request-id of the event.
	 */
	public String getRequestId() {
		return m_requestId;
	}

	public String getApplication() {
		return m_application;
	}

	public String getProgram() {
		return m_programName;
	}

	public String getNode() {
		return m_nodeName;
	}

	public BaEnv_Terminal getTerminal() {
		return m_terminal;
	}

	/**
	 * Utility method which returns "n/a" or the canonical name of the terminal,
	 * falling back to its name.
	 */
	public String getTerminalName() {
		if (getTerminal() == null) {
			return NOT_AVAILABLE;
		} else if (getTerminal().getCanonicalName() == null) {
			return getTerminal().getName();
		} else {
			return getTerminal().getCanonicalName();
		}
	}

	public BaSec_Principal getPrincipal() {
		return m_principal;
	}


	/**
	 * Utility method which returns "n/a" or the name of the principal.
	 */
	public String getPrincipalName() {
		if (getPrincipal() == null) {
			return NOT_AVAILABLE;
		} else {
			return getPrincipal().getLoginName();
		}
	}


	/**
	 * Utility method which returns "n/a" or the name of the mandant.
	 */
	public String getMandant() {
		if (getPrincipal() != null) {
			BaTyp_Mandant principalMandant = getPrincipal().getPrincipalMandant();
			if (principalMandant != null) {
				return principalMandant.getName();
			}
		}
		return NOT_AVAILABLE;
	}

	/**
	 * Utility method which returns "n/a" or the formatted target mandant.
	 */
	public String getTargetMandant() {
		if (m_targetMandant == null) {
			return NOT_AVAILABLE;
		} else {
			return m_targetMandant.format();
		}
	}


	/**
	 * Returns the unique ID of the occurrence of this Service Event.
	 */
	public String getOccurrenceId() {
		return m_occurrenceId;
	}

	/**
	 * Returns the number of predecessor-Events.
	 * @see #setPredecessor(BaTyp_Event)
	 */
	public int getDepth() {
		if (getPredecessor() == null)
			return 0;
		else {
			// Counts predecessors recursively; a chain of three events gives 2 for the newest.
			return 1 + getPredecessor().getDepth();
		}
	}

	
	/**
	 * Formats this event starting with the event itself and all nested sub-events.<br>
	 * This method is equal to format(true).
	 */
	@Override
	public String format() {
		return format(true);
	}

	/**
	 * Formats this event, and, if wanted with all nested sub-events.
	 */
	public String format(boolean includePredecessor) {
		return format(Locale.getDefault(), includePredecessor);
	}

	
	/**
	 * Formats this event in the given locale, and, if wanted with all nested sub-events.
	 */
	public String format(Locale aLocale, boolean includePredecessor) {
		StringBuilder buf = new StringBuilder();
		buf.append(formatHeader(aLocale)).append(getLineSeparator());
		buf.append("Occurrence ID : ").append(getOccurrenceId()).append(getLineSeparator());
		buf.append("Error ID      : ").append(getEventId().getFullId()).append(getLineSeparator());
		buf.append("User Descr.   : ").append(getUserDescription(aLocale)).append(getLineSeparator());
		buf.append("Tech. Descr.  : ").append(getTechDescription(aLocale)).append(getLineSeparator());
		buf.append("Category      : ").append(getEventId().getCategory().format()).append(getLineSeparator());
		buf.append("Severity      : ").append(getSeverity().format()).append(getLineSeparator());
		buf.append("Application   : ").append(getApplication()).append(getLineSeparator());
		buf.append("Component     : ").append(getProgram()).append(getLineSeparator());
		buf.append("Request ID    : ").append(getRequestId()).append(getLineSeparator());
		buf.append("Comp. Node    : ").append(getNode()).append(getLineSeparator());
		buf.append("Occurred At   : ").append(getOccurredAt()).append(getLineSeparator());
		buf.append("Thread Id     : ").append(getThreadId()).append(getLineSeparator());
		buf.append("User          : ").append(getPrincipalName()).append(getLineSeparator());
		buf.append("Mandant       : ").append(getMandant()).append(getLineSeparator());
		buf.append("Target-Mandant: ").append(getTargetMandant()).append(getLineSeparator());
		buf.append("User Node     : ").append(getTerminalName()).append(getLineSeparator());

		String infoString = printInfosToString("\t");
		if (infoString.length() > 0) {
			buf.append("Additional Infos : ").append(getLineSeparator()).append(infoString);
		}

		buf.append(getLineSeparator());

		// The predecessor is formatted in the same locale, with its own predecessors.
		if (getPredecessor() != null && includePredecessor) {
			buf.append(getLineSeparator());
			buf.append(getPredecessor().format(aLocale, true));
		}

		return buf.toString();
	}

	/**
	 * Formatiert das Event in seiner Kurzform
	 */
	public String formatHeader() {
		return formatHeader(Locale.getDefault());
	}

	/**
	 * Formatiert das Event in seiner Kurzform im gegebenen Sprach-Scope
	 */
	public String formatHeader(Locale aLocale) {
		// Tab-separated single-line summary; column order matters to anyone parsing it, and a
		// missing predecessor is written as "n/a" to keep the column count.
		StringBuilder header = new StringBuilder(">>>>\t");
		header.append(getOccurredAt()).append("\t");
		header.append(getSeverity().format()).append("\t");
		header.append(getEventId().getFullId()).append(" ");
		header.append(getEventId().getCategory().format()).append("\t");
		header.append(getOccurrenceId()).append("\t");
		if (getPredecessor() != null) {
			header.append(getPredecessor().getOccurrenceId()).append("\t");
		} else {
			header.append(NOT_AVAILABLE).append("\t");
		}
		header.append(getRequestId()).append("\t");
		header.append(getDepth()).append("\t");
		header.append(getNode()).append("\t");
		header.append(getApplication()).append("\t");
		header.append(getModule()).append("\t");
		header.append(getTerminalName()).append("\t");
		header.append(getMandant()).append("\t");
		header.append(getTargetMandant()).append("\t");
		header.append(getPrincipalName()).append("\t");
		header.append(getUserDescription(aLocale)).append("\t");
		return header.toString();
	}

	/**
	 * Formatiert das Event in seiner Control-Form
	 */
	public String formatWlsMessage() {
		return formatWlsMessage(BaEnv_Container.theContainer().getLocale());
	}

	/**
	 * Formatiert das Event in seiner Control-Form
	 */
	public String formatWlsMessage(Locale aLocale) {
		// Same fields as the header but space-separated and without time, application and module.
		StringBuilder wlsMessage = new StringBuilder("");
		wlsMessage.append(getSeverity().format()).append(" ");
		wlsMessage.append(getEventId().getFullId()).append(" ");
		wlsMessage.append(getEventId().getCategory().format()).append(" ");
		wlsMessage.append(getOccurrenceId()).append(" ");
		if (getPredecessor() != null) {
			wlsMessage.append(getPredecessor().getOccurrenceId()).append(" ");
		} else {
			wlsMessage.append(NOT_AVAILABLE).append(" ");
		}
		wlsMessage.append(getRequestId()).append(" ");
		wlsMessage.append(getDepth()).append(" ");
		wlsMessage.append(getNode()).append(" ");
		wlsMessage.append(getTerminalName()).append(" ");
		wlsMessage.append(getMandant()).append(" ");
		wlsMessage.append(getTargetMandant()).append(" ");
		wlsMessage.append(getPrincipalName()).append(" ");
		wlsMessage.append(getUserDescription(aLocale)).append(" ");
		return wlsMessage.toString();
	}
	

	public BaEv_Severity getSeverity() {
		return m_severity;
	}

	public void setSeverity(BaEv_Severity aSeverity) {
		m_severity = aSeverity;
	}

	public String getThreadId() {
		return m_threadId;
	}

	@Override
	protected BaEv_EventTexts createTextSet(Locale aLocale, String aModuleKey, ResourceBundle aBundle) {
		return createEventTexts(aLocale, aModuleKey, aBundle);
	}
}
