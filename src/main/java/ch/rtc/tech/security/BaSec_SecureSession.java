package ch.rtc.tech.security;

import ch.rtc.tech.types.BaTyp_Mandant;

/**
 * Session operations for logging the Java application in and out against a target mandant.
 */
public interface BaSec_SecureSession {

    /**
     * Log in the java application with the given user name and password
     * for the given target mandant.
     */
    void loginJava(String aLoginUserName,
        BaSec_Password aPassword,
        BaTyp_Mandant aTargetMandant) throws BaSec_SecurityException;
    void logoutJava() throws BaSec_SecurityException;
}
