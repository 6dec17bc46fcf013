package ch.rtc.tech.localisation;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class retrieves and returns translated messages for a given locale(-parameter).
 * <p>
 * The default locale is retrieved using Locale.getDefault(). 
 * Fallback is the variant defined in the jvm and the base locale (without variant).
 * <p/>
 * Normally this localisation is for user information.
 */
public final class BaLoc_Translator {

    /** The property suffix under which the desired text is stored. */
    private static final String TEXT_SUFFIX = "text";
    
    /** The prefix that is returned if there was no key found for the given TranslationId. */
    public static final String NOT_FOUND_PREFIX = "$$_";

    /** This is the instance of the singleton Translator. */
    private static final BaLoc_Translator INSTANCE = new BaLoc_Translator();

    /** Here the mapping of bundle names to bundles is made. */
    private final Hashtable<String, ResourceBundle> m_bundles;

    /** @return the instance of the translator. */
    public static BaLoc_Translator instance() {
        return INSTANCE;
    }

    /** This is the constructor of a translator, it's always private a Singleton. */
    private BaLoc_Translator() {
        m_bundles = new Hashtable<String, ResourceBundle>();
    }

    /**
     * This method returns a Translation into the current locale.
     * Bundles are cached.
     * The returned String is mnemonicFree (see {@link #getMnemonicFreeString(String)}).
     * 
     * @param id of the message:
     * @return The translation or a String that indicate that a translation was not found.
     *          This method will never return null.
     */
    public String getLocalizedTranslation(final BaLoc_TranslationId id) {
        return getLocalizedTranslation(id, TEXT_SUFFIX);
    }
    
    /**
     * This method returns a Translation into the current locale.
     * Bundles are cached.
     * The returned String is mnemonicFree (see {@link #getMnemonicFreeString(String)}).
     * 
     * @param id of the message:
     * @param property The "name" of the property value that should be translated (e.g. "caption", ".TFtable.col1).
     * @return The translation for the given property and key or a String that indicate that a translation was not found.
     *          This method will never return null.
     */
    public String getLocalizedTranslation(final BaLoc_TranslationId id, String property) {
        return getMnemonicFreeString(getRawLocalizedTranslation(id, property));
    }
    
    /**
     * package-private
     * Same as {@link #getLocalizedTranslation(BaLoc_TranslationId, String)},
     * but always returns the raw value (even if there are &amp;).
     */
    String getRawLocalizedTranslation(final BaLoc_TranslationId id, String property) {
        String key = id.getKey() + '.' + property;
        
        try {
            String bundleName = id.getBundleName();
            ResourceBundle bundle;
            
            // The cache key is only the bundle name, so the first bundle loaded with the default
            // locale at that time is reused even after the default locale changes, until
            // clearBundeles is called.
            if (!m_bundles.containsKey(bundleName)) {
                bundle = ResourceBundle.getBundle(bundleName,
                                                  Locale.getDefault(),
                                                  id.getTranslationList().getClass().getClassLoader(),
                                                  new BaLoc_MandantLocaleControl());
                m_bundles.put(bundleName, bundle);
            }
            else {
                bundle = m_bundles.get(bundleName);
            }

            // getString throws MissingResourceException for a missing key, and this is caught
            // below, so the null check is only a guard.
            String result = bundle.getString(key);
            
            if (result != null) {
                return result;
            }
        }
        catch (MissingResourceException e) {
            // intentionally left empty
        }
        
        // A missing bundle or key gives "$$_" followed by the raw id, so for id "Save" the result
        // is "$$_Save" and never null.
        return NOT_FOUND_PREFIX + id.getId();
    }
     
    /**
     * This method returns a Translation into the given locale.
     * The returned String is mnemonicFree (see {@link #getMnemonicFreeString(String)}).
     * 
     * @param id of the message:
     * @param local the locale to which the message should be translated (if it
     *          cannot be translated to the given locale then it tries with the given language of the locale,
     *          if this translation is also not possible it returns to the system default locale).
     * @return The translation or a String that indicate that a translation was not found.
     *          This method will never return null.
     */
    public String getLocalizedTranslation(final BaLoc_TranslationId id, final Locale local) {
        return getLocalizedTranslation(id, TEXT_SUFFIX, local);
    }
    
    /**
     * This method returns a Translation into the given locale.
     * The returned String is mnemonicFree (see {@link #getMnemonicFreeString(String)}).
     * 
     * @param property The "name" of the property value that should be translated (e.g. "caption", ".TFtable.col1).
     * @param id of the message:
     * @param local the locale to which the message should be translated (if it
     *          cannot be translated to the given locale then it tries with the given language of the locale,
     *          if this translation is also not possible it returns to the system default locale).
     * @return The translation for the given property and key or a String that indicate that a translation was not found.
     *          This method will never return null.
     */
    public String getLocalizedTranslation(final BaLoc_TranslationId id, String property, final Locale local) {
        return getMnemonicFreeString(getRawLocalizedTranslation(id, property, local));
    }
    
    /**
     * package-private
     * Same as {@link #getLocalizedTranslation(BaLoc_TranslationId, String, Locale)},
     * but always returns the raw value (even if there are &amp;).
     */    
    String getRawLocalizedTranslation(final BaLoc_TranslationId id, String property, final Locale local) {
        String key = id.getKey() + '.' + property;
        
        try {
            String bundleName = id.getBundleName();
            // Bundles for an explicit locale are not cached; each call loads the bundle again.
            ResourceBundle bundle = ResourceBundle.getBundle(bundleName,
                                                             local,
                                                             id.getTranslationList().getClass().getClassLoader(),
                                                             new BaLoc_MandantLocaleControl());

            String result = bundle.getString(key);
            
            if (result != null) {
                return result;
            }
        }
        catch (MissingResourceException e) {
            // intentionally left empty
        }
        
        return NOT_FOUND_PREFIX + id.getId();
    }
    
    /**
     * Clears the cached bundles, so they get loaded again on the next translation.
     */
    public void clearBundeles() {
        m_bundles.clear();
    }

    /**
    * This method returns a Translation into the current locale.
    * The text value of the event id is used for this translation.
    * This method will never return null.
    * See {@link #getLocalizedTranslation(BaLoc_TranslationId)}.
    * The returned String is mnemonicFree (see {@link #getMnemonicFreeString(String)}).
    */
    public static String getTrans(final BaLoc_TranslationId id) {
        return instance().getLocalizedTranslation(id);
    }
    
    /** If there is a mnemonic in the text. */
    public static char getMnemonic(final BaLoc_TranslationId id) {
        String text = instance().getRawLocalizedTranslation(id, TEXT_SUFFIX);
        return getMnemonic(text);
    }

    /**
     * Gives the text without any mnemonic markers.
     * You can transform the String using this method to the same text but without ampersand.
     * 
     * This method also make sure that "\&amp;" in the text get handles correctly.
     *
     * @param text - the text with possible mnemonic
     * @return the given String without any ampersand
     */
    static String getMnemonicFreeString(final String text) {
        // When there is no '&' the same string is returned without copying it.
        if (text.indexOf('&') == -1) {
            return text;
        }
        
        StringBuilder result = new StringBuilder(text);
        int index = result.indexOf("&", 0);
        while (index > -1) {
            // A bare '&' is removed and the index stays where it is, so the next character is
            // checked next and "&&" becomes "&".
            if ((index == 0) || ((index > 0) && (result.charAt(index - 1) != '\\'))) {
                // if & is not preceded by \ delete it
                result.deleteCharAt(index);
            }
            // After an escaped "\&" the backslash is removed and the '&' stays at index - 1, so
            // "a\&b" becomes "a&b".
            if ((index > 0) && (result.charAt(index - 1) == '\\')) {
                // if there is a \ use \&...
                result.deleteCharAt(index - 1);
            }
            // go to next
            index = result.indexOf("&", index);
        }

        return result.toString();
    }

    /**
     * Return the first Char which is prefixed with a '&amp;' (but no '\&amp;')
     * or '\0' if there is no such char.
     *
     * @param text - the text with the mnemonic
     * @return the extracted mnemonic
     */
    static char getMnemonic(final String text) {
        // getMnemonic is read from the raw text, because the mnemonic-free text no longer has any
        // markers.
        if (text.indexOf('&') == -1) {
            return '\0';
        }

        StringBuilder result = new StringBuilder(text);
        int index = result.indexOf("&", 0);
        while (index > -1) {
            // "\&x&y" gives 'y': the escaped '&' is skipped and the first bare '&' is used.
            if ((index == 0) || ((index > 0) && (result.charAt(index - 1) != '\\'))) {
                // if & is not preceded by \ take the next as mnemonic
                break;
            }
            else {
                // & was preceded by \ so ignore and find next
                index = result.indexOf("&", index + 1);
            }
        }
        if (index <= -1) {
            // only escaped & found
            return '\0';
        }
        // A trailing '&' has nothing after it, so no mnemonic is returned.
        if (index + 1 < result.length()) {
            // there is still something after the &
            return result.charAt(index + 1);
        }
        else {
            // if the & was at the end there is no mnemonic
            return '\0';
        }
    }

    /** A specialized Control to get Mandant Specific Streams. */
    private static class BaLoc_MandantLocaleControl extends ResourceBundle.Control {
        
        /** Set once the fallback has been handled, so it is given only once. */
        private boolean m_handled;
        
        /** {@inheritDoc} */
        @Override
        public List<Locale> getCandidateLocales(String baseName, Locale locale) {
            // default fallback select
            List<Locale> origResult = super.getCandidateLocales(baseName, locale);
            
            List<Locale> result = null;
            // maybe add Mandant Locales before non Mandant Locales
            if (!locale.getVariant().isEmpty()) {
                result = new ArrayList<Locale>(origResult);
                
                int pos = result.indexOf(new Locale("")); // the locale without language/country
                if (pos >= 0) {
                    // For "de_CH_V" a variant-only locale "__V" is placed just before the root
                    // locale, so it is tried after the language-based candidates but before the
                    // root bundle.
                    result.add(pos, new Locale("", "", locale.getVariant()));
                }
                pos = result.indexOf(new Locale(locale.getLanguage())); // the locale without country, but language
                if (pos >= 0) {
                    // The language plus variant locale "de__V" is placed just before plain "de".
                    result.add(pos, new Locale(locale.getLanguage(), "", locale.getVariant()));
                }
            }
            else {
                // just the default result
                result = origResult;
            }

            return result;
        }
        
        /** {@inheritDoc} */
        @Override
        public Locale getFallbackLocale(String baseName, Locale locale) {
            Locale result = null;
            // m_handled makes the variant-only fallback apply once, which stops a lookup loop; a
            // new control is created for each getBundle call, so the flag is reset for every
            // lookup.
            if (!m_handled) {
                result = super.getFallbackLocale(baseName, locale);
                if (result == null) {
                    m_handled = true;
                    String defLocVar = Locale.getDefault().getVariant();
                    if (!defLocVar.isEmpty()) {
                        // With no other fallback, a JVM default variant is tried on its own, for
                        // example "__V".
                        result = new Locale("", "", defLocVar);
                    }
                }
            }
            return result;
        }
    }
}
