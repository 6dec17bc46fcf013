/*
 * Lets one type carry several database-resource entries, kept in the class file but not visible at
 * runtime.
 */
package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * To allow multiple BaSdk_DatabaseResource-annotations
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_DatabaseResources {

    // Entries are listed explicitly, since BaSdk_DatabaseResource itself is not declared
    // repeatable.
    BaSdk_DatabaseResource[] value();

}
