package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JMS-communication settings of a method.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface BaSdk_JmsCommunication {

    /**
     * Type of processing (SYNC, ASYNC, FROM_EXTERN, TO_EXTERN).
     */
    Type type() default Type.SYNC;

    /**
     * Message-format to use when building the message.
     */
    MessageFormat messageFormat() default MessageFormat.OBJECT;

    /**
     * Message-format-options.
     */
    public static enum MessageFormat {BYTE, TEXT, OBJECT}

    /**
     * JMS-types, defining the type of processing.
     */
    public static enum Type {SYNC, ASYNC, FROM_EXTERN, TO_EXTERN}

}
