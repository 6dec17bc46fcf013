package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Dispatch policies to be used by the EJB.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_Dispatch {

    /**
     * @deprecated use policyMdb or policyBean instead
     */
    @Deprecated
    String policy() default "";

    /**
     * Defines the dispatch policy of the MDB
     */
    String policyMdb() default "";

    /**
     * Defines the dispatch policy of the bean
     */
    String policyBean() default "";

}
