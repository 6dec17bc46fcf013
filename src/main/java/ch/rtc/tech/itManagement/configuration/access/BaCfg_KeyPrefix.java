package ch.rtc.tech.itManagement.configuration.access;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used at the map key value parameter to replace it with the keyPrefix value.
 * <p>
 * Use this annotation to define Parameter attributes for a key value parameter. The attributes are
 * for all parameters with the prefix that you set at the getter parameter with the key value.
 * </p>
 * <p>
 * Example:
 * </p>
 * <p>
 * <code>
 * String getParameterAsString(<br />
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;@BaCfg_KeyPrefix String key)<br />
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;throws BaCfg_ParameterException;</code>
 * </p>
 */
@Documented
@Target(value = { ElementType.PARAMETER })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface BaCfg_KeyPrefix {}
