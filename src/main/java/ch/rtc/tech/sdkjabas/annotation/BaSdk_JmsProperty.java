package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Set some message properties.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface BaSdk_JmsProperty {

    /**
     * Property key.
     */
    String key();

    /**
     * Property value.
     */
    String value();

}
