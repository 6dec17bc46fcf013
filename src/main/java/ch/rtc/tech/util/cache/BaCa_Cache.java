package ch.rtc.tech.util.cache;

import java.util.Map;

/**
 * Cache with a caching strategy (see {@link BaCa_Strategy}) and usage statistics.
 */
public interface BaCa_Cache<K, V> extends Map<K, V> {
	
	/**
	 * Reads the max size of the cache.
	 * @return max size
	 */
	int getMaxCacheSize();
	
	/**
	 * Reads the number of the reads
	 * @return number of the reads
	 */
	int getReads();
	
	/**
	 * Reads the number of successful hits.
	 * @return number of successful hits
	 */
	int getHits();
	
	/**
	 * Reads the number of the fails.
	 * @return number of the fails
	 */
	int getMisses();
	
	/**
	 * Reads the counter of the overflows
	 * @return overflows
	 */
	int getOverflows();
	
	/**
	 * Reads the current size of the cache.
	 * @return current size
	 */
	int getCurrentSize();
	
	/**
	 * Reads the cache identifier
	 * @return cache identifier
	 */
	int getIdentifier();
	
	/**
	 * Reads the strategy of the cache.
	 * @return strategy
	 */
	BaCa_Strategy getStrategy();
	
	/**
	 * Reads the current description of the cache.
	 * @return description of the cache
	 */
	String getDescription();	
	
	/**
	 * @see java.util.concurrent.ConcurrentMap#putIfAbsent(Object, Object)
	 */
	@Override
	V putIfAbsent(final K key, final V value);
}
