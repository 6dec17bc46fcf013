/*
 * Exercises the base services of a running test container: the singleton registry, the pico
 * container wrapper, MBean registration, the implementation proxy factory, the EJB3 and JMS
 * service locators and the naming context factory. Each test gets the container and its base
 * services in initialize, and terminate stops the container after the test. The locator tests bind
 * objects into the in-memory naming tree through a plain InitialContext and read them back through
 * a locator. They remove their subcontext in finally, so a failed assertion leaves no bindings
 * behind. The Greeter types at the end are the components the pico and proxy tests register.
 */
package ch.rtc.tech.environment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.rtc.tech.BaTest_Container;
import ch.rtc.tech.BaTest_ContextFactory;
import ch.rtc.tech.communicationBus.localimpl.BaCom_ImplProxyFactory.Strategy;
import ch.rtc.tech.types.BaTyp_JabasService;
import ch.rtc.tech.util.ioc.BaUt_PicoContainerWrapper;
import ch.rtc.tech.util.locator.BaLoc_Reference;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorEjb3IF;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorJmsIF;
import ch.rtc.tech.util.locator.BaLoc_ServiceNotFoundException;
import ch.rtc.tech.util.mbean.BaMbe_MBeanRegistration;
import ch.rtc.tech.util.mbean.BaMbe_Properties;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BaEnv_BaseServicesTest {

    /**
     * Container started before each test and terminated after it; tests also call its own
     * terminate and reset methods.
     */
    private BaEnv_Container m_container;
    private BaEnv_BaseServices m_services;

    @BeforeEach
    void initialize() throws Exception {
        // Initializing while a container is already running throws (see the container test), so
        // the terminate after each test is required for the next one to start.
        m_container = BaTest_Container.initialize();
        m_services = m_container.getBaseServices();
    }

    @AfterEach
    void terminate() throws Exception {
        BaTest_Container.terminate();
    }

    @Test
    void singletonIsCreatedOnceAndDestroyed() throws Exception {
        final List<StringBuilder> destroyed = new ArrayList<>();
        final BaEnv_JabasSingletonRegistry registry = m_services.getSingletonRegistry();
        // The supplier creates the value only when the key is not yet present, and the consumer is
        // kept as its destroy callback. A second get for the same class returns the same builder
        // and adds nothing to destroyed.
        final StringBuilder first = registry.get(StringBuilder.class, StringBuilder::new, destroyed::add);
        assertSame(first, registry.get(StringBuilder.class, StringBuilder::new, destroyed::add));
        assertSame(first, registry.peek(StringBuilder.class).get());
        // remove hands back the instance and runs its destroy callback at once, so destroyed holds
        // exactly first afterwards.
        assertSame(first, registry.remove(StringBuilder.class).get());
        assertEquals(List.of(first), destroyed);
        // A name makes a separate key from the class alone. This entry is still registered when
        // the container terminates, and termination runs its callback, giving [first, named];
        // first is not destroyed a second time.
        final StringBuilder named = registry.get(StringBuilder.class, "named", StringBuilder::new, destroyed::add);
        m_container.terminate();
        assertEquals(List.of(first, named), destroyed);
    }

    @Test
    void picoComponentIsFoundUntilReset() {
        final BaUt_PicoContainerWrapper pico = m_services.getPicocontainerWrapper();
        // registerImplementation registers a class under a key; getInstanceFor returns an Optional
        // of the instance typed to the requested interface.
        pico.registerImplementation("list", ArrayList.class);
        assertTrue(pico.check("list"));
        assertTrue(pico.getInstanceFor("list", List.class).isPresent());
        // After the reset the key is no longer known, checked on the wrapper as the services
        // return it after the reset.
        m_container.resetPicoContainer();
        assertFalse(m_services.getPicocontainerWrapper().check("list"));
    }

    @Test
    void constructorInjectionTakesTheRegisteredDependency() {
        final BaUt_PicoContainerWrapper pico = m_services.getPicocontainerWrapper();
        pico.registerInstance("prefix", new StringBuilder("hi"));
        // PrefixGreeterImpl's only constructor takes a StringBuilder, which the container fills
        // with the instance registered under prefix. The result "hi world" shows the registered
        // builder was injected; an empty builder would have given " world".
        pico.registerForConstructorInjection("greeter", PrefixGreeterImpl.class);
        assertEquals("hi world", ((Greeter) pico.getInstance("greeter")).greet("world"));
    }

    @Test
    void configuredPicoComponents() {
        // configurePicoContainer registers components from the test configuration; the greeter key
        // there must resolve to GreeterImpl.
        m_container.configurePicoContainer();
        assertTrue(m_services.getPicocontainerWrapper().getInstance("greeter") instanceof GreeterImpl);
    }

    @Test
    void mbeanIsRegisteredUpToTheMaximum() throws Exception {
        final BaMbe_MBeanRegistration registration = m_services.getMBeanRegistration();
        final ObjectName first = new ObjectName("test:type=Properties,name=first");
        // The MBean server then answers getProperty("k") with "v", so the registered bean serves
        // the map given to its constructor.
        assertTrue(registration.register(first, new BaMbe_Properties("type", "first", Map.of("k", "v")), false));
        assertEquals("v", registration.getMBeanServer().invoke(first, "getProperty", new Object[] { "k" },
                new String[] { String.class.getName() }));
        assertNotNull(registration.getRegistrationDate(first));
        // The test expects the limit to be reached by first and the registration bean itself, so
        // third is refused with false rather than an exception.
        registration.registerMyself();
        assertFalse(registration.register(new ObjectName("test:type=Properties,name=third"),
                new BaMbe_Properties("type", "third", Map.of()), false));
        // unregisterAll removes the beans from the MBean server as well as from the registration's
        // own count.
        registration.unregisterAll();
        assertFalse(registration.getMBeanServer().isRegistered(first));
        assertEquals(0, registration.getSize());
    }

    @Test
    void implProxyCallsTheRegisteredImplementation() {
        m_services.getPicocontainerWrapper().registerImplementation("greeter", GreeterImpl.class);
        // Every strategy must behave the same to the caller. Calls are forwarded to the pico
        // component, equals is identity, hashCode is the identity hash, and toString names the
        // key.
        for (final Strategy strategy : Strategy.values()) {
            final Greeter proxy = m_services.getImplProxyFactory().createProxy(Greeter.class, "greeter", strategy);
            assertEquals("hello world", proxy.greet("world"));
            assertEquals(proxy, proxy);
            // A second proxy for the same key and strategy is a different object and therefore not
            // equal.
            assertFalse(proxy.equals(m_services.getImplProxyFactory().createProxy(Greeter.class, "greeter", strategy)));
            assertEquals(System.identityHashCode(proxy), proxy.hashCode());
            assertTrue(proxy.toString().contains("greeter"));
        }
        // After unregistering, creating a LAZY proxy and calling it must throw a RuntimeException;
        // the lambda covers both steps, so either may throw.
        m_services.getPicocontainerWrapper().unregister("greeter");
        assertThrows(RuntimeException.class,
                () -> m_services.getImplProxyFactory().createProxy(Greeter.class, "greeter", Strategy.LAZY).greet("x"));
    }

    @Test
    void ejb3LocatorLooksUpAgainAfterInvalidate() throws Exception {
        final Context context = new InitialContext();
        // The locator resolves (module, name) to module/name in the naming tree, so the subcontext
        // has to exist before binding.
        context.createSubcontext("ejbModule");
        try {
            context.bind("ejbModule/Bean", "first");
            final BaLoc_ServiceLocatorEjb3IF locator = m_services.getServiceLocator(BaLoc_ServiceLocatorEjb3IF.class);
            assertEquals("first", locator.getLocalStatelessSessionBean("ejbModule", "Bean"));
            // The reference holds the value it looked up. Rebinding the name to second does not
            // change it until invalidate makes the next get look it up again.
            final BaLoc_Reference<Object> reference = locator.getRemoteSessionBeanWrapper("ejbModule", "Bean");
            context.rebind("ejbModule/Bean", "second");
            assertEquals("first", reference.get());
            reference.invalidate();
            assertEquals("second", reference.get());
            // An unbound name is reported as BaLoc_ServiceNotFoundException.
            assertThrows(BaLoc_ServiceNotFoundException.class, () -> locator.getRemoteStatelessSessionBean("ejbModule", "None"));
        }
        finally {
            context.destroySubcontext("ejbModule");
        }
    }

    @Test
    void jmsLocatorReturnsBoundResources() throws Exception {
        final Context context = new InitialContext();
        context.createSubcontext("jmsModule");
        try {
            // A dynamic proxy whose methods all return null; only its identity matters, since the
            // locator must return the very object bound.
            final ConnectionFactory factory = (ConnectionFactory) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] { ConnectionFactory.class }, (proxy, method, args) -> null);
            final Destination destination = new Destination() {
            };
            context.bind("jmsModule/Factory", factory);
            context.bind("jmsModule/Queue", destination);
            final BaLoc_ServiceLocatorJmsIF locator = m_services.getServiceLocator(BaLoc_ServiceLocatorJmsIF.class);
            assertSame(factory, locator.getJMSConnectionFactory("jmsModule", "Factory"));
            assertSame(destination, locator.getJMSDestination("jmsModule", "Queue"));
            // The factory bound under Factory is not a Destination, so asking for it as a
            // destination is reported as not found.
            assertThrows(BaLoc_ServiceNotFoundException.class, () -> locator.getJMSDestination("jmsModule", "Factory"));
        }
        finally {
            context.destroySubcontext("jmsModule");
        }
    }

    @Test
    void serverContextUsesTheConfiguredUrl() throws Exception {
        m_services.getContextFactory().getInitialContext("srv");
        assertEquals("memory://srv", BaTest_ContextFactory.s_lastEnvironment.get(Context.PROVIDER_URL));
        m_services.getContextFactory().getInitialContext("other");
        assertNull(BaTest_ContextFactory.s_lastEnvironment.get(Context.PROVIDER_URL));
        assertEquals(ch.rtc.tech.util.locator.BaLoc_BeanLocation.LOCAL, m_services.getContextFactory().getBeanLocation("LocalBean"));
    }

    /**
     * Service interface implemented by the components that the pico and proxy tests register.
     */
    public interface Greeter extends BaTyp_JabasService {
        String greet(String aName);
    }

    public static class GreeterImpl implements Greeter {
        @Override
        public String greet(final String aName) {
            return "hello " + aName;
        }
    }

    /**
     * Has no default constructor, so the container can only build it by resolving the
     * StringBuilder argument.
     */
    public static class PrefixGreeterImpl implements Greeter {
        private final StringBuilder m_prefix;

        public PrefixGreeterImpl(final StringBuilder aPrefix) {
            m_prefix = aPrefix;
        }

        @Override
        public String greet(final String aName) {
            return m_prefix + " " + aName;
        }
    }
}
