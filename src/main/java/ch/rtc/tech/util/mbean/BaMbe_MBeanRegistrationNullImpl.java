package ch.rtc.tech.util.mbean;

import ch.rtc.tech.errorHandling.BaEh_TechnicalException;

import java.time.Instant;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * This class implements the interface {@link BaMbe_MBeanRegistration}.
 * All values are null-values and nothing is ever registered.
 *
 * @see BaMbe_MBeanRegistration
 */
public class BaMbe_MBeanRegistrationNullImpl implements BaMbe_MBeanRegistration {

  /**
   * Doesn't register the given MBean.
   *
   * @param aObjectName
   *            The {@link ObjectName} for the new MBean.
   * @param aMBean
   *            The MBean instance (ignored).
   * @param isOverwriting
   *            Ignored by this implementation.
   * @return Doesn't register and only returns {@code false}.
   * @throws BaEh_TechnicalException
   *             never on this implementation.
   */
  @Override
  public boolean register(final ObjectName aObjectName, final Object aMBean,
      final boolean isOverwriting) throws BaEh_TechnicalException {
    // Returning false on every call tells callers that nothing was registered, whatever the value
    // of isOverwriting.
    return false;
  }

  /**
   * Shorter method to register {@code this} as a MBean within the {@link MBeanServer}. This is a
   * convenience method and can be avoided if one want to register an MBean separate from the {@link
   * BaMbe_MBeanRegistration#register(ObjectName, Object, boolean)} caller.
   *
   * Doesn't do anything in case of this {@link BaMbe_MBeanRegistration} implementation.
   */
  @Override
  public void registerMyself() {
    // Nothing to do here.
  }

  /**
   * Since no registration was done nothing is returned.
   *
   * @param aObjectName
   *            The {@link ObjectName} for the MBean.
   * @return {@code null} because of no registration.
   * @throws BaEh_TechnicalException
   *             Never on this implementation.
   */
  @Override
  public Instant unregister(final ObjectName aObjectName) throws BaEh_TechnicalException {
    // Null is the documented answer for a name that is not registered, and here no name ever is.
    return null;
  }

  /**
   * Doesn't do anything in case of this {@link BaMbe_MBeanRegistration} implementation.
   */
  @Override
  public void unregisterAll() {
    // Nothing to do here.
  }

  /**
   * Doesn't do anything in case of this {@link BaMbe_MBeanRegistration} implementation.
   */
  @Override
  public void unregisterAllWithExclusions(final ObjectName... aExclusionList) {
    // Nothing to do here.
  }

  /**
   * Nothing is registered, so no {@link ObjectName} is returned.
   *
   * @return A empty {@link ObjectName} array.
   */
  @Override
  public ObjectName[] getRegisteredObjectNames() {
    // An empty array rather than null lets callers loop over the result without a null check.
    return new ObjectName[0];
  }

  /**
   * Nothing is registered, returns null.
   *
   * @return null.
   */
  @Override
  public Instant getRegistrationDate(final ObjectName aObjectName) {
    // Same null as unregister gives for an unknown name, since no registration time exists.
    return null;
  }

  /**
   * Can't give a size, never could something.
   *
   * @return Always zero.
   */
  @Override
  public int getSize() {
    // Kept at zero so it agrees with the empty array from getRegisteredObjectNames.
    return 0;
  }

  /**
   * Never active.
   *
   * @return Always {@code false}
   */
  @Override
  public boolean isActiveRegistration() {
    // Callers can test this before building MBeans, because register would discard them anyway.
    return false;
  }

  /**
   * Never return anything.
   * @return null.
   */
  @Override
  public MBeanServer getMBeanServer() {
    // Null goes with an inactive registration, as the interface allows, so callers must check
    // before using the server.
    return null;
  }
}
