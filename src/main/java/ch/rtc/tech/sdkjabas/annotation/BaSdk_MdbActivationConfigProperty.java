package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A single MDB activation-config property
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface BaSdk_MdbActivationConfigProperty {

    /**
     * Attribute-name
     */
    String name();

    /**
     * Attribute-value
     */
    String value();

}
