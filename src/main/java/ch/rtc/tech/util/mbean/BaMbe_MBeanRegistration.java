package ch.rtc.tech.util.mbean;

import ch.rtc.tech.errorHandling.BaEh_TechnicalException;

import java.time.Instant;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * This interface defines the methods that can be used to register and unregister MBeans
 * from within a specific {@link MBeanServer}.
 *
 * This class adds methods:
 *
 * <pre><code>
 * {@link #getMBeanServer()}, {@link #isActiveRegistration()},
 * {@link #getRegistrationDate(ObjectName)} and {@link #getRegisteredObjectNames()}
 * </code></pre>
 *
 * @see BaMbe_MBeanRegistrationNullImpl
 */
public interface BaMbe_MBeanRegistration {

  /**
   * Register a new MBean in the {@link MBeanServer} with a given {@link ObjectName}.
   *
   * @param aObjectName
   *            The {@link ObjectName} for the new MBean.
   * @param aMBean
   *            The MBean instance to be registered.
   * @param isOverwriting
   *            Set to <code>true</code> if a MBean available under the same {@link ObjectName}
   *            shall be replaced; else <code>false</code> to just ignore the new MBean instance.
   * @return <code>true</code> if successfully registered, else <code>false</code>.
   * @throws BaEh_TechnicalException
   *             Technical exception.
   */
  public boolean register(final ObjectName aObjectName, final Object aMBean, final boolean isOverwriting)
      throws BaEh_TechnicalException;

  /**
   * Shorter method to register {@code this} as a MBean within the {@link MBeanServer}.
   * This is a convenience method and can be avoided if one want to register an MBean
   * separate from the {@link BaMbe_MBeanRegistration#register(ObjectName, Object, boolean)} caller.
   */
  public void registerMyself();

  /**
   * Unregister the MBean from the {@link MBeanServer} with this specific {@link ObjectName}.
   *
   * @param aObjectName
   *             The {@link ObjectName} for the MBean.
   * @return   The time when the MBean was registered or <code>null</code> if the MBean
   *           followed by the given {@link ObjectName} is not registered.
   * @throws BaEh_TechnicalException
   *             Technical exception.
   */
  public Instant unregister(ObjectName aObjectName) throws BaEh_TechnicalException;

  /**
   * Unregisters all MBeans.
   */
  public void unregisterAll();

  /**
   * Unregisters all MBeans.
   *
   * Some MBeans can be excluded with the {@link ObjectName}s and must be unregister manually out of
   * here.
   *
   * @param aExclusionList
   *            The {@link ObjectName} for the MBeans that are excluded of this unregistration.
   */
  public void unregisterAllWithExclusions(ObjectName... aExclusionList);

  /**
   * Returns the {@link ObjectName}s to all registered MBeans.
   *
   * @return All registered {@link ObjectName}s.
   */
  public ObjectName[] getRegisteredObjectNames();

  /**
   * Returns the {@link Instant} when the MBean was registered.
   *
   * @param aObjectName
   *            The unique {@link ObjectName}.
   * @return The {@link Instant} of the registration or {@code null} if the {@link ObjectName} is not
   *         found.
   */
  public Instant getRegistrationDate(ObjectName aObjectName);

  /**
   * Returns the number of registered MBeans.
   *
   * @return The number of registered MBeans.
   */
  public int getSize();

  /**
   * Returns <code>true</code> when this registration is actually active and
   * <code>false</code> when this registration is non-active and {@code register}
   * is just a black hole without any effect.
   *
   * @return <code>true</code> when the registration is active
   *         and <code>false</code> if the registration is non-active.
   */
  public boolean isActiveRegistration();

  /**
   * Returns the {@link MBeanServer} when the registration is active and by using it.
   * If not active or not used anymore returns {@code null}.
   *
   * @return {@link MBeanServer}
   */
  public MBeanServer getMBeanServer();
}
