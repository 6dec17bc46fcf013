/*
 * Element wrapper whose wrap and unwrap both return the given object unchanged, nulls included.
 */
package ch.rtc.tech.util.cache;

/**
 * Wrapper which leaves the elements unchanged.
 */
public class BaCa_NullWrapper implements BaCa_ElementWrapper {

	@Override
	public Object wrap(final Object aObject) {
		return aObject;
	}
	
	@Override
	public Object unwrap(final Object aObject) {
		return aObject;
	}
	
	@Override
	public String toString() {
		// Yields only the simple class name.
		return getClass().getSimpleName();
	}
}
