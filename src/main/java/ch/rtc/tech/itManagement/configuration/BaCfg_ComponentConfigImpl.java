/*
 * Gives a view of one component's entry in a configuration. Every call queries the configuration
 * again, so reloaded values are seen without a new view. The Optional getters are empty for a
 * missing key, the default variants return the default only then, and the required variants throw.
 * Checked BaEh_ConfigException failures are rethrown as BaCfg_ConfigRuntimeException with the same
 * event. A present value that does not parse throws as well.
 */
package ch.rtc.tech.itManagement.configuration;

import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.types.function.BaTyp_JabasSupplier;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;

/**
 * The configuration of one component: the values that {@link BaCfg_ConfigurationImpl} finds for its entry.
 */
public class BaCfg_ComponentConfigImpl implements BaCfg_ComponentConfig {

    private final BaCfg_ConfigurationImpl m_configuration;
    private final BaCfg_Entry m_entry;

    public BaCfg_ComponentConfigImpl(final BaCfg_ConfigurationImpl aConfiguration, final BaCfg_Entry aEntry) {
        m_configuration = aConfiguration;
        m_entry = aEntry;
    }

    @Override
    public BaCfg_Entry configurationEntry() {
        return m_entry;
    }

    @Override
    public Set<String> allKeys() {
        // Several matching sections can list the same key; the set removes duplicates and keeps
        // first-seen order.
        return new LinkedHashSet<>(unchecked(() -> m_configuration.findKeys(m_entry)));
    }

    @Override
    public Optional<String> getString(final String aKey) {
        // findValue returns null for a missing key, which becomes an empty Optional.
        return Optional.ofNullable(unchecked(() -> m_configuration.findValue(m_entry, aKey)));
    }

    @Override
    public String getString(final String aKey, final String aDefaultValue) {
        return getString(aKey).orElse(aDefaultValue);
    }

    @Override
    public String getRequiredString(final String aKey) throws BaCfg_ConfigRuntimeException {
        return getString(aKey).orElseThrow(
                () -> new BaCfg_ConfigRuntimeException(BaEh_ConfigException.forMissingEntry(m_entry, aKey).getEvent()));
    }

    @Override
    public OptionalInt getInt(final String aKey) {
        final Optional<String> value = getString(aKey);
        // A present but malformed value throws instead of giving empty, for example "12" gives 12
        // and "twelve" throws WRONG_TYPE; the default in getInt(key, default) covers only a
        // missing key.
        return value.isPresent() ? OptionalInt.of(toInt(aKey, value.get())) : OptionalInt.empty();
    }

    @Override
    public int getInt(final String aKey, final int aDefaultValue) {
        return getInt(aKey).orElse(aDefaultValue);
    }

    @Override
    public int getRequiredInt(final String aKey) throws BaCfg_ConfigRuntimeException {
        return toInt(aKey, getRequiredString(aKey));
    }

    @Override
    public Optional<Boolean> getBoolean(final String aKey) {
        // Only "true" or "false", in any case, are accepted.
        return getString(aKey).map(value -> toBoolean(aKey, value));
    }

    @Override
    public boolean getBoolean(final String aKey, final boolean aDefaultValue) {
        return getBoolean(aKey).orElse(aDefaultValue);
    }

    @Override
    public boolean getRequiredBoolean(final String aKey) throws BaCfg_ConfigRuntimeException {
        return toBoolean(aKey, getRequiredString(aKey));
    }

    @Override
    public List<String> getList(final String aKey, final List<String> aDefaultValue) {
        // The value must be braced: "{a, b}" gives [a, b].
        return getString(aKey).map(value -> toList(aKey, value)).orElse(aDefaultValue);
    }

    @Override
    public <E extends Enum<E>> E getEnum(final Class<E> aKind, final String aKey, final E aDefault) {
        // Enum.valueOf matches names case-sensitively and throws IllegalArgumentException for an
        // unknown name, which is not converted.
        return getString(aKey).map(value -> Enum.valueOf(aKind, value)).orElse(aDefault);
    }

    /**
     * These static parsers share the configuration's rules, so the same value parses the same way
     * in both classes.
     */
    public static int toInt(final String aKey, final String aValue) {
        return unchecked(() -> BaCfg_ConfigurationImpl.toInt(aKey, aValue));
    }

    public static boolean toBoolean(final String aKey, final String aValue) {
        return unchecked(() -> BaCfg_ConfigurationImpl.toBoolean(aKey, aValue));
    }

    public static List<String> toList(final String aKey, final String aValue) {
        return unchecked(() -> BaCfg_ConfigurationImpl.toTable(aKey, aValue));
    }

    /**
     * @return the value, or throws the {@link BaCfg_ConfigRuntimeException} of the configuration's failure
     */
    private static <T> T unchecked(final BaTyp_JabasSupplier<T, BaEh_ConfigException> aValue) {
        // Lets lambdas that call the checked configuration methods be used where no checked
        // exception may escape.
        try {
            return aValue.get();
        }
        catch (final BaEh_ConfigException e) {
            throw new BaCfg_ConfigRuntimeException(e.getEvent());
        }
    }
}
