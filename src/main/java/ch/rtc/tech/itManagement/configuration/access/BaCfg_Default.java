/*
 * Declares a runtime-visible method annotation holding one default value as a string, plus two
 * reserved marker strings that value may hold.
 */
package ch.rtc.tech.itManagement.configuration.access;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to set a default value.
 */
@Documented
@Target(value = { ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface BaCfg_Default {

    // A compile-time constant, so it can be passed as the annotation value, e.g.
    // @BaCfg_Default(BaCfg_Default.NULL).
    public static final String NULL = "[_ch.rtc.tech.itManagement.configuration.proxy.NULL_]";
    // A second marker, usable the same way and distinct from NULL.
    public static final String EMPTY_LIST = "[_ch.rtc.tech.itManagement.configuration.proxy.EMPTY_LIST_]";

    /** The default value. */
    String value();
}
