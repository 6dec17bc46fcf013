/*
 * Creates JDK dynamic proxies for service interfaces and routes every call to an implementation
 * that is looked up by name in the base services' pico container. Each proxy gets its own handler.
 * The handler answers Object methods and lifecycle methods itself, and forwards every other call
 * to the implementation, unwrapping reflection failures. The POOLED strategy keeps the first
 * instance found. Every other strategy looks the implementation up again on each call, so it sees
 * re-registrations and a reset pico container.
 */
package ch.rtc.tech.communicationBus.localimpl;

import ch.rtc.tech.communicationBus.BaCom_JabasServiceProxy;
import ch.rtc.tech.environment.BaEnv_BaseServices;
import ch.rtc.tech.environment.BaEnv_EventList;
import ch.rtc.tech.errorHandling.BaEh_RuntimeException;
import ch.rtc.tech.types.BaTyp_EventBuilder;
import ch.rtc.tech.types.BaTyp_JabasService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Creates proxies that call the implementation registered under the service name in the pico container of the
 * base services.
 */
public class BaCom_ImplProxyFactoryImpl implements BaCom_ImplProxyFactory {

    /**
     * Read on each lookup rather than at proxy creation, so the implementation may be registered
     * after the proxy is made.
     */
    private final BaEnv_BaseServices m_baseServices;

    public BaCom_ImplProxyFactoryImpl(final BaEnv_BaseServices aBaseServices) {
        m_baseServices = aBaseServices;
    }

    @Override
    public <S extends BaTyp_JabasService> S createProxy(final Class<S> serviceClz, final String serviceName,
            final Strategy strategy) {
        // The proxy implements only serviceClz, so the cast succeeds. Every call builds a new
        // handler, so a pooled instance is never shared between proxies.
        return serviceClz.cast(Proxy.newProxyInstance(serviceClz.getClassLoader(), new Class<?>[] { serviceClz },
                new ImplProxy(serviceName, strategy)));
    }

    private final class ImplProxy extends BaCom_JabasServiceProxy implements InvocationHandler {

        private final String m_serviceName;
        private final Strategy m_strategy;
        /**
         * Set only under POOLED, and read and written only inside the synchronized
         * getImplementation.
         */
        private Object m_implementation;

        ImplProxy(final String aServiceName, final Strategy aStrategy) {
            m_serviceName = aServiceName;
            m_strategy = aStrategy;
        }

        @Override
        public Object invoke(final Object aProxy, final Method aMethod, final Object[] aArgs) throws Throwable {
            // Methods such as toString, equals and hashCode are answered by the proxy base class,
            // not by the implementation.
            if (isJavaObjectMethod(aMethod)) {
                return invokeJavaObjectMethod(aProxy, aMethod, aArgs);
            }
            // Calls that the base class classifies as lifecycle methods return null without
            // looking up an implementation.
            if (isJabasLifecycleMethod(aMethod)) {
                return null;
            }
            try {
                return aMethod.invoke(getImplementation(), aArgs);
            }
            catch (final InvocationTargetException e) {
                // Reflection wraps what the implementation throws, so unwrapping lets the caller
                // see the same exception as a direct call.
                throw e.getCause();
            }
        }

        private synchronized Object getImplementation() {
            // Only a pooled proxy that already holds an instance skips the lookup.
            if (m_strategy == Strategy.POOLED && m_implementation != null) {
                return m_implementation;
            }
            final Object implementation = m_baseServices.getPicocontainerWrapper().getInstance(m_serviceName);
            // Nothing is cached on failure, so a registration made later is found by the next
            // call.
            if (implementation == null) {
                throw new BaEh_RuntimeException(
                        new BaTyp_EventBuilder(BaEnv_EventList.UNKNOWN_SERVICE).addInfo("service", m_serviceName).build());
            }
            // Caching happens only after a successful lookup.
            if (m_strategy == Strategy.POOLED) {
                m_implementation = implementation;
            }
            return implementation;
        }

        @Override
        protected String invokeToString() {
            // For example, "BaCom_ImplProxy[greeter, LAZY]".
            return "BaCom_ImplProxy[" + m_serviceName + ", " + m_strategy + "]";
        }
    }
}
