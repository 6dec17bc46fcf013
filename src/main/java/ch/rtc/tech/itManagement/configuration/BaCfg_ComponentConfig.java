package ch.rtc.tech.itManagement.configuration;

import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;

/**
 * Gives easy access to all configuration data of a single software component.<br>
 * A software component is defined by its application, <i>program</i> and <i>componentName</i>.
 */
public interface BaCfg_ComponentConfig {
    
    /**
     * @return The {@link BaCfg_Entry} this configuration is associated with
     */
    BaCfg_Entry configurationEntry();
    
    /**
     * Collects all keys from the configuration and its dependent configurations.
     * 
     * @return all known keys
     */
    Set<String> allKeys();

    /**
     * Retrieves the string value associated with the specified key item id
     * <code>aKey</code>. If the specified key is not found, an
     * {@link Optional#empty()} is returned instead.
     * 
     * @param aKey
     *            The key item id to search for.
     * @return an optional value associated with the specified key.
     */
    Optional<String> getString(String aKey);

    /**
     * Retrieves the string value associated with the specified key item id
     * <code>aKey</code>. If the specified key is not found, then
     * <code>aDefaultValue</code> is returned instead.
     * 
     * @param aKey
     *            The key item id to search for.
     * @param aDefaultValue
     *            The default value returned if {@code aKey} was not found.
     * @return the value associated with the specified key, or {@code aDefaultValue}.
     */
    String getString(String aKey, String aDefaultValue);

    /**
     * Unlike the Optional and default variants, this one throws when the key is absent, so callers
     * use it for parameters a component cannot run without.
     */
    String getRequiredString(String aKey) throws BaCfg_ConfigRuntimeException;

    /**
     * Returns an empty OptionalInt instead of a boxed Optional when the key is missing.
     */
    OptionalInt getInt(String aKey);

    int getInt(String aKey, int aDefaultValue);

    /**
     * Throws BaCfg_ConfigRuntimeException when the key is not set, as the required string variant
     * does.
     */
    int getRequiredInt(String aKey) throws BaCfg_ConfigRuntimeException;

    Optional<Boolean> getBoolean(String aKey);

    boolean getBoolean(String aKey, boolean aDefaultValue);

    boolean getRequiredBoolean(String aKey) throws BaCfg_ConfigRuntimeException;

    /**
     * The default list is returned when the key is absent.
     */
    List<String> getList(String aKey, List<String> aDefaultValue);

    <E extends Enum<E>> E getEnum(Class<E> aKind, String aKey, E aDefault);

}
