package ch.rtc.tech.itManagement.configuration;

import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;
import ch.rtc.tech.types.BaTyp_Application;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;
import ch.rtc.tech.types.BaTyp_Mandant;
import ch.rtc.tech.types.BaTyp_MandantItem;
import ch.rtc.tech.types.BaTyp_Version;
import ch.rtc.tech.util.validation.BaVal_Validate;

import java.util.StringTokenizer;

/**
 * Key of a configuration entry, made up of mandant, application, program, version, node and component.
 */
public class BaCfg_Entry {

    /**
     * Joins the six parts in both parsing and formatting; a change here changes the prefix string
     * format.
     */
    public static final String SEPARATOR = "/";
    /**
     * When parsed, a '*' token becomes a null field; when formatted, a null field is written as
     * '*' again.
     */
    public static final String WILDCARD = "*";

    /**
     * Sentinel returned by match and matchAttribute. Real match scores are never negative, so -1
     * cannot be mistaken for one.
     */
    private static final int INCOMPATIBLE = -1;

    private final BaTyp_MandantItem m_mandant;
    private final BaTyp_Application m_application;
    private final String m_program;
    private final BaTyp_Version m_version;
    private final String m_node;
    private final String m_component;

    /**
     * @return the mandant
     */
    public BaTyp_MandantItem getMandant() {
        return m_mandant;
    }

    /**
     * @return the application
     */
    public BaTyp_Application getApplication() {
        return m_application;
    }

    /**
     * @return the program
     */
    public String getProgram() {
        return m_program;
    }

    /**
     * @return the version
     */
    public BaTyp_Version getVersion() {
        return m_version;
    }

    /**
     * @return the node
     */
    public String getNode() {
        return m_node;
    }

    /**
     * @return the component
     */
    public String getComponent() {
        return m_component;
    }

    /**
     * @return Returns a String built from the fields of this entry
     */
    @Override
    public String toString() {

        StringBuilder out = new StringBuilder();

        appendKey(out);
        return out.toString();
    }

    /**
     * Appends the key to the given buffer.
     * 
     * @param aBuffer
     * @return the input buffer
     */
    StringBuilder appendKey(final StringBuilder aBuffer) {

        // A null part is written as '*', so the toString output parses back into the same entry.
        if (m_mandant != null) {
            aBuffer.append(m_mandant.format());
        } else {
            aBuffer.append(WILDCARD);
        }
        aBuffer.append(SEPARATOR);
        if (m_application != null) {
            aBuffer.append(formatWildcard(m_application.toString()));
        } else {
            aBuffer.append(WILDCARD);
        }
        aBuffer.append(SEPARATOR);
        aBuffer.append(formatWildcard(m_program));
        aBuffer.append(SEPARATOR);
        if (m_version != null) {
            aBuffer.append(formatWildcard(m_version.toString()));
        } else {
            aBuffer.append(WILDCARD);
        }
        aBuffer.append(SEPARATOR);
        aBuffer.append(formatWildcard(m_node));
        aBuffer.append(SEPARATOR);
        aBuffer.append(formatWildcard(m_component));

        return aBuffer;
    }

    /**
     * @param aPrefix
     * @throws BaEh_ConfigException
     *             If the number of tokens is not correct or if one of the token values is not correct
     */
    public BaCfg_Entry(final String aPrefix) throws BaEh_ConfigException {

        // Only BaEh_IllegalArgumentException from the token converters is mapped to INVALID_VALUE;
        // the INVALID_PREFIX exception is thrown outside that catch.
        try {
            // StringTokenizer drops empty tokens, so "a//b" counts as two parts. A blank part
            // therefore cannot fill a slot; use '*' instead.
            StringTokenizer tokenizer = new StringTokenizer(aPrefix, SEPARATOR);

            final int expectedSize = 6;
            if (tokenizer.countTokens() != expectedSize) {
                throw new BaEh_ConfigException(new BaTyp_EventBuilder(BaCfg_EventList.INVALID_PREFIX)
                        .addInfo("nbParts", String.valueOf(tokenizer.countTokens())).addInfo("prefix", aPrefix).build());
            }
            m_mandant = createMandantItem(nextToken(tokenizer));
            m_application = createApplication(nextToken(tokenizer));
            m_program = nextToken(tokenizer);
            m_version = createVersion(nextToken(tokenizer));
            m_node = nextToken(tokenizer);
            // A '*' or absent component becomes WILDCARD, not null, so m_component is never null
            // after parsing.
            m_component = createComponent(nextToken(tokenizer));
        } catch (BaEh_IllegalArgumentException except) {
            // The original cause and the offending token are not attached to the new event.
            throw new BaEh_ConfigException(new BaTyp_Event(BaCfg_EventList.INVALID_VALUE));
        }
    }

    /**
     * Creates BaTyp_MandantItem from token string
     * 
     * @param aMandantToken
     *            String representing BaTyp_Mandant
     * @return BaTyp_MandantItem instance or null
     * @throws BaEh_IllegalArgumentException
     *             if token string is invalid
     */
    private BaTyp_MandantItem createMandantItem(final String aMandantToken) throws BaEh_IllegalArgumentException {
        BaTyp_MandantItem mandantItem = null;
        if (aMandantToken != null) {
            mandantItem = new BaTyp_Mandant(aMandantToken);
        }
        return mandantItem;
    }

    /**
     * Creates BaTyp_Application from token string
     * 
     * @param aApplicationToken
     *            String representing Application
     * @return BaTyp_Application or null
     */
    private BaTyp_Application createApplication(final String aApplicationToken) {
        BaTyp_Application application = null;
        if (aApplicationToken != null) {
            application = new BaTyp_Application(aApplicationToken);
        }
        return application;
    }

    /**
     * Creates BaTyp_Version from token string
     * 
     * @param aVersionToken
     *            String representing the version
     * @return BaTyp_Version instance or null
     * @throws BaEh_IllegalArgumentException
     *             if token string is invalid
     */
    private BaTyp_Version createVersion(final String aVersionToken) throws BaEh_IllegalArgumentException {
        BaTyp_Version version = null;
        if (aVersionToken != null) {
            version = new BaTyp_Version(aVersionToken);
        }
        return version;
    }

    /**
     * Creates Component from token string
     * 
     * @param aComponentToken
     *            String representing Component
     * @return Component, or WILDCARD if the token is null
     */
    private String createComponent(final String aComponentToken) {
        // A wildcard component is stored as "*" instead of null. Because of this, isIdentical
        // treats a parsed "*" component as differing from a null one.
        String component = WILDCARD;
        if (aComponentToken != null) {
            component = aComponentToken;
        }
        return component;
    }

    /**
     * Full constructor.<br>
     * All fields can be left <code>null</code> except <code>aComponentName</code>.
     * 
     * @param aMandant
     * @param aApplication
     * @param aProgram
     * @param aVersion
     * @param aNode
     * @param aComponentName
     */
    public BaCfg_Entry(final BaTyp_MandantItem aMandant, final BaTyp_Application aApplication, final String aProgram,
            final BaTyp_Version aVersion, final String aNode, final String aComponentName) {

        // The component is the only required part. The copy constructor does no such check, so it
        // copies whatever the source entry holds.
        BaVal_Validate.notNull(aComponentName, "componentName");

        m_application = aApplication;
        m_program = aProgram;
        m_version = aVersion;
        m_node = aNode;
        m_component = aComponentName;
        m_mandant = aMandant;
    }

    /**
     * Copy constructor
     */
    public BaCfg_Entry(final BaCfg_Entry other) {

        m_mandant = other.m_mandant;
        m_application = other.m_application;
        m_program = other.m_program;
        m_version = other.m_version;
        m_node = other.m_node;
        m_component = other.m_component;
    }

    /**
     * Compares the current identity with the <code>otherEntry</code> (without the component). If the two
     * identities do not match, {@link #INCOMPATIBLE} is returned.<br>
     * <i>Note: A <code>null</code> field in <code>otherEntry</code> is treated as a wildcard</i>
     * 
     * @param otherEntry
     * @return {@link #INCOMPATIBLE} if not compatible with otherEntry. Otherwise the number of equal fields (0-5)
     */
    public int match(final BaCfg_Entry otherEntry) throws BaEh_ConfigException {

        // The component is deliberately not compared; the score counts the equal fields among the
        // first five, so it ranges from 0 to 5. For example, same mandant and program with the
        // other fields null in the other entry gives 2.
        int matchFactor = 0;
        int match = matchAttribute(m_mandant, otherEntry.m_mandant);
        // Stops at the first conflicting field, so later fields are not evaluated.
        if (match == INCOMPATIBLE) {
            return INCOMPATIBLE;
        }
        matchFactor += match;

        match = matchAttribute(m_application, otherEntry.m_application);
        if (match == INCOMPATIBLE) {
            return INCOMPATIBLE;
        }
        matchFactor += match;

        match = matchAttribute(m_program, otherEntry.m_program);
        if (match == INCOMPATIBLE) {
            return INCOMPATIBLE;
        }
        matchFactor += match;

        match = matchAttribute(m_version, otherEntry.m_version);
        if (match == INCOMPATIBLE) {
            return INCOMPATIBLE;
        }
        matchFactor += match;

        match = matchAttribute(m_node, otherEntry.m_node);
        if (match == INCOMPATIBLE) {
            return INCOMPATIBLE;
        }
        matchFactor += match;

        return matchFactor;

    }

    /**
     * Compares two attributes.
     * 
     * @param thisObject
     * @param otherObject
     * @return 1 if both are equal, 0 if <code>otherObject</code> is <code>null</code> or both are <code>null</code>,
     *         {@link #INCOMPATIBLE} otherwise
     */
    int matchAttribute(final Object thisObject, final Object otherObject) {

        final int equals = 1;
        final int compatible = 0;

        // The rule is asymmetric: a null here only accepts a null on the other side, while a null
        // on the other side accepts anything. So a.match(b) can differ from b.match(a).
        if (thisObject == null) {
            if (otherObject == null) {
                return compatible;
            } else {
                return INCOMPATIBLE;
            }
        }
        if (otherObject == null) {
            return compatible;
        }
        // Relies on equals() of the field types, such as BaTyp_Mandant and BaTyp_Version, for
        // value comparison.
        if (thisObject.equals(otherObject)) {
            return equals;
        }
        return INCOMPATIBLE;
    }

    /**
     * Compares the current identity with the <code>aOtherEntry</code> and returns <code>true</code>
     * if all fields are identical, <code>false</code> otherwise.<br>
     * <i>Note: A field with <code>null</code> value does not match another with non-<code>null</code> value</i>
     * 
     * @param aOtherEntry
     * @return true if this configuration entry is identical to the other one
     */
    public boolean isIdentical(final BaCfg_Entry aOtherEntry) {

        // Unlike match, this compares all six fields including the component, and null acts as a
        // wildcard only when both sides are null.
        if (!isIdenticalAttribute(m_mandant, aOtherEntry.m_mandant)) {
            return false;
        }
        if (!isIdenticalAttribute(m_application, aOtherEntry.m_application)) {
            return false;
        }
        if (!isIdenticalAttribute(m_program, aOtherEntry.m_program)) {
            return false;
        }
        if (!isIdenticalAttribute(m_version, aOtherEntry.m_version)) {
            return false;
        }
        if (!isIdenticalAttribute(m_node, aOtherEntry.m_node)) {
            return false;
        }
        if (!isIdenticalAttribute(m_component, aOtherEntry.m_component)) {
            return false;
        }
        return true;
    }

    /**
     * Tests if two attributes are identical (i.e. they are equal or both <code>null</code>)
     * 
     * @param thisAttribute
     * @param otherAttribute
     * @return <code>true</code> if the two objects are identical
     */
    boolean isIdenticalAttribute(final Object thisAttribute, final Object otherAttribute) {
        if ((thisAttribute != null) && (otherAttribute != null)) {
            return thisAttribute.equals(otherAttribute);
        }
        if ((thisAttribute == null) && (otherAttribute == null)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the next token in token stream of prefix parsing, or null for an empty or wildcard token
     */
    private String nextToken(StringTokenizer aTokenizer) {

        String token = aTokenizer.nextToken();
        // Empty and '*' tokens both become null, which the callers read as a wildcard.
        if ((token == null) || (token.equals("")) || (token.equals(WILDCARD))) {
            token = null;
        }
        return token;
    }

    /**
     * @param s
     * @return if s == null return WILDCARD, otherwise s
     */
    private String formatWildcard(String s) {
        String result = s;
        if (s == null) {
            result = WILDCARD;
        }
        return result;
    }
}
