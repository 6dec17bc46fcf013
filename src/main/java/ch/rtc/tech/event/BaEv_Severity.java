package ch.rtc.tech.event;

import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;
import ch.rtc.tech.itManagement.notification.BaNot_EventList;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;
import ch.rtc.tech.util.BaUt_HashCodeHelper;

import java.io.Serializable;

/**
 * This class represents the different types of severities of events.
 * 
 */
public final class BaEv_Severity implements Serializable {

    private static final long serialVersionUID = -2205265380222466879L;

    /** the event severity fatal.*/
    public static final BaEv_Severity FATAL = new BaEv_Severity(0, "FATAL", "RTC_FATAL",  "LOG_ERROR");
    /** the event severity critical.*/  
    public static final BaEv_Severity CRITICAL = new BaEv_Severity(1, "CRITICAL", "RTC_CRITICAL",  "LOG_ERROR");
    /** the event severity error.*/  
    public static final BaEv_Severity ERROR = new BaEv_Severity(2, "ERROR", "RTC_MINOR",  "LOG_ERROR");
    /** the event severity warning.*/  
    public static final BaEv_Severity WARNING = new BaEv_Severity(3, "WARNING", "RTC_WARNING",  "LOG_WARNING");
    /** the event severity control.*/  
    public static final BaEv_Severity CONTROL = new BaEv_Severity(4, "CONTROL", "RTC_HARMLESS",  "LOG_INFO");
    /** the event severity status.*/  
    public static final BaEv_Severity STATUS = new BaEv_Severity(5, "STATUS", "RTC_HARMLESS",  "LOG_INFO");
    /** the event severity info.*/  
    public static final BaEv_Severity INFO = new BaEv_Severity(6, "INFO", "RTC_HARMLESS",  "LOG_INFO");
    /** the event severity debug.*/  
    public static final BaEv_Severity DEBUG = new BaEv_Severity(7, "DEBUG", "RTC_HARMLESS",  "LOG_INFO");

    //severity string
    private String m_severityString;
    //severity Id of string
    private int m_severityId;
    //RTC severity
    private String m_rtcSeverityString;
    //NT severity
    private String m_ntSeverityString;

    /**
     * Private constructor.
     * 
     * @param id the id of the severity.
     * @param severity the severity of the event. 
     * 
     */
    private BaEv_Severity(int id, String severity, String rtcSeverity, String ntSeverity) {
        m_severityId = id;
        m_severityString = severity;
        m_rtcSeverityString = rtcSeverity;
        m_ntSeverityString = ntSeverity;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder buffer = new StringBuilder("Severity: ");
        buffer.append(m_severityString);
        buffer.append(" - id: ");
        buffer.append(String.valueOf(m_severityId));
        buffer.append(" - RTC Severity: ");
        buffer.append(m_rtcSeverityString);
        buffer.append(" - NT Severity: ");
        buffer.append(m_ntSeverityString);
        return buffer.toString();
    }

    /**
     * Returns the human readable symbolic name of the event severity.
     *
     * @return The human readable symbolic name of this severity
     */
    public String format() {
        return m_severityString;
    }
    
    /**
     * Returns the string representation of the Severity.
     * 
     * @return the severity as a string.
     */
    public String getSeverityString() {
    	return m_severityString;
    }
    

    /**
     * Returns the severity id of the event.
     * 
     * @return the severity id of the event.
     */
    public int getSeverityId() {
        return m_severityId;
    }
    
    /**
     * Returns the equivalent RTC Severity String.
     * @return the equivalent RTC Severity String.
     */
    public String getRtcSeverity(){
        return m_rtcSeverityString;
    }
    
    /**
     * Returns the equivalent NT Severity.
     * @return the equivalent NT Severity.
     */
    public String getNtSeverity(){
        return m_ntSeverityString;
    }

    /**
     * This method returns the severity representation of the passed String object. 
     * Calling method must catch BaEh_IllegalArgumentException!
     * 
     * @param severity a string representation of the severity.
     * 
     * @return the severity of the event.
     * 
     * @exception BaEh_IllegalArgumentException if severity is invalid.
     */
    public static BaEv_Severity getSeverity(String severity) throws BaEh_IllegalArgumentException {
        // The match is case sensitive and a null argument throws NullPointerException here;
        // isValid does not catch that.
        if (severity.equals(FATAL.getSeverityString())) {
            return FATAL;
        }
        if (severity.equals(CRITICAL.getSeverityString())) {
            return CRITICAL;
        }
        if (severity.equals(ERROR.getSeverityString())) {
            return ERROR;
        }
        if (severity.equals(WARNING.getSeverityString())) {
            return WARNING;
        }
        if (severity.equals(CONTROL.getSeverityString())) {
            return CONTROL;
        }
        if (severity.equals(STATUS.getSeverityString())) {
            return STATUS;
        }
        if (severity.equals(INFO.getSeverityString())) {
            return INFO;
        }
        if (severity.equals(DEBUG.getSeverityString())) {
            return DEBUG;
            }
        // An unknown name is reported through an event that carries the rejected text under
        // "severity".
        BaTyp_Event event = 
            new BaTyp_EventBuilder(BaNot_EventList.INCORRECT_SEVERITY).addInfo("severity", severity).build();
        throw new BaEh_IllegalArgumentException(event);
    }
    /**
     * This method returns true if this severity id is more "severe" than the severity id 
     * of the given severity. 
     * @param compare The Severity we want to compare to
     * @return true if this severity id is more "severe" than the severity id of the given severity, 
     * false otherwise.
     */
    public boolean isMoreSevere(BaEv_Severity compare) {
        // Strictly lower id means more severe, so a severity is never more severe than itself; a
        // null argument throws NullPointerException.
        if (this.getSeverityId() < compare.getSeverityId()) {
            return true;
        } else {
            return false;
        }
    
    }

    /**
     * This method returns true if the given severity is a valid severity.
     * 
     * @param severity the severity name.
     * 
     * @return true if the given severity is a valid severity false otherwise.
     */
    public static boolean isValid(String severity) {
        boolean valid = true;
        try {
            // Only BaEh_IllegalArgumentException is turned into false; a null name still throws.
            getSeverity(severity);
        } catch (BaEh_IllegalArgumentException except) {
            valid = false;
        }
        return valid;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(final Object object) {
        if( this == object ) {
            return true;
        }
        if( object == null ) {
            return false;
        }
        if( object.getClass() != this.getClass() ) {
            return false;
        }

        final BaEv_Severity other = (BaEv_Severity) object;
        // All four fields take part in equality, while hashCode uses only the id, so equal
        // severities always hash alike.
        if( m_severityString.equals(other.m_severityString) 
                && m_severityId==other.m_severityId
                && m_rtcSeverityString.equals(other.m_rtcSeverityString)
                && m_ntSeverityString.equals(other.m_ntSeverityString)) {
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int result = BaUt_HashCodeHelper.SEED;

        result = BaUt_HashCodeHelper.hash(result, m_severityId);

        return result;
    }

}
