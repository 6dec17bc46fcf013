package ch.rtc.tech.util.mbean;

import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.errorHandling.BaEh_ConfigException;

import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.function.Supplier;

import javax.management.MBeanServer;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Supplies the first MBean server bound under one of the configured local JNDI names
 * ({@link BaMbe_MBeanConfigurationHelper#getMBeanServerLocalJndiNames}), else the platform MBean server.
 */
public class BaMbe_MBeanServerFactoryJndi implements Supplier<MBeanServer> {

  @Override
  public MBeanServer get() {
    List<String> jndiNames;
    try {
      jndiNames = BaMbe_MBeanConfigurationHelper.getMBeanServerLocalJndiNames(
          BaEnv_Container.theContainer().theConfiguration());
    }
    catch (final BaEh_ConfigException e) {
      // An unreadable configuration leaves only the platform server.
      jndiNames = List.of();
    }
    for (final String jndiName : jndiNames) {
      try {
        // A name that cannot be looked up, or that holds something other than an MBeanServer, is
        // skipped.
        final Object bound = new InitialContext().lookup(jndiName);
        if (bound instanceof MBeanServer) {
          return (MBeanServer) bound;
        }
      }
      catch (final NamingException e) {
        // not bound under this name: try the next one
      }
    }
    // The platform MBean server is the same instance on every call within the JVM.
    return ManagementFactory.getPlatformMBeanServer();
  }
}
