/*
 * Hands out JNDI naming contexts. A call without a key builds a fresh default InitialContext each
 * time. A call with a server key builds a context from that server's configured provider URL and
 * caches it until removeContextFromCache drops it. Naming or configuration failures become a
 * server-not-available exception that names the key. It also reads from the same configuration
 * whether a class's bean is local or remote, and falls back to remote.
 */
package ch.rtc.tech.util.locator;

import ch.rtc.BaGen_EventList;
import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.itManagement.configuration.BaCfg_Configuration;
import ch.rtc.tech.types.BaTyp_EventBuilder;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The naming contexts of this installation: the default initial context, and one context per server key whose
 * provider URL is the value of <code>server.&lt;serverKey&gt;.url</code> of the component
 * {@link BaLoc_ServiceLocatorEjbIF#PACKAGE}.
 */
public class BaLoc_ContextFactory implements BaLoc_ContextFactoryIF {

	/**
	 * Contexts by server key. A cached context is returned as is until its entry is removed, so a
	 * caller that finds it stale must remove it to force a rebuild.
	 */
	private final Map<String, Context> m_serverContexts = new ConcurrentHashMap<>();

	@Override
	public Context getInitialContext() throws BaLoc_ServerNotAvailableException {
		try {
			return new InitialContext();
		}
		catch (final NamingException e) {
			throw createServerNotAvailableException(null, e);
		}
	}

	@Override
	public Context getInitialContext(final String serverKey) throws BaLoc_ServerNotAvailableException {
		Context context = m_serverContexts.get(serverKey);
		// The get and the later put are not atomic, so two threads that miss together may each
		// build a context, and the later put stays in the cache.
		if (context == null) {
			final Hashtable<String, Object> environment = new Hashtable<>();
			try {
				// With no URL configured the environment stays empty, so the context falls back to
				// the default JNDI settings, as in the no-argument method.
				final String url = getString("server." + serverKey + ".url", null);
				if (url != null) {
					environment.put(Context.PROVIDER_URL, url);
				}
				context = new InitialContext(environment);
			}
			catch (final NamingException | BaEh_ConfigException e) {
				throw createServerNotAvailableException(serverKey, e);
			}
			// Reached only when building succeeded, because a failure throws above, so no failure
			// is cached and the next call tries again.
			m_serverContexts.put(serverKey, context);
		}
		return context;
	}

	@Override
	public boolean checkInitialContext(final String serverKey, final boolean isObmEmbedded) {
		try {
			getInitialContext(serverKey);
			return true;
		}
		catch (final BaLoc_ServerNotAvailableException e) {
			return false;
		}
	}

	@Override
	public BaLoc_BeanLocation getBeanLocation(final String currentClassName) {
		try {
			// Example: a value LOCAL under beanLocation.<class name> gives LOCAL, and an absent
			// key yields the default REMOTE.
			return BaLoc_BeanLocation.valueOf(getString("beanLocation." + currentClassName, BaLoc_BeanLocation.REMOTE.name()));
		}
		catch (final BaEh_ConfigException e) {
			return BaLoc_BeanLocation.REMOTE;
		}
	}

	@Override
	public boolean removeContextFromCache(final String aServerKey) {
		return m_serverContexts.remove(aServerKey) != null;
	}

	private static String getString(final String aKey, final String aDefault) throws BaEh_ConfigException {
		final BaCfg_Configuration configuration = BaEnv_Container.theContainer().theConfiguration();
		// Every key is read under the prefix of the locator package component, for example
		// server.<key>.url under that prefix.
		return configuration.getString(configuration.createPrefix(BaLoc_ServiceLocatorEjbIF.PACKAGE), aKey, aDefault);
	}

	private static BaLoc_ServerNotAvailableException createServerNotAvailableException(final String aServerKey,
			final Exception aCause) {
		// String.valueOf turns the null key of the default context into the text "null" in the
		// event info.
		return new BaLoc_ServerNotAvailableException(new BaTyp_EventBuilder(BaGen_EventList.SERVER_NOT_AVAILABLE, aCause)
				.addInfo("server", String.valueOf(aServerKey)).build());
	}
}
