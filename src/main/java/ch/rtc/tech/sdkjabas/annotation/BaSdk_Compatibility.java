package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Compatibility of the service-bean (or MDB)
 * and generated artefacts (facade) on ejb/remote level
 * including application server.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_Compatibility {

    /**
     * EJB version supported by the service-bean.
     */
    EJB ejb() default BaSdk_Compatibility.EJB.V3_1;

    /**
     * Version of business-interface generator used.
     */
    Factory factory() default BaSdk_Compatibility.Factory.CLASSIC;

    /**
     * Application-server to which the service is installed.
     */
    ApplicationServer applicationServer() default BaSdk_Compatibility.ApplicationServer.WLS;

    /**
     * Application server to which the service is deployed.
     */
    public static enum ApplicationServer {WLS, WILDFLY}

    /**
     * EJB versions.
     */
    public static enum EJB {
        /**
         * Only one EJB version exists, so V3_1 is both the sole choice and the default for ejb();
         * adding a constant changes nothing unless the generator reading this annotation handles
         * it.
         */
        V3_1
    }

    /**
     * Versions of business-factory.
     */
    public static enum Factory {
        /**
         * The trailing comma is legal enum syntax. CLASSIC is the default for factory(), so
         * reordering constants does not change the default, which is named explicitly.
         */
        CLASSIC, RITA_V22,
    }

}
