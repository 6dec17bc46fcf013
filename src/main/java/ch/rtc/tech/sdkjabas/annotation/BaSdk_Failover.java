package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Service-failover settings of a method.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface BaSdk_Failover {

    /**
     * An idempotent service can safely be repeated,
     * e.g. a service delivering a search-result without changing data.
     */
    boolean idempotent();

}
