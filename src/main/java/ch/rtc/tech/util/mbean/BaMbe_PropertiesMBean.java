package ch.rtc.tech.util.mbean;

import java.util.Map;

/**
 * This generic interface defines the management interface for a named and typed
 * set of properties.
 *
 * @see BaMbe_Properties
 */
public interface BaMbe_PropertiesMBean {

  /**
   * The type of the property.
   *
   * @return <code>type</code>.
   */
  String getType();

  /**
   * The name of these properties.
   *
   * @return <code>name</code>.
   */
  String getName();

  /**
   * Returns the property defined for the given key.
   *
   * @param aKey
   *            the key.
   * @return The value or <code>null</code> if not defined.
   */
  String getProperty(String aKey);

  /**
   * Returns the properties defined for the given keys.
   *
   * @param aKeyArray
   *            the key array for which the properties should be returned.
   * @return A map with the defined properties; keys without a value are left out.
   */
  Map<String,String> getProperties(String ... aKeyArray);

  /**
   * Returns all properties.
   *
   * @return A copy of all properties.
   */
  Map<String,String> getProperties();

}
