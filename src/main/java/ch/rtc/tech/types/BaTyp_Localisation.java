package ch.rtc.tech.types;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class encapsulates the internationalisation of this API. It provides convenience methods as a tool for the other
 * API classes when using the api resource bundles.
 */
public final class BaTyp_Localisation {

    /** Standard locale for german language. */
    public static final Locale GERMAN = new Locale("de", "CH");

    /** Standard locale for french language. */
    public static final Locale FRENCH = new Locale("fr", "CH");

    /** Standard locale for italian language. */
    public static final Locale ITALIAN = new Locale("it", "CH");

    /** Standard locale for english language. */
    public static final Locale ENGLISH = new Locale("en", "CH");

    /** The currently used resource bundles */
    private static Hashtable<String, Hashtable<Locale, ResourceBundle>> s_bundles = new Hashtable<String, Hashtable<Locale, ResourceBundle>>();

    /**
     * Retrieve the resource bundle for the given package, module and locale.
     * 
     * @param packageName
     *            the package name of the module to retrieve the resource bundle.
     * @param moduleName
     *            the module name of the resource bundle to be retrieved.
     * @param bundleSuffix
     *            the resource bundle basename suffix to be retrieved.
     * @param locale
     *            the locale to use.
     * @param aResourceClassLoader
     *            the classloader to be used to get the resource bundle.
     * @return the requested resource bundle, may be null.
     */
    public static ResourceBundle getBundle(String packageName, String moduleName, String bundleSuffix, Locale locale,
            ClassLoader aResourceClassLoader) {
        StringBuilder name = new StringBuilder();
        name.append(packageName).append(".").append(moduleName).append(bundleSuffix);
        return getBundle(name.toString(), locale, aResourceClassLoader);
    }

    /**
     * Retrieve the resource bundle.
     * 
     * @param name
     *            the name of the resource bundle to be retrieved.
     * @param locale
     *            the locale to use.
     * @param aResourceClassLoader
     *            the classloader to be used to get the resource bundle.
     * @return the requested resource bundle, may be null.
     */
    public static ResourceBundle getBundle(String name, Locale locale, ClassLoader aResourceClassLoader) {
        // Null and empty names are rejected before the cache is touched.
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException(new StringBuilder().append(
                    "Illegal null or empty value for the name: ").append(name).toString());
        }

        ResourceBundle bundle = null;
        // Lookup key for the given module.
        Hashtable<Locale, ResourceBundle> first = s_bundles.get(name);
        // Cache lookup is two levels: bundle name, then locale.
        if (first != null) {
            // Lookup key for the given locale.
            bundle = first.get(locale);
            if (bundle != null) {
                return bundle;
            }
        } else {
            // Resource bundle not yet retrieved, add hash for this module.
            first = new Hashtable<Locale, ResourceBundle>();
            // The per-name table is registered before loading, so a failed load still leaves an
            // empty entry for this name.
            s_bundles.put(name, first);
        }

        try {
            // The class loader does not take part in the cache key; a bundle cached under one
            // loader is returned for later calls with another.
            if (aResourceClassLoader != null) {
                // Use the provided resource class loader for this module to get the resource.
                bundle = ResourceBundle.getBundle(name, locale, aResourceClassLoader);
            } else {
                // Forward to the standard implementation without an explicit classloader.
                bundle = ResourceBundle.getBundle(name, locale);
            }
            // buffering
            first.put(locale, bundle);
        } catch (MissingResourceException except) {
            // bundle not found, null is returned
        }

        // Null when the bundle is missing; a miss is not cached, so each later call tries loading
        // again.
        return bundle;
    }

    /**
     * Make sure constructor is private.
     */
    private BaTyp_Localisation() {
    }
}
