package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Transaction-attribute of a bean or method
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface BaSdk_TransactionAttribute {

    /**
     * Transaction-attribute to be used.
     */
    public TransactionAttributeType value();

    /**
     * JABAS-supported transaction-attribute constants.
     */
    public static enum TransactionAttributeType {

        /**
         * An existing transaction is mandatory.
         */
        MANDATORY,

        /**
         * Reuse an existing transaction or start a new one.
         */
        REQUIRED,

        /**
         * Always start a new transaction.
         */
        REQUIRES_NEW,

        /**
         * Support an existing transaction.
         */
        SUPPORTS,

        /**
         * Run without transaction.
         */
        NOT_SUPPORTED,

        /**
         * Must not be called within a transaction.
         */
        NEVER,

    }

}
