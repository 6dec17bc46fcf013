/*
 * Gets EJB 2 session beans by looking up their home object through the JNDI locator and
 * reflectively calling its no-argument create method, named by EJB_CREATE_METHOD. Local homes come
 * from the default context, and remote ones from the server context of the module. Location
 * queries go straight to the same locator.
 */
package ch.rtc.tech.util.locator;

import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;

/**
 * Locates EJB 2 session beans: looks up the home at <code>&lt;module&gt;/&lt;bean&gt;</code> and calls its
 * {@link #EJB_CREATE_METHOD}.
 */
public class BaLoc_ServiceLocatorEjb implements BaLoc_ServiceLocatorEjbIF {

    private final BaLoc_ServiceLocatorJndi m_locator;

    public BaLoc_ServiceLocatorEjb(final BaLoc_ServiceLocatorJndi aLocator) {
        m_locator = aLocator;
    }

    @Override
    public EJBLocalObject getLocalStatelessSessionBean(final String moduleName, final String beanName)
            throws BaLoc_ServiceNotFoundException {
        return create(EJBLocalObject.class, m_locator.lookupLocal(moduleName, beanName), beanName);
    }

    @Override
    public EJBObject getRemoteStatelessSessionBean(final String moduleName, final String beanName)
            throws BaLoc_ServiceNotFoundException {
        return create(EJBObject.class, m_locator.lookupRemote(moduleName, beanName), beanName);
    }

    @Override
    @Deprecated
    public boolean checkLocalAccess(final String beanName) {
        return m_locator.checkLocalAccess(beanName);
    }

    @Override
    public BaLoc_BeanLocation getBeanLocation(final String serviceName) {
        return m_locator.getBeanLocation(serviceName);
    }

    private static <T> T create(final Class<T> aType, final Object aHome, final String aBeanName)
            throws BaLoc_ServiceNotFoundException {
        try {
            // getMethod finds only a public method of the home's runtime class. A missing method,
            // an exception thrown by create, or a result that is not of the expected EJB type all
            // end as a service-not-found exception naming the bean.
            return aType.cast(aHome.getClass().getMethod(EJB_CREATE_METHOD).invoke(aHome));
        }
        catch (final ReflectiveOperationException | ClassCastException e) {
            throw BaLoc_ServiceLocatorJndi.createServiceNotFoundException(aBeanName, e);
        }
    }
}
