package ch.rtc.tech.util.cache;

/**
 * Helper for caching strategy.
 */
public enum BaCa_Strategy {
	/**
	 * first in first out (first-in, first-out)
	 */
	FIFO,
	
	/**
	 * last in first out (last-in, first-out)
	 */
	LIFO,
	
	/**
	 * least recently used (LRU)
	 */
	LRU,
	
	/**
	 * balanced
	 */
	BALANCED,
	
	/**
	 * unbounded
	 */
	UNBOUNDED
}
