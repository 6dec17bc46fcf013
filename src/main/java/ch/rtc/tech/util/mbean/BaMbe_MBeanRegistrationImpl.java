/*
 * Registers MBeans on a server obtained by instantiating a configured Supplier class, caps how
 * many names it tracks, and records when each was registered. register, unregister and
 * unregisterAllWithExclusions are synchronized on the instance, so the cap check and the put
 * happen together, while the read methods use the concurrent map directly. The map knows only
 * names registered through this object, while isRegistered asks the server, which may hold other
 * MBeans too.
 */
package ch.rtc.tech.util.mbean;

import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.errorHandling.BaEh_TechnicalException;
import ch.rtc.tech.itManagement.configuration.BaCfg_Configuration;
import ch.rtc.tech.types.BaTyp_EventBuilder;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Registers MBeans on the MBean server of the configured factory
 * ({@link BaMbe_MBeanConfigurationHelper#getMBeanServerFactory}), at most
 * {@link BaMbe_MBeanConfigurationHelper#getRegistrationMaxMBeans} of them, and keeps their registration instants.
 */
public class BaMbe_MBeanRegistrationImpl implements BaMbe_MBeanRegistration {

  /** The name under which {@link #registerMyself()} registers this registration. */
  public static final String OBJECT_NAME = BaMbe_MBeanConfigurationHelper.CFG_PREFIX + ":type=BaMbe_MBeanRegistration";

  private final MBeanServer m_mbeanServer;
  private final int m_maxMBeans;
  /**
   * Names registered here with their registration instant. Its size counts against m_maxMBeans,
   * and unregister removes the entries.
   */
  private final Map<ObjectName, Instant> m_registrations = new ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  public BaMbe_MBeanRegistrationImpl(final BaCfg_Configuration aConfiguration) throws BaEh_ConfigException {
    final String factoryName = BaMbe_MBeanConfigurationHelper.getMBeanServerFactory(aConfiguration);
    try {
      // The class needs a no-argument constructor. A class that is not a Supplier, or whose get()
      // returns no MBeanServer, fails with ClassCastException and becomes a config exception
      // naming the factory.
      m_mbeanServer = ((Supplier<MBeanServer>) Class.forName(factoryName).getDeclaredConstructor().newInstance()).get();
    }
    catch (final ReflectiveOperationException | ClassCastException e) {
      throw new BaEh_ConfigException(new BaTyp_EventBuilder(e).addInfo("factory", factoryName).build());
    }
    m_maxMBeans = BaMbe_MBeanConfigurationHelper.getRegistrationMaxMBeans(aConfiguration);
  }

  @Override
  public synchronized boolean register(final ObjectName aObjectName, final Object aMBean, final boolean isOverwriting)
      throws BaEh_TechnicalException {
    try {
      if (m_mbeanServer.isRegistered(aObjectName)) {
        if (!isOverwriting) {
          return false;
        }
        // Unregistering the old MBean also drops it from the map, so replacing a tracked name does
        // not count twice against the cap.
        unregister(aObjectName);
      }
      // Checked after any overwrite removal. Example with a maximum of 2 and two tracked names: a
      // new third name returns false, but overwriting either tracked name succeeds.
      if (m_registrations.size() >= m_maxMBeans) {
        return false;
      }
      m_mbeanServer.registerMBean(aMBean, aObjectName);
      // Recorded only after the server accepted the MBean, so a registerMBean failure adds no
      // entry.
      m_registrations.put(aObjectName, Instant.now());
      return true;
    }
    catch (final JMException e) {
      throw new BaEh_TechnicalException(new BaTyp_EventBuilder(e).addInfo("objectName", aObjectName.toString()).build());
    }
  }

  @Override
  public void registerMyself() {
    try {
      // Exposes only the BaMbe_MBeanRegistration interface under OBJECT_NAME, replacing any
      // earlier one. It counts toward the cap, so a full registry makes register return false and
      // nothing is thrown.
      register(new ObjectName(OBJECT_NAME), new StandardMBean(this, BaMbe_MBeanRegistration.class), true);
    }
    catch (final BaEh_TechnicalException | JMException e) {
      throw new IllegalStateException("Unable to register the MBean registration", e);
    }
  }

  @Override
  public synchronized Instant unregister(final ObjectName aObjectName) throws BaEh_TechnicalException {
    // Removed before the server is asked, so the name is no longer tracked even if unregisterMBean
    // throws. The result is null for names not registered here.
    final Instant registrationDate = m_registrations.remove(aObjectName);
    try {
      if (m_mbeanServer.isRegistered(aObjectName)) {
        m_mbeanServer.unregisterMBean(aObjectName);
      }
    }
    catch (final JMException e) {
      throw new BaEh_TechnicalException(new BaTyp_EventBuilder(e).addInfo("objectName", aObjectName.toString()).build());
    }
    return registrationDate;
  }

  @Override
  public void unregisterAll() {
    unregisterAllWithExclusions();
  }

  @Override
  public synchronized void unregisterAllWithExclusions(final ObjectName... aExclusionList) {
    final List<ObjectName> exclusions = Arrays.asList(aExclusionList);
    // Iterates a snapshot array, so unregister can remove map entries during the loop. Exclusions
    // are matched with ObjectName.equals.
    for (final ObjectName objectName : getRegisteredObjectNames()) {
      if (!exclusions.contains(objectName)) {
        try {
          unregister(objectName);
        }
        catch (final BaEh_TechnicalException e) {
          // already gone from the server: it is forgotten all the same
        }
      }
    }
  }

  @Override
  public ObjectName[] getRegisteredObjectNames() {
    // A copy of the keys at call time, so later registrations do not show up in it.
    return m_registrations.keySet().toArray(new ObjectName[0]);
  }

  @Override
  public Instant getRegistrationDate(final ObjectName aObjectName) {
    return m_registrations.get(aObjectName);
  }

  @Override
  public int getSize() {
    return m_registrations.size();
  }

  @Override
  public boolean isActiveRegistration() {
    return true;
  }

  @Override
  public MBeanServer getMBeanServer() {
    return m_mbeanServer;
  }
}
