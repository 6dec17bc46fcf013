package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Resources available to the bean
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface BaSdk_Resource {

    /**
     * Name of the resource.
     */
    String name() default "";

    /**
     * Lookup name of the resource.
     */
    String lookup() default "";

    /**
     * Full class-name of resource to be used.
     */
    String type();

    /**
     * Authentication type of the resource.
     */
    AuthenticationType authenticationType() default BaSdk_Resource.AuthenticationType.CONTAINER;

    /**
     * Whether the resource is shareable - defaults to true
     */
    boolean shareable() default true;

    /**
     * Kept only for existing users of the annotation; the deprecation marks it for removal, so new
     * code should use lookup() or name() instead.
     */
    @Deprecated
    String mappedName() default "";

    /**
     * Description of the resource.
     */
    String description() default "";

    public enum AuthenticationType {
        CONTAINER, APPLICATION
    }

}
