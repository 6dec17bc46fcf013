package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Settings of the MDB-implementation.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_MdbImplementation {

    /**
     * Exception-hook class name.
     */
    String exceptionHook() default "";

    /**
     * MDB-style to be created.
     */
    Style style() default BaSdk_MdbImplementation.Style.JABAS;

    /**
     * Style of MDB-implementation.
     */
    public static enum Style {

        /**
         * MDB in JABAS-style.
         */
        JABAS,

        /**
         * MDB in direct style.
         */
        DIRECT,

        /**
         * Style determined automatically.
         */
        AUTO

    }

}
