/*
 * Checks three behaviours of the types package. A mandant registry built with the
 * deprecated-notify access handler must return null for an unknown mandant number and still find a
 * known one. A named value map must stay unchanged when absent indexed keys are read, and must
 * grow its length when it is written. Date-and-time parsing must trim surrounding blanks and
 * reject a date that has no time part.
 */
package ch.rtc.tech.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;
import ch.rtc.tech.types.mandant.BaTyp_MandantAccessHandlerNotifyDeprecated;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class BaTyp_TypesTest {

    @Test
    void deprecatedNotifierAcceptsAnUnknownMandant() {
        final BaTyp_MandantRegistry registry = new BaTyp_MandantRegistry(
                new BaTyp_MandantLoaderExternal(BaTyp_MandantRegistryInterface.MANDANT_DEFINITION_FILE), "test",
                new BaTyp_MandantAccessHandlerNotifyDeprecated());
        // The test expects null here, with no exception, for a number that the definition file
        // does not map.
        assertNull(registry.getMandantInfoOrNull(4711));
        assertEquals("RTC", registry.getMandantInfoOrNull(902).getShortName());
    }

    @Test
    void readingAMissingIndexLeavesTheMapAsItWas() throws Exception {
        final BaTyp_NamedValueMap map = new BaTyp_NamedValueMap();
        map.addString("f[0].x", "a");
        // The copy is the baseline for the equality check further down, which proves that the
        // reads in between changed nothing.
        final BaTyp_NamedValueMap before = new BaTyp_NamedValueMap(map);
        assertFalse(map.containsItem("f[10].x"));
        assertEquals("d", map.getString("f[20].x", "d"));
        assertFalse(map.containsItem("f[1].x"));
        // The length stays 1 because only index 0 was written, so the reads of indices 10, 20 and
        // 1 must not extend the array.
        assertEquals(1, map.getInteger("f.length"));
        assertEquals(before, map);
        map.addString("f[2].x", "c");
        // Writing index 2 raises the length to 3, which is the highest index plus one, and leaves
        // index 1 as a gap.
        assertEquals(3, map.getInteger("f.length"));
        assertEquals("c", map.getString("f[2].x"));
    }

    @Test
    void dateWithSurroundingBlanksIsParsed() throws Exception {
        // GregorianCalendar months are zero-based, so 2 is March and matches the "03" in the
        // parsed text.
        assertEquals(new GregorianCalendar(2024, 2, 5, 14, 30, 0).getTime(),
                BaTyp_Date.parseDateAndTimeRepresentation("  2024.03.05 14:30:00 "));
        assertThrows(BaEh_IllegalArgumentException.class, () -> BaTyp_Date.parseDateAndTimeRepresentation("2024.03.05"));
    }
}
