package ch.rtc.tech.types;

/**
 * Marker interface for jAbas3 ESB service interfaces. All jAbas3 ESB service interfaces must extend this interface.
 * 
 */
public interface BaTyp_JabasService {

}
