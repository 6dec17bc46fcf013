package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JMS-Producer-resource available to the bean.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_JmsResource {

    /**
     * Unique Identifier for the Queue or Topic to be used as producer
     */
    String destination();

    /**
     * Queue or Topic
     */
    public DestinationType type() default BaSdk_JmsResource.DestinationType.QUEUE;

    // Only QUEUE or TOPIC are possible; QUEUE is the default for type(). Note that
    // connectionFactory() below has no default, so every use must supply it.
    public static enum DestinationType {

        /**
         * Queue
         */
        QUEUE,
        /**
         * Topic
         */
        TOPIC

    }

    /**
     * Connection Factory, to be used by this particular producer
     */
    String connectionFactory();
}
