package ch.rtc.tech.errorHandling.status;

import ch.rtc.tech.types.BaTyp_IdBase;
import ch.rtc.tech.util.BaUt_HashCodeHelper;

/**
 * A status identifier ties a number and id from a status list to one of the four status types; its
 * string form is the module and the id joined by an underscore.
 */
public final class BaEh_StatusId extends BaTyp_IdBase {
	
	private static final long serialVersionUID = -2350728747541337251L;


   private final BaEh_StatusType m_type;


	/**
	 * @param statusList the status list the status belongs to
	 * @param number the status number of the status.
	 * @param id the id of the status.
	 * @param type the type of the status.
     *
	 * @exception NullPointerException if type is null.
	 * @exception IllegalArgumentException if number is negative or type is invalid.
	 */    
    public BaEh_StatusId(BaEh_StatusListInterface statusList, int number,
                         String id, BaEh_StatusType type) {
        // The list is dereferenced before any check, so a null status list raises
        // NullPointerException here, before number or type are validated.
        super(id, number, statusList.getModule(), statusList.getPackage());
        
        if (number < 0) {
            throw new IllegalArgumentException("Number must be non-negative");
        }
        // A null type fails inside isValidType with a NullPointerException rather than the
        // IllegalArgumentException below.
        if ( ! isValidType(type)) {
            throw new IllegalArgumentException("Invalid type");
        }
        m_type = type;
        // Resources for this id are looked up through the class loader of the concrete status list
        // class, not of this class.
        setResourceClassLoader(statusList.getClass().getClassLoader());
    }

    // Check the status type.

    private boolean isValidType(BaEh_StatusType aType) {
        // Type equality compares only the numeric id, so any BaEh_StatusType built with ids 0 to 3
        // passes, even if it is not one of the shared constants.
        if ((!aType.equals(BaEh_StatusType.OK))
                && (!aType.equals(BaEh_StatusType.BLINKER))
                && (!aType.equals(BaEh_StatusType.WARNING))
                && (!aType.equals(BaEh_StatusType.UNDEFINED))
               ) {
            return false;
        }
        return true;
    }
    

	/**
	 * The status type.
	 * @return one of the constant static status types OK, BLINKER, WARNING or UNDEFINED.
	 */
	public BaEh_StatusType getType() {
        return m_type;
    }
    
    /**
     * This is a helper method to check the status type for an identifier.
     * @return true if the type is OK and false otherwise.
     */
    public boolean isOk() {
        return  m_type.equals(BaEh_StatusType.OK);
    }

    /**
     * This is a helper method to check the status type for an identifier.
     * @return true if the type is BLINKER and false otherwise.
     */
    public boolean isBlinker() {
        return  m_type.equals(BaEh_StatusType.BLINKER);
    }

    /**
     * This is a helper method to check the status type for an identifier.
     * @return true if the type is WARNING and false otherwise
     */
    public boolean isWarning() {
        return  m_type.equals(BaEh_StatusType.WARNING);
    }

    /**
     * This is a helper method to check the status type for an identifier.
     * @return true if the type is UNDEFINED and false otherwise.
     */
    public boolean isUndefined() {
        return  m_type.equals(BaEh_StatusType.UNDEFINED);
    }

    
    
	/**
	 * Returns a string representation of the status type identifier.
	 * @return a string representation of the status type identifier.
     * 
	 */
	public String toString() {
		// For example, module "BaEh" and id "defaultStatusId" give "BaEh_defaultStatusId"; the
		// number and type do not appear.
		return new StringBuilder().append(getModule()).append("_").append(getId()).toString();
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
        // Exact class comparison keeps equals symmetric; a subclass instance never equals a
        // BaEh_StatusId.
        if( object.getClass() != this.getClass() ) {
            return false;
        }
        
        final BaEh_StatusId other = (BaEh_StatusId) object;
        // The package is not compared, so two ids differing only in package are equal.
        if( this.getNumber() == other.getNumber()
                && this.getId().equals(other.getId())
                && this.getModule().equals(other.getModule())
                && m_type.equals(other.m_type)) {
            return true;
        }
        return false;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Hashes the fields that equals compares, so equal ids hash alike.
        int result = BaUt_HashCodeHelper.SEED;
        result = BaUt_HashCodeHelper.hash(result, getNumber());
        result = BaUt_HashCodeHelper.hash(result, getId());
        result = BaUt_HashCodeHelper.hash(result, getModule());
        result = BaUt_HashCodeHelper.hash(result, m_type);

        return result;
    }


	
}
