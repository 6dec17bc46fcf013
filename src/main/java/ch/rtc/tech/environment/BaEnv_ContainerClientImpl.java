/*
 * Holds the state of a client container across configure, initialize and terminate.
 * configureInternal loads the configuration and registers the container as its change listener.
 * initializeInternal builds the base services from that configuration. terminateInternal tears
 * these down and falls back to an empty configuration. Contexts live on a stack per thread. When a
 * thread's stack is empty, that thread gets a default context made once for it. Parallel
 * processing pushes a forked context and pops one again when it is closed.
 */
package ch.rtc.tech.environment;

import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.itManagement.configuration.BaCfg_ComponentConfig;
import ch.rtc.tech.itManagement.configuration.BaCfg_ConfigRuntimeException;
import ch.rtc.tech.itManagement.configuration.BaCfg_Configuration;
import ch.rtc.tech.itManagement.configuration.BaCfg_ConfigurationImpl;
import ch.rtc.tech.itManagement.configuration.BaCfg_Entry;
import ch.rtc.tech.security.BaSec_Principal;
import ch.rtc.tech.types.BaTyp_EventBuilder;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The container of a client program: the configuration of its configuration file, the base services and a
 * context stack per thread.
 */
public class BaEnv_ContainerClientImpl extends BaEnv_Container implements BaEnv_ContextManager {

    /** The component whose keys name the components and whose values name the implementations. */
    private static final String IOC_COMPONENT = "ch.rtc.tech.util.ioc";

    /**
     * Starts as an empty configuration, so theConfiguration never returns null before configuring.
     * It is replaced on configure, on configChanged and on terminate.
     */
    private volatile BaCfg_Configuration m_configuration = new BaCfg_ConfigurationImpl(getDefaultMandant());
    private volatile boolean m_isConfigurationAvailable = false;
    private volatile BaEnv_BaseServicesImpl m_baseServices;

    /**
     * Keyed weakly by thread so that entries of finished threads can be collected. Every method
     * except terminate's clear uses only the calling thread's key.
     */
    private final Map<Thread, Deque<BaEnv_Context>> m_contextStacks = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * One default context per thread, made on that thread's first currentContext call with an
     * empty stack.
     */
    private final Map<Thread, BaEnv_Context> m_defaultContexts = Collections.synchronizedMap(new WeakHashMap<>());

    public BaEnv_ContainerClientImpl() {
        super();
    }

    /**
     * Loads the configuration file, a path or else a class-path resource of the given class loader or of the
     * container's; without a file name the configuration stays empty.
     */
    @Override
    protected void configureInternal(final String[] args, final String aConfigFileName, final ClassLoader aConfigClassloader) {
        final BaCfg_ConfigurationImpl configuration = new BaCfg_ConfigurationImpl(getDefaultMandant());
        if (aConfigFileName != null) {
            // Without a given class loader, the class-path lookup uses the loader of the
            // container's own class.
            final ClassLoader loader = aConfigClassloader != null ? aConfigClassloader : getClass().getClassLoader();
            try {
                // A null root directory makes the name a path relative to the working directory
                // before the class-path lookup. A load failure keeps the original event in a
                // runtime exception.
                configuration.reloadFile(new String[] { aConfigFileName }, null, loader);
            }
            catch (final BaEh_ConfigException e) {
                throw new BaCfg_ConfigRuntimeException(e.getEvent());
            }
            // Registered after the first load, so later reloads of this configuration object swap
            // it in through configChanged.
            configuration.addListener(this);
            // Only a loaded file marks the configuration as available; without a file name it
            // stays false.
            m_isConfigurationAvailable = true;
        }
        m_configuration = configuration;
    }

    @Override
    protected void initializeInternal() throws BaEh_Exception {
        // Built from the configuration already loaded, so configureInternal has to run before
        // this.
        m_baseServices = new BaEnv_BaseServicesImpl(m_configuration);
    }

    @Override
    protected void terminateInternal() {
        // Null when initialize never ran or failed, in which case there are no services to tear
        // down.
        if (m_baseServices != null) {
            m_baseServices.terminate();
            m_baseServices = null;
        }
        m_contextStacks.clear();
        m_defaultContexts.clear();
        // Removing the listener keeps a later reload of the old configuration from replacing the
        // fresh empty one.
        m_configuration.removeListener(this);
        m_configuration = new BaCfg_ConfigurationImpl(getDefaultMandant());
        m_isConfigurationAvailable = false;
        super.terminateInternal();
    }

    @Override
    public boolean configurationAvailable() {
        return m_isConfigurationAvailable;
    }

    @Override
    public void resetPicoContainer() {
        // Requires an initialized container; before initialize or after terminate the services
        // field is null.
        m_baseServices.resetPicoContainer();
    }

    /**
     * Registers, for every key of the global component {@value #IOC_COMPONENT}, the implementation class named by
     * its value.
     */
    @Override
    @Deprecated
    public void configurePicoContainer() {
        // For program "ExampleProgram" and a line greeter = example.GreeterImpl in this component,
        // "greeter" is registered with that class. A class that cannot be found stops the loop,
        // and the keys before it stay registered.
        final BaCfg_Entry entry = m_configuration.createGlobalPrefix(getProgram().getName() + BaCfg_Entry.SEPARATOR + IOC_COMPONENT);
        final BaCfg_ComponentConfig config = m_configuration.getConfigOf(entry);
        for (final String key : config.allKeys()) {
            final String className = config.getRequiredString(key);
            try {
                m_baseServices.getPicocontainerWrapper().registerImplementation(key, Class.forName(className));
            }
            catch (final ClassNotFoundException e) {
                throw new BaCfg_ConfigRuntimeException(new BaTyp_EventBuilder(e).addInfo("configItem", key).build());
            }
        }
    }

    @Override
    public String getProcessInstanceId() {
        // For example "node1:4711" for node node1 and process id 4711.
        return getNodeName() + ":" + ProcessHandle.current().pid();
    }

    @Override
    public void pushContext(final BaEnv_Context aContext) {
        // The stack is created on the thread's first push.
        m_contextStacks.computeIfAbsent(Thread.currentThread(), thread -> new ArrayDeque<>()).push(aContext);
    }

    @Override
    public BaEnv_Context popContext() {
        // Needs an earlier push on the same thread. Without a stack, get returns null and the call
        // fails; an empty stack makes pop throw NoSuchElementException.
        return m_contextStacks.get(Thread.currentThread()).pop();
    }

    /**
     * @return the top of the calling thread's stack, else a default context made once for the thread
     */
    @Override
    public BaEnv_Context currentContext() {
        final Deque<BaEnv_Context> stack = m_contextStacks.get(Thread.currentThread());
        // An empty stack, for example after every push was popped, falls back to the default
        // context.
        if (stack != null && !stack.isEmpty()) {
            return stack.peek();
        }
        // The default principal is the JVM's user.name with the default mandant. Later calls on
        // the same thread return the same context object.
        return m_defaultContexts.computeIfAbsent(Thread.currentThread(),
                thread -> new BaEnv_Context(new BaEnv_Terminal(), getApplication(),
                        new BaSec_Principal(System.getProperty("user.name"), getDefaultMandant()), null, null));
    }

    @Override
    public BaCfg_Configuration theConfiguration() {
        return m_configuration;
    }

    @Override
    public BaEnv_ParallelProcessing forkParallelProcessing(final String aService) {
        final BaEnv_Context current = currentContext();
        final BaEnv_Context fork = current.fork();
        // The fork gets an SOA stack entry for aService on top of the current one; the current
        // context itself is not changed.
        fork.setSoaStack(new BaEnv_SoaStack(aService, current.getSoaStack()));
        return startWith(fork);
    }

    @Override
    public BaEnv_ParallelProcessing startParallelProcessing(final BaEnv_Context aInitContext) {
        // Forked so that changes made during the parallel processing stay off the given context.
        return startWith(aInitContext.fork());
    }

    private BaEnv_ParallelProcessing startWith(final BaEnv_Context aContext) {
        // The push and the pop in close both act on the calling thread's stack. close therefore
        // has to be called on the same thread, and it removes whatever is on top at that time.
        pushContext(aContext);
        return new BaEnv_ParallelProcessing() {
            @Override
            public void close() {
                popContext();
            }
        };
    }

    @Override
    public void configChanged(final BaCfg_Configuration chgConfig) {
        // Runs on the thread that reloaded the configuration.
        m_configuration = chgConfig;
    }

    @Override
    public BaEnv_BaseServices getBaseServices() {
        return m_baseServices;
    }
}
