package ch.rtc.tech.errorHandling.status;

/**
 * This is the base implementation of the status list interface. 
 * 
 *
 */
public class BaEh_StatusListBase implements BaEh_StatusListInterface {
	

	// the singleton instance of the status list.
    private static BaEh_StatusListBase s_instance = new BaEh_StatusListBase();
    // the default status for this module.
    private final static BaEh_StatusId DEFAULT_ID = new BaEh_StatusId(s_instance, 0, "defaultStatusId",
    		BaEh_StatusType.OK);
    
    
    /**
     * The module this class belongs to.
     */  
    public String getModule() {
        // This module name feeds into every status id built with this list and into its string
        // form.
        return "BaEh";
    }
    
    
    /**
     * The current package this class resides in.
     */
    public String getPackage() {
        return "ch.rtc.tech.errorHandling.status";
    }
    
    
    /**
     * Only number 0 is defined; the same shared DEFAULT_ID instance is returned on every call and
     * any other number yields null.
     */
    public BaEh_StatusId create(int number) {
   	BaEh_StatusId statusId = null;
        switch (number) {
        case 0:
            statusId = DEFAULT_ID;
            break;
        default:
            statusId = null;
            break;
        }
        return statusId;
    }
    
    /**
     * The application status singleton.
     * 
     * @return the single application specific status list.
     */
    public static BaEh_StatusListBase instance() {
        // The instance is created during class initialisation, before DEFAULT_ID, so DEFAULT_ID
        // can already read its module and package.
        return s_instance;
    }


}
