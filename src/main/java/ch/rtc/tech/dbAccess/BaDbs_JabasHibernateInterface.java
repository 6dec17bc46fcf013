package ch.rtc.tech.dbAccess;

/**
 * Marker interface for Jabas default services that want to use Hibernate.
 * <p>
 * See also {@link BaDbs_SDKJabasHibernateTransactionManager}.
 * </p>
 */
public interface BaDbs_JabasHibernateInterface {
    // marker interface without methods
}
