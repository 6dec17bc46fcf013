package ch.rtc.tech.event;

/**
 * This is the base interface for the event list module.
 * 
 */
public interface BaEv_EventListInterface {
	
	/**
	 * This method returns the module part of this <code>BaEv_EventList</code>.
	 */
	public String getModule();
	
	/**
	 * This method returns the package part of this <code>BaEv_EventList</code>.
	 */
	public String getPackage();

}
