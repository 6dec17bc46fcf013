package ch.rtc.tech.types;

/**
 * Interface for classes holding service call infos to be formatted for a logging output.
 */
public interface BaTyp_InfoProvider {

    /**
     * Get the active program name for this call context.
     * 
     * @return the active program name.
     */
    public String getProgramName();

    /**
     * Get the node name for this call context.
     * 
     * @return the node name.
     */
    public String getNodeName();

    /**
     * Get the current program version for this call context.
     * 
     * @return the program version.
     */
    public String getProgramVersion();

    /**
     * Get the application name.
     * 
     * @return the current application name.
     */
    public String getApplicationName();

    /**
     * Get the principal name.
     * 
     * @return the principal name.
     */
    public String getPrincipalName();

    /**
     * Get the principal's mandant name.
     * 
     * @return the principal's mandant name.
     */
    public String getPrincipalMandantName();

    /**
     * Get the target mandant name.
     * 
     * @return the target mandant name.
     */
    public String getTargetMandantName();

    /**
     * Returns the requestId set for this info provider.
     * 
     * @return the requestId
     */
    String getRequestId();

}
