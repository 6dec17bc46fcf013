package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Artefact generation settings, like skip-generation for specific artefacts
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_Generator {

    /**
     * List of artefacts not to be generated.
     */
    Artefact[] skip() default {};

    /**
     * Location of generation of decoupled business-interface.
     * INTERFACE (default) => generated into business-interface directly.
     * IMPL => generated into implementation
     */
    Location decoupledBeanLocation() default BaSdk_Generator.Location.INTERFACE;

    /**
     * Artefact-Types
     */
    public static enum Artefact {DD, MDB, SLBEAN}

    /**
     * Generation locations
     */
    public static enum Location {INTERFACE, IMPL}

}
