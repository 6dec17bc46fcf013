package ch.rtc.tech.event;

import ch.rtc.tech.util.validation.BaVal_Validate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Class for a set of texts belonging to a single business event.
 * 
 * 
 */
public class BaEv_EventTexts implements Serializable {

	private static final long serialVersionUID = 735758668525935246L;

	/** This field holds the state of the event. */
	public static final String FIELD_STATE = "state";

	/** This field holds the user description of the event. */
	public static final String FIELD_USER_DESCRIPTION = "userDescription";

    /** This field holds the technical description of the event. */
    public static final String FIELD_TECH_DESCRIPTION = "techDescription";

    /** This field holds the user support information of the event. */
    public static final String FIELD_USER_SUPPORT = "userSupport";

    /** the locale for this set of texts */
    private final Locale m_locale;

    /**
     * Only non-null texts are stored, so a missing field and a null text both read back as null.
     */
    private final Map<String, String> m_texts = new HashMap<String, String>();

    
    /**
     * Full(most-general) Constructor.
     * 
     * @param aLocale is not allowed to be null
     * 
     * @param aUserDescription is the user description of the set
     *  of texts. This is allowed to be null.
     * @param aTechDescription is the technical description of the
     *  set of texts. This is allowed to be null.
     * @param aState is used to give more precise information about which state
     *  was rejected to cause this message. This is allowed to be null.
     * @param aUserSupport is the user support information of the set
     *  of texts. This is allowed to be null.
     */
    public BaEv_EventTexts(final Locale aLocale,
					      final String aUserDescription, 
					      final String aTechDescription, 
					      final String aState, 
					      final String aUserSupport) {

    	// The locale is checked before anything is stored, so a null locale stops construction.
    	BaVal_Validate.notNull(aLocale, "locale");
    	m_locale = aLocale;

		optionalPut(FIELD_USER_DESCRIPTION, aUserDescription);
    	optionalPut(FIELD_TECH_DESCRIPTION, aTechDescription);
    	optionalPut(FIELD_STATE, aState);
    	optionalPut(FIELD_USER_SUPPORT, aUserSupport);
    	
    }
    

    /**
     * User text only constructor.
     * 
     * @param aLocale is not allowed to be null
     * 
     * @param aUserDescription is the user description of the set
     *  of texts. This is allowed to be null.
     */
    public BaEv_EventTexts(final Locale aLocale, final String aUserDescription) {
		BaVal_Validate.notNull(aLocale, "locale");
		m_locale = aLocale;

		optionalPut(FIELD_USER_DESCRIPTION, aUserDescription);
    }

    
    /**
     * Add this text to the internal map if it is not null
     * 
     * @param aKey is the lookup-key for the text. This is not allowed to be null
     * @param aValue is the text to store. This is allowed to be null
     */
    private void optionalPut(String aKey, String aValue) {
    	// This check only runs with assertions enabled; the field constants passed by the
    	// constructors are never null.
    	assert aKey != null;
    	if(aValue != null) {
    		m_texts.put(aKey, aValue);
    	}
    }
    

    /**
     * Convinience getter method
     * @return Returns the locale for this set of texts.
     */
    public Locale getLocale() {
    	assert m_locale != null;
    	return m_locale;
    }
    
    
    /**
     * Main getter method. The texts are kept in a map by field name.
     * 
     * @param aFieldname is the name (key) of the field to lookup
     * @return Returns whatever value is stored under the specified key or null
     *  if no such field exists
     */
    public String getField(String aFieldname) {    	
    	// Any key can be asked for; unknown names and fields given as null both return null.
    	return m_texts.get(aFieldname);
    }


}
