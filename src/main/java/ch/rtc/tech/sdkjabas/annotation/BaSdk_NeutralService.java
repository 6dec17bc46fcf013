package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Flag to indicate neutral services
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface BaSdk_NeutralService {

    /**
     * Generate the neutral service.
     */
    boolean generate() default false;

    /**
     * Generate an EJB for the neutral service.
     */
    boolean generateEjb() default false;

    /**
     * Apply security to the neutral service.
     */
    boolean security() default false;

}
