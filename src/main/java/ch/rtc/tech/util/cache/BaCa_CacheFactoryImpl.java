/*
 * Builds BaCa_CacheImpl instances from several overloads. Settings an overload does not take are
 * filled with the inherited DEFAULT_ constants. Overloads given a lifetime build their wrapper
 * through createWrapper, and the others use the wrapper they receive.
 */
package ch.rtc.tech.util.cache;

import java.time.Duration;
import java.util.TimeZone;

/**
 * Creates {@link BaCa_CacheImpl} caches and {@link BaCa_ElementWrapperImpl} element wrappers.
 */
public class BaCa_CacheFactoryImpl extends BaCa_CacheFactory {

	@Override
	public <K, V> BaCa_Cache<K, V> create(final BaCa_Strategy aStrategy) {
		// Every setting except the strategy comes from the defaults.
		return create(aStrategy, DEFAULT_MAX_SIZE, DEFAULT_INITIAL_SIZE, DEFAULT_ELEMENT_LIFETIME, DEFAULT_MANDANTSENSITIV,
				DEFAULT_SYNCHRONIZED, DEFAULT_SOFTREFERENCED);
	}

	@Override
	public <K, V> BaCa_Cache<K, V> create(final BaCa_Strategy aStrategy, final int aMaxSize, final int aInitialSize,
			final Duration aLifetime, final boolean aIsMandantSensitiv, final boolean isSynchronized,
			final boolean aIsSoftReferenced) {
		// The wrapper gets only the lifetime and the soft-reference flag, with no barrier time
		// zone and no daily barriers.
		return new BaCa_CacheImpl<>(aStrategy, aMaxSize, aInitialSize, aIsMandantSensitiv, isSynchronized,
				createWrapper(aLifetime, null, null, aIsSoftReferenced));
	}

	@Override
	@Deprecated
	public <K, V> BaCa_Cache<K, V> create(final BaCa_Strategy aStrategy, final int aMaxSize, final int aInitialSize,
			final int aLifetimeInMin, final boolean aIsMandantSensitiv, final boolean isSynchronized,
			final boolean aIsSoftReferenced) {
		// The minute count becomes a Duration: 30 becomes Duration.ofMinutes(30), and the call
		// then follows the Duration overload.
		return create(aStrategy, aMaxSize, aInitialSize, Duration.ofMinutes(aLifetimeInMin), aIsMandantSensitiv,
				isSynchronized, aIsSoftReferenced);
	}

	@Override
	public <K, V> BaCa_Cache<K, V> create(final BaCa_Strategy aStrategy, final int aMaxSize, final int aInitialSize,
			final BaCa_ElementWrapper aElementWrapper) {
		// The wrapper is taken as given, and mandant sensitivity and synchronization use their
		// defaults.
		return new BaCa_CacheImpl<>(aStrategy, aMaxSize, aInitialSize, DEFAULT_MANDANTSENSITIV, DEFAULT_SYNCHRONIZED,
				aElementWrapper);
	}

	@Override
	public <V, K> BaCa_Cache<K, V> create(final BaCa_Strategy aStrategy, final int aMaxSize, final int aInitialSize,
			final boolean aIsMandantSensitiv, final boolean isSynchronized, final BaCa_ElementWrapper aElementWrapper) {
		return new BaCa_CacheImpl<>(aStrategy, aMaxSize, aInitialSize, aIsMandantSensitiv, isSynchronized, aElementWrapper);
	}

	@Override
	public BaCa_ElementWrapper createWrapper(final Duration aLifetime, final TimeZone aBarrierTimezone,
			final int[] aDailyBarrierInMinutes, final boolean aIsSoftReferenced) {
		// Passes every argument through unchanged; the wrapper interprets the lifetime and
		// barriers.
		return new BaCa_ElementWrapperImpl(aLifetime, aBarrierTimezone, aDailyBarrierInMinutes, aIsSoftReferenced);
	}
}
