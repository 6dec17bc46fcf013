package ch.rtc.tech.itManagement.configuration.access;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotations specifies a config parameter on a getter method.
 * <p>
 * Example:
 * </p>
 * <p>
 * <code>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;@BaCfg_Parameter(name = "MyParam") <br />
 * String getMyParameter();
 * </code>
 * </p>
 */
@Documented
@Target(value = { ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface BaCfg_Parameter {
    /** The name of the parameter used by the storage. */
    String name() default "";

    /** Marks the parameter as global. */
    boolean isGlobal() default false;
}
