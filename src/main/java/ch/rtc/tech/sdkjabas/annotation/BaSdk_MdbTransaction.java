package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Transaction-settings of the MDB.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_MdbTransaction {

    // Sentinel for "timeout not set": timeoutSeconds() defaults to -1, and any negative value
    // cannot be a real timeout, so readers treat it as absent.
    int TIME = -1;

    /**
     * Transaction-attribute to be used by the MDB (REQUIRED or NOT_SUPPORTED).
     */
    public Attribute attribute() default BaSdk_MdbTransaction.Attribute.REQUIRED;

    /**
     * Transaction-timeout. If not set, this value is not used.
     */
    int timeoutSeconds() default BaSdk_MdbTransaction.TIME;

    /**
     * Transaction-attribute constants.
     */
    public static enum Attribute {REQUIRED, NOT_SUPPORTED}

}
