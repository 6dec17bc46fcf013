/*
 * Resolves JNDI names built as module/name. Local lookups use the default initial context, and
 * remote ones use the cached context whose server key is the module name itself. The wrapper
 * methods return references that repeat the same lookup after invalidation. JMS connection
 * factories and destinations are kept in a concurrent map by full name until invalidate(...)
 * removes them. Every failure surfaces as a service-not-found exception that names the full name.
 */
package ch.rtc.tech.util.locator;

import ch.rtc.tech.environment.BaEnv_EventList;
import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.types.BaTyp_EventBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Looks up <code>&lt;module&gt;/&lt;name&gt;</code>: local objects in the default initial context, remote ones in
 * the server context of the module. JMS resources are cached until they are invalidated.
 */
public class BaLoc_ServiceLocatorJndi implements BaLoc_ServiceLocatorEjb3IF, BaLoc_ServiceLocatorJmsIF, BaLoc_ServiceLocatorPlainIF {

    private final BaLoc_ContextFactoryIF m_contextFactory;
    /**
     * Keyed by the composed name, for example "orders/jms/Queue". The cache stores whatever the
     * lookup returned, and lookupJms checks the type on every read.
     */
    private final Map<String, Object> m_jmsCache = new ConcurrentHashMap<>();

    public BaLoc_ServiceLocatorJndi(final BaLoc_ContextFactoryIF aContextFactory) {
        m_contextFactory = aContextFactory;
    }

    @Override
    public Object getLocalStatelessSessionBean(final String moduleName, final String beanName) throws BaLoc_ServiceNotFoundException {
        return lookupLocal(moduleName, beanName);
    }

    @Override
    public Object getRemoteStatelessSessionBean(final String moduleName, final String beanName) throws BaLoc_ServiceNotFoundException {
        return lookupRemote(moduleName, beanName);
    }

    @Override
    public BaLoc_Reference<Object> getRemoteSessionBeanWrapper(final String moduleName, final String beanName)
            throws BaLoc_ServiceNotFoundException {
        // The lambda captures both names, so each repeated lookup after invalidate() uses the same
        // server and name. The first lookup happens right here, and its failure is thrown from
        // this method.
        return new BaLoc_JndiReference<>(() -> lookupRemote(moduleName, beanName));
    }

    @Override
    public BaLoc_Reference<Object> getLocalSessionBeanWrapper(final String moduleName, final String beanName)
            throws BaLoc_ServiceNotFoundException {
        return new BaLoc_JndiReference<>(() -> lookupLocal(moduleName, beanName));
    }

    @Override
    public BaLoc_Reference<Object> getSessionBeanWrapper(final BaLoc_BeanLocation location, final String moduleName,
            final String beanName) throws BaLoc_ServiceNotFoundException {
        // Any other value, including null, gives a local wrapper.
        if (location == BaLoc_BeanLocation.REMOTE) {
            return getRemoteSessionBeanWrapper(moduleName, beanName);
        }
        return getLocalSessionBeanWrapper(moduleName, beanName);
    }

    @Override
    @Deprecated
    public boolean checkLocalAccess(final String beanName) {
        return getBeanLocation(beanName) == BaLoc_BeanLocation.LOCAL;
    }

    @Override
    public BaLoc_BeanLocation getBeanLocation(final String serviceName) {
        return m_contextFactory.getBeanLocation(serviceName);
    }

    @Override
    public ConnectionFactory getJMSConnectionFactory(final String moduleName, final String resourceName)
            throws BaLoc_ServiceNotFoundException {
        return lookupJms(ConnectionFactory.class, moduleName, resourceName);
    }

    @Override
    public Destination getJMSDestination(final String moduleName, final String resourceName) throws BaLoc_ServiceNotFoundException {
        return lookupJms(Destination.class, moduleName, resourceName);
    }

    @Override
    public void invalidate(final String[] aJndiNameList, final String aModuleName) {
        for (final String jndiName : aJndiNameList) {
            // Names are composed exactly as in lookupJms, so the plain names plus the module
            // remove the matching entries. Names that were never cached are ignored.
            m_jmsCache.remove(createName(aModuleName, jndiName));
        }
    }

    @Override
    public Object getJndiObject(final String jndiName, final String moduleName) throws BaLoc_ServiceNotFoundException {
        return lookupLocal(moduleName, jndiName);
    }

    @Override
    public BaLoc_Reference<Object> getJndiObjectWrapper(final String jndiName, final String moduleName)
            throws BaLoc_ServiceNotFoundException {
        return new BaLoc_JndiReference<>(() -> lookupLocal(moduleName, jndiName));
    }

    Object lookupLocal(final String aModuleName, final String aName) throws BaLoc_ServiceNotFoundException {
        return lookup(null, aModuleName, aName);
    }

    Object lookupRemote(final String aModuleName, final String aName) throws BaLoc_ServiceNotFoundException {
        // The module name doubles as the server key, so module "orders" uses the context built
        // from server.orders.url.
        return lookup(aModuleName, aModuleName, aName);
    }

    private <T> T lookupJms(final Class<T> aType, final String aModuleName, final String aName) throws BaLoc_ServiceNotFoundException {
        final String name = createName(aModuleName, aName);
        Object resource = m_jmsCache.get(name);
        // Not atomic: concurrent first calls may each do the lookup, and the last put stays
        // cached.
        if (resource == null) {
            resource = lookupLocal(aModuleName, aName);
            m_jmsCache.put(name, resource);
        }
        // A cached object of the wrong type stays cached. Asking for a Destination under a name
        // cached as a ConnectionFactory therefore throws on every call, and the exception carries
        // no cause.
        if (!aType.isInstance(resource)) {
            throw createServiceNotFoundException(name, null);
        }
        return aType.cast(resource);
    }

    /**
     * Looks up <code>&lt;module&gt;/&lt;name&gt;</code> in the context of the server, or in the default context.
     */
    private Object lookup(final String aServerKey, final String aModuleName, final String aName)
            throws BaLoc_ServiceNotFoundException {
        final String name = createName(aModuleName, aName);
        try {
            // A null server key selects a fresh default context. Any other key selects the
            // per-server context that the factory caches.
            final Context context = aServerKey == null ? m_contextFactory.getInitialContext()
                    : m_contextFactory.getInitialContext(aServerKey);
            return context.lookup(name);
        }
        catch (final BaLoc_ServerNotAvailableException | NamingException e) {
            throw createServiceNotFoundException(name, e);
        }
    }

    private static String createName(final String aModuleName, final String aName) {
        // Example: ("orders", "OrderBean") gives "orders/OrderBean", while a null or empty module
        // gives just "OrderBean".
        return (aModuleName == null || aModuleName.isEmpty()) ? aName : aModuleName + "/" + aName;
    }

    static BaLoc_ServiceNotFoundException createServiceNotFoundException(final String aName, final Exception aCause) {
        // The cause goes into the event only when it is a BaEh_Exception, such as the
        // server-not-available exception. Other causes, and null, build an event that carries only
        // the service name.
        final BaTyp_EventBuilder builder = aCause instanceof BaEh_Exception
                ? new BaTyp_EventBuilder(BaEnv_EventList.UNKNOWN_SERVICE, aCause)
                : new BaTyp_EventBuilder(BaEnv_EventList.UNKNOWN_SERVICE);
        return new BaLoc_ServiceNotFoundException(builder.addInfo("service", aName).build());
    }
}
