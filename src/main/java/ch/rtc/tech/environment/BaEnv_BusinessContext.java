package ch.rtc.tech.environment;

import java.io.Serializable;

/**
 * marker interface which is used as base 
 * for all business related contexts.
 */
public interface BaEnv_BusinessContext extends Serializable {
    // marker interface
}
