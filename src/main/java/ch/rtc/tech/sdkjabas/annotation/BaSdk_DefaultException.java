package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allows to set a default exception for the method.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface BaSdk_DefaultException {

    /**
     * The value of the default-exception.
     */
    public Class<? extends Exception> value();

}
