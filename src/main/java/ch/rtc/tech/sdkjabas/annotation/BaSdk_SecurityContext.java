package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Access to credential.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface BaSdk_SecurityContext {

    /**
     * Preferred security-context.
     */
    SecurityContext value();

    /**
     * Fallback security-contexts, used when the preferred one doesn't serve.
     */
    SecurityContext[] fallback() default {};

    /**
     * Options to obtain SecurityContext.
     */
    public enum SecurityContext {

        /**
         * Keeps the payload of the JABAS credential.
         */
        KEEP_PAYLOAD,

        /**
         * Uses the logged-in user.
         */
        LOGIN_USER,

        /**
         * Creates an empty credential.
         */
        CREATE_EMPTY,

        /**
         * Uses the JMS-properties of the message.
         */
        JMS_PROPERTIES,

    }

}
