package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * EJB-transaction type (bean or container managed)
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_Transaction {

    // Sentinel meaning "timeout not set" for timeoutSeconds(), which defaults to -1 and then
    // applies to neither container- nor bean-managed transactions.
    int TIME = -1;

    /**
     * Transaction-type: container or bean, container by default.
     */
    public TransactionManagementType type() default BaSdk_Transaction.TransactionManagementType.CONTAINER;

    /**
     * Transaction-timeout (for both: container- and bean-transactions).
     * If not set, this value is not used.
     */
    int timeoutSeconds() default BaSdk_Transaction.TIME;

    /**
     * Transaction-types.
     */
    public static enum TransactionManagementType {CONTAINER, BEAN}

}
