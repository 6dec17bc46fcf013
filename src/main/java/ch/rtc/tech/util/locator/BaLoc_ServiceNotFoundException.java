package ch.rtc.tech.util.locator;

import ch.rtc.tech.errorHandling.BaEh_TechnicalException;
import ch.rtc.tech.types.BaTyp_Event;

/**
 * This Exception will be thrown by service-locators if there is a problem accessing 
 * the desired services.  
 */
public class BaLoc_ServiceNotFoundException extends BaEh_TechnicalException {
	
	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 7559375143457654343L;

	/**
	 * Constructor.
	 * @param aEvent the event
	 */
    public BaLoc_ServiceNotFoundException(final BaTyp_Event aEvent) {
		// The exception's details come only from the event handed to the superclass.
		super(aEvent);
	}

}
