package ch.rtc.tech;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

import org.osjava.sj.MemoryContextFactory;

/**
 * The in-memory naming service of simple-jndi, which keeps the environment of the last context it made.
 */
public class BaTest_ContextFactory extends MemoryContextFactory {

    /**
     * Set on every context creation, so a test can read the environment passed by the most recent
     * lookup. It is volatile so a read from another thread sees the latest value.
     */
    public static volatile Hashtable<?, ?> s_lastEnvironment;

    @Override
    @SuppressWarnings("rawtypes")
    public Context getInitialContext(final Hashtable aEnvironment) throws NamingException {
        s_lastEnvironment = aEnvironment;
        return super.getInitialContext(aEnvironment);
    }
}
