package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines how exceptions are handled.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface BaSdk_ExceptionHandling {

    /**
     * Force a containerTransaction to be rolled-back, when the method throws an exception
     * regardless if it's checked or runtime.
     */
    boolean forceRollbackOnException() default false;

    /**
     * Handling of checked exceptions in containerTransaction.
     */
    Action checkedExceptionAction() default BaSdk_ExceptionHandling.Action.WRAP_FOR_ROLLBACK;

    /**
     * Exception-handling in containerTransaction.
     */
    public static enum Action {

        /**
         * Checked exceptions are wrapped so that the transaction is rolled-back.
         */
        WRAP_FOR_ROLLBACK,

        /**
         * Checked exceptions are propagated as thrown.
         */
        PROPAGATE_ORIGINAL

    }

}
