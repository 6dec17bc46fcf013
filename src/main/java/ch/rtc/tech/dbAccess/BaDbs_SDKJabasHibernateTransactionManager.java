package ch.rtc.tech.dbAccess;

/**
 * Transaction manager to gain access to Hibernate in an SDK environment.
 * <p>
 * Calls to the push methods must be paired by calls of the pop methods
 * in the same order.
 * </p>
 */
public interface BaDbs_SDKJabasHibernateTransactionManager {

    /**
     * The attribute values are plain strings; a pop call with an attribute must pass the same
     * string that the matching push call used.
     */
    public static final String TA_NEVER = "Never";
    public static final String TA_NOT_SUPPORTED = "NotSupported";
    public static final String TA_SUPPORTS = "Supports";
    public static final String TA_REQUIRED = "Required";
    public static final String TA_REQUIRES_NEW = "RequiresNew";
    public static final String TA_MANDATORY = "Mandatory";

    /**
     * Sets the allowance of Hibernate.
     * 
     * @param isAllowedHibernate
     * true if the access to hibernate should be allowed
     */
    public void pushHibernateContext(boolean isAllowedHibernate);

    /**
     * Sets the allowance of Hibernate and the container transaction
     * attribute that should be used.
     * 
     * @param isAllowedHibernate
     * true if the access to hibernate should be allowed
     * @param cmtTrxAttribute
     * one of the constants: {@link #TA_NEVER}, {@link #TA_NOT_SUPPORTED},
     * {@link #TA_SUPPORTS}, {@link #TA_REQUIRED}, {@link #TA_REQUIRES_NEW},
     * {@link #TA_MANDATORY}
     */
    public void pushHibernateContext(boolean isAllowedHibernate,
            String cmtTrxAttribute);

    /**
     * Removes the modifications of the context made by
     * {@link #pushHibernateContext(boolean)}.
     * 
     * @param hasToCommit
     * true to commit, false to roll back
     */
    public void popHibernateContext(boolean hasToCommit);

    /**
     * Removes the modifications of the context made by
     * {@link #pushHibernateContext(boolean, String)}.
     * 
     * @param hasToCommit
     * true to commit, false to roll back
     * @param cmtTrxAttribute
     * the transaction attribute used with the matching push call
     */
    public void popHibernateContext(boolean hasToCommit, String cmtTrxAttribute);

    /**
     * Gets the current context for the allowance of Hibernate.
     * 
     * @return the current hibernate context
     */
    public Object currentHibernateContext();

}
