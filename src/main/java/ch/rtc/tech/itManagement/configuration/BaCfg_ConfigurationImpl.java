/*
 * Reads line-based configuration files into sections, each with a six-part entry prefix and its
 * keys and values in file order. A lookup considers the sections of the queried component that
 * contain the key. The one whose prefix scores best under the entry's match wins, and a tie keeps
 * the earlier section. reloadFile parses all files into a new list, swaps it in whole and then
 * notifies the listeners. The required getters throw BaEh_ConfigException for a missing key, and
 * the default variants fall back only for a missing key. The typed parsers are static and shared
 * with BaCfg_ComponentConfigImpl.
 */
package ch.rtc.tech.itManagement.configuration;

import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.itManagement.configuration.proxy.BaCfg_ConfigProxyHandler;
import ch.rtc.tech.types.BaTyp_Application;
import ch.rtc.tech.types.BaTyp_EventBuilder;
import ch.rtc.tech.types.BaTyp_MandantItem;
import ch.rtc.tech.types.BaTyp_Version;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The configuration read from one or more configuration files:
 * <pre>
 * # comment
 * [*&#47;*&#47;*&#47;*&#47;*&#47;ch.rtc.tech.util.mbean]
 * registration.maxMBeans = 100
 * mbeanServer.localJndiNames = {java:comp/env/jmx/runtime, java:comp/jmx/runtime}
 * </pre>
 * A section header is a six-part {@link BaCfg_Entry} prefix; a value in braces is a table.
 */
public class BaCfg_ConfigurationImpl implements BaCfg_Configuration {

    /** The system property that names the encoding of the configuration files. */
    public static final String FILE_ENCODING_PROPERTY = "ch.rtc.tech.itManagement.configuration.file.encoding";

    /**
     * Only a line that starts with this marker after trimming is a comment.
     */
    private static final String COMMENT = "#";
    private static final String TABLE_START = "{";
    private static final String TABLE_END = "}";
    private static final String TABLE_SEPARATOR = ",";

    /** The mandant that completes a prefix given as a component name only. */
    private final BaTyp_MandantItem m_defaultMandant;

    /**
     * Never changed after assignment, so a lookup iterating it sees either the old or the new
     * sections in full.
     */
    private volatile List<Section> m_sections = new ArrayList<>();

    /**
     * Copy-on-write so that the notification loop can run while listeners are added or removed.
     */
    private final List<BaCfg_ConfigChangeListener> m_listeners = new CopyOnWriteArrayList<>();

    /**
     * @param aDefaultMandant the mandant that completes a prefix given as a component name only
     */
    public BaCfg_ConfigurationImpl(final BaTyp_MandantItem aDefaultMandant) {
        m_defaultMandant = aDefaultMandant;
    }

    @Override
    public boolean addListener(final BaCfg_ConfigChangeListener aListener) {
        // A listener already present is not added again, and the call returns false.
        return !m_listeners.contains(aListener) && m_listeners.add(aListener);
    }

    @Override
    public int getConfigChangeListenerSize() {
        return m_listeners.size();
    }

    @Override
    public String[] getConfigChangeListenersInfos() {
        final String[] infos = new String[m_listeners.size()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = String.valueOf(m_listeners.get(i));
        }
        return infos;
    }

    @Override
    public boolean removeListener(final BaCfg_ConfigChangeListener aListener) {
        return m_listeners.remove(aListener);
    }

    @Override
    public Vector<String> getTable(final BaCfg_Entry aCompConf, final String aKeyItemId) throws BaEh_ConfigException {
        // A missing key throws the missing-entry exception; an unbraced value throws WRONG_TYPE.
        return toTable(aKeyItemId, getRequiredValue(aCompConf, aKeyItemId));
    }

    @Override
    public Vector<String> getTable(final BaCfg_Entry aCompConf, final String aKeyItemId, final Vector<String> aDefaultValue)
            throws BaEh_ConfigException {
        final String value = findValue(aCompConf, aKeyItemId);
        // The default applies only to a missing key; a present value that is not a table still
        // throws.
        return value == null ? aDefaultValue : toTable(aKeyItemId, value);
    }

    @Override
    public int getInt(final BaCfg_Entry aCompConf, final String aKeyItemId) throws BaEh_ConfigException {
        return toInt(aKeyItemId, getRequiredValue(aCompConf, aKeyItemId));
    }

    @Override
    public int getInt(final BaCfg_Entry aCompConf, final String aKeyItemId, final int aDefaultValue) throws BaEh_ConfigException {
        final String value = findValue(aCompConf, aKeyItemId);
        return value == null ? aDefaultValue : toInt(aKeyItemId, value);
    }

    @Override
    @Deprecated
    public int getCheckedInt(final BaCfg_Entry aCompConf, final String aKeyItemId, final int aDefault, final int aMaxValue)
            throws BaEh_ConfigException {
        // The default is checked against the maximum too: default 50 with maximum 10 throws
        // OUT_OF_BOUNDS, and a value equal to the maximum passes.
        return checkMaximum(aKeyItemId, getInt(aCompConf, aKeyItemId, aDefault), aMaxValue);
    }

    @Override
    @Deprecated
    public int getCheckedInt(final BaCfg_Entry aCompConf, final String aKeyItemId, final int aDefault, final int aMaxValue,
            final int aIndex) throws BaEh_ConfigException {
        // A missing key gives an empty table, so every index falls back to the default.
        final Vector<String> table = getTable(aCompConf, aKeyItemId, new Vector<>());
        if (aIndex < 0 || aIndex >= table.size()) {
            return checkMaximum(aKeyItemId, aDefault, aMaxValue);
        }
        // The element at the index is parsed and bounded. For {3, 8} with index 1 and maximum 5,
        // the 8 throws OUT_OF_BOUNDS.
        return checkMaximum(aKeyItemId, toInt(aKeyItemId, table.get(aIndex)), aMaxValue);
    }

    @Override
    public boolean getBoolean(final BaCfg_Entry aCompConf, final String aKeyItemId) throws BaEh_ConfigException {
        return toBoolean(aKeyItemId, getRequiredValue(aCompConf, aKeyItemId));
    }

    @Override
    public boolean getBoolean(final BaCfg_Entry aCompConf, final String aKeyItemId, final boolean aDefault)
            throws BaEh_ConfigException {
        final String value = findValue(aCompConf, aKeyItemId);
        return value == null ? aDefault : toBoolean(aKeyItemId, value);
    }

    @Override
    public String getString(final BaCfg_Entry aCompConf, final String aKeyItemId) throws BaEh_ConfigException {
        return getRequiredValue(aCompConf, aKeyItemId);
    }

    @Override
    public String getString(final BaCfg_Entry aCompConf, final String aKeyItemId, final String aDefault) throws BaEh_ConfigException {
        final String value = findValue(aCompConf, aKeyItemId);
        return value == null ? aDefault : value;
    }

    @Override
    public String getPreferredString(final BaCfg_Entry aPreferredCompConf, final BaCfg_Entry aDefaultCompConf,
            final String aPreferredValueKey, final String aDefaultValueKey) throws BaEh_ConfigException {
        final String value = findValue(aPreferredCompConf, aPreferredValueKey);
        // If the preferred value is missing, the default key becomes required, and its absence
        // throws naming the default entry.
        return value == null ? getRequiredValue(aDefaultCompConf, aDefaultValueKey) : value;
    }

    /**
     * A six-part prefix is parsed; a name without separator is a component that is completed with the
     * default mandant, the container's application, program name and version, and node name.
     */
    @Override
    public BaCfg_Entry createPrefix(final String aCompId) {
        // A six-part prefix that does not parse becomes a runtime exception with the same event.
        if (aCompId.contains(BaCfg_Entry.SEPARATOR)) {
            try {
                return new BaCfg_Entry(aCompId);
            }
            catch (final BaEh_ConfigException e) {
                throw new BaCfg_ConfigRuntimeException(e.getEvent());
            }
        }
        // The container singleton is read at call time, so the completed prefix reflects the
        // container's current application, program and node.
        final BaEnv_Container container = BaEnv_Container.theContainer();
        return new BaCfg_Entry(m_defaultMandant, container.getApplication(), container.getProgram().getName(),
                container.getProgram().getVersion(), container.getNodeName(), aCompId);
    }

    @Override
    public BaCfg_Entry createPrefix(final BaTyp_MandantItem aMandant, final BaTyp_Application aApplication, final String aProgram,
            final BaTyp_Version aVersion, final String aNode, final String aComponentName) {
        return new BaCfg_Entry(aMandant, aApplication, aProgram, aVersion, aNode, aComponentName);
    }

    /**
     * @param aProgramAndComponent "program/component", or a component only
     */
    @Override
    public BaCfg_Entry createGlobalPrefix(final String aProgramAndComponent) {
        // For "P" + SEPARATOR + "C" the program is P and the component C. Without a separator,
        // indexOf gives -1, so substring(0) keeps the whole string as component and the program
        // stays null.
        final int separator = aProgramAndComponent.indexOf(BaCfg_Entry.SEPARATOR);
        final String program = separator < 0 ? null : aProgramAndComponent.substring(0, separator);
        return new BaCfg_Entry(null, null, program, null, null, aProgramAndComponent.substring(separator + 1));
    }

    @Override
    public BaCfg_ComponentConfig getConfigOf(final BaCfg_Entry aComponent) {
        // Each call makes a new view that reads this configuration live.
        return new BaCfg_ComponentConfigImpl(this, aComponent);
    }

    @Override
    public <T> T bindConfigInterface(final Class<T> aBoundInfClass) {
        return aBoundInfClass.cast(Proxy.newProxyInstance(aBoundInfClass.getClassLoader(), new Class<?>[] { aBoundInfClass },
                new BaCfg_ConfigProxyHandler(this, aBoundInfClass)));
    }

    /**
     * Reads the files, each relative to the root directory if there is one, else as a class-path resource of
     * the loader; on success the new values replace the old ones and every listener is told.
     */
    @Override
    public void reloadFile(final String[] aConfigFiles, final File aRootDir, final ClassLoader aLoader)
            throws BaEh_ConfigException {
        // If any file fails, the exception leaves before the swap, so the old values stay and no
        // listener is told.
        final List<Section> sections = new ArrayList<>();
        for (final String fileName : aConfigFiles) {
            readFile(sections, fileName, aRootDir, aLoader);
        }
        // Sections of all files end up in one list, in the order of aConfigFiles and then file
        // order.
        m_sections = sections;
        for (final BaCfg_ConfigChangeListener listener : m_listeners) {
            // Listeners run synchronously on the reloading thread; one that throws stops the
            // notification of the listeners after it.
            listener.configChanged(this);
        }
    }

    /**
     * @return the value of the best matching section, or <code>null</code>
     */
    String findValue(final BaCfg_Entry aEntry, final String aKey) throws BaEh_ConfigException {
        String result = null;
        // Starting at -1 means a section whose match score is negative never supplies a value.
        int bestScore = -1;
        for (final Section section : m_sections) {
            if (section.m_prefix.getComponent().equals(aEntry.getComponent()) && section.m_values.containsKey(aKey)) {
                final int score = aEntry.match(section.m_prefix);
                // Strictly greater, so on equal scores the earlier section wins: for scores 2, 5
                // and 5, the first section with 5 gives the value.
                if (score > bestScore) {
                    bestScore = score;
                    result = section.m_values.get(aKey);
                }
            }
        }
        return result;
    }

    /**
     * @return the keys of all sections that match the entry
     */
    List<String> findKeys(final BaCfg_Entry aEntry) throws BaEh_ConfigException {
        final List<String> keys = new ArrayList<>();
        for (final Section section : m_sections) {
            // A match score of zero or more counts as matching, the same threshold findValue uses;
            // keys can repeat across sections.
            if (section.m_prefix.getComponent().equals(aEntry.getComponent()) && aEntry.match(section.m_prefix) >= 0) {
                keys.addAll(section.m_values.keySet());
            }
        }
        return keys;
    }

    private String getRequiredValue(final BaCfg_Entry aEntry, final String aKey) throws BaEh_ConfigException {
        final String value = findValue(aEntry, aKey);
        if (value == null) {
            throw BaEh_ConfigException.forMissingEntry(aEntry, aKey);
        }
        return value;
    }

    static int toInt(final String aKey, final String aValue) throws BaEh_ConfigException {
        try {
            // An int overflow such as "3000000000" also throws NumberFormatException and so
            // becomes WRONG_TYPE.
            return Integer.parseInt(aValue);
        }
        catch (final NumberFormatException e) {
            throw createValueException(BaCfg_EventList.WRONG_TYPE, aKey, aValue);
        }
    }

    static boolean toBoolean(final String aKey, final String aValue) throws BaEh_ConfigException {
        // "TRUE" gives true; "yes" or "1" throw WRONG_TYPE.
        if ("true".equalsIgnoreCase(aValue) || "false".equalsIgnoreCase(aValue)) {
            return Boolean.parseBoolean(aValue);
        }
        throw createValueException(BaCfg_EventList.WRONG_TYPE, aKey, aValue);
    }

    static Vector<String> toTable(final String aKey, final String aValue) throws BaEh_ConfigException {
        // An unbraced value is the wrong type; an opening brace without a closing one is a table
        // syntax error.
        if (!aValue.startsWith(TABLE_START)) {
            throw createValueException(BaCfg_EventList.WRONG_TYPE, aKey, aValue);
        }
        if (!aValue.endsWith(TABLE_END)) {
            throw createValueException(BaCfg_EventList.BAD_ARRAY_SYNTAX, aKey, aValue);
        }
        final Vector<String> table = new Vector<>();
        // "{a, b ,c}" gives [a, b, c] and "{ }" gives an empty table. "{a,,b}" keeps an empty
        // middle element, while split drops trailing empty strings, so "{a,}" gives [a].
        final String contents = aValue.substring(1, aValue.length() - 1).trim();
        if (!contents.isEmpty()) {
            for (final String element : contents.split(TABLE_SEPARATOR)) {
                table.add(element.trim());
            }
        }
        return table;
    }

    private static int checkMaximum(final String aKey, final int aValue, final int aMaxValue) throws BaEh_ConfigException {
        if (aValue > aMaxValue) {
            throw new BaEh_ConfigException(new BaTyp_EventBuilder(BaCfg_EventList.OUT_OF_BOUNDS).addInfo("configItem", aKey)
                    .addInfo("value", String.valueOf(aValue)).addInfo("maxValue", String.valueOf(aMaxValue)).build());
        }
        return aValue;
    }

    private static BaEh_ConfigException createValueException(final BaEv_EventId aEventId, final String aKey,
            final String aValue) {
        return new BaEh_ConfigException(new BaTyp_EventBuilder(aEventId).addInfo("configItem", aKey).addInfo("value", aValue).build());
    }

    private static BaEh_ConfigException createFileException(final BaEv_EventId aEventId, final String aFileName,
            final String aLine) {
        return new BaEh_ConfigException(new BaTyp_EventBuilder(aEventId).addInfo("file", aFileName).addInfo("line", aLine).build());
    }

    private static void readFile(final List<Section> aSections, final String aFileName, final File aRootDir,
            final ClassLoader aLoader) throws BaEh_ConfigException {
        // The encoding is read again for every file. An unknown charset name throws the charset's
        // unchecked exception, which is not converted.
        final Charset charset = Charset.forName(System.getProperty(FILE_ENCODING_PROPERTY, Charset.defaultCharset().name()));
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(open(aFileName, aRootDir, aLoader), charset))) {
            Section section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Only whole-line comments exist; a '#' after a value stays part of the value.
                if (line.isEmpty() || line.startsWith(COMMENT)) {
                    continue;
                }
                if (line.startsWith("[")) {
                    if (!line.endsWith("]")) {
                        throw createFileException(BaCfg_EventList.FILE_SYNTAX_ERROR, aFileName, line);
                    }
                    try {
                        // The text between the brackets is trimmed before parsing, so "[ prefix ]"
                        // is accepted.
                        section = new Section(new BaCfg_Entry(line.substring(1, line.length() - 1).trim()));
                    }
                    catch (final BaEh_ConfigException e) {
                        throw createFileException(BaCfg_EventList.FILE_SYNTAX_ERROR, aFileName, line);
                    }
                    // A repeated header opens a second section rather than merging, and lookups
                    // then prefer the first one on equal scores.
                    aSections.add(section);
                    continue;
                }
                // The split is at the first '=', so a value may itself contain '='.
                final int separator = line.indexOf('=');
                // Rejects a key line before any header, a line without '=' and a line that starts
                // with '='.
                if (section == null || separator <= 0) {
                    throw createFileException(BaCfg_EventList.FILE_SYNTAX_ERROR, aFileName, line);
                }
                final String key = line.substring(0, separator).trim();
                final String value = line.substring(separator + 1).trim();
                // Catches an unclosed table when the file is read rather than at lookup.
                if (value.startsWith(TABLE_START) && !value.endsWith(TABLE_END)) {
                    throw createValueException(BaCfg_EventList.BAD_ARRAY_SYNTAX, key, value);
                }
                // Duplicate keys are checked only within one section. The whole reload is aborted,
                // so the overwritten value is never used.
                if (section.m_values.put(key, value) != null) {
                    throw new BaEh_ConfigException(new BaTyp_EventBuilder(BaCfg_EventList.CONFIG_ENTRY_ALREADY_SET)
                            .addInfo("configItem", key).addInfo("prefix", section.m_prefix.toString()).build());
                }
            }
        }
        catch (final IOException e) {
            // Every read failure, including a missing file, reports the file name with the
            // exception text as the line.
            throw createFileException(BaCfg_EventList.FILE_ACCESS_PROBLEM, aFileName, e.toString());
        }
    }

    private static InputStream open(final String aFileName, final File aRootDir, final ClassLoader aLoader) throws IOException {
        // A regular file wins; the class path is tried only when no such file exists.
        final File file = aRootDir == null ? new File(aFileName) : new File(aRootDir, aFileName);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        // The resource is looked up by the bare file name, without the root directory; a null
        // loader leaves only the file system.
        final URL url = aLoader == null ? null : aLoader.getResource(aFileName);
        if (url == null) {
            throw new IOException("No configuration file " + file.getPath());
        }
        return url.openStream();
    }

    /** The values of one section, in file order. */
    private static final class Section {
        private final BaCfg_Entry m_prefix;
        private final Map<String, String> m_values = new LinkedHashMap<>();

        Section(final BaCfg_Entry aPrefix) {
            m_prefix = aPrefix;
        }
    }
}
