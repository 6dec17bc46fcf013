package ch.rtc.release;

/**
 * Created from MANIFEST.
 * 
 */
public final class ReVer_ReleaseJabasCoreCommon extends ReVer_ReleaseManifestBased {

    /** Thread-safe singleton pattern, eagerly initialized. */
    private static final ReVer_ReleaseJabasCoreCommon INSTANCE = new ReVer_ReleaseJabasCoreCommon();

    /**
     * Gets the singleton instance.
     * 
     * @return Singleton.
     */
    public static ReVer_ReleaseJabasCoreCommon getInstance() {
        // The instance is created when the class is initialised, so its manifest lookup runs once
        // at that moment.
        return INSTANCE;
    }

    /**
     * Default constructor.
     */
    private ReVer_ReleaseJabasCoreCommon() {
        // Singleton
    }

    /**
     * Outputs the release information to the console.
     * 
     * @param args
     *            Not used.
     */
    public static void main(final String[] args) {
        // The manifest lookup has already run in the singleton's constructor; dump() only prints
        // the stored values.
        getInstance().dump();
    }

}
