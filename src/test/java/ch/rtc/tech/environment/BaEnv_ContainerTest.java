/*
 * Checks the container's lifecycle and its per-thread context. A second initialize while one is
 * running fails, and terminate followed by initialize makes a new active configuration. Events and
 * roles pick up values from the current context, and parallel processing carries a parent's
 * request into another thread or a forked service. Tests that change the context push and pop it
 * in try/finally, so the stack is left as it was found.
 */
package ch.rtc.tech.environment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.rtc.tech.BaTest_Container;
import ch.rtc.tech.errorHandling.BaEh_TechnicalException;
import ch.rtc.tech.itManagement.configuration.BaCfg_Configuration;
import ch.rtc.tech.security.BaSec_Role;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;
import ch.rtc.tech.types.BaTyp_EventList;
import ch.rtc.tech.types.BaTyp_Mandant;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BaEnv_ContainerTest {

    private BaEnv_Container m_container;

    @BeforeEach
    void initialize() throws Exception {
        m_container = BaTest_Container.initialize();
    }

    @AfterEach
    void terminate() throws Exception {
        BaTest_Container.terminate();
    }

    @Test
    void initializesOnceUntilTerminated() throws Exception {
        assertTrue(m_container instanceof BaEnv_ContainerClientImpl);
        assertTrue(m_container.configurationAvailable());
        // A running container refuses another initialize; only after terminate can it start again.
        assertThrows(BaEh_TechnicalException.class, BaTest_Container::initialize);
        // The configuration of the ended run is kept so the test can use it after the restart.
        final BaCfg_Configuration dropped = m_container.theConfiguration();
        m_container.terminate();
        BaTest_Container.initialize();
        assertTrue(m_container.isInitialized());
        // Reloading the configuration of the old run must not make it the active one again; the
        // container keeps the configuration of the new run.
        dropped.reloadFile(new String[] { "test-config.txt" }, null, getClass().getClassLoader());
        assertNotSame(dropped, m_container.theConfiguration());
    }

    @Test
    void eventCarriesTheCurrentContext() {
        // A fork is changed and pushed instead of the current context itself, and popContext in
        // finally returns to the previous context.
        final BaEnv_Context context = m_container.currentContext().fork();
        context.setRequestId("request-1");
        m_container.pushContext(context);
        try {
            // build takes application, program, principal and request id from the current context,
            // so the event shows request-1 and the user running the test.
            final BaTyp_Event event = new BaTyp_EventBuilder(BaTyp_EventList.NULL_NAME).build();
            assertEquals(BaTest_Container.APPLICATION, event.getApplication());
            assertEquals(BaTest_Container.PROGRAM, event.getProgram());
            assertEquals(System.getProperty("user.name"), event.getPrincipalName());
            assertEquals("request-1", event.getRequestId());
        }
        finally {
            m_container.popContext();
        }
    }

    @Test
    void roleTakesTheTargetMandant() throws Exception {
        final BaTyp_Mandant mandant = new BaTyp_Mandant(902);
        // A role created while the mandant is pushed reports it as its mandant item; the pop in
        // finally keeps the mandant stack balanced.
        m_container.currentContext().pushTargetMandant(mandant);
        try {
            assertEquals(mandant, new BaSec_Role("reader").getMandantItem());
        }
        finally {
            m_container.currentContext().popTargetMandant();
        }
    }

    @Test
    void workerSeesTheParentRequest() throws Exception {
        final BaEnv_Context parent = m_container.currentContext();
        final AtomicReference<String> seen = new AtomicReference<>();
        final AtomicReference<BaEnv_Context> after = new AtomicReference<>();
        // The worker thread starts with its own context, whose request id differs from the
        // parent's. startParallelProcessing switches it to the parent's request, and closing
        // switches it back.
        final Thread worker = new Thread(() -> {
            final BaEnv_Context before = m_container.currentContext();
            try (BaEnv_Container.BaEnv_ParallelProcessing processing = m_container.startParallelProcessing(parent)) {
                seen.set(m_container.currentContext().getRequestId());
                // An assertion error here ends only the worker thread. It leaves after unset,
                // which the check on after in the main thread then catches.
                assertNotEquals(before.getRequestId(), seen.get());
            }
            // after holds the context only if closing restored the very object that was current
            // before; otherwise null.
            after.set(before == m_container.currentContext() ? before : null);
        });
        worker.start();
        worker.join();
        assertEquals(parent.getRequestId(), seen.get());
        assertTrue(after.get() != null);
    }

    @Test
    void forkPushesTheServiceOnTheSoaStack() {
        final BaEnv_Context parent = m_container.currentContext();
        // forkParallelProcessing adds one tab-delimited element naming the service at the front of
        // the SOA stack. Closing it makes the parent context itself current again.
        try (BaEnv_Container.BaEnv_ParallelProcessing processing = m_container.forkParallelProcessing("aService")) {
            final String[] elements = m_container.currentContext().getSoaStack().getElements();
            assertTrue(elements[0].contains("\taService\t"));
            assertEquals(parent.getSoaStack().getElements().length + 1, elements.length);
        }
        assertSame(parent, m_container.currentContext());
    }

    @Test
    void notifiesInitializationWithoutNotification() throws Exception {
        m_container.terminate();
        // The container is restarted with another configuration file and must still finish its
        // initialization.
        BaTest_Container.initialize("notify-config.txt");
        assertTrue(m_container.isInitialized());
    }

    @Test
    void jeeContainerOnWildFly() {
        // With this system property set, the bootstrap creates the JEE container and uses the
        // property's value as process instance id. It is cleared in finally so it does not reach
        // other tests.
        System.setProperty("jboss.server.name", "x");
        try {
            final BaEnv_Container container = BaEnv_ContainerBootstrap.createBaEnvContainerImpl();
            assertTrue(container instanceof BaEnv_ContainerJEEImpl);
            assertEquals("x", container.getProcessInstanceId());
        }
        finally {
            System.clearProperty("jboss.server.name");
        }
    }
}
