package ch.rtc.tech.util.locator;

/**
 * A wrapper reference which can be invalidated.
 * @param <V> the value type
 */
public interface BaLoc_Reference<V> {
	/**
	 * A reference that has been invalidated is expected to be fetched again through the locator.
	 */
	public V get();
	
	public void invalidate();
	
	public boolean isInvalidated();
}
