package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Database-Resource available to the bean
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_DatabaseResource {

    /**
     * Unique Identifier for the data-source to be used
     */
    String resRefName();

    /**
     * JNDI name of the data-source
     */
    String jndiName() default "";

}
