package ch.rtc.tech.util.cache;

/**
 * A wrapper for cache elements.
 */
public interface BaCa_ElementWrapper {
	/**
	 * Wraps the specified object with the enclosed value.
	 * @param aObject the object to wrap
	 * @return the wrapped object
	 */
	Object wrap(final Object aObject);
	
	/**
	 * Unwraps the specified wrapped object and reads the enclosed value.
	 * @param aObject the object to unwrap
	 * @return the enclosed value
	 */
	Object unwrap(final Object aObject);
}
