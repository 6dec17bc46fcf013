package ch.rtc.tech.util.mbean;

import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.itManagement.configuration.BaCfg_Configuration;
import ch.rtc.tech.itManagement.configuration.BaCfg_Entry;

import java.util.Vector;

/**
 * Static accessor methods for the configuration parameters:
 * <pre>
 * ch.rtc.tech.util.mbean.*
 * </pre>
 *
 * @see BaCfg_Configuration
 */
public final class BaMbe_MBeanConfigurationHelper {

  /**
   * Prefix for the configuration database.
   */
  public static final String CFG_PREFIX = "ch.rtc.tech.util.mbean";

  /**
   * The default constructor.
   */
  private BaMbe_MBeanConfigurationHelper() {
    // no instances allowed
  }

  /**
   * Creates a configuration prefix for the MBean utilities.
   *
   * @param aConfiguration
   *            The configuration database.
   * @return A new {@link BaCfg_Entry} with <code>CFG_PREFIX</code> included.
   * @throws BaEh_ConfigException
   *             In several occasions.
   */
  private static BaCfg_Entry createPrefix(final BaCfg_Configuration aConfiguration)
      throws BaEh_ConfigException {
    // Every accessor passes its key through this prefix, so a key such as "registration.maxMBeans"
    // is looked up under "ch.rtc.tech.util.mbean".
    return aConfiguration.createPrefix(CFG_PREFIX);
  }

  /**
   * Returns the maximum number of registered MBeans. If not specified in
   * the configuration the default value will be returned.
   *
   * @param aConfiguration
   *            The configuration database.
   * @return The maximum number of registered MBeans.
   * @throws BaEh_ConfigException
   *             In several occasions.
   */
  public static int getRegistrationMaxMBeans(final BaCfg_Configuration aConfiguration)
      throws BaEh_ConfigException {
    final int  defaultRegistrationMaxMBeans = 5000;

    // A null configuration yields the built-in default of 5000 instead of an exception, so callers
    // may work without any configuration database.
    if (aConfiguration == null) {
      return defaultRegistrationMaxMBeans;
    }

    // The default is passed along, so a missing key also yields 5000; a present key is returned as
    // it is configured.
    return aConfiguration.getInt(createPrefix(aConfiguration),
        "registration.maxMBeans", defaultRegistrationMaxMBeans);
  }

  /**
   * Returns the possible JNDI names of the {@link javax.management.MBeanServer}. If not specified
   * in the configuration the default values will be returned. Uses by default <code>
   * java:comp/env/jmx/runtime</code>, <code>java:comp/jmx/runtime</code>.
   *
   * @param aConfig
   *            The configuration database.
   * @return The possible JNDI names.
   * @throws BaEh_ConfigException
   *             In several occasions.
   */
  public static Vector<String> getMBeanServerLocalJndiNames(final BaCfg_Configuration aConfig)
      throws BaEh_ConfigException {
    // A new vector is built on every call, so a caller that changes the returned list never alters
    // the defaults of later calls.
    final Vector<String> defaultJndiNames = new Vector<String>();
    defaultJndiNames.add("java:comp/env/jmx/runtime");
    defaultJndiNames.add("java:comp/jmx/runtime");

    // Without a configuration both default names are returned, in the order the first name and
    // then the second.
    if (aConfig == null) {
      return defaultJndiNames;
    }

    // The configured table, when present, stands in place of the defaults rather than being added
    // to them.
    return aConfig.getTable(createPrefix(aConfig), "mbeanServer.localJndiNames",
        defaultJndiNames);
  }

  /**
   * Returns the name of the MBean server factory class. If not specified in the
   * configuration the default value will be returned. Uses by default <code>
   * ch.rtc.tech.util.mbean.BaMbe_MBeanServerFactoryJndi</code>
   *
   * @param aConfiguration
   *            The configuration database.
   * @return The name of the factory class.
   * @throws BaEh_ConfigException
   *             In several occasions.
   */
  public static String getMBeanServerFactory(final BaCfg_Configuration aConfiguration)
      throws BaEh_ConfigException {
    final String defaultFactory = "ch.rtc.tech.util.mbean.BaMbe_MBeanServerFactoryJndi";

    // Only a class name is returned here; the class is neither loaded nor checked, so a wrong name
    // in the configuration surfaces only where it is used.
    if (aConfiguration == null) {
      return defaultFactory;
    }

    return aConfiguration.getString(createPrefix(aConfiguration), "mbeanServer.factory",
        defaultFactory);
  }
}
