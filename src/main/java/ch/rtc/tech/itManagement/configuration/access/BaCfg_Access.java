package ch.rtc.tech.itManagement.configuration.access;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for the configuration access interface.
 */
@Documented
@Target(value = { ElementType.TYPE })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface BaCfg_Access {
    /** The section to avoid redundantly definition of the prefix. */
    String section() default "";
}
