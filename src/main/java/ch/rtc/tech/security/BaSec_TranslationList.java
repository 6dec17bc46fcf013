package ch.rtc.tech.security;

import ch.rtc.tech.localisation.BaLoc_TranslationId;
import ch.rtc.tech.localisation.BaLoc_TranslationList;

/**
 * The class BaSec_TranslationList is the definition class for the translation
 * Ids provided by the package ch.rtc.tech.security.<br>
 * The prefix for all identifiers in this class is "BaSec".
 */
public class BaSec_TranslationList implements BaLoc_TranslationList {

    /**
     * Version identifier.
     */
    public static final String VERSION = "$Revision:   1.0  $";

    /**
     * The instance belonging to this class, used for the identifier
     * construction. It has to be declared before the identifiers that
     * refer to it.
     */
    private static final BaSec_TranslationList INSTANCE =
        new BaSec_TranslationList();

    /**
     * The public trivial password translation identifier belonging to the
     * security constant. This identifier should be used to create a
     * localisation message with the mentioned trivial password. This message
     * is usually added for a passwords failure.
     */
    public static final BaLoc_TranslationId TRIVIAL_PASSWORD_ID =
        new BaLoc_TranslationId(INSTANCE, "TrivialPassword");

    /**
     * The public trivial password translation message identifier belonging to
     * the security constant. This identifier should be used to create an
     * failure event for the mentioned trivial password.
     */
    public static final BaLoc_TranslationId TRIVIAL_PASSWORD_MESSAGE_ID =
        new BaLoc_TranslationId(INSTANCE, "TrivialPasswordMessage");

    /**
     * The public void password translation identifier belonging to the
     * security constant. This identifier should be used to create a
     * localisation message with the mentioned void password. This message
     * is usually added for a passwords failure.
     */
    public static final BaLoc_TranslationId VOID_PASSWORD_ID =
        new BaLoc_TranslationId(INSTANCE, "VoidPassword");

    /**
     * The public void password translation message identifier belonging to
     * the security constant. This identifier should be used to create an
     * failure event for the mentioned void password.
     */
    public static final BaLoc_TranslationId VOID_PASSWORD_MESSAGE_ID =
        new BaLoc_TranslationId(INSTANCE, "VoidPasswordMessage");

    /**
     * The public short password translation identifier belonging to the
     * security constant. This identifier should be used to create a
     * localisation message with the mentioned short password. This message is
     * usually added for a passwords failure.
     */
    public static final BaLoc_TranslationId SHORT_PASSWORD_ID =
        new BaLoc_TranslationId(INSTANCE, "ShortPassword");

    /**
     * The public short password translation message identifier belonging to the
     * security constant. This identifier should be used to create an
     * failure event for the mentioned short password.
     */
    public static final BaLoc_TranslationId SHORT_PASSWORD_MESSAGE_ID =
        new BaLoc_TranslationId(INSTANCE, "ShortPasswordMessage");

    /**
     * The public long password translation identifier belonging to the
     * security constant. This identifier should be used to create a
     * localisation message with the mentioned long password. This message is
     * usually added for a passwords failure.
     */
    public static final BaLoc_TranslationId LONG_PASSWORD_ID =
        new BaLoc_TranslationId(INSTANCE, "LongPassword");

    /**
     * The public long password translation message identifier belonging to the
     * security constant. This identifier should be used to create an
     * failure event for the mentioned long password.
     */
    public static final BaLoc_TranslationId LONG_PASSWORD_MESSAGE_ID =
        new BaLoc_TranslationId(INSTANCE, "LongPasswordMessage");

    /**
     * The public multiplicity password translation identifier belonging to the
     * security constant. This identifier should be used to create a
     * localisation message with the mentioned multiplicity password. This
     * message is usually added for a passwords failure.
     */
    public static final BaLoc_TranslationId MULTIPLIES_PASSWORD_ID =
        new BaLoc_TranslationId(INSTANCE, "MultiplicityPassword");

    /**
     * The public mulltiplicity password translation message identifier belonging
     * to the security constant. This identifier should be used to create an
     * failure event for the mentioned multiplicity password.
     */
    public static final BaLoc_TranslationId MULTIPLIES_PASSWORD_MESSAGE_ID =
        new BaLoc_TranslationId(INSTANCE, "MultiplicityPasswordMessage");

    /**
     * The public sequence password translation identifier belonging to the
     * security constant. This identifier should be used to create a
     * localisation message with the mentioned sequence password. This message
     * is usually added for a passwords failure.
     */
    public static final BaLoc_TranslationId SEQUENCE_PASSWORD_ID =
        new BaLoc_TranslationId(INSTANCE, "SequencePassword");

    /**
     * The public sequence password translation message identifier belonging to
     * the security constant. This identifier should be used to create an
     * failure event for the mentioned sequence password.
     */
    public static final BaLoc_TranslationId SEQUENCE_PASSWORD_MESSAGE_ID =
        new BaLoc_TranslationId(INSTANCE, "SequencePasswordMessage");

    /**
     * The public char password translation identifier belonging to the
     * security constant. This identifier should be used to create a
     * localisation message with the mentioned char password. This message is
     * usually added for a passwords failure.
     */
    public static final BaLoc_TranslationId CHAR_PASSWORD_ID =
        new BaLoc_TranslationId(INSTANCE, "CharPassword");

    /**
     * The public char password translation message identifier belonging to the
     * security constant. This identifier should be used to create an
     * failure event for the mentioned char password.
     */
    public static final BaLoc_TranslationId CHAR_PASSWORD_MESSAGE_ID =
        new BaLoc_TranslationId(INSTANCE, "CharPasswordMessage");

    /**
     * The public complex password translation identifier belonging to the
     * security constant. This identifier should be used to create a
     * localisation message with the mentioned complex password. This message
     * is usually added for a passwords failure.
     */
    public static final BaLoc_TranslationId COMPLEX_PASSWORD_ID =
        new BaLoc_TranslationId(INSTANCE, "ComplexPassword");

    /**
     * The public complex password translation message identifier belonging to
     * the security constant. This identifier should be used to create an
     * failure event for the mentioned complex password.
     */
    public static final BaLoc_TranslationId COMPLEX_PASSWORD_MESSAGE_ID =
        new BaLoc_TranslationId(INSTANCE, "ComplexPasswordMessage");

    /**
     * The public similar password translation identifier belonging to the
     * security constant. This identifier should be used to create a
     * localisation message with the mentioned similar password. This message
     * is usually added for a passwords failure.
     */
    public static final BaLoc_TranslationId SIMILAR_PASSWORD_ID =
        new BaLoc_TranslationId(INSTANCE, "SimilarPassword");

    /**
     * The public similar password translation message identifier belonging to
     * the security constant. This identifier should be used to create an
     * failure event for the mentioned similar password.
     */
    public static final BaLoc_TranslationId SIMILAR_PASSWORD_MESSAGE_ID =
        new BaLoc_TranslationId(INSTANCE, "SimilarPasswordMessage");


    /**
     * Private prefix to address the locally supported translation identifiers
     * to the object provider.
     */
    private static final String PREFIX = "BaSec";

    /**
     * The package which stores the translation Ids.
     */
    private static final String PACKAGE =
        "ch/rtc/tech/security";

    /**
     * Method used to inquire the prefix of the translation identifiers.
     */
    @Override
    public String getPrefix() {
        // All identifiers declared here are addressed through this prefix.
        return PREFIX;
    }

    /**
     * Method used to inquire the package which stores the translations lists.
     */
    @Override
    public String getPackage() {
        // Uses slashes rather than dots, in the form of a resource path.
        return PACKAGE;
    }
}
