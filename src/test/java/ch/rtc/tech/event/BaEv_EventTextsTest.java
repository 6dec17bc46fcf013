/*
 * Checks that event ids, statuses and translations resolve to their texts, with placeholders
 * filled from the event infos, and that an event id from each listed module's event list has a
 * text. It also checks what a lookup gives when the text is missing, and when another locale is
 * asked for. testId builds ids on an event list interface whose module is BaTest and whose package
 * is this test's package.
 */
package ch.rtc.tech.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.rtc.BaGen_EventList;
import ch.rtc.business.framework.businessValue.BuVal_EventList;
import ch.rtc.tech.communicationBus.BaCom_EventList;
import ch.rtc.tech.dbService.BaDbs_EventList;
import ch.rtc.tech.environment.BaEnv_EventList;
import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;
import ch.rtc.tech.errorHandling.status.BaEh_Status;
import ch.rtc.tech.itManagement.configuration.BaCfg_EventList;
import ch.rtc.tech.itManagement.notification.BaNot_EventList;
import ch.rtc.tech.localisation.BaLoc_Translator;
import ch.rtc.tech.security.BaSec_EventList;
import ch.rtc.tech.security.BaSec_TranslationList;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;
import ch.rtc.tech.types.BaTyp_EventList;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class BaEv_EventTextsTest {

    @Test
    void eventsGiveTheirTextsWithInfos() {
        // The message carries a prefix ending in the first colon and a space; it is stripped so
        // only the text with the filled-in argument name is compared.
        assertEquals("The argument x must not be null.",
                BaEh_IllegalArgumentException.createForIllegalNullArgument("x").getMessage().replaceFirst("^[^:]*: ", ""));
        assertEquals("Error: boom",
                new BaTyp_EventBuilder(BaGen_EventList.GENERAL_ERROR).addInfo("text", "boom").build().getUserDescription());
        assertEquals("The mandant X is unknown.", new BaTyp_EventBuilder(BaTyp_EventList.INVALID_MANDANT_NAME)
                .addInfo("mandantName", "X").build().getUserDescription());
        // One id from each module's event list. Each must have an English text, checked only by
        // its first word, so the exact wording is not pinned here.
        final BaEv_EventId[] others = { BaEnv_EventList.UNKNOWN_SERVICE, BaNot_EventList.INCORRECT_SEVERITY,
                BaCfg_EventList.NOT_FOUND, BaCom_EventList.NO_SUCH_METHOD, BaDbs_EventList.DATABASE_ERROR,
                BaSec_EventList.TRIVIAL_PASSWORD, BuVal_EventList.ERROR_OF_CONVERSION };
        for (final BaEv_EventId id : others) {
            final String text = new BaTyp_Event(id).getUserDescription(Locale.ENGLISH);
            assertTrue(text.startsWith("The ") || text.startsWith("A "), id + ": " + text);
        }
    }

    @Test
    void statusGivesItsText() {
        assertEquals("The status is OK.", BaEh_Status.Factory.instance().defaultValue().getUserDescription());
        assertEquals("The status is undefined.", BaEh_Status.Factory.instance().undefinedValue().getUserDescription());
    }

    @Test
    void translationGivesItsText() {
        assertEquals("Password too short", BaLoc_Translator.getTrans(BaSec_TranslationList.SHORT_PASSWORD_ID));
    }

    @Test
    void missingTextGivesTheTextForAMissingBundle() {
        // For a text that is missing, the description is the module and the id joined by an
        // underscore: BaTest + _ + Untold.
        assertEquals("BaTest_Untold", new BaTyp_Event(testId("Untold")).getUserDescription());
    }

    @Test
    void textOfAnotherLanguageComesFromItsBundle() {
        // The Italian text for Told comes from the bundle of the test list's package when
        // Locale.ITALIAN is asked for.
        assertEquals("Testo in italiano", new BaTyp_Event(testId("Told")).getUserDescription(Locale.ITALIAN));
    }

    private static BaEv_EventId testId(final String aId) {
        final BaEv_EventListInterface list = new BaEv_EventListInterface() {
            @Override
            public String getModule() {
                return "BaTest";
            }

            @Override
            public String getPackage() {
                return "ch.rtc.tech.event";
            }
        };
        return new BaEv_EventId(BaEv_Category.TECHNICAL, list, 1, aId, BaEv_Severity.ERROR, true);
    }
}
