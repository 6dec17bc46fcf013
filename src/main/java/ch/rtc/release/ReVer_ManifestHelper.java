package ch.rtc.release;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Read information from the manifest file.
 * 
 * Note: Don't call the methods provided by this class from a static context,
 * otherwise the determination of the jar file might return the name of the JRE
 * classes.
 */
public final class ReVer_ManifestHelper {
    /**
     * Utility class should not have public constructor.
     */
    private ReVer_ManifestHelper() {
        // Utility class
    }

    /**
     * Gets the jar filename to which the class of this object belongs.<br>
     * 
     * @param aClassfilename
     *            A/The class file name where the executing class resides ('/' separated, ends with '.class'), must not be {@code null}.
     * @param aClassloaderBaseClass The class which may be used to load the class resource in order to investigate the class loader to
     *        use.
     * @return The jar file.
     * @throws FileNotFoundException
     *             Indicates the manifest file could not be found.
     */
    public static String getJarFilename(final String aClassfilename, final Class<?> aClassloaderBaseClass) throws FileNotFoundException {
        if (aClassfilename == null) {
            throw new NullPointerException("Classname is null");
        }
        if (aClassloaderBaseClass == null) {
            throw new NullPointerException("ClassloaderBaseClass is null");
        }

        // Prefer the class loader of the baseclass, fall back to the system class loader.
        ClassLoader baseclassClassloader = aClassloaderBaseClass.getClassLoader();
        // Classes loaded by the bootstrap loader report a null class loader, so the system class
        // loader stands in for them.
        if (baseclassClassloader == null) {
            baseclassClassloader = ClassLoader.getSystemClassLoader();
        }

        // Resource names given to a ClassLoader carry no leading '/' and are always resolved from
        // the root.
        URL classUrl = baseclassClassloader.getResource(aClassfilename);
        if (classUrl == null) {
            // Try resource system of the baseclass.
            classUrl = aClassloaderBaseClass.getResource(aClassfilename);
        }

        if (classUrl == null) {
            throw new FileNotFoundException("No resource file found for " + aClassfilename);
        }

        // For a jar URL such as "jar:file:/a/b.jar!/x/Y.class", getFile() returns
        // "file:/a/b.jar!/x/Y.class"; everything before the last "!/" names the archive.
        String result = classUrl.getFile();
        int index = result.lastIndexOf("!/");
        // A class read from a plain directory has no "!/" separator and therefore no jar.
        if (index < 0) {
            throw new FileNotFoundException("No jar file found around " + classUrl);
        }
        result = result.substring(0, index);

        // If result starts with 'file:', this prefix is removed and URL escaping, for example
        // "%20" for a space, is decoded.
        result = removeFilePrefix(result);

        assert result != null;
        return result;
    }

    /**
     * Gets the Manifest from the jar file where the class which is given as parameter resides in.
     * 
     * @param aClass
     *            The class to be used
     * @return The manifest found for the class given.
     * @throws IOException
     *             Could not read the manifest
     */
    public static Manifest getJarManifest(final Class<?> aClass) throws IOException {
        // The binary name, such as "a.Outer$Inner" or "a.Outer$1", names the class file of nested,
        // anonymous and local classes as well.
        String classfilename = aClass.getName().replace(".", "/") + ".class";
        return getJarManifest(classfilename, aClass);
    }

    /**
     * Same as {@link #getJarManifest(Class)} but allows to specify a class file name that has to be used to read the jar file. This may be
     * used if you do not want to use the class containing the actual (possibly precompiled) code to be analyzed.
     * 
     * @param aClassfilename
     *            A/The class file name where the executing class resides ('/' separated, ends with '.class'), must not be {@code null}.
     * @param aClassloaderRoot The class which may be used to load the class resource in order to investigate the class loader to use.
     * @return The manifest found.
     * @throws IOException
     *             Could not read the manifest
     */
    public static Manifest getJarManifest(final String aClassfilename, final Class<?> aClassloaderRoot) throws IOException {
        String jarName = getJarFilename(aClassfilename, aClassloaderRoot);
        // The sources are tried in order: the WLS war layout first, then opening the jar directly,
        // then scanning every manifest visible to the class loader. The first one that is not null
        // wins.
        Manifest mf = getWlsWarManifest(jarName);
        if (mf == null) {
            mf = getJarManifestViaJarFile(jarName);
        }
        if (mf == null) {
            // aClassloaderRoot.getClassLoader() is null for bootstrap classes.
            mf = getJarManifestViaResourceIterator(jarName, aClassloaderRoot.getClassLoader());
        }
        if (mf != null) {
            return mf;
        }

        // FileNotFoundException is an IOException, so callers catching IOException also catch the
        // case where no manifest was found.
        throw new FileNotFoundException("No manifest in jar file " + jarName);
    }

    /**
     * Allows to retrieve the manifest of a WLS war file if the application is contained in such file. We are sure to be in a WLS war
     * file if the jar name indicates that the jar file is called _wl_cls_gen.jar which is under the /war/WEB-INF/lib directory. In this
     * case we read the MANIFEST.MF which is in the /war/META-INF directory.
     * 
     * @param aJarName
     *            The complete path of the jar file
     * @return The Manifest object if successful, else null
     */
    private static Manifest getWlsWarManifest(final String aJarName) {
        String wlsWarIndicator = "/war/WEB-INF/lib/_wl_cls_gen.jar";
        if (aJarName.endsWith(wlsWarIndicator)) {
            // For example "/x/war/WEB-INF/lib/_wl_cls_gen.jar" maps to
            // "/x/war/META-INF/MANIFEST.MF".
            String warMfFile = aJarName.substring(0, aJarName.indexOf(wlsWarIndicator)) + "/war/META-INF/MANIFEST.MF";
            try (FileInputStream warMfStream = new FileInputStream(warMfFile)) {
                return new Manifest(warMfStream);
            } catch (IOException e) {
                // A missing or unreadable war manifest is not an error here; it only makes the
                // caller try the next source.
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the manifest of the given jar file name by utilizing {@link JarFile}.
     * 
     * @param aJarName
     *            The jar file name
     * @return The manifest of the given jar file name, {@code null} if the jar file could not be read.
     * @throws IOException
     *             A problem occurred while closing the jar file
     */
    static Manifest getJarManifestViaJarFile(final String aJarName) throws IOException {
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(aJarName);
            // getManifest() returns null when the jar contains no manifest, which also sends the
            // caller on to the next source.
            return jarFile.getManifest();
        } catch (IOException e) {
            // The jar file could not be read, the caller uses the resource iterator instead.
            return null;
        } finally {
            if (jarFile != null) {
                // Closing happens even after a successful read; an IOException thrown by close()
                // reaches the caller.
                jarFile.close();
            }
            // jarFile is null as well if the try above did not work.
        }
    }

    /**
     * Returns the manifest for the jar name given as parameter. This function basically iterates over all resources to find
     * the META-INF/MANIFEST.MF for the given jar name.
     * 
     * @param aJarName
     *            The jar file name
     * @param aClassloader
     *            The class loader to be used to read the manifest file.
     * @return The manifest of the given jar file, {@code null} if no manifest is found for the given jar file.
     * @throws IOException
     *             A problem occurred while reading the resource files
     */
    static Manifest getJarManifestViaResourceIterator(final String aJarName, final ClassLoader aClassloader) throws IOException {
        Enumeration<URL> resources = aClassloader.getResources("META-INF" + "/" + "MANIFEST.MF");
        while (resources.hasMoreElements()) {
            URL url = resources.nextElement();
            String filename = removeFilePrefix(url.getFile());
            // Only the manifest inside the jar itself matches, so "/a/lib.jar" does not match one
            // inside "/a/lib.jar2"; the first match in the loader's order wins.
            if (filename.startsWith(aJarName + "!/")) {
                try (InputStream manifestStream = url.openStream()) {
                    return new Manifest(manifestStream);
                }
            }
        }

        return null;

    }

    /**
     * Removes the 'file:' prefix from a value if existent, and decodes the file URL that it starts.
     * 
     * @param aFile
     *            The file where to possibly remove the 'file:' prefix.
     * 
     * @return The given String without 'file:' prefix, decoded where it had one.
     */
    private static String removeFilePrefix(final String aFile) {
        // Only the first "file:" is stripped, and only when the value starts with it; the rest of
        // such a URL is decoded to a file name ('+' stays a plus, as in a URL path).
        if (aFile.startsWith("file:")) {
            return URLDecoder.decode(aFile.substring("file:".length()).replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        return aFile;
    }

    /**
     * Retrieves the MANIFEST.MF of the ear that contains this package/class.
     * 
     * @return MANIFEST.MF
     * @throws IOException
     *             if the file could not be read.
     */
    public static Manifest getEarManifest() throws IOException {

        Class<?> baseClass = ReVer_ManifestHelper.class;
        String classfilename = baseClass.getCanonicalName().replace(".", "/") + ".class";
        String jarName = getJarFilename(classfilename, baseClass);
        // The manifest is read from the file system next to the archive rather than from inside
        // the jar.
        FileInputStream fis = new FileInputStream(getManifestNameFromJarName(jarName));

        try {
            return new Manifest(fis);
        } finally {
            fis.close();
        }
    }

    /**
     * Calculates from a jar name the manifest.
     * 
     * @param aJarName
     *            String containing the jar name.
     * @return String with full qualified path to the manifest file that is associated with the jar file.
     */
    private static String getManifestNameFromJarName(final String aJarName) {
        File jarFile = new File(aJarName);

        String parent = jarFile.getParent();
        if ((parent != null) && (parent.endsWith("APP-INF" + File.separator + "lib"))) {
            // For example "/ear/APP-INF/lib/x.jar" maps to "/ear/META-INF/MANIFEST.MF".
            return jarFile.getParentFile().getParentFile().getParent() + File.separator
                    + "META-INF" + File.separator + "MANIFEST.MF";
        } else if ((parent != null) && (parent.endsWith(File.separator + "lib"))) {
            // For example "/ear/lib/x.jar" maps to "/ear/META-INF/MANIFEST.MF".
            return jarFile.getParentFile().getParent() + File.separator
                    + "META-INF" + File.separator + "MANIFEST.MF";
        } else {
            // If the jar has no parent directory, the path starts with the literal text "null".
            return jarFile.getParent() + File.separator
                    + "META-INF" + File.separator + "MANIFEST.MF";
        }
    }

    /**
     * Lists all files from aClassloader which have a META-INF/MANIFEST.MF file. These files are most likely located within a JAR/ZIP
     * file.
     * 
     * @param aClassloader
     *            The class loader
     * @return An alphabetically sorted tree set with the paths of the resource files (without the manifest suffix).
     * @throws IOException
     *             If reading the resources fails.
     */
    public static TreeSet<String> getAllFilesWithManifest(final ClassLoader aClassloader) throws IOException {
        TreeSet<String> allFiles = new TreeSet<String>();
        // A null class loader gives an empty set rather than an exception.
        if (aClassloader == null) {
            return allFiles;
        }

        // Get the URLs from the resources.
        Enumeration<URL> manifests = aClassloader.getResources("META-INF" + "/" + "MANIFEST.MF");
        while (manifests.hasMoreElements()) {
            URL url = manifests.nextElement();
            String txt = String.valueOf(url);

            // Only manifests inside an archive ("!/META-INF/MANIFEST.MF") are taken into account.
            if (txt.endsWith("!/META-INF/MANIFEST.MF")) {
                // Duplicates collapse in the TreeSet; each entry keeps its URL scheme, for example
                // "jar:file:/a/b.jar".
                allFiles.add(txt.substring(0, txt.length() - "!/META-INF/MANIFEST.MF".length()));
            }
        }
        return allFiles;
    }
}
