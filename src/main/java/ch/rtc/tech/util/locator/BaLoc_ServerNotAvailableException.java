package ch.rtc.tech.util.locator;

import ch.rtc.tech.errorHandling.BaEh_TechnicalException;
import ch.rtc.tech.types.BaTyp_Event;

/**
 * This Exception will be thrown by service-locators if there is a problem accessing 
 * the desired services or server from a worker node.  
 */
public class BaLoc_ServerNotAvailableException extends BaEh_TechnicalException {
	
	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1297809503992556911L;
	
	/**
	 * Default message for the exception.
	 */
	protected static final String DEFAULT_EXC_MSG = "Server not available.";

	/**
	 * Constructor.
	 * @param aEvent the event
	 */
    public BaLoc_ServerNotAvailableException(final BaTyp_Event aEvent) {
		// No message is passed along; the text comes from the event, and DEFAULT_EXC_MSG is not
		// used by this constructor.
		super(aEvent);
	}

}
