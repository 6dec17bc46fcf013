package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Generics handling of the generated artefacts.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_Generics {

    /**
     * Type-erasure mode to apply.
     */
    TypeErasureMode typeErasure() default BaSdk_Generics.TypeErasureMode.DEFAULT;

    /**
     * Type-Erasure modes.
     */
    public enum TypeErasureMode {

        /**
         * Removes generics in all generated artefacts.
         */
        FULL,

        /**
         * No erasing performed.
         */
        NONE,

        /**
         * Default erasing behaviour.
         */
        DEFAULT

    }

}
