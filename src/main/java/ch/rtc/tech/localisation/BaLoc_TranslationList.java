package ch.rtc.tech.localisation;

/**
 * This is a translation list.
 * It holds all the resources for a prefix.
 */
public interface BaLoc_TranslationList {

    /** @return The prefix of the translation list. */
    String getPrefix();

    /** @return The package of the translation list. */
    String getPackage();

}
