package ch.rtc.tech.environment;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Technical singleton registry interface ensuring singletons (plugins) are
 * accessed at most once for a particular JABAS container.
 */
public interface BaEnv_JabasSingletonRegistry {

    /**
     * @param <T> Singleton type.
     * @param aSingletonClass Singleton class.
     * @param aCreator how to create the singleton if not yet available.
     * @param aDestroyer how to destroy the singleton on destruction.
     * @return the singleton instance associated with the JABAS container.
     */
    default <T> T get(final Class<T> aSingletonClass, final Supplier<T> aCreator, final Consumer<T> aDestroyer) {
        // The class name serves as the default singleton name, so get(C.class, ...) and
        // get(C.class, C.class.getName(), ...) address the same entry.
        return get(aSingletonClass, aSingletonClass.getName(), aCreator, aDestroyer);
    }

    /**
     * @param <T> Singleton type.
     * @param aSingletonClass Singleton class.
     * @param aSingletonName Singleton name (another key of sort).
     * @param aCreator how to create the singleton if not yet available.
     * @param aDestroyer how to destroy the singleton on destruction.
     * @return the singleton instance associated with the JABAS container.
     */
    <T> T get(final Class<T> aSingletonClass, final String aSingletonName, final Supplier<T> aCreator,
            final Consumer<T> aDestroyer);

    /**
     * @param <T> Singleton type.
     * @param aSingletonClass Singleton class.
     * @return the singleton registered, if any
     */
    default <T> Optional<T> peek(final Class<T> aSingletonClass) {
        // Uses the same default key as get, so peek without a name finds singletons created
        // through the one-argument get.
        return peek(aSingletonClass, aSingletonClass.getName());
    }

    /**
     * @param <T> Singleton type.
     * @param aSingletonClass Singleton class.
     * @param aSingletonName Singleton name (another key of sort).
     * @return the singleton registered, if any
     */
    <T> Optional<T> peek(Class<T> aSingletonClass, String aSingletonName);

    /**
     * Removes the singleton from the registry.
     * @param <T> Singleton type.
     * @param aSingletonClass Singleton class.
     * @return the formerly singleton registered or the empty optional if not yet created yet
     * or removed since.
     */
    default <T> Optional<T> remove(final Class<T> aSingletonClass) {
        // Uses the same default key as get and peek.
        return remove(aSingletonClass, aSingletonClass.getName());
    }

    /**
     * Removes the singleton from the registry.
     * @param <T> Singleton type.
     * @param aSingletonClass Singleton class.
     * @param aSingletonName Singleton name (another key of sort).
     * @return the formerly singleton registered or the empty optional if not yet created yet
     * or removed since.
     */
    <T> Optional<T> remove(Class<T> aSingletonClass, String aSingletonName);
}
