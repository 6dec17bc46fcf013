/*
 * Bean locations that the context factory and EJB3 locator return.
 */
package ch.rtc.tech.util.locator;

public enum BaLoc_BeanLocation {
	LOCAL,
	REMOTE,
	IMPL;
}
