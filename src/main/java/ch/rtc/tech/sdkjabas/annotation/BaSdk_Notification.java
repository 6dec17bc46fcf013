package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Notification settings of the bean the annotation is attached to.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface BaSdk_Notification {

    /**
     * Bean to be built.
     */
    boolean bean() default false;

    /**
     * Local proxy to be built.
     */
    boolean localproxy() default false;

    /**
     * Neutral facade to be built.
     */
    boolean neutralFacade() default true;

    /**
     * Where a remote proxy is to be built.
     */
    RemoteProxy remoteProxy() default BaSdk_Notification.RemoteProxy.ON_CLIENT;

    /**
     * Remote-proxy option.
     */
    public static enum RemoteProxy {

        /**
         * No remote proxy to be built.
         */
        NONE,

        /**
         * Remote proxy to be built on server-side.
         */
        ON_SERVER,

        /**
         * Remote proxy to be built on client-side.
         */
        ON_CLIENT,

        /**
         * Remote proxy to be built both, server-side and client-side.
         */
        BOTH;

    }

}
