package ch.rtc.tech.util.cache;

import ch.rtc.tech.util.validation.BaVal_Validate;

import java.time.Duration;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * Helper class to build a new cache.
 */
public class BaCa_CacheBuilder {
	
	/**
	 * The strategy for the new cache.
	 */
	private final BaCa_Strategy m_strategy;
	
	/**
	 * The maxSize for the new cache.
	 */
	private int m_maxSize = BaCa_CacheFactory.DEFAULT_MAX_SIZE;
	
	/**
	 * The initalSize for the new cache.
	 */
	private int m_initialSize = BaCa_CacheFactory.DEFAULT_INITIAL_SIZE;
	
	/**
	 * The lifetime for the new buffer.
	 */
	private Duration m_lifetime = BaCa_CacheFactory.DEFAULT_ELEMENT_LIFETIME;

	/**
	 * The isMandantSensitiv-flag for the new cache.
	 */
	private boolean m_isMandantSensitiv = BaCa_CacheFactory.DEFAULT_MANDANTSENSITIV;
	
	/**
	 * The isSoftReferenced-flag for the new cache.
	 */
	private boolean m_isSoftReferenced = BaCa_CacheFactory.DEFAULT_SOFTREFERENCED;
	
	/**
	 * The isSynchronized-flag for the new cache.
	 */
	private boolean m_isSynchronized = BaCa_CacheFactory.DEFAULT_SYNCHRONIZED;	
	
	/**
	 * Local variable to hold the barrier timezone. Default = null.
	 */
	private TimeZone m_barrierTimezone = null;
	
	/**
	 * Local variable to hold the barriers in minutes. Default = null.
	 */
	private int[] m_barriersInMinutes = null;
	
	/**
	 * Creates the builder for a new cache.
	 * @param aStrategy the strategy for the cache
	 * @return the new builder
	 */
	public static BaCa_CacheBuilder newCache(final BaCa_Strategy aStrategy) {
		return new BaCa_CacheBuilder(aStrategy);
	}
	
	/**
	 * Constructor (use newCache instead!).
	 * @param aStrategy the strategy for the cache
	 */
	public BaCa_CacheBuilder(final BaCa_Strategy aStrategy) {
		m_strategy = aStrategy;
	}
	
	/**
	 * Sets the initial size for the new cache.
	 * @param aInitialSize the number of entries for the cache
	 * @return this
	 */
	public BaCa_CacheBuilder initialSize(final int aInitialSize) {
		m_initialSize = aInitialSize;
		return this;
	}
	
	/**
	 * Sets the max. size for the new cache.
	 * @param aMaxSize the number of entries for the cache
	 * @return this
	 */
	public BaCa_CacheBuilder maxSize(final int aMaxSize) {
		m_maxSize = aMaxSize;
		return this;
	}
	
	/**
	 * Sets the lifetime (in minutes).
	 * @param aLifetimeInMinutes lifetime in minutes
	 * @deprecated use {@link #lifetime(Duration)} instead
	 */
	@Deprecated
	public BaCa_CacheBuilder lifetime(final int aLifetimeInMinutes) {
		// Example: 480 minutes becomes Duration.ofMinutes(480), which is 8 hours.
		return lifetime(Duration.ofMinutes(aLifetimeInMinutes));
	}
	
	/**
	 * Sets the lifetime.
	 * @param aLifetime the lifetime
	 */
	public BaCa_CacheBuilder lifetime(final Duration aLifetime) {
		m_lifetime = aLifetime;
		return this;
	}
	
	/**
	 * Sets the barrier timezone and barriers in minutes.
	 * @param aTimezone the barrier timezone
	 * @param aBarrierInMinutes the barrier in minutes
	 */
	public BaCa_CacheBuilder timeBarrier(final TimeZone aTimezone, final int... aBarrierInMinutes) {
		// Passing no barriers, or a null array, clears both the time zone and the barriers, so the
		// time zone is ignored in that case.
		if ((aBarrierInMinutes == null) || (aBarrierInMinutes.length == 0)) {
			m_barrierTimezone = null;
			m_barriersInMinutes = null;
		} else {
			// The time zone is required only when at least one barrier is given.
			BaVal_Validate.notNull(aTimezone, "timezone");
			m_barrierTimezone = aTimezone;
			// The array is copied so that later changes to the caller's varargs array do not reach
			// the builder.
			m_barriersInMinutes = Arrays.copyOf(aBarrierInMinutes, aBarrierInMinutes.length);
		}
		return this;
	}
	
	/**
	 * Sets the isSoftReferenced-flag for the new cache. 
	 * @param isSoftreferenced - true = use soft ref.
	 */
	public BaCa_CacheBuilder softreference(final boolean isSoftreferenced) {
		m_isSoftReferenced = isSoftreferenced; 
		return this;
	}
	
	/**
	 * Sets the isMandantSentitive-flag for the new cache. 
	 * @param isMandantSensitiv - true = is mand. sensitiv.
	 */
	public BaCa_CacheBuilder mandantSensitiv(final boolean isMandantSensitiv) {
		m_isMandantSensitiv = isMandantSensitiv; 
		return this;
	}
	
	/**
	 * Sets the isSynchronized-flag for the new cache. 
	 * @param isSynchronized - true = is synchronized.
	 */
	public BaCa_CacheBuilder synchronize(final boolean isSynchronized) {
		m_isSynchronized = isSynchronized; 
		return this;
	}
	
	/**
	 * Builds the cache with the current properties.
	 * @return the new cache 
	 */
	public <K, V> BaCa_Cache<K, V> build() {
		// The wrapper is built first from the lifetime, the barriers and the soft-reference flag,
		// and is then handed to the cache; it carries every per-element setting.
		final BaCa_ElementWrapper wrapper = BaCa_CacheFactory
				.instance().createWrapper(m_lifetime, m_barrierTimezone, 
						m_barriersInMinutes, m_isSoftReferenced);
		// The mandant and synchronized flags go straight to the cache. Values that were never set
		// keep the defaults from BaCa_CacheFactory, for example a max size of 50.
		return BaCa_CacheFactory.instance().create(m_strategy, m_maxSize, m_initialSize,
				m_isMandantSensitiv, m_isSynchronized, wrapper);
	}
}
