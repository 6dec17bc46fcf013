package ch.rtc.tech.localisation;

import ch.rtc.tech.util.BaUt_HashCodeHelper;

/**
 * This is an IdentificationObject of messages in the localized translation.
 */
public class BaLoc_TranslationId {

    /** Normally an ColID. */
    private final String m_id;
    /** The translation list this id belongs to. */
    private final BaLoc_TranslationList m_translationList;
    /** The package of the translation list. */
    private final String m_package;
    /** The prefix of the translation list. */
    private final String m_prefix;

    /** This is the constructor of the TranslationId. */
    public BaLoc_TranslationId(final BaLoc_TranslationList list, final String id) {
        m_id = id;
        m_translationList = list;
        m_prefix = list.getPrefix();
        m_package = list.getPackage();
    }

    /**
     * @return the BundleName to which the key belongs.
     */
    public String getBundleName() {
        // For package "a.b" and prefix "X" this gives "a.b.X_Translations".
        return m_package + '.' + m_prefix + '_' + "Translations";
    }

    /**
     * @return the raw-id
     */
    public String getId() {
        return m_id;
    }

    /**
     * @return The key of this TranslationCode in the bundle of its translation library.
     */
    public String getKey() {
        // For prefix "X" and id "Save" this gives "X_Save"; the translator then adds '.' and a
        // property such as "text".
        return m_prefix + '_' + m_id;
    }

    /** @return The packageName to which this key belongs. */
    public String getPackage() {
        return m_package;
    }

    /** @return The prefix to which this key belongs. */
    public String getPrefix() {
        return m_prefix;
    }
    
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (object.getClass() != getClass()) {
            return false;
        }
        
        final BaLoc_TranslationId other = (BaLoc_TranslationId) object;
        
        // Only id, package and prefix are compared; the list object itself takes no part in
        // equality.
        if (m_id.equals(other.m_id)
                && m_package.equals(other.m_package)
                && m_prefix.equals(other.m_prefix)) {
            
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The prefix is left out of the hash; this stays consistent with equals, because equal
        // objects still get the same hash.
        int hash = BaUt_HashCodeHelper.hash(BaUt_HashCodeHelper.SEED, m_id);
        hash = BaUt_HashCodeHelper.hash(hash, m_package);
        
        return hash;
    }

    @Override
    public String toString() {
        // Returns the translated text, so it may vary with the default locale and never gives the
        // raw id alone.
        return BaLoc_Translator.getTrans(this);
    }

    public char getMnemonic() {
        return BaLoc_Translator.getMnemonic(this);
    }
    
    public BaLoc_TranslationList getTranslationList() {
        return m_translationList;
    }
    
}
