package ch.rtc.tech.errorHandling.status;

/**
 * This is the interface for the status list module.
 * 
 */
public interface BaEh_StatusListInterface  {
	
	/**
	 * The module is copied into every id created for the list and takes part in equality and
	 * string form.
	 */
	public  String getModule();
	
	/**
	 * The package is passed on to the id base class.
	 */
	public  String getPackage();
	
	/**
	 * Every status list must be able to return a unique identifier for the given status number.
	 * @param number the status number.
	 * @return the status Identifier corresponding to the status number. It returns null if the 
	 * status identifier is not defined in the status list.
	 */
	public BaEh_StatusId create(int number);

}
