package ch.rtc.tech.util.locator;

/**
 * This is the common base interface of all service-locators.
 */
public interface BaLoc_ServiceLocatorIF {

}
