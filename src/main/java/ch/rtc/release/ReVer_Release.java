package ch.rtc.release;

import ch.rtc.tech.types.BaTyp_Version;
import ch.rtc.tech.types.BaTyp_VersionUtil;

/**
 * Contains the name of the product/component.
 * 
 * This is the base class for the release information generation mechanisms.
 * 
 */
public abstract class ReVer_Release {

    /**
     * Gets the name of the product/component (convenience getReleaseInformation).
     * 
     * @return Name (not {@code null}).
     */
    public String getName() {
        // This is an alias for getReleaseInformation(); subclasses may override either method
        // separately.
        return getReleaseInformation();
    }

    /**
     * Gets the product name/component name.
     * 
     * @return Name (not {@code null}).
     */
    public abstract String getReleaseInformation();

    /**
     * Gets the version of the software release.
     * 
     * The corresponding getter getReleaseVersion (->BaTyp_Version) is derived from this label.
     * 
     * @see #getReleaseVersion()
     * 
     * @return Label of the release (not {@code null}). Format is not defined.
     */
    public abstract String getReleaseLabel();

    /**
     * Gets the version of the software release.
     * 
     * The version is parsed from {@link #getReleaseLabel()}.
     * 
     * @return Version of the release.
     */
    public BaTyp_Version getReleaseVersion() {
        // The label format is not defined, so parse() receives whatever text the subclass
        // supplies, including placeholder labels such as "UNKNOWN".
        return BaTyp_VersionUtil.parse(getReleaseLabel());
    }

    /**
     * Gets a String representation of the release (is a combination of {@link #getReleaseInformation()} and {@link #getReleaseLabel()}).
     * 
     * @return Name and version (not {@code null}).
     */
    @Override
    public String toString() {
        // For example, a name "core" and a label "1.2" give "core-1.2".
        return getReleaseInformation() + "-" + getReleaseLabel();
    }

    /**
     * Outputs this information to the console.
     */
    public void dump() {
        System.out.println("=====================================================");
        System.out.println("Release infos provided by " + this.getClass().getSimpleName() + ":");
        System.out.println("  " + getReleaseLabel());
        System.out.println("  " + getReleaseInformation());
        // getReleaseVersion() parses the label, so any failure in parsing it surfaces here, in the
        // middle of the output.
        System.out.println("  " + getReleaseVersion());
        System.out.println("  " + toString());

        System.out.println("=====================================================");
    }

}
