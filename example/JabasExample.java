/*
 * Runs one client program through the whole container lifecycle. It initializes the container with
 * an application, a program and a configuration file. It then pushes a forked context for the
 * calling thread and uses, in that context, configuration lookups, an event, a mandant, an LRU
 * cache and each of the base services: pico container with an impl proxy, singleton registry,
 * MBean registration and a naming lookup. It pops the context and terminates the container in a
 * finally block. Every step after initialize depends on it, and a missing configuration value ends
 * main through that finally block.
 */
import ch.rtc.BaGen_EventList;
import ch.rtc.tech.communicationBus.localimpl.BaCom_ImplProxyFactory;
import ch.rtc.tech.environment.BaEnv_BaseServices;
import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.environment.BaEnv_Context;
import ch.rtc.tech.itManagement.configuration.BaCfg_Configuration;
import ch.rtc.tech.itManagement.configuration.BaCfg_Entry;
import ch.rtc.tech.types.BaTyp_Application;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;
import ch.rtc.tech.types.BaTyp_JabasService;
import ch.rtc.tech.types.BaTyp_Mandant;
import ch.rtc.tech.types.BaTyp_Program;
import ch.rtc.tech.types.BaTyp_ProgramType;
import ch.rtc.tech.types.BaTyp_Version;
import ch.rtc.tech.util.cache.BaCa_Cache;
import ch.rtc.tech.util.cache.BaCa_CacheBuilder;
import ch.rtc.tech.util.cache.BaCa_Strategy;
import ch.rtc.tech.util.locator.BaLoc_ServiceLocatorPlainIF;
import ch.rtc.tech.util.mbean.BaMbe_Properties;

import java.util.Map;

import javax.management.ObjectName;
import javax.naming.InitialContext;

/**
 * A program that uses jabas core common: it initializes the container, works in a context with the
 * configuration, events, mandants, a cache and the base services, and terminates the container.
 */
public class JabasExample {

    /**
     * Extends the service marker type because createProxy only accepts interfaces bounded by
     * BaTyp_JabasService.
     */
    public interface Greeter extends BaTyp_JabasService {
        String greet(String aName);
    }

    /**
     * Registered by class in the pico container below, which creates the instance that the proxy
     * calls.
     */
    public static class GreeterImpl implements Greeter {
        public String greet(final String aName) {
            return "Hello " + aName;
        }
    }

    public static void main(final String[] args) throws Exception {
        final BaEnv_Container container = BaEnv_Container.theContainer();
        // In the client container the file name is resolved first as a file path, then as a
        // class-path resource.
        container.initialize(args, new BaTyp_Application("ExampleApp"),
                new BaTyp_Program("ExampleProgram", new BaTyp_Version("1.0.0.0.0"), BaTyp_ProgramType.CLIENT),
                "example-config.txt");
        // With the client container the process instance id is the node name, a colon and the
        // process id.
        System.out.println("Container     : " + container.getClass().getSimpleName() + " of "
                + container.getApplication() + ", process " + container.getProcessInstanceId());

        // Forking keeps the thread's current context unchanged, so the request id set next belongs
        // only to this copy.
        final BaEnv_Context context = container.currentContext().fork();
        context.setRequestId("example-request");
        // From here to the pop, currentContext on this thread returns the forked context.
        container.pushContext(context);
        try {
            final BaCfg_Configuration configuration = container.theConfiguration();
            final BaCfg_Entry greeting = configuration.createPrefix("example.greeting");
            // All three getters require their key, and a missing key throws BaEh_ConfigException.
            // "repeat" must parse as an int, and "languages" must be a braced table such as {de,
            // fr}.
            System.out.println("Configuration : " + configuration.getString(greeting, "text") + " x"
                    + configuration.getInt(greeting, "repeat") + " in " + configuration.getTable(greeting, "languages"));

            // Built while the forked context is on top of this thread's stack.
            final BaTyp_Event event = new BaTyp_EventBuilder(BaGen_EventList.GENERAL_INFO)
                    .addInfo("text", "the example runs").build();
            System.out.println("Event         : " + event.getUserDescription() + " (request " + event.getRequestId()
                    + ", user " + event.getPrincipalName() + ")");

            final BaTyp_Mandant mandant = new BaTyp_Mandant("RTC");
            System.out.println("Mandant       : " + mandant.getBankCode() + " " + mandant.getLongName());

            // A cache of at most two entries with least-recently-used eviction.
            final BaCa_Cache<String, String> cache = BaCa_CacheBuilder.newCache(BaCa_Strategy.LRU).maxSize(2).build();
            cache.put("one", "1");
            cache.put("two", "2");
            // Reading "one" makes "two" the least recently used entry, so with LRU eviction adding
            // "three" pushes out "two" and leaves one and three.
            cache.get("one");
            cache.put("three", "3");
            System.out.println("Cache         : " + cache.keySet() + ", hits " + cache.getHits() + ", overflows "
                    + cache.getOverflows());

            final BaEnv_BaseServices services = container.getBaseServices();
            // Must precede the first proxy call, since the proxy looks the name up in this pico
            // container.
            services.getPicocontainerWrapper().registerImplementation("greeter", GreeterImpl.class);
            // LAZY is not POOLED, so every call on this proxy asks the pico container for the
            // implementation again.
            final Greeter greeter = services.getImplProxyFactory().createProxy(Greeter.class, "greeter",
                    BaCom_ImplProxyFactory.Strategy.LAZY);
            // Reaches GreeterImpl through the proxy and prints "Hello jabas".
            System.out.println("Service       : " + greeter.greet("jabas"));

            // The supplier runs only on the first request for this class. The destroyer runs when
            // the registry's destroyAll tears the singletons down at termination.
            final StringBuilder singleton = services.getSingletonRegistry().get(StringBuilder.class,
                    () -> new StringBuilder("created once"), sb -> System.out.println("Singleton     : destroyed"));
            System.out.println("Singleton     : " + singleton);

            final ObjectName name = new ObjectName("example:type=Properties");
            services.getMBeanRegistration().register(name, new BaMbe_Properties("example", "properties", Map.of("k", "v")), true);
            System.out.println("MBean         : " + name + " registered at " + services.getMBeanRegistration().getRegistrationDate(name));

            // Binds through the standard naming API, so a naming provider must be configured for
            // the JVM.
            new InitialContext().bind("exampleValue", "bound in the naming service");
            // getServiceLocator returns whichever of the base services' locators implements the
            // requested interface.
            System.out.println("Naming        : " + services.getServiceLocator(BaLoc_ServiceLocatorPlainIF.class)
                    .getJndiObject("exampleValue", null));
        }
        finally {
            // The pop comes before terminate because the client container's terminateInternal
            // clears every thread's stack, and a later pop would find no stack for this thread.
            container.popContext();
            container.terminate();
        }
        // Prints true when terminate has left the container uninitialized.
        System.out.println("Terminated    : " + !container.isInitialized());
    }
}
