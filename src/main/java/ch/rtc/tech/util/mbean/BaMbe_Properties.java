package ch.rtc.tech.util.mbean;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the implementation of interface {@link BaMbe_PropertiesMBean}.
 *
 * @see BaMbe_PropertiesMBean
 */
public class BaMbe_Properties implements BaMbe_PropertiesMBean {

  /**
   * The type of properties.
   */
  private final String  m_type;

  /**
   * The name of properties.
   */
  private final String  m_name;

  /**
   * The properties in a map.
   */
  private final Map<String,String>  m_properties;

  /**
   * Creates a new manageable properties object with the type and name.
   *
   * @param aType
   *          The type of properties.
   * @param aName
   *          The name of properties.
   * @param aPropertyMap
   *          The properties as map.
   */
  public BaMbe_Properties(final String aType, final String aName,
      final Map<String,String> aPropertyMap) {
    // Type and name must be non-empty strings; both checks run before any field is set, so a
    // failed call leaves no half-built object.
    if ((aType == null) || aType.isEmpty()) {
      throw new IllegalArgumentException("Illegal null or empty value for the type");
    }

    if ((aName == null) || aName.isEmpty()) {
      throw new IllegalArgumentException("Illegal null or empty value for the name");
    }

    if (aPropertyMap == null) {
      throw new IllegalArgumentException("Illegal null value for the propety map");
    }

    m_type = aType;
    m_name = aName;
    // The map is kept by reference, so later changes the caller makes to it show through
    // getProperty and getProperties.
    m_properties = aPropertyMap;
  }

  /*
   * (non-Javadoc)
   * @see BaMbe_PropertiesMBean#getType()
   */
  @Override
  public String getType() {
    return m_type;
  }

  /*
   * (non-Javadoc)
   * @see BaMbe_PropertiesMBean#getName()
   */
  @Override
  public String getName() {
    return m_name;
  }

  /*
   * (non-Javadoc)
   * @see BaMbe_PropertiesMBean#getProperty(String)
   */
  @Override
  public String getProperty(final String aKey) {
    return m_properties.get(aKey);
  }

  /*
   * (non-Javadoc)
   * @see BaMbe_PropertiesMBean#getProperties(String...)
   */
  @Override
  public Map<String,String> getProperties(final String ... aKeyArray) {
    // Keys with no value are left out, so the result may hold fewer entries than were asked for;
    // no keys give an empty map.
    final Map<String,String> result = new HashMap<String,String>();

    for (final String oneKey : aKeyArray) {
      final String  value = m_properties.get(oneKey);

      if (value != null) {
        result.put(oneKey, value);
      }
    }

    return result;
  }

  /*
   * (non-Javadoc)
   * @see BaMbe_PropertiesMBean#getProperties()
   */
  @Override
  public Map<String,String> getProperties() {
    // A copy is returned so callers cannot change the held map through this result.
    return new HashMap<>(m_properties);
  }
}
