package ch.rtc.tech.sdkjabas.annotation;

import ch.rtc.tech.types.BaTyp_JabasService;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * List of Interceptors used for the service, either for local, remote or both kinds of calls.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_Interceptors {

    // Class name held as a string constant, so the annotation needs no compile-time dependency on
    // that interceptor class.
    String LOG_INTERCEPTOR = "ch.rtc.tech.communicationBus.logging.BaCom_LogInterceptor";

    /**
     * List of interceptors for both, remote and local method-calls.
     */
    public Class<? extends BaTyp_JabasService>[] both() default {BaTyp_JabasService.class};

    /**
     * List of interceptors for remote method-calls.
     */
    public Class<? extends BaTyp_JabasService>[] remote() default {BaTyp_JabasService.class};

    /**
     * List of interceptors for local only method-calls.
     */
    public Class<? extends BaTyp_JabasService>[] local() default {BaTyp_JabasService.class};

    /**
     * List of JEE interceptor-class names.
     */
    public String[] jee() default {};

}
