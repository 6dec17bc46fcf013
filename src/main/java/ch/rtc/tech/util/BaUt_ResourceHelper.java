package ch.rtc.tech.util;

import java.net.URL;

/**
 * Finds class-path resources.
 */
public final class BaUt_ResourceHelper {

    private BaUt_ResourceHelper() {
        // static helpers only
    }

    /**
     * @param aRequester the object whose class loader is asked first
     * @param aName the name of the class-path resource
     * @return the URL of the resource through the requester's class loader, else through the
     *         thread's context class loader; <code>null</code> when there is none
     */
    public static URL getResource(final Object aRequester, final String aName) {
        final ClassLoader loader = aRequester.getClass().getClassLoader();
        // getClassLoader returns null for a class of the bootstrap loader, e.g. a String
        // requester; then only the context loader is asked.
        URL url = (loader == null) ? null : loader.getResource(aName);
        final ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
        // The context loader is asked only when the first lookup finds nothing.
        if (url == null && contextLoader != null) {
            url = contextLoader.getResource(aName);
        }
        return url;
    }
}
