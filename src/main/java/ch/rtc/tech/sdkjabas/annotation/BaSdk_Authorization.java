package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Role-based access control on EJB-method level.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface BaSdk_Authorization {

    /**
     * List of security roles allowed to execute the service.
     */
    String[] roles();

    /**
     * Event-ID to fire when the role check fails.
     */
    String eventId() default "ch.rtc.tech.security.BaSec_EventList.IS_CALLER_IN_ROLE_FAILED";

}
