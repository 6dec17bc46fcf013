package ch.rtc.tech.errorHandling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import ch.rtc.BaGen_EventList;
import ch.rtc.tech.errorHandling.status.BaEh_Status;
import ch.rtc.tech.errorHandling.status.BaEh_StatusId;
import ch.rtc.tech.errorHandling.status.BaEh_StatusListBase;
import ch.rtc.tech.errorHandling.status.BaEh_StatusType;
import ch.rtc.tech.event.BaEv_Severity;
import ch.rtc.tech.types.BaTyp_Event;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class BaEh_ExceptionTest {

    @Test
    void noPreviousExceptionGivesNoPredecessor() {
        final BaTyp_Event event = new BaTyp_Event(BaGen_EventList.GENERAL_INFO);
        final BaEh_Exception exception = new BaEh_Exception(event, null);
        assertSame(event, exception.getEvent());
        assertNull(event.getPredecessor());
        assertEquals(BaEv_Severity.INFO, event.getSeverity());
    }

    @Test
    void previousExceptionBecomesThePredecessor() {
        final BaEh_Exception exception = new BaEh_Exception(new BaTyp_Event(BaGen_EventList.GENERAL_INFO),
                new IllegalStateException("boom"));
        assertSame(BaGen_EventList.GENERAL_ERROR, exception.getEvent().getPredecessor().getEventId());
        assertEquals(BaEv_Severity.ERROR, exception.getEvent().getSeverity());
    }

    @Test
    void equalStatusesHashAlike() {
        final Set<Object> set = new HashSet<>();
        set.add(new BaEh_StatusId(BaEh_StatusListBase.instance(), 5, "five", BaEh_StatusType.WARNING));
        set.add(BaEh_Status.Factory.instance().make(new BaEh_StatusId(BaEh_StatusListBase.instance(), 5, "five",
                BaEh_StatusType.WARNING)));
        assertSame(true, set.contains(new BaEh_StatusId(BaEh_StatusListBase.instance(), 5, "five", BaEh_StatusType.WARNING)));
        assertSame(true, set.contains(new BaEh_StatusId(BaEh_StatusListBase.instance(), 5, "five", new BaEh_StatusType(2, "other"))));
        assertSame(true, set.contains(BaEh_Status.Factory.instance().make(new BaEh_StatusId(BaEh_StatusListBase.instance(), 5,
                "five", BaEh_StatusType.WARNING))));
    }
}
