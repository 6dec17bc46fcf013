package ch.rtc.tech.errorHandling.status;

/**
 * This is a standard base implementation of a status list. The specific status lists
 * inherit this class and implement the abstract method create(int number).
 * 
 */
public abstract class BaEh_StatusList extends BaEh_StatusListBase {


	/**
	 * Implementations may return null for an unknown number; createStatusId turns that into an
	 * UNDEFINED id.
	 */
	public abstract BaEh_StatusId create(int number);


	/**
	 * This method creates a status identifier. The helper method invokes the 
	 * base class helper method to get back a status identifier. If it is null, then a 
	 * status has not been properly defined in the list. For tolerance, the helper method then invokes the 
	 * type constructor directly which explicitly sets the status type to UNDEFINED. In this way, the creation of a 
	 * status identifier never returns null.
	 *
	 * @param aStatusList the status list the identifier is to belong to.
	 * @param aStatusNumber the number of the status. 
	 * @return the status identifier belonging to the status list.
	 */
	protected  BaEh_StatusId createStatusId(BaEh_StatusList aStatusList, int  aStatusNumber) {
   	    BaEh_StatusId statusId = null;
   	    // This calls the base class create, not the subclass override, so only number 0 resolves
   	    // here; every other number falls through to the UNDEFINED id.
   	    statusId = super.create(aStatusNumber);
   	    if(statusId == null) {
   	        // The fallback keeps the requested number but always uses the id "undefinedStatusId",
   	        // so two unknown numbers from one list give ids differing only by number.
   	        statusId = new BaEh_StatusId(aStatusList, aStatusNumber, "undefinedStatusId", 
   	        		BaEh_StatusType.UNDEFINED);
   	    }
   	    return statusId;
	}


}
