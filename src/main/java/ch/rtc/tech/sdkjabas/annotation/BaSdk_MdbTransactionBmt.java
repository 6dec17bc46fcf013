package ch.rtc.tech.sdkjabas.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Bean-managed transaction-settings of the MDB.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BaSdk_MdbTransactionBmt {

    /**
     * Session acknowledge mode
     */
    AckMode ackMode() default BaSdk_MdbTransactionBmt.AckMode.AUTO;

    // Chooses the session acknowledge mode for bean-managed MDBs. AUTO is the default; DUPS allows
    // duplicate delivery, so processing must tolerate duplicates.
    public static enum AckMode {

        /**
         * Automatic acknowledge
         */
        AUTO,

        /**
         * Duplicates-ok acknowledge; messages may be delivered more than once
         */
        DUPS

    }

}
