package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Set some standard message properties.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_MessageProperties {

    /**
     * Retain mandant from credential.
     */
    boolean mandant() default false;

    /**
     * Retain target mandant from credential.
     */
    boolean targetMandant() default false;

    /**
     * Retain the JABAS credential.
     */
    boolean jabasCredential() default false;

    /**
     * JMS-priority the message is sent with; -1 means the default-priority is used.
     */
    int jmsPriority() default -1;

    /**
     * Additional JMS-properties.
     */
    BaSdk_JmsProperty[] jmsProperties() default {};

}
