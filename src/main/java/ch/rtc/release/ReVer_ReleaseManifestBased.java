package ch.rtc.release;

import java.io.IOException;
import java.util.jar.Manifest;

/**
 * Created from manifest.
 * 
 */
public abstract class ReVer_ReleaseManifestBased extends ReVer_Release {

    /** Information retrieved from the manifest. */
    private final String m_name;

    /** Label from the manifest. */
    private final String m_label;

    /**
     * Constructor.
     */
    public ReVer_ReleaseManifestBased() {
        String name = null;
        String label = null;

        try {
            // The constructor calls the overridable loadManifest(); an override runs before the
            // subclass's own fields are initialised.
            Manifest mf = loadManifest();

            name = readManifestName(mf);

            label = readManifestVersion(mf);

        } catch (IOException e) {
            /* Not found */
        }

        // Without a Bundle-SymbolicName, the name comes from the class:
        // ReVer_ReleaseJabasCoreCommon yields "JabasCoreCommon".
        if (name == null) {
            String classNamePattern = "ReVer_Release";
            if (getClass().getSimpleName().startsWith(classNamePattern)) {
                name = getClass().getSimpleName().substring(classNamePattern.length());
            } else {
                name = "UNKNOWN";
            }
        }

        // Fields are never null, as the getter contracts of ReVer_Release require.
        if (label == null) {
            label = "UNKNOWN";
        }

        m_name = name;
        m_label = label;
    }

    /**
     * Reads the bundle name from the manifest.
     * 
     * @param aManifest
     *            The manifest to read.
     * @return The bundle name without extra information, {@code null} if not present.
     */
    private String readManifestName(final Manifest aManifest) {
        /*
         * Bundle-SymbolicName: com.example.bundle; singleton:=true.
         */
        String name = aManifest.getMainAttributes().getValue("Bundle-SymbolicName");

        // Remove extra information from name ( Bundle-SymbolicName: com.example.bundle; singleton:=true).
        if ((name != null) && name.contains(";")) {
            // For example "com.example.bundle; singleton:=true" becomes "com.example.bundle".
            name = name.substring(0, name.indexOf(";"));
        }
        return name;
    }

    /**
     * Reads the version label from the manifest.
     * 
     * @param aManifest
     *            The manifest to read.
     * @return The version label, {@code null} if not present.
     */
    private String readManifestVersion(final Manifest aManifest) {
        /*
         * More concrete is the Bundle-Version, take this one; fall back to Product-Version.
         */
        String label = aManifest.getMainAttributes().getValue("Bundle-Version");

        if (label == null) {
            // Product-Version is read only when Bundle-Version is absent.
            label = aManifest.getMainAttributes().getValue("Product-Version");
        }

        return label;
    }

    /**
     * Loads the manifest for reading the information. This method may be overwritten by subclasses to provide a different algorithm.
     * 
     * @return Manifest of the class (jar, ...) for this release.
     * 
     * @throws IOException
     *             If the manifest could not be read.
     */
    protected Manifest loadManifest() throws IOException {
        // getClass() is the concrete subclass, so the manifest is taken from the jar holding that
        // subclass.
        return ReVer_ManifestHelper.getJarManifest(getClass());
    }

    /**
     * Gets the name separated from the version. The name is sourced from the manifest or from the implementation class name.
     * 
     * @return The name.
     */
    @Override
    public String getName() {
        return m_name;
    }

    /**
     * Gets the name of the product.
     * 
     * @return Name of the product.
     */
    @Override
    public String getReleaseInformation() {
        return m_name;
    }

    /**
     * Gets the version of the software release.
     * 
     * @return Label of the release.
     */
    @Override
    public String getReleaseLabel() {
        return m_label;
    }

}
