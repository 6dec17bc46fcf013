/*
 * Holds the database service module's four event ids as static constants, each built with the
 * shared singleton as its owner, and maps an event number back to its constant through getEventId.
 * The singleton is set in a static block placed before the constants, so it already exists when
 * each constant is built. getPackage and getModule supply the owner's package and module names.
 */
package ch.rtc.tech.dbService;

import ch.rtc.tech.event.BaEv_Category;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.event.BaEv_EventIdGetter;
import ch.rtc.tech.event.BaEv_EventListInterface;
import ch.rtc.tech.event.BaEv_Severity;

/**
 * Event list of the database service module.
 */
public class BaDbs_EventList implements BaEv_EventListInterface,
										BaEv_EventIdGetter {

    /**
     * Must stay above the event constants: static initializers run in textual order, so moving
     * this block below them would pass null as the owner of every event.
     */
    private static BaDbs_EventList s_instance;        
    static {
        s_instance = new BaDbs_EventList();
    }    

      public static BaDbs_EventList getInstance() {
        return s_instance;
    }
    
    /* ****************************
     *          EVENTS            *
     **************************** */ 
    public static final BaEv_EventId SQL_EXCEPTION =
        new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance,
                            1, "SQLException", BaEv_Severity.ERROR, true);
               
    public static final BaEv_EventId DATABASE_ERROR =
        new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance,
                            2, "DatabaseError", BaEv_Severity.ERROR, true);
    
    public static final BaEv_EventId DATASOURCE_INVALID_SUBJECT =
        new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance,
                            3, "DatasourceInvalidSubject",
                            BaEv_Severity.ERROR, true);
    
    public static final BaEv_EventId DATASOURCE_INVALID_PARAMETER =
        new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance,
                            4, "DatasourceInvalidParameter",
                            BaEv_Severity.ERROR, true);


    /* *****************************
     *           OVERRIDE          *
     ***************************** */  

   /**
    * Returns the package to which the events belong.
    * 
    * @return the package
    */
	public String getPackage() {
		return PACKAGE;
	}

	
	public String getModule() {
		return MODULE;
	}
    
   
    
	/* *******************************
	 *            CONSTANTS          *
	 * ******************************* */
	
	private static final String PACKAGE = "ch.rtc.tech.dbService";
	
	private static final String MODULE = "BaDbs";
	
	/**
	 * Switches on the number given to each constant's constructor; any other number, such as 0 or
	 * 5, falls to default and returns null.
	 */
	public BaEv_EventId getEventId(int eventNumber) {
		BaEv_EventId eventId = null;
		
		switch (eventNumber) {			
			case (1) :
				eventId = SQL_EXCEPTION;
				break;
				
			case (2) :
				eventId = DATABASE_ERROR;
				break;
				
			case (3):
				eventId = DATASOURCE_INVALID_SUBJECT;
				break;
				
			case (4) :
				eventId = DATASOURCE_INVALID_PARAMETER;
				break;
				
			default:
				break;
		}
		
		return eventId;		
	}

}
