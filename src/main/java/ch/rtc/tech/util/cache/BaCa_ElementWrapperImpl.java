package ch.rtc.tech.util.cache;

import java.lang.ref.SoftReference;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * Wraps a cache element with the instant it was stored: the element expires after its lifetime, or once a daily
 * barrier (minutes after midnight in the barrier time zone) has passed since it was stored. It may be held by a
 * {@link SoftReference}.
 */
public class BaCa_ElementWrapperImpl implements BaCa_ElementWrapper {

	private final Duration m_lifetime;
	private final TimeZone m_barrierTimezone;
	private final int[] m_dailyBarriersInMinutes;
	private final boolean m_isSoftReferenced;
	private final Clock m_clock;

	public BaCa_ElementWrapperImpl(final Duration aLifetime, final TimeZone aBarrierTimezone,
			final int[] aDailyBarrierInMinutes, final boolean aIsSoftReferenced) {
		this(aLifetime, aBarrierTimezone, aDailyBarrierInMinutes, aIsSoftReferenced, Clock.systemUTC());
	}

	BaCa_ElementWrapperImpl(final Duration aLifetime, final TimeZone aBarrierTimezone, final int[] aDailyBarrierInMinutes,
			final boolean aIsSoftReferenced, final Clock aClock) {
		m_lifetime = aLifetime;
		m_barrierTimezone = aBarrierTimezone;
		// Cloned so later changes to the caller's array do not move the barriers. A null array
		// means no daily barrier.
		m_dailyBarriersInMinutes = aDailyBarrierInMinutes == null ? new int[0] : aDailyBarrierInMinutes.clone();
		m_isSoftReferenced = aIsSoftReferenced;
		m_clock = aClock;
	}

	@Override
	public Object wrap(final Object aObject) {
		// The storage instant comes from the same clock that unwrap reads, so a fixed clock makes
		// expiry predictable.
		return new Element(m_isSoftReferenced ? new SoftReference<>(aObject) : aObject, m_clock.instant());
	}

	/**
	 * @return the value, or <code>null</code> when it has expired or was collected
	 */
	@Override
	public Object unwrap(final Object aObject) {
		final Element element = (Element) aObject;
		final Instant now = m_clock.instant();
		// A null lifetime means no lifetime limit. Since isAfter is strict, the element is still
		// returned at exactly storedAt plus lifetime.
		if (m_lifetime != null && now.isAfter(element.m_storedAt.plus(m_lifetime))) {
			return null;
		}
		for (final int barrier : m_dailyBarriersInMinutes) {
			// The element expires once any barrier has passed since it was stored. Example:
			// barrier 360, stored 05:59, now 06:00 in the barrier zone gives the last barrier
			// 06:00, so the element has expired.
			if (element.m_storedAt.isBefore(lastBarrier(now, barrier))) {
				return null;
			}
		}
		return element.m_value instanceof SoftReference ? ((SoftReference<?>) element.m_value).get() : element.m_value;
	}

	private Instant lastBarrier(final Instant aNow, final int aBarrierInMinutes) {
		final ZonedDateTime now = aNow.atZone(m_barrierTimezone.toZoneId());
		// Example: now 03:00 with barrier 360 gives today 06:00, which lies after now, so
		// yesterday 06:00 is the last barrier. The minutes are added as elapsed time from midnight
		// in the barrier zone.
		ZonedDateTime barrier = now.truncatedTo(ChronoUnit.DAYS).plusMinutes(aBarrierInMinutes);
		if (barrier.isAfter(now)) {
			barrier = barrier.minusDays(1);
		}
		return barrier.toInstant();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[lifetime=" + m_lifetime + ", barrierTimezone="
				+ (m_barrierTimezone == null ? null : m_barrierTimezone.getID()) + ", dailyBarriersInMinutes="
				+ Arrays.toString(m_dailyBarriersInMinutes) + ", softReferenced=" + m_isSoftReferenced + "]";
	}

	/** A wrapped value with the instant it was stored. */
	private static final class Element {
		private final Object m_value;
		private final Instant m_storedAt;

		Element(final Object aValue, final Instant aStoredAt) {
			m_value = aValue;
			m_storedAt = aStoredAt;
		}
	}
}
