package ch.rtc.tech.event;

import ch.rtc.tech.types.BaTyp_IdBase;
import ch.rtc.tech.util.BaUt_HashCodeHelper;

/**
 * This represents a unique event identifier.
 * Its string form is composed of the module and the id, joined by an underscore.
 * It also indicates the default Severity and the Category of the event.
 * 
 */
public class BaEv_EventId extends BaTyp_IdBase {

    private static final long serialVersionUID = 8592044767565415209L;

    /** default severity of the event id.*/
    private final BaEv_Severity m_defaultSeverity;
    
    /** if true, then the user is allowed to see this specific event id, if false, then user should not see this event id (default: true). */    
    private final boolean m_visible;
    /** it refers to the Category application or technical.*/    
    private final BaEv_Category m_category;
    
    /**
     * Constructor.
     * @param category The category of this event id. Not allowed to be <code>null</code>. 
     * @param eventList the event list to which this identifier belongs. 
     * @param number the event number of the event. 
     * @param id the id of the event. 
     * @param severity the severity of the event id. Not allowed to be <code>null</code>.
     * @param isVisible specifies if the user is allowed to see this event id.
     * 
     *  @exception NullPointerException if category is null
     *  @exception NullPointerException if severity is null.
     */
    public BaEv_EventId(BaEv_Category category,BaEv_EventListInterface eventList, int number, 
                        String id, BaEv_Severity severity, boolean isVisible) {
        // As with status ids, a null event list fails here with NullPointerException before the
        // category and severity checks run.
        super(id, number, eventList.getModule(), eventList.getPackage());
        if (category == null) {
            throw new NullPointerException("Illegal null value for the category");
        }
        if (severity == null) {
            throw new NullPointerException("Illegal null value for the severity");
        }
        m_defaultSeverity = severity;
        m_category = category;
        m_visible = isVisible;
        // Resource lookup uses the class loader of the concrete event list class.
        setResourceClassLoader(eventList.getClass().getClassLoader());
    }

    /**
     * Constructor.
     * @param category The category of this event id. Not allowed to be <code>null</code>. 
     * @param eventList the event list to which this identifier belongs. 
     * @param number the event number of the event. 
     * @param id the id of the event. 
     * @param severity the severity of the event id. Not allowed to be <code>null</code>.
     * 
     *  @exception NullPointerException if category is null
     *  @exception NullPointerException if severity is null.
     */    
    public BaEv_EventId(BaEv_Category category, BaEv_EventListInterface eventList, int number,
                        String id, BaEv_Severity severity) {
        // Ids made this way are always visible to the user.
        this(category, eventList, number, id, severity, true);
        
    }

    /**
     * Constructor.
     * All events created by this constructor will be set to Category APPLICATION.
     * @param eventList the event list to which this identifier belongs. 
     * @param number the event number of the event. 
     * @param id the id of the event. 
     * @param severity the severity of the event id. Not allowed to be <code>null</code>.
     * 
     *  @exception NullPointerException if severity is null.
     */    
    public BaEv_EventId(BaEv_EventListInterface eventList, int number,
                        String id, BaEv_Severity severity) {
        // Ids made this way are always in the APPLICATION category and visible.
        this(BaEv_Category.APPLICATION, eventList, number, id, severity, true);
        
    }
    
    /**
     * Getter method for the default severity of the event.
     * @return the default severity of the event Id.
     */
    public BaEv_Severity getDefaultSeverity() {
        return m_defaultSeverity;
    }


    /**
     * The category of the event.
     * @return the category of the event Id.
     */
    public BaEv_Category getCategory() {
        return m_category;
    }

    /**
     * Getter method for the visibility of the event to the user.
     * @return true if the event should be visible to the user, false if the event id should not be  visible.
     */
    public boolean isVisible() {
        return m_visible;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder contents = new StringBuilder();
        contents.append(getModule());
        contents.append("_");
        contents.append(getId());
        contents.append(" (");
        contents.append("Category=");
        contents.append(m_category.format());
        contents.append(", Severity=");
        // The output shows the symbolic names, for example "Mod_id (Category=Application,
        // Severity=ERROR)" when the module is "Mod" and the id is "id".
        contents.append(m_defaultSeverity.format());
        contents.append(")");
        return contents.toString();
    }

    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // instanceof lets subclasses compare equal to this class; visibility is not part of
        // equality.
        if (!(object instanceof BaEv_EventId)) {
            return false;
        }
        BaEv_EventId other = (BaEv_EventId) object;
        // Number, id, module, severity and category must all match; the package is ignored.
        if (this.getNumber() == other.getNumber()
                && this.getId().equals(other.getId())
                && this.getModule().equals(other.getModule())
                && m_defaultSeverity.equals(other.m_defaultSeverity) 
                && m_category.equals(other.m_category)
               ) {
            return true;
        }
        return false;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int result = BaUt_HashCodeHelper.SEED;

        // Only number and module feed the hash, a subset of the fields equals compares, so equal
        // ids always hash alike.
        result = BaUt_HashCodeHelper.hash(result, this.getNumber());
        result = BaUt_HashCodeHelper.hash(result, this.getModule());

        return result;
    }

}
