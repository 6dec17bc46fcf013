package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Configuration of the security-context.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_SecurityContextConfig {

    /**
     * Prefix to the security-context-configuration-elements.
     */
    String prefix() default "ch.rtc.tech.queuing";

}
