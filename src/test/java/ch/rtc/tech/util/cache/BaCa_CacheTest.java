/*
 * Exercises the cache in five ways: eviction per strategy once a size limit of two is exceeded,
 * the read, hit and miss counters, expiry by lifetime, expiry at a daily barrier time, and
 * separation of entries per mandant. Caches come from the builder or from the factory. A
 * hand-moved clock lets the barrier test control time without sleeping. The mandant test pushes a
 * forked context with another target mandant onto a test container and pops it in a finally block.
 */
package ch.rtc.tech.util.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.rtc.tech.BaTest_Container;
import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.environment.BaEnv_Context;
import ch.rtc.tech.types.BaTyp_Mandant;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Set;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class BaCa_CacheTest {

    /**
     * Builds a two-element cache without mandant separation, stores a and b, optionally reads a,
     * then stores c, so one overflow forces exactly one eviction. The optional read lets LRU and
     * BALANCED differ from FIFO.
     */
    private static BaCa_Cache<String, String> fill(final BaCa_Strategy aStrategy, final boolean aReadFirst) {
        final BaCa_Cache<String, String> cache = BaCa_CacheBuilder.newCache(aStrategy).maxSize(2).mandantSensitiv(false).build();
        cache.put("a", "A");
        cache.put("b", "B");
        if (aReadFirst) {
            cache.get("a");
        }
        cache.put("c", "C");
        return cache;
    }

    @Test
    void eachStrategyEvictsItsElement() {
        // FIFO evicts a, the oldest, despite the read. LIFO evicts b, the newest before c. LRU
        // evicts b because a was read. BALANCED evicts b after a read of a and evicts a otherwise.
        assertEquals(Set.of("b", "c"), fill(BaCa_Strategy.FIFO, true).keySet());
        assertEquals(Set.of("a", "c"), fill(BaCa_Strategy.LIFO, false).keySet());
        assertEquals(Set.of("a", "c"), fill(BaCa_Strategy.LRU, true).keySet());
        assertEquals(Set.of("a", "c"), fill(BaCa_Strategy.BALANCED, true).keySet());
        assertEquals(Set.of("b", "c"), fill(BaCa_Strategy.BALANCED, false).keySet());
        // UNBOUNDED ignores the size limit, so all three keys stay and no overflow is counted.
        final BaCa_Cache<String, String> unbounded = fill(BaCa_Strategy.UNBOUNDED, false);
        assertEquals(Set.of("a", "b", "c"), unbounded.keySet());
        assertEquals(0, unbounded.getOverflows());
        assertEquals(1, fill(BaCa_Strategy.FIFO, false).getOverflows());
    }

    @Test
    void readsHitsAndMissesAreCounted() {
        final BaCa_Cache<String, String> cache = BaCa_CacheFactory.instance().create(BaCa_Strategy.LRU);
        cache.put("a", "A");
        assertEquals("A", cache.get("a"));
        assertNull(cache.get("x"));
        // Both gets count as reads: the one for a is a hit and the one for x is a miss.
        assertEquals(2, cache.getReads());
        assertEquals(1, cache.getHits());
        assertEquals(1, cache.getMisses());
        // putIfAbsent returns the existing value and keeps it, or returns null when it stored the
        // new value.
        assertEquals("A", cache.putIfAbsent("a", "other"));
        assertNull(cache.putIfAbsent("b", "B"));
        assertEquals("B", cache.get("b"));
    }

    @Test
    void expiredElementIsAMissAndGone() throws Exception {
        // The 50 ms sleep is well past the 20 ms lifetime.
        final BaCa_Cache<String, String> cache = BaCa_CacheBuilder.newCache(BaCa_Strategy.FIFO).lifetime(Duration.ofMillis(20)).build();
        cache.put("a", "A");
        Thread.sleep(50);
        assertNull(cache.get("a"));
        assertEquals(1, cache.getMisses());
        // The expired read counts as a miss and removes the entry, so the size drops to 0.
        assertEquals(0, cache.getCurrentSize());
    }

    @Test
    void elementStoredBeforeADailyBarrierExpires() {
        final MovingClock clock = new MovingClock(Instant.parse("2026-12-12T10:00:00Z"));
        // The barrier 10 * 60 + 30 is 630, written as minutes for 10:30 in the UTC zone given
        // here. The entry has a two-day lifetime and reads time from the test clock.
        final BaCa_ElementWrapper wrapper = new BaCa_ElementWrapperImpl(Duration.ofDays(2), TimeZone.getTimeZone("UTC"),
                new int[] { 10 * 60 + 30 }, false, clock);
        final BaCa_Cache<String, String> cache = BaCa_CacheFactory.instance().create(BaCa_Strategy.FIFO, 5, 0, wrapper);
        cache.put("a", "A");
        // The clock field is set directly; the cache reads time through the clock, so no sleep is
        // needed.
        clock.m_now = Instant.parse("2026-12-12T10:29:00Z");
        assertEquals("A", cache.get("a"));
        clock.m_now = Instant.parse("2026-12-12T10:31:00Z");
        // Passing 10:30 expires the entry stored at 10:00, long before its two-day lifetime would
        // end.
        assertNull(cache.get("a"));
        assertFalse(cache.containsKey("a"));
    }

    @Test
    void mandantSensitiveCacheKeepsMandantsApart() throws Exception {
        final BaEnv_Container container = BaTest_Container.initialize();
        try {
            // This cache is built without mandantSensitiv(false), and the test expects its entries
            // to be kept apart per mandant.
            final BaCa_Cache<String, String> cache = BaCa_CacheBuilder.newCache(BaCa_Strategy.LRU).build();
            cache.put("a", "A");
            final BaEnv_Context other = container.currentContext().fork();
            other.pushTargetMandant(new BaTyp_Mandant(902));
            container.pushContext(other);
            try {
                // Under mandant 902 the entry stored for the original mandant is invisible, and
                // the cache reports itself empty.
                assertNull(cache.get("a"));
                assertTrue(cache.isEmpty());
            }
            finally {
                // Popping in finally restores the original context even when an assertion fails.
                container.popContext();
            }
            assertEquals("A", cache.get("a"));
        }
        finally {
            BaTest_Container.terminate();
        }
    }

    /**
     * A clock whose instant changes only when the test assigns m_now. It is fixed to UTC, and
     * withZone returns the same instance.
     */
    private static final class MovingClock extends Clock {
        private Instant m_now;

        MovingClock(final Instant aNow) {
            m_now = aNow;
        }

        @Override
        public ZoneId getZone() {
            return ZoneOffset.UTC;
        }

        @Override
        public Clock withZone(final ZoneId aZone) {
            return this;
        }

        @Override
        public Instant instant() {
            return m_now;
        }
    }
}
