package ch.rtc.tech.itManagement.configuration;

import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.types.BaTyp_Application;
import ch.rtc.tech.types.BaTyp_MandantItem;
import ch.rtc.tech.types.BaTyp_Version;

import java.io.File;
import java.util.Vector;

/**
 * Access to the configuration parameters. Parameters are looked up by a {@link BaCfg_Entry} prefix
 * (mandant/application/program/version/node/component) and a key.
 */
public interface BaCfg_Configuration {

    /**
     * Add a {@link BaCfg_ConfigChangeListener}.
     * 
     * @param aListener
     *            The {@link BaCfg_ConfigChangeListener} to add
     * @return <code>true</code> if the listener is successfully added
     */
    boolean addListener(BaCfg_ConfigChangeListener aListener);

    /**
     * @return The number of registered {@link BaCfg_ConfigChangeListener}s.
     */
    int getConfigChangeListenerSize();

    /**
     * @return The array of informations about the registered {@link BaCfg_ConfigChangeListener}s.
     */
    String[] getConfigChangeListenersInfos();

    /**
     * Remove a listener.
     * 
     * @param aListener
     *            The {@link BaCfg_ConfigChangeListener} to remove
     * @return <code>true</code> if the listener was removed successfully
     */
    boolean removeListener(BaCfg_ConfigChangeListener aListener);

    /**
     * Returns a table of {@link String}s configured for the given key.
     * 
     * @param aCompConf
     *            The configuration entry which info is required from
     * @param aKeyItemId
     *            The key to the configuration parameter
     * @return The table of values
     * @throws BaEh_ConfigException
     *             with one of the following event ids:
     *             <ul>
     *             <li>BaCfg_EventList#WRONG_TYPE</li>
     *             <li>BaCfg_EventList#UNKNOWN_KIND</li>
     *             <li>BaCfg_EventList#NOT_FOUND</li>
     *             <li>BaCfg_EventList#BAD_ARRAY_SYNTAX</li>
     *             </ul>
     */
    Vector<String> getTable(BaCfg_Entry aCompConf, String aKeyItemId) throws BaEh_ConfigException;

    /**
     * Returns a table of {@link String}s configured for the given key, or the provided default value if the
     * parameter is not found.
     * 
     * @param aCompConf
     *            The configuration entry which info is required from
     * @param aKeyItemId
     *            The key to the configuration parameter
     * @param aDefaultValue
     *            The default value returned if the parameter could not be found
     * @return The table of values or aDefaultValue
     * @throws BaEh_ConfigException
     *             if the configuration could not be accessed
     */
    Vector<String> getTable(BaCfg_Entry aCompConf, String aKeyItemId, Vector<String> aDefaultValue) throws BaEh_ConfigException;

    /**
     * @param aCompConf
     *            The configuration entry which info is required from
     * @param aKeyItemId
     *            The key to the configuration parameter
     * @return The integer value of the configuration parameter
     * @throws BaEh_ConfigException
     *             with one of the following event ids:
     *             <ul>
     *             <li>BaCfg_EventList#WRONG_TYPE</li>
     *             <li>BaCfg_EventList#UNKNOWN_KIND</li>
     *             <li>BaCfg_EventList#NOT_FOUND</li>
     *             </ul>
     */
    int getInt(BaCfg_Entry aCompConf, String aKeyItemId) throws BaEh_ConfigException;

    /**
     * Gets the integer value associated to the {@code aKeyItemId} key for the given configuration entry.
     * 
     * @param aCompConf
     *            The configuration entry which info is required from
     * @param aKeyItemId
     *            The key to the configuration parameter
     * @param aDefaultValue
     *            The default value returned if the parameter is not found
     * @return The value associated with {@code aKeyItemId}, or {@code aDefaultValue} if there is no such value
     * @throws BaEh_ConfigException
     *             if the configuration could not be accessed
     */
    int getInt(BaCfg_Entry aCompConf, String aKeyItemId, int aDefaultValue) throws BaEh_ConfigException;

    /**
     * Gets the integer value associated to the {@code aKeyItemId} key, checked against a maximum value.
     * 
     * @param aCompConf
     *            The configuration entry which info is required from
     * @param aKeyItemId
     *            The key to the configuration parameter
     * @param aDefault
     *            The default value
     * @param aMaxValue
     *            value which must not be exceeded to avoid using invalid data
     * @return The checked value
     * @throws BaEh_ConfigException
     *             if the configuration could not be accessed
     */
    @Deprecated
    int getCheckedInt(BaCfg_Entry aCompConf, String aKeyItemId, int aDefault, int aMaxValue) throws BaEh_ConfigException;

    /**
     * Gets the integer value associated to the {@code aKeyItemId} key, checked against a maximum value.
     * 
     * @param aCompConf
     *            The configuration entry which info is required from
     * @param aKeyItemId
     *            The key to the configuration parameter
     * @param aDefault
     *            The default value
     * @param aMaxValue
     *            value which must not be exceeded to avoid using invalid data
     * @param aIndex
     *            The index of the value if it is an array
     * @return The checked value
     * @throws BaEh_ConfigException
     *             if the configuration could not be accessed
     */
    @Deprecated
    int getCheckedInt(BaCfg_Entry aCompConf, String aKeyItemId, int aDefault, int aMaxValue, int aIndex) throws BaEh_ConfigException;

    /**
     * Gets the boolean value associated to the {@code aKeyItemId} key for the given configuration entry.
     * 
     * @param aCompConf
     *            The configuration entry
     * @param aKeyItemId
     *            The key to the configuration parameter
     * @return the value retrieved from the configuration for {@code aKeyItemId}
     * @throws BaEh_ConfigException
     *             if the value could not be retrieved
     */
    boolean getBoolean(BaCfg_Entry aCompConf, String aKeyItemId) throws BaEh_ConfigException;

    /**
     * Gets the boolean value associated to the {@code aKeyItemId} key for the given configuration entry.
     * 
     * @param aCompConf
     *            The configuration entry
     * @param aKeyItemId
     *            The key to the configuration parameter
     * @param aDefault
     *            The value returned if the configuration item is missing
     * @return the value retrieved from the configuration for {@code aKeyItemId}, or aDefault
     * @throws BaEh_ConfigException
     *             if the configuration could not be accessed
     */
    boolean getBoolean(BaCfg_Entry aCompConf, String aKeyItemId, boolean aDefault) throws BaEh_ConfigException;

    /**
     * @param aCompConf
     *            The configuration entry which info is required from
     * @param aKeyItemId
     *            The key to the configuration parameter
     * @return The String value of the configuration parameter
     * @throws BaEh_ConfigException
     *             with one of the following event ids:
     *             <ul>
     *             <li>BaCfg_EventList#WRONG_TYPE</li>
     *             <li>BaCfg_EventList#UNKNOWN_KIND</li>
     *             <li>BaCfg_EventList#NOT_FOUND</li>
     *             </ul>
     */
    String getString(BaCfg_Entry aCompConf, String aKeyItemId) throws BaEh_ConfigException;

    /**
     * Gets the String value associated to the {@code aKeyItemId} key for the given configuration entry.
     * 
     * @param aCompConf
     *            The configuration entry which info is required from
     * @param aKeyItemId
     *            The key to the configuration parameter
     * @param aDefault
     *            The value returned if the configuration item is missing
     * @return The String value of the configuration parameter, or aDefault
     * @throws BaEh_ConfigException
     *             if the configuration could not be accessed
     */
    String getString(BaCfg_Entry aCompConf, String aKeyItemId, String aDefault) throws BaEh_ConfigException;

    /**
     * Gets a String value from the preferred configuration entry, falling back to the default configuration entry.
     * 
     * @param aPreferredCompConf
     *            The configuration entry with preferred values to be retrieved
     * @param aDefaultCompConf
     *            The configuration for default values, in case they are not specifically defined in the preferred configuration
     * @param aPreferredValueKey
     *            The key of the string whose value has to be fetched from the preferred configuration
     * @param aDefaultValueKey
     *            The key of the string whose value has to be fetched from the default configuration
     */
    String getPreferredString(BaCfg_Entry aPreferredCompConf, BaCfg_Entry aDefaultCompConf, String aPreferredValueKey,
            String aDefaultValueKey) throws BaEh_ConfigException;

    /**
     * Creates a query prefix from a String made up of the following parts, separated by '/':<br>
     * 1. mandant<br>
     * 2. application<br>
     * 3. program<br>
     * 4. version<br>
     * 5. node<br>
     * 6. component<br>
     * <p>
     * Any part can have a wildcard value ('*').
     * 
     * @param aCompId
     *            The query prefix for that component
     * @return the {@link BaCfg_Entry} for the prefix
     */
    BaCfg_Entry createPrefix(String aCompId);

    /**
     * The name is parsed by createPrefix, so it must be a full six-part prefix; any part may be
     * '*'.
     */
    default BaCfg_ComponentConfig getConfigOf(String aComponentName) {
        return getConfigOf(createPrefix(aComponentName));
    }

    /**
     * Goes through createGlobalPrefix instead of createPrefix, so the argument is a program and
     * component string and not a full six-part prefix.
     */
    default BaCfg_ComponentConfig getGlobalConfigOf(String aComponentName) {
        return getConfigOf(createGlobalPrefix(aComponentName));
    }

    /**
     * @param aComponent
     *            The configuration entry which info is required from
     * @return The {@link BaCfg_ComponentConfig} of the component
     */
    default BaCfg_ComponentConfig getConfigOf(BaCfg_Entry aComponent) {
        // This default returns null, so both name-based overloads above also return null unless an
        // implementation overrides this method.
        return null;
    }

    /**
     * Creates the data transfer object for binding parameters.
     * 
     * @param aBoundInfClass
     *            The interface to bind
     * @return An instance of the bound interface.
     */
    <T> T bindConfigInterface(Class<T> aBoundInfClass);

    /**
     * @param aMandant
     * @param aApplication
     * @param aProgram
     * @param aVersion
     * @param aNode
     * @param aComponentName
     * @return A BaCfg_Entry
     */
    BaCfg_Entry createPrefix(BaTyp_MandantItem aMandant, BaTyp_Application aApplication, String aProgram, BaTyp_Version aVersion,
            String aNode, String aComponentName);

    /**
     * Both the global and the normal path end in getConfigOf(BaCfg_Entry); only the way the entry
     * is built differs.
     */
    BaCfg_Entry createGlobalPrefix(String aProgramAndComponent);

    /**
     * Loads the config from the files.
     * 
     * @param aConfigFiles
     *            The configuration files
     * @param aRootDir
     *            The root directory
     * @param aLoader
     *            The class loader
     * @throws BaEh_ConfigException
     *             if the configuration could not be loaded
     */
    void reloadFile(String[] aConfigFiles, File aRootDir, ClassLoader aLoader) throws BaEh_ConfigException;
}
