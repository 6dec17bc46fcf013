/*
 * Reads the test configuration through BaCfg_Configuration. It checks section matching, typed
 * getters and their errors, tables written in braces, file errors, reloading with listeners, and
 * interfaces bound to sections by annotations. Section names have six slash-separated parts with *
 * as a wildcard, and a key is read from the most specific section matching the prefix. Most tests
 * use the container's configuration; fileErrors builds its own BaCfg_ConfigurationImpl so broken
 * files never reach the container's one.
 */
package ch.rtc.tech.itManagement.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.rtc.tech.BaTest_Container;
import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.itManagement.configuration.access.BaCfg_Access;
import ch.rtc.tech.itManagement.configuration.access.BaCfg_Default;
import ch.rtc.tech.itManagement.configuration.access.BaCfg_KeyPrefix;
import ch.rtc.tech.itManagement.configuration.access.BaCfg_Parameter;
import ch.rtc.tech.util.cache.BaCa_Strategy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BaCfg_ConfigurationImplTest {

    private BaCfg_Configuration m_config;
    private BaCfg_Entry m_component;

    @BeforeEach
    void initialize() throws Exception {
        m_config = BaTest_Container.initialize().theConfiguration();
        m_component = m_config.createPrefix("test.component");
    }

    @AfterEach
    void terminate() throws Exception {
        BaTest_Container.terminate();
    }

    @Test
    void moreSpecificSectionWins() throws Exception {
        // For the running application, greeting comes from a section written for TestApp. A prefix
        // naming OtherApp matches only the general section and gets plain hello.
        assertEquals("hello TestApp", m_config.getString(m_component, "greeting"));
        assertEquals("hello", m_config.getString(m_config.createPrefix("*/OtherApp/*/*/*/test.component"), "greeting"));
        assertEquals(3, m_config.getInt(m_component, "size"));
    }

    @Test
    void missingKeyGivesDefaultOrNotFound() throws Exception {
        assertEquals("fallback", m_config.getString(m_component, "missing", "fallback"));
        // Without a default, a missing key throws with NOT_FOUND and names the key as the config
        // item.
        final BaEh_ConfigException e = assertThrows(BaEh_ConfigException.class, () -> m_config.getInt(m_component, "missing"));
        assertSame(BaCfg_EventList.NOT_FOUND, e.getEvent().getEventId());
        assertEquals("missing", e.getConfigItem());
    }

    @Test
    void wrongTypeAndBounds() {
        // notANumber cannot be read as int, and size (3) cannot be read as boolean; both are
        // WRONG_TYPE. 3 lies outside 0..2, so the checked read gives OUT_OF_BOUNDS.
        assertSame(BaCfg_EventList.WRONG_TYPE,
                assertThrows(BaEh_ConfigException.class, () -> m_config.getInt(m_component, "notANumber")).getEvent().getEventId());
        assertSame(BaCfg_EventList.WRONG_TYPE,
                assertThrows(BaEh_ConfigException.class, () -> m_config.getBoolean(m_component, "size")).getEvent().getEventId());
        assertSame(BaCfg_EventList.OUT_OF_BOUNDS,
                assertThrows(BaEh_ConfigException.class, () -> m_config.getCheckedInt(m_component, "size", 0, 2)).getEvent().getEventId());
    }

    @Test
    void bracedValueIsATable() throws Exception {
        // names is written in braces and splits into three items, read the same way through the
        // component config. greeting is a plain value, so reading it as a table is WRONG_TYPE.
        assertEquals(Arrays.asList("alpha", "beta", "gamma"), m_config.getTable(m_component, "names"));
        assertEquals(Arrays.asList("alpha", "beta", "gamma"), m_config.getConfigOf(m_component).getList("names", null));
        assertSame(BaCfg_EventList.WRONG_TYPE,
                assertThrows(BaEh_ConfigException.class, () -> m_config.getTable(m_component, "greeting")).getEvent().getEventId());
    }

    @Test
    void fileErrors(@TempDir final Path aDir) throws Exception {
        // One config object reloads each broken file in turn, and each reload must fail with its
        // own event id. The cases are a line without key = value, a header with only three parts,
        // a key set twice in one section and an unclosed brace. A file not found in the directory
        // gives FILE_ACCESS_PROBLEM.
        final BaCfg_ConfigurationImpl config = new BaCfg_ConfigurationImpl(null);
        assertFileError(config, aDir, "[*/*/*/*/*/c]\nno separator here\n", BaCfg_EventList.FILE_SYNTAX_ERROR);
        assertFileError(config, aDir, "[*/*/c]\n", BaCfg_EventList.FILE_SYNTAX_ERROR);
        assertFileError(config, aDir, "[*/*/*/*/*/c]\nk = 1\nk = 2\n", BaCfg_EventList.CONFIG_ENTRY_ALREADY_SET);
        assertFileError(config, aDir, "[*/*/*/*/*/c]\nk = {a, b\n", BaCfg_EventList.BAD_ARRAY_SYNTAX);
        assertSame(BaCfg_EventList.FILE_ACCESS_PROBLEM, assertThrows(BaEh_ConfigException.class,
                () -> config.reloadFile(new String[] { "absent.txt" }, aDir.toFile(), null)).getEvent().getEventId());
    }

    @Test
    void boundInterfaceReadsValuesDefaultsAndGlobals() {
        // The proxy answers getters from section test.bound. Global parameters are read from a
        // prefix that sets only the program, annotated defaults apply when a key is missing, and a
        // getter with neither a value nor a default throws when called.
        final BoundConfig bound = m_config.bindConfigInterface(BoundConfig.class);
        assertEquals("configured title", bound.getTitle());
        assertEquals(7, bound.getLevel());
        assertEquals(BaCa_Strategy.LRU, bound.getKind());
        assertEquals("none", bound.getSubtitle());
        assertEquals(List.of(), bound.getTags());
        assertEquals(null, bound.getOwner("x"));
        assertThrows(BaCfg_ConfigRuntimeException.class, bound::getRequired);
    }

    @Test
    void componentConfigOfAGlobalPrefix() {
        // A global prefix names the program and the component only. It gives the same level 7 and
        // kind LRU as the bound interface, and reading level as boolean throws the runtime form of
        // the config exception.
        final BaCfg_ComponentConfig config = m_config.getGlobalConfigOf(BaTest_Container.PROGRAM + "/test.bound");
        assertEquals(7, config.getRequiredInt("level"));
        assertEquals(BaCa_Strategy.LRU, config.getEnum(BaCa_Strategy.class, "kind", BaCa_Strategy.FIFO));
        assertThrows(BaCfg_ConfigRuntimeException.class, () -> config.getRequiredBoolean("level"));
    }

    @Test
    void reloadTellsTheListenersAndGivesTheNewValue(@TempDir final Path aDir) throws Exception {
        final AtomicReference<BaCfg_Configuration> changed = new AtomicReference<>();
        // The listener receives the configuration that was reloaded. The same object stays the
        // container's configuration and answers with the new value.
        m_config.addListener(changed::set);
        // The new file has only the wildcard section, yet greeting reads reloaded instead of the
        // earlier TestApp-specific value. So the reload replaces the previously loaded entries
        // rather than adding to them.
        Files.writeString(aDir.resolve("new.txt"), "[*/*/*/*/*/test.component]\ngreeting = reloaded\n");
        m_config.reloadFile(new String[] { "new.txt" }, aDir.toFile(), null);
        assertSame(m_config, changed.get());
        assertSame(m_config, BaEnv_Container.theContainer().theConfiguration());
        assertEquals("reloaded", m_config.getString(m_component, "greeting"));
    }

    @Test
    void wildcardEntryTextParsesBack() throws Exception {
        final BaCfg_Entry entry = m_config.createGlobalPrefix("prog/comp");
        assertEquals("*/*/prog/*/*/comp", entry.toString());
        assertEquals(true, entry.isIdentical(new BaCfg_Entry(entry.toString())));
    }

    /**
     * Writes aContents to config.txt in aDir and expects reloading it to throw a config exception
     * carrying aEventId.
     */
    private static void assertFileError(final BaCfg_ConfigurationImpl aConfig, final Path aDir, final String aContents,
            final Object aEventId) throws Exception {
        final File file = aDir.resolve("config.txt").toFile();
        Files.writeString(file.toPath(), aContents);
        assertSame(aEventId, assertThrows(BaEh_ConfigException.class,
                () -> aConfig.reloadFile(new String[] { "config.txt" }, aDir.toFile(), null)).getEvent().getEventId());
    }

    @BaCfg_Access(section = "test.bound")
    interface BoundConfig {
        @BaCfg_Parameter(isGlobal = true)
        String getTitle();

        @BaCfg_Parameter(name = "level", isGlobal = true)
        int getLevel();

        @BaCfg_Parameter(name = "kind", isGlobal = true)
        BaCa_Strategy getKind();

        @BaCfg_Default("none")
        String getSubtitle();

        @BaCfg_Default(BaCfg_Default.EMPTY_LIST)
        List<String> getTags();

        /**
         * With no entry for the given key prefix, the NULL default makes the call return null.
         */
        @BaCfg_Default(BaCfg_Default.NULL)
        String getOwner(@BaCfg_KeyPrefix String aName);

        /**
         * No annotation and no value in the section, so calling it throws
         * BaCfg_ConfigRuntimeException.
         */
        String getRequired();
    }
}
