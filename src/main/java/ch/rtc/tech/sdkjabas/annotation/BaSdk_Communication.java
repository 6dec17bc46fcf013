package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Communication settings of a service.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_Communication {

    /**
     * true=build a synchronous (blocking) remote facade (default).
     * false=build an asynchronous remote facade.
     */
    boolean isSynchron() default true;

    /**
     * Scope of service accessability.
     */
    AccessScope accessScope() default BaSdk_Communication.AccessScope.BOTH;

    /**
     * Access-Scope (local/remote) of the service
     */
    public static enum AccessScope {LOCAL, REMOTE, BOTH}

}
