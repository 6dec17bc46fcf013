/*
 * Holds an object that is looked up once at construction, so a failing lookup fails the
 * constructor itself. invalidate() only sets a flag, and the next get() repeats the lookup and
 * clears the flag. Every method is synchronized on the reference, so concurrent get() calls after
 * one invalidation do a single lookup.
 */
package ch.rtc.tech.util.locator;

import ch.rtc.tech.types.function.BaTyp_JabasSupplier;

/**
 * A looked-up object that is looked up again on the first {@link #get()} after {@link #invalidate()}.
 */
public class BaLoc_JndiReference<V> implements BaLoc_Reference<V> {

	private final BaTyp_JabasSupplier<V, BaLoc_ServiceNotFoundException> m_lookup;
	private V m_value;
	private boolean m_isInvalidated;

	public BaLoc_JndiReference(final BaTyp_JabasSupplier<V, BaLoc_ServiceNotFoundException> aLookup)
			throws BaLoc_ServiceNotFoundException {
		m_lookup = aLookup;
		m_value = aLookup.get();
	}

	@Override
	public synchronized V get() {
		if (m_isInvalidated) {
			m_value = BaTyp_JabasSupplier.asSupplier(m_lookup).get();
			// Cleared only after the lookup has returned, so a lookup that throws leaves the
			// reference invalidated, and the next get() tries again.
			m_isInvalidated = false;
		}
		return m_value;
	}

	@Override
	public synchronized void invalidate() {
		m_isInvalidated = true;
	}

	@Override
	public synchronized boolean isInvalidated() {
		return m_isInvalidated;
	}
}
