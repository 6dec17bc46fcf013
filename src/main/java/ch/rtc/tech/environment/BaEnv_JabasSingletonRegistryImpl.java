/*
 * Keeps at most one instance per class name and singleton name, in creation order. get creates an
 * instance on first demand while holding the registry's lock. remove and destroyAll take entries
 * out under the lock but run the destroyers after releasing it, so other threads are not blocked
 * while a destroyer runs.
 */
package ch.rtc.tech.environment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * One singleton per class and name for the container; the destroyers run on removal and when the container
 * terminates.
 */
public class BaEnv_JabasSingletonRegistryImpl implements BaEnv_JabasSingletonRegistry {

    /**
     * Insertion order, so destroyAll destroys singletons in the order they were created.
     */
    private final Map<String, Entry<?>> m_singletons = new LinkedHashMap<>();

    @Override
    public synchronized <T> T get(final Class<T> aSingletonClass, final String aSingletonName, final Supplier<T> aCreator,
            final Consumer<T> aDestroyer) {
        // For StringBuilder and the name "x" the key is "java.lang.StringBuilder#x"; a null name
        // becomes "#null".
        final String key = createKey(aSingletonClass, aSingletonName);
        Entry<?> entry = m_singletons.get(key);
        if (entry == null) {
            // The creator runs under the lock, so a creator that blocks holds up every other
            // registry call. A creator that throws leaves nothing stored.
            entry = new Entry<>(aCreator.get(), aDestroyer);
            m_singletons.put(key, entry);
        }
        // Later calls with the same class and name return the first instance; their creator and
        // destroyer are ignored.
        return aSingletonClass.cast(entry.m_instance);
    }

    @Override
    public synchronized <T> Optional<T> peek(final Class<T> aSingletonClass, final String aSingletonName) {
        final Entry<?> entry = m_singletons.get(createKey(aSingletonClass, aSingletonName));
        // Never creates an instance.
        return entry == null ? Optional.empty() : Optional.of(aSingletonClass.cast(entry.m_instance));
    }

    @Override
    public <T> Optional<T> remove(final Class<T> aSingletonClass, final String aSingletonName) {
        final Entry<?> entry;
        synchronized (this) {
            entry = m_singletons.remove(createKey(aSingletonClass, aSingletonName));
        }
        if (entry == null) {
            return Optional.empty();
        }
        // The destroyer runs outside the lock, and the instance is returned after it has been
        // destroyed.
        entry.destroy();
        return Optional.of(aSingletonClass.cast(entry.m_instance));
    }

    /**
     * Destroys and forgets all singletons.
     */
    public void destroyAll() {
        final List<Entry<?>> entries;
        synchronized (this) {
            // A snapshot is taken and the map cleared under the lock; a get during the destroy
            // loop creates a fresh entry.
            entries = new ArrayList<>(m_singletons.values());
            m_singletons.clear();
        }
        for (final Entry<?> entry : entries) {
            entry.destroy();
        }
    }

    private static String createKey(final Class<?> aSingletonClass, final String aSingletonName) {
        return aSingletonClass.getName() + '#' + aSingletonName;
    }

    private static final class Entry<T> {
        private final T m_instance;
        private final Consumer<T> m_destroyer;

        Entry(final T aInstance, final Consumer<T> aDestroyer) {
            m_instance = aInstance;
            m_destroyer = aDestroyer;
        }

        void destroy() {
            // A null destroyer is allowed and means nothing to run.
            if (m_destroyer != null) {
                m_destroyer.accept(m_instance);
            }
        }
    }
}
