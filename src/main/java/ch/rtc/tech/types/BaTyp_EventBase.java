package ch.rtc.tech.types;

import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.event.BaEv_EventTexts;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base class of events whose localized texts are loaded from resource bundles.
 * The texts are cached per language.
 */
public abstract class BaTyp_EventBase implements Serializable {

	private static final long serialVersionUID = 7621874159965343147L;

	/**
	 * Texts are loaded once per language and cached; lookups fall back from the requested language
	 * to the container's default language.
	 */
	private static final String LINE_SEPARATOR = System.getProperties().getProperty("line.separator");

	private final BaTyp_Id m_id;
	private final String m_suffix;
	private final Map<String, BaEv_EventTexts> m_textSets = new HashMap<>();

	
	protected BaTyp_EventBase(BaTyp_Id id, String suffix) {
		m_id = id;
		m_suffix = suffix;
		// Runs during construction, before subclass fields are set, so createTextSet must not
		// depend on subclass state.
		fillTextSets();
	}

	private void fillTextSets() {
		Locale defaultLocale = BaEnv_Container.theContainer().getLocale();
		fillTextSet(defaultLocale);
		fillTextSet(getCurrentLocale());
	}

	private void fillTextSet(Locale aLocale) {
		String language = aLocale.getLanguage();
		
		// The cache is keyed by language only, so "de_CH" and "de_DE" share one text set loaded
		// for plain "de".
		if (m_textSets.containsKey(language)) {
			return;
		}
		
		Locale standardLocale = new Locale(language);
		ResourceBundle bundle = BaTyp_Localisation.getBundle(getId().getPackage(), getId().getModule(), getSuffix(), standardLocale, getId().getResourceClassLoader());
		// A missing bundle caches nothing, so a later call for the same language tries to load
		// again.
		if (bundle == null) {
			return;
		}
		// Bundle keys have the form module_id.field, e.g. "AB_12.userDescription".
		String key = getId().getModule() + "_" + getId().getId();
		
		BaEv_EventTexts texts = createTextSet(standardLocale, key, bundle);
		m_textSets.put(language, texts);
	}

	protected abstract BaEv_EventTexts createTextSet(Locale aLocale, String aModuleKey, ResourceBundle aBundle);

	/**
	 * @return Id
	 **/
	public BaTyp_Id getId() {
		return m_id;
	}
	
	/**
	 * @return IdNumber
	 **/
	public int getIdNummer() {
		return getId().getNumber();
	}
	

	/**
	 * @return File-Suffix des Resource-Bundles
	 */
	public String getSuffix() {
		return m_suffix;
	}

	/**
	 * Returns the user-description of the event in the locale of the settings of the current
	 * session. This should be suitable for displaying in the GUI of the client.
	 * @return  user description
	 * @see #getUserDescription(Locale)
	 */
	public String getUserDescription() {
		return getUserDescription(getCurrentLocale());
	}

	/**
	 * Returns the user-description of the event in the given locale.
	 * @return  user description
	 */
	public String getUserDescription(Locale aLocale) {
		return fillTextWithArguments(getResourceText("userDescription", aLocale));
	}

	
	protected String getResourceText(String aFieldname, Locale aPrimaryLocale ) {
		fillTextSet(aPrimaryLocale);
		String result = getFieldText(m_textSets.get(aPrimaryLocale.getLanguage()), aFieldname);
		if (result != null) {
			return result;
		}
		
		Locale defaultLocale = BaEnv_Container.theContainer().getLocale();
		// The default language is tried only when the requested locale differs from the container
		// locale; without a text the subclass's text for a missing bundle is returned.
		if (!aPrimaryLocale.equals(defaultLocale)) {
			result = getFieldText(m_textSets.get(defaultLocale.getLanguage()), aFieldname);
			if (result != null) {
				return result;
			}
		} 
		//else: the primary locale is already the default locale
		
		return getTextWhenBundleIsMissing();
	}
	
	
	private String getFieldText(BaEv_EventTexts aEventTexts, String aFieldname) {
		if (aEventTexts != null) {
			return aEventTexts.getField(aFieldname);
		} else {
			return null;
		}
	}

	/**
	 * Returns the locale of the current context, or the container locale if the container
	 * is not initialized.
	 */
	protected Locale getCurrentLocale() {
		final Locale locale;
		if (BaEnv_Container.theContainer().isInitialized()) {
			locale = BaEnv_Container.theContainer().currentContext().getLocale();
		} else {
			locale = BaEnv_Container.theContainer().getLocale();
		}
		return locale;
	}

	public abstract String format();

	/**
	 * Fills in the arguments into the event texts.
	 * @param aText text
	 * @return text, filled with arguments
	 */
	protected abstract String fillTextWithArguments(String aText);

	/**
	 * Returns the text to use when the resource bundle is missing.
	 */
	protected abstract String getTextWhenBundleIsMissing();

    /**
     * Returns the line separator.
     *
     * @return The line separator
     */
    protected final String getLineSeparator() {
        return LINE_SEPARATOR;
    }

    
    protected static BaEv_EventTexts createEventTexts(Locale aLocale, String aModuleKey, ResourceBundle aBundle) {
		String userDescription = loadResourceText(aModuleKey, "userDescription", aBundle);
		String techDescription = loadResourceText(aModuleKey, "techDescription", aBundle);
		String state = loadResourceText(aModuleKey, "state", aBundle);
		String userSupport = loadResourceText(aModuleKey, "userSupport", aBundle);
		
		return new BaEv_EventTexts(aLocale, userDescription, techDescription, state, userSupport);
	}

	/**
	 * @param aModuleKey prefix for the keys in the ResourceBundle
	 * @param aFieldKey aField
	 * @param aResourceBundle ResourceBundle
	 * @return the text, or null if the key is missing
	 */
	protected static String loadResourceText(String aModuleKey, String aFieldKey, ResourceBundle aResourceBundle) {
		assert aResourceBundle != null;
		try {
			// A missing key gives null instead of an exception so that getResourceText can fall
			// back to the next language.
			return aResourceBundle.getString(aModuleKey + "." + aFieldKey);
		} catch (MissingResourceException ex) {
			return null;
		}
	}


	

}
