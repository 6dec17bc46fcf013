package ch.rtc.tech.util.cache;

import ch.rtc.tech.util.BaUt_ReflectionHelper;

import java.time.Duration;
import java.util.TimeZone;

/**
 * Factory to create a cache.
 */
public abstract class BaCa_CacheFactory {
	
	/**
	 * Constant for the default values for the isSoftReferenced-flag.
	 */
	public static final boolean DEFAULT_SOFTREFERENCED = false;
	
	/**
	 * Constant for the default values for the isMandantSensitiv-flag.
	 */
	public static final boolean DEFAULT_MANDANTSENSITIV = true;
	
	/**
	 * Constant for the default values for the isSynchronized-flag.
	 */
	public static final boolean DEFAULT_SYNCHRONIZED = true;
	
	/**
	 * Constant for the default cache size.
	 */
	public static final int DEFAULT_MAX_SIZE = 50;
	
	/**
	 * Constant for the default initial size.
	 */
	public static final int DEFAULT_INITIAL_SIZE = 0;
	
	/**
	 * Constant for the default buffer/element life time [min].
	 * @deprecated use {@link #DEFAULT_ELEMENT_LIFETIME} instead
	 */
	@Deprecated
	public static final int DEFAULT_ELEMENT_LIFE_TIME = 480;
	
	/**
	 * Constant for the default buffer/element life time. 
	 */
	public static final Duration DEFAULT_ELEMENT_LIFETIME = Duration.ofMinutes(DEFAULT_ELEMENT_LIFE_TIME);

	/**
	 * The cache factory instance within this JVM.
	 */
	private static BaCa_CacheFactory s_instance = createInstance();
	
	/**
	 * Creates the instance.
	 * @return the instance
	 */
	private static BaCa_CacheFactory createInstance() {
		// The implementation is loaded by class name through reflection, so this abstract class
		// has no compile-time dependency on BaCa_CacheFactoryImpl. This runs during static
		// initialization, so a failure here surfaces when the class is first loaded.
		return BaUt_ReflectionHelper.createInstance(BaCa_CacheFactory.class, "ch.rtc.tech.util.cache.BaCa_CacheFactoryImpl");
	}
	
	/**
	 * @return the instance of this factory within this JVM. 
	 */
	public static BaCa_CacheFactory instance() {
		// The same instance is always returned; it is created once, when the class is loaded, and
		// is never replaced.
		return s_instance;
	}
	
    /**
     * Creates the new cache for the specified caching strategy with default buffer size.
     * @param aStrategy - the caching strategy
     * @return the new created cache with the specified strategy
     * @see BaCa_Strategy
     */
    public abstract <K, V> BaCa_Cache<K, V> create(final BaCa_Strategy aStrategy);
    
    /**
     * Creates a new cache for the specified caching strategy with specified buffer size.
     * @param aStrategy the used caching strategy
     * @param aMaxSize the max buffer size
     * @param aInitialSize the number of initial places in the cache
	 * @param aLifetime life time of an element
     * @param aIsMandantSensitiv true causes generation of a mandant specific cache
     * @param isSynchronized if true, the cache will be synchronized 
     * @param aIsSoftReferenced true causes that every cacheData will be cached as softReference
     * @return the new created cache
     * @see BaCa_Strategy
     */
    public abstract <K, V> BaCa_Cache<K, V> create(final BaCa_Strategy aStrategy, final int aMaxSize,
    		final int aInitialSize, final Duration aLifetime, final boolean aIsMandantSensitiv, 
    		final boolean isSynchronized, final boolean aIsSoftReferenced);
    
    /**
     * Creates a new cache for the specified caching strategy with specified buffer size.
     * @param aStrategy the used caching strategy
     * @param aMaxSize the max buffer size
     * @param aInitialSize the number of initial places in the cache
	 * @param aLifetimeInMin life time of an element
     * @param aIsMandantSensitiv true causes generation of a mandant specific cache
     * @param isSynchronized if true, the cache will be synchronized 
     * @param aIsSoftReferenced true causes that every cacheData will be cached as softReference
     * @return the new created cache
     * @see BaCa_Strategy
     * @deprecated use {@link #create(BaCa_Strategy, int, int, Duration, boolean, boolean, boolean)} instead
     */
	@Deprecated
    public abstract <K, V> BaCa_Cache<K, V> create(final BaCa_Strategy aStrategy, final int aMaxSize,
    		final int aInitialSize, final int aLifetimeInMin, final boolean aIsMandantSensitiv, 
    		final boolean isSynchronized, final boolean aIsSoftReferenced);

    /**
     * Creates a new cache for the specified caching strategy using the given element wrapper.
     * @see #create(BaCa_Strategy, int, int, boolean, boolean, BaCa_ElementWrapper)
     */
    public abstract <K, V> BaCa_Cache<K, V> create(final BaCa_Strategy aStrategy, final int aMaxSize,
    		final int aInitialSize, final BaCa_ElementWrapper aElementWrapper);
	
    /**
     * Creates a new cache for the specified caching strategy using the given element wrapper.
     * @see #create(BaCa_Strategy, int, int, Duration, boolean, boolean, boolean)
     */
    public abstract <V, K> BaCa_Cache<K, V> create(final BaCa_Strategy aStrategy, final int aMaxSize,
    		final int aInitialSize, final boolean aIsMandantSensitiv, final boolean isSynchronized, 
    		final BaCa_ElementWrapper aElementWrapper);	
    
    /**
     * Creates a new wrapper for cache elements.
	 * @param aLifetime the lifetime dating for every element
	 * @param aBarrierTimezone the time zone in which the barrier will be applied
	 * @param aDailyBarrierInMinutes the daily barrier in minutes since the beginning of the day
     * @param aIsSoftReferenced - true - use soft instead hard ref to wrap
     * @return the new wrapper
     */
	public abstract BaCa_ElementWrapper createWrapper(final Duration aLifetime, 
			final TimeZone aBarrierTimezone, final int[] aDailyBarrierInMinutes, 
			final boolean aIsSoftReferenced);
}
