package ch.rtc.tech.errorHandling.status;

import ch.rtc.tech.util.BaUt_HashCodeHelper;

import java.io.Serializable;

/**
 * This class encapsulates the status types as constants objects. They are 
 * OK, BLINKER, WARNING, UNDEFINED.
 * 
 *
 */


public final class BaEh_StatusType implements Serializable {
	
	private static final long serialVersionUID = -1077007339026408297L;


    // the constant status types.
	public static final BaEh_StatusType OK = new BaEh_StatusType(0, "ok");
	/**
	 * Ids 0 to 3 are what equality compares; two types with the same id are equal whatever their
	 * text.
	 */
	public static final BaEh_StatusType BLINKER = new BaEh_StatusType(1, "blinker");
	public static final BaEh_StatusType WARNING = new BaEh_StatusType(2, "warning");
	public static final BaEh_StatusType UNDEFINED = new BaEh_StatusType(3, "undefined");
	
    // the identifier of the status type.
	private int m_id;
    // the ascii string representation of the status type.
	private String m_type;
	
	
	   /**
     * Constructor.
     * 
     */
    public BaEh_StatusType(int id, String type) {
    	m_id = id; m_type = type;
    }
	
	

    /**
     * Get the id of the status type.
     * 
     * @return the id of the status type.
     */
	public int getId() {
		return m_id;
	}

    /**
     * Get the string representation of the status type.
     * 
     * @return the string representation of the status type.
     */
	public String getType() {
		return m_type;
	}
	
    /**
     * Creates a string representation of the status type.
     * @return a string representation of the status type.
     */
    public String toString() {
        StringBuilder buffer = new StringBuilder("Status-Type: ");
        buffer.append(m_type);
        buffer.append(" - id: ");
        buffer.append(Integer.toString(m_id));
        return buffer.toString();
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

		final BaEh_StatusType other = (BaEh_StatusType) object;
		if( m_id == other.m_id) {
			return true;
		}
		return false;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result = BaUt_HashCodeHelper.SEED;

        result = BaUt_HashCodeHelper.hash( result,  m_id );

		return result;
	}	
	
}
