/*
 * Keeps each value wrapped by the element wrapper inside an Element stamped from one shared
 * sequence. The wrapper's unwrap decides expiry: a null result counts as expired, and read drops
 * that element. Elements sit in one inner map per mandant, and the null mandant holds them when
 * the cache is not mandant-sensitive or the container is not initialized. The capacity check and
 * eviction span all mandants' maps, while lookups, removal, clear and entrySet touch only the
 * current mandant's map. Mutable maps and counters are touched only inside call, so the
 * synchronized setting applies uniformly.
 */
package ch.rtc.tech.util.cache;

import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.types.BaTyp_MandantItem;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/**
 * A cache of at most a maximum number of elements, which evicts by its {@link BaCa_Strategy}: FIFO the oldest
 * insert, LIFO the newest, LRU the least recently read, BALANCED the element with the fewest hits (the oldest on a
 * tie), UNBOUNDED never. A mandant-sensitive cache keeps the keys of each target mandant of the current context
 * apart; a synchronized cache synchronizes every method.
 */
public class BaCa_CacheImpl<K, V> extends AbstractMap<K, V> implements BaCa_Cache<K, V> {

	private static final AtomicInteger s_identifiers = new AtomicInteger();

	private final int m_identifier = s_identifiers.incrementAndGet();
	private final BaCa_Strategy m_strategy;
	private final int m_maxSize;
	private final boolean m_isMandantSensitiv;
	private final boolean m_isSynchronized;
	private final BaCa_ElementWrapper m_wrapper;
	/**
	 * Keyed by target mandant, with null as the bucket for mandant-insensitive use. Inner maps are
	 * created on demand and never removed.
	 */
	private final Map<BaTyp_MandantItem, Map<Object, Element>> m_entries = new HashMap<>();

	/**
	 * One counter stamps both inserts and reads, so m_inserted and m_lastRead values are
	 * comparable and strictly increasing.
	 */
	private long m_sequence;
	private int m_reads;
	private int m_hits;
	private int m_misses;
	private int m_overflows;

	public BaCa_CacheImpl(final BaCa_Strategy aStrategy, final int aMaxSize, final int aInitialSize,
			final boolean aIsMandantSensitiv, final boolean isSynchronized, final BaCa_ElementWrapper aElementWrapper) {
		m_strategy = aStrategy;
		m_maxSize = aMaxSize;
		m_isMandantSensitiv = aIsMandantSensitiv;
		m_isSynchronized = isSynchronized;
		m_wrapper = aElementWrapper;
		// Math.max avoids the IllegalArgumentException HashMap throws for a negative initial
		// capacity.
		m_entries.put(null, new HashMap<>(Math.max(aInitialSize, 0)));
	}

	@Override
	public V get(final Object aKey) {
		return call(() -> {
			m_reads++;
			final Map<Object, Element> entries = entries();
			final V value = read(entries, aKey);
			// A missing key and an expired element both count as a miss.
			if (value == null) {
				m_misses++;
				return null;
			}
			m_hits++;
			final Element element = entries.get(aKey);
			element.m_hits++;
			element.m_lastRead = ++m_sequence;
			return value;
		});
	}

	@Override
	public boolean containsKey(final Object aKey) {
		return call(() -> read(entries(), aKey) != null);
	}

	@Override
	public V put(final K aKey, final V aValue) {
		return call(() -> {
			final Map<Object, Element> entries = entries();
			final V previous = read(entries, aKey);
			// read has already removed an expired element, so its key counts as new here. With max
			// 2 and two live elements, putting a third key evicts one first, and the size stays 2.
			if (!entries.containsKey(aKey) && m_strategy != BaCa_Strategy.UNBOUNDED && getCurrentSize() >= m_maxSize) {
				evict();
			}
			entries.put(aKey, new Element(m_wrapper.wrap(aValue), ++m_sequence));
			return previous;
		});
	}

	@Override
	public V putIfAbsent(final K aKey, final V aValue) {
		return call(() -> {
			final V present = read(entries(), aKey);
			// Reuses put, so eviction and sequence stamps behave as in a plain put; synchronized
			// calls re-enter the same monitor.
			return present != null ? present : put(aKey, aValue);
		});
	}

	@Override
	public V remove(final Object aKey) {
		return call(() -> {
			final Map<Object, Element> entries = entries();
			final V value = read(entries, aKey);
			entries.remove(aKey);
			return value;
		});
	}

	@Override
	public void clear() {
		call(() -> {
			entries().clear();
			return null;
		});
	}

	@Override
	public int size() {
		// Goes through entrySet, so only the current mandant's unexpired elements are counted, and
		// expired ones are purged on the way.
		return entrySet().size();
	}

	/**
	 * @return a snapshot of the current mandant's elements that have not expired
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Set<Map.Entry<K, V>> entrySet() {
		return call(() -> {
			final Map<K, V> snapshot = new LinkedHashMap<>();
			final Map<Object, Element> entries = entries();
			// Iterates over a copied key array because read may remove expired keys from the map
			// being walked.
			for (final Object key : entries.keySet().toArray()) {
				final V value = read(entries, key);
				if (value != null) {
					snapshot.put((K) key, value);
				}
			}
			return Collections.unmodifiableMap(snapshot).entrySet();
		});
	}

	@Override
	public int getMaxCacheSize() {
		return m_maxSize;
	}

	@Override
	public int getReads() {
		return call(() -> m_reads);
	}

	@Override
	public int getHits() {
		return call(() -> m_hits);
	}

	@Override
	public int getMisses() {
		return call(() -> m_misses);
	}

	@Override
	public int getOverflows() {
		return call(() -> m_overflows);
	}

	/**
	 * @return the number of elements of all mandants
	 */
	@Override
	public int getCurrentSize() {
		// Sums the raw map sizes without unwrapping, so expired elements not yet read are still
		// counted.
		return call(() -> m_entries.values().stream().mapToInt(Map::size).sum());
	}

	@Override
	public int getIdentifier() {
		return m_identifier;
	}

	@Override
	public BaCa_Strategy getStrategy() {
		return m_strategy;
	}

	@Override
	public String getDescription() {
		return "BaCa_Cache[identifier=" + m_identifier + ", strategy=" + m_strategy + ", maxSize=" + m_maxSize
				+ ", mandantSensitiv=" + m_isMandantSensitiv + ", synchronized=" + m_isSynchronized + ", wrapper="
				+ m_wrapper + "]";
	}

	@Override
	public String toString() {
		return getDescription();
	}

	/**
	 * @return the unexpired value of the key among the given elements, else <code>null</code>; an expired element is
	 *         removed
	 */
	@SuppressWarnings("unchecked")
	private V read(final Map<Object, Element> aEntries, final Object aKey) {
		final Element element = aEntries.get(aKey);
		if (element == null) {
			return null;
		}
		final V value = (V) m_wrapper.unwrap(element.m_wrapped);
		if (value == null) {
			aEntries.remove(aKey);
		}
		return value;
	}

	private void evict() {
		final Comparator<Element> order;
		// The comparator ranks the victim as the smallest element. The default case covers FIFO;
		// UNBOUNDED never gets here, since put skips eviction for it.
		switch (m_strategy) {
			case LIFO:
				order = Comparator.comparingLong((Element element) -> element.m_inserted).reversed();
				break;
			case LRU:
				// An element never read keeps its insert stamp as m_lastRead, so it ranks by its
				// insertion time.
				order = Comparator.comparingLong(element -> element.m_lastRead);
				break;
			case BALANCED:
				order = Comparator.comparingInt((Element element) -> element.m_hits)
						.thenComparingLong(element -> element.m_inserted);
				break;
			default:
				order = Comparator.comparingLong(element -> element.m_inserted);
				break;
		}
		Map<Object, Element> victimMap = null;
		Map.Entry<Object, Element> victim = null;
		for (final Map<Object, Element> mandantEntries : m_entries.values()) {
			for (final Map.Entry<Object, Element> entry : mandantEntries.entrySet()) {
				// The strict comparison keeps the first element found among equals, so ties go to
				// iteration order.
				if (victim == null || order.compare(entry.getValue(), victim.getValue()) < 0) {
					victimMap = mandantEntries;
					victim = entry;
				}
			}
		}
		if (victim != null) {
			victimMap.remove(victim.getKey());
			m_overflows++;
		}
	}

	/**
	 * @return the elements of the current context's target mandant, or of all when the cache is not mandant-sensitive
	 */
	private Map<Object, Element> entries() {
		final BaEnv_Container container = BaEnv_Container.theContainer();
		// Falls back to the null bucket while the container is uninitialized, even for a
		// mandant-sensitive cache.
		final BaTyp_MandantItem mandant = m_isMandantSensitiv && container.isInitialized()
				? container.currentContext().getTargetMandant()
				: null;
		return m_entries.computeIfAbsent(mandant, key -> new HashMap<>());
	}

	private <T> T call(final Supplier<T> aAction) {
		return m_isSynchronized ? callSynchronized(aAction) : aAction.get();
	}

	/**
	 * Locks on the cache instance, so the synchronized mode serializes all call paths of one
	 * cache.
	 */
	private synchronized <T> T callSynchronized(final Supplier<T> aAction) {
		return aAction.get();
	}

	/** A wrapped value with its insertion, last read and hits. */
	private static final class Element {
		private final Object m_wrapped;
		private final long m_inserted;
		private long m_lastRead;
		private int m_hits;

		Element(final Object aWrapped, final long aInserted) {
			m_wrapped = aWrapped;
			m_inserted = aInserted;
			m_lastRead = aInserted;
		}
	}
}
