package ch.rtc.tech.types;

import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class represents languages.<br>
 * The number of languages is fixed.<br>
 */
public final class BaTyp_Language implements Serializable {

    private static final long serialVersionUID = 94777076653748669L;

    /**
     * Index into MAP and s_langVec; the constructor guarantees it is never negative.
     */
    private int m_index = -1;

    private static final int LANG_TYPE_NO_LANG = 0;

    private static final int LANG_TYPE_GERMAN = 1;

    private static final int LANG_TYPE_FRENCH = 2;

    private static final int LANG_TYPE_ITALIAN = 3;

    private static final int LANG_TYPE_ENGLISH = 4;

    /**
     * The constants must be declared before the static block so they are not null when it adds
     * them to s_langVec.
     */
    public static final BaTyp_Language NO_LANG = new BaTyp_Language(LANG_TYPE_NO_LANG);

    public static final BaTyp_Language GERMAN = new BaTyp_Language(LANG_TYPE_GERMAN);

    public static final BaTyp_Language FRENCH = new BaTyp_Language(LANG_TYPE_FRENCH);

    public static final BaTyp_Language ITALIAN = new BaTyp_Language(LANG_TYPE_ITALIAN);

    public static final BaTyp_Language ENGLISH = new BaTyp_Language(LANG_TYPE_ENGLISH);

    /**
     * Matrix of languages and their representation in the several systems Row i : data for the language with
     * numerical index i
     */
    private static final String[][] MAP = { { "no_language", "xx", "x", "xx", "x" }, { "german", "de", "1", "01", "0" },
            { "french", "fr", "2", "02", "1" }, { "italian", "it", "3", "03", "2" }, { "english", "en", "4", "04", "3" } };

    /** Columns */
    private static final int COL_DESCRIPTION = 0;

    private static final int COL_ISO = 1;

    private static final int COL_PFS = 2;

    private static final int COL_PFS_D = 3;

    private static final int COL_HOST = 4;

    /** Static vector filled with the several language instances */
    private static Vector<BaTyp_Language> s_langVec;

    static {
        // fill the array with the above defined values...
        s_langVec = new Vector<BaTyp_Language>(MAP.length);
        // Insertion order must match the row order of MAP, because getLangFromMap uses the MAP row
        // index to pick the element here.
        s_langVec.addElement(NO_LANG);
        s_langVec.addElement(GERMAN);
        s_langVec.addElement(FRENCH);
        s_langVec.addElement(ITALIAN);
        s_langVec.addElement(ENGLISH);
    }

    /**
     * Convenience constructor: used to describe the language index.
     * 
     * @param aLangIndex
     *            the language index
     */
    private BaTyp_Language(int aLangIndex) {
        // Only rejects negatives; an index beyond the last MAP row would fail later with
        // ArrayIndexOutOfBoundsException in the getters.
        if (aLangIndex < 0) {
            throw new IllegalArgumentException("Language type must be non-negative");
        }
        m_index = aLangIndex;
    }

    /**
     * Convenience method, used to obtain a reference on one of the inner static constants from the language type
     * number.
     * 
     * @param langType
     *            the language type number.
     * @return the resulting language instance.
     * @throws BaEh_IllegalArgumentException
     *             if the given language type number is invalid.
     */
    public static BaTyp_Language getLangFromType(int langType) throws BaEh_IllegalArgumentException {
        BaTyp_Language result;

        switch (langType) {
            case LANG_TYPE_NO_LANG:
                result = NO_LANG;
                break;
            case LANG_TYPE_GERMAN:
                result = GERMAN;
                break;
            case LANG_TYPE_FRENCH:
                result = FRENCH;
                break;
            case LANG_TYPE_ITALIAN:
                result = ITALIAN;
                break;
            case LANG_TYPE_ENGLISH:
                result = ENGLISH;
                break;
            default:
                // As in the other lookups, "langRep" names the rejected value and "representation" its kind.
                throw new BaEh_IllegalArgumentException(new BaTyp_EventBuilder(BaTyp_EventList.INVALID_LANGUAGE)
                        .addInfo("langRep", Integer.toString(langType)).addInfo("representation", "langType").build());
        }

        return result;
    }

    /**
     * Get the language instance for the given language in the <em>ISO</em> implementation.
     * 
     * @param langRep
     *            the language in string format.
     * @return the resulting language instance.
     * @throws BaEh_IllegalArgumentException
     *             if the given language is illegal.
     */
    public static BaTyp_Language getLangFromIso(String langRep) throws BaEh_IllegalArgumentException {
        return getLangFromMap(langRep, COL_ISO);
    }

    /**
     * Get the language instance for the given language in the <em>PFS</em> implementation.
     * 
     * @param langRep
     *            the language in string format.
     * @return the resulting language instance.
     * @throws BaEh_IllegalArgumentException
     *             if the given language is illegal.
     */
    public static BaTyp_Language getLangFromPfs(String langRep) throws BaEh_IllegalArgumentException {
        // Strips one leading zero so that the padded PFS form maps to the plain column, e.g. "02"
        // becomes "2" and resolves to french; a null argument throws NullPointerException here.
        if (langRep.length() == 2 && langRep.substring(0, 1).equals("0")) {
            langRep = langRep.substring(1);
        }
        return getLangFromMap(langRep, COL_PFS);
    }

    /**
     * Get the language instance for the given language in the <em>HOST</em> implementation.
     * 
     * @param langRep
     *            the language in string format.
     * @return the resulting language instance.
     * @throws BaEh_IllegalArgumentException
     *             if the given language is illegal.
     */
    public static BaTyp_Language getLangFromHost(String langRep) throws BaEh_IllegalArgumentException {
        return getLangFromMap(langRep, COL_HOST);
    }

    /**
     * Retrieve language instance based on give string representation and table column id.
     * 
     * @param langRep
     *            the string representation of language
     * @param column
     *            the table column as number
     * @return the resulting language instance.
     * @throws BaEh_IllegalArgumentException
     *             if the given language is illegal.
     */
    private static BaTyp_Language getLangFromMap(String langRep, int column) throws BaEh_IllegalArgumentException {
        BaTyp_Language result;
        // Compares with equals, so matching is case sensitive, and a null langRep never matches
        // and ends in the exception.
        for (int i = 0; i < MAP.length; i++) {
            if (MAP[i][column].equals(langRep)) {
                result = s_langVec.elementAt(i);
                // Only checked when assertions are enabled.
                assert result != null : "missing element for getLangFromX";
                return result;
            }
        }
        throw new BaEh_IllegalArgumentException(new BaTyp_EventBuilder(BaTyp_EventList.INVALID_LANGUAGE).addInfo(
                "langRep", langRep).addInfo("representation", getRep(column)).build());
    }

    /** Get representation string regarding table column id */
    private static String getRep(int column) {
        String rep;
        switch (column) {
            case COL_ISO:
                rep = "iso";
                break;
            case COL_PFS:
            // Both PFS columns report "pfs", so error texts do not tell the padded form from the
            // plain one.
            case COL_PFS_D:
                rep = "pfs";
                break;
            case COL_HOST:
                rep = "host";
                break;
            default:
                rep = "invalid column";
                break;
        }
        return rep;
    }

    /**
     * Get the description of this language, e.g. "german".
     * 
     * @return the language description.
     */
    public String getLang() {
        assert m_index >= 0;
        return MAP[m_index][COL_DESCRIPTION];
    }

    /**
     * Get the language representation of this language, in the <em>ISO</em> definition, that is in the <em>ISO 639-1</em>
     * specification.<br>
     * This method must not be confused with <code>getLang</code>. For example, for french, you would have "fr" here,
     * but "french" for <code>getLang</code>.
     * 
     * @return the <em>iso</em> representation of this language.
     */
    public String getIso() {
        assert m_index >= 0;
        return MAP[m_index][COL_ISO];
    }

    /**
     * Get the language representation of this language in the <em>PFS</em> implementation.
     * 
     * @return the <em>PFS</em> representation of this language.
     */
    public String getPfs() {
        assert m_index >= 0;
        return MAP[m_index][COL_PFS];
    }

    /**
     * Get the language representation of this language in the <em>PFS</em> implementation including preceding zeros.
     * 
     * @return the <em>PFS</em> representation of this language.
     */
    public String getPfsD() {
        assert m_index >= 0;
        return MAP[m_index][COL_PFS_D];
    }

    /**
     * Get the language representation of this language in the <em>HOST</em> implementation.
     * 
     * @return the <em>HOST</em> representation of this language.
     */
    public String getHost() {
        assert m_index >= 0;
        return MAP[m_index][COL_HOST];
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Equality depends on the index alone, so a deserialized copy equals its constant even
        // though it is a different object.
        if (obj == null || !(obj instanceof BaTyp_Language)) {
            return false;
        }

        BaTyp_Language other = (BaTyp_Language) obj;

        if (this.m_index == other.m_index) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The index itself serves as hash, giving 0 to 4 for the five languages.
        return this.m_index;
    }

    /**
     * Convenience method overriding the basic object method.
     * 
     * @return the classical long string representation of this language.
     */
    @Override
    public String toString() {
        return getLang();
    }

}
