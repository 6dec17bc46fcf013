package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Services for cross-company-processing.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface BaSdk_CrossCompanyProcessing {

    /**
     * Level of cross-company-processing.
     */
    LEVEL level();

    /**
     * Cross-company-processing levels: none, single company or multiple companies.
     */
    public static enum LEVEL {NON, SINGLE, MULTI}

}
