package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Settings for a stateless service-bean
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_Stateless {

    /**
     * No mapped-name given
     */
    String NO_MAPPED_NAME = "";

    /**
     * JABAS-managed mappedName (default)
     */
    String JABAS_MAPPED_NAME = "ejb3";

    /**
     * Mapped-name of the bean.
     */
    String mappedName() default BaSdk_Stateless.JABAS_MAPPED_NAME;

    /**
     * Module name of the EJB.
     */
    String moduleName() default BaSdk_Stateless.NO_MAPPED_NAME;

}
