/*
 * Checks how exceptions and statuses behave. An exception built from an event turns a previous
 * throwable into a predecessor event and raises the severity. Status ids and statuses count as
 * equal in a HashSet when they differ only in status type. Statuses with the same number still
 * order consistently, and parsing accepts only numbers the default format can write. The status
 * checker reports a business object's status getters while skipping primitive arrays and not
 * looping on back references.
 */
package ch.rtc.tech.errorHandling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.rtc.BaGen_EventList;
import ch.rtc.business.framework.businessObject.BuBob_AbstractBusinessObject;
import ch.rtc.business.framework.businessValue.BuVal_InvalidBusinessValueException;
import ch.rtc.tech.errorHandling.status.BaEh_BusinessObjectStatusChecker;
import ch.rtc.tech.errorHandling.status.BaEh_Status;
import ch.rtc.tech.errorHandling.status.BaEh_StatusId;
import ch.rtc.tech.errorHandling.status.BaEh_StatusListBase;
import ch.rtc.tech.errorHandling.status.BaEh_StatusType;
import ch.rtc.tech.event.BaEv_Severity;
import ch.rtc.tech.types.BaTyp_Event;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class BaEh_ExceptionTest {

    @Test
    void noPreviousExceptionGivesNoPredecessor() {
        final BaTyp_Event event = new BaTyp_Event(BaGen_EventList.GENERAL_INFO);
        // With a null cause the event gets no predecessor and keeps the INFO severity of
        // GENERAL_INFO.
        final BaEh_Exception exception = new BaEh_Exception(event, null);
        assertSame(event, exception.getEvent());
        assertNull(event.getPredecessor());
        assertEquals(BaEv_Severity.INFO, event.getSeverity());
    }

    @Test
    void previousExceptionBecomesThePredecessor() {
        // A plain Java cause becomes a GENERAL_ERROR predecessor event, and the main event's
        // severity is raised from INFO to ERROR.
        final BaEh_Exception exception = new BaEh_Exception(new BaTyp_Event(BaGen_EventList.GENERAL_INFO),
                new IllegalStateException("boom"));
        assertSame(BaGen_EventList.GENERAL_ERROR, exception.getEvent().getPredecessor().getEventId());
        assertEquals(BaEv_Severity.ERROR, exception.getEvent().getSeverity());
        assertEquals("RTC_MINOR", exception.getEvent().getSeverity().getRtcSeverity());
    }

    @Test
    void equalStatusesHashAlike() {
        final Set<Object> set = new HashSet<>();
        // The set holds an id and a status, both with number 5. Lookups with a new id, with an id
        // of another status type and with a new status must all hit, so equals and hashCode do not
        // depend on the status type.
        set.add(new BaEh_StatusId(BaEh_StatusListBase.instance(), 5, "five", BaEh_StatusType.WARNING));
        set.add(BaEh_Status.Factory.instance().make(new BaEh_StatusId(BaEh_StatusListBase.instance(), 5, "five",
                BaEh_StatusType.WARNING)));
        assertSame(true, set.contains(new BaEh_StatusId(BaEh_StatusListBase.instance(), 5, "five", BaEh_StatusType.WARNING)));
        assertSame(true, set.contains(new BaEh_StatusId(BaEh_StatusListBase.instance(), 5, "five", new BaEh_StatusType(2, "other"))));
        assertSame(true, set.contains(BaEh_Status.Factory.instance().make(new BaEh_StatusId(BaEh_StatusListBase.instance(), 5,
                "five", BaEh_StatusType.WARNING))));
    }

    @Test
    void statusesWithTheSameNumberOrderTheSameWayBothWays() {
        final BaEh_Status first = status(5, "first");
        final BaEh_Status second = status(5, "second");
        // Two statuses with number 5 but different ids must not compare as equal. The comparison
        // must also be antisymmetric, so the order of the two is the same whichever one is
        // compared first.
        assertNotEquals(0, first.compareTo(second));
        assertEquals(-first.compareTo(second), second.compareTo(first));
    }

    @Test
    void statusParsesOnlyNumbersThatItCanFormat() throws Exception {
        final BaEh_Status.Factory factory = BaEh_Status.Factory.instance();
        // Leading zeros are accepted: 0042 gives the same status through make as through create.
        // -3 and 10000, which takes five digits where 0042 has four, are refused.
        assertEquals(factory.create("0042"), factory.make("0042", BaEh_Status.Factory.DEFAULT_FORMAT));
        assertTrue(factory.make("7", BaEh_Status.Factory.DEFAULT_FORMAT).isOk());
        assertThrows(BuVal_InvalidBusinessValueException.class, () -> factory.create("-3"));
        assertThrows(BuVal_InvalidBusinessValueException.class, () -> factory.create("10000"));
        assertThrows(BuVal_InvalidBusinessValueException.class, () -> factory.make("-3", BaEh_Status.Factory.DEFAULT_FORMAT));
    }

    @Test
    void statusCheckerPassesPrimitiveArraysAndBackReferences() throws Exception {
        // parent and its other part point at each other, forming a cycle. The checker must report
        // the top status and the one reached through other once each, and list nothing for the
        // byte array getter.
        final Part parent = new Part();
        parent.m_other = new Part();
        parent.m_other.m_other = parent;
        assertEquals(List.of(Part.class.getName() + " checkStatus 5", Part.class.getName() + " other.checkStatus 5"),
                new BaEh_BusinessObjectStatusChecker().getStatusFields(parent, 1));
    }

    private static BaEh_Status status(final int aNumber, final String aId) {
        return BaEh_Status.Factory.instance().make(new BaEh_StatusId(BaEh_StatusListBase.instance(), aNumber, aId,
                BaEh_StatusType.WARNING));
    }

    /**
     * Business object offering a back-reference getter, a primitive-array getter and a status
     * getter. Identity equals and hashCode keep two parts with the same fields distinct.
     */
    public static class Part extends BuBob_AbstractBusinessObject {
        private Part m_other;

        public Part getOther() {
            return m_other;
        }

        public byte[] getBytes() {
            return new byte[] { 1 };
        }

        public BaEh_Status getCheckStatus() {
            return status(5, "five");
        }

        @Override
        public boolean equals(final Object aOther) {
            return this == aOther;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this);
        }
    }
}
