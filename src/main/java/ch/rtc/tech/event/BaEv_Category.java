package ch.rtc.tech.event;

import ch.rtc.tech.util.BaUt_HashCodeHelper;

import java.io.Serializable;

/**
 * This class represents the different categories of events. Events are either Application or Technical events.
 * 
 */
public final class BaEv_Category implements Serializable {

    private static final long serialVersionUID = 1042179482536107372L;

    /** Event category application*/
    public static final BaEv_Category APPLICATION = new BaEv_Category(1, "Application");
    /** Event category technical*/
    public static final BaEv_Category TECHNICAL = new BaEv_Category(2, "Technical");

    
    private int m_categoryId;
    private String m_category;

    /**
     * Private constructor.
     * 
     * @param categoryId the id of the Category.
     * @param category the category name. This is not allowed to be <code>null</code>.
     */
    private BaEv_Category(int categoryId, String category) {
        m_categoryId = categoryId;
        m_category = category;
    }

    /**
     * Checks whether the parameter is a valid category.
     * @param categoryName is the name of the category to check for validity
     * @return true if the category is valid false otherwise.
     */
    public static boolean isValid(String categoryName) {
        // A null name is not valid, since equalsIgnoreCase returns false for null.
        if (getCategoryByName(categoryName) != null) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the constant Category that matches the passed String, ignoring case.
     * 
     * @param categoryName one of the following constants: "Application" or "Technical".
     * 
     * @return APPLICATION if categoryName is "Application", TECHNICAL if categoryName is  "Technical",
     *  null otherwise.  
     */    
    public static BaEv_Category getCategoryByName(String categoryName) {
        BaEv_Category result = null;
        
        // The match ignores case, so "application" and "TECHNICAL" both resolve.
        if (APPLICATION.format().equalsIgnoreCase(categoryName)) {
            result = APPLICATION;
        } else if (TECHNICAL.format().equalsIgnoreCase(categoryName)) {
            result = TECHNICAL;
        }
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // instanceof also rejects null, so no separate null check is needed.
        if (!(object instanceof BaEv_Category)) {
            return false;
        }
        BaEv_Category other = (BaEv_Category) object;
        // Only the id decides equality, matching hashCode, which also uses only the id.
        if (m_categoryId == other.m_categoryId) {
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("Category: ");
        buffer.append(m_category);
        buffer.append(" - id: ");
        buffer.append(m_categoryId);
        return buffer.toString();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int result = BaUt_HashCodeHelper.SEED;

        result = BaUt_HashCodeHelper.hash(result, m_categoryId);

        return result;
    }

    /**
     * Returns the human readable symbolic name of the event category.
     *
     * @return The human readable symbolic name of this category
     */
    public String format() {
        return m_category;
    }

}
