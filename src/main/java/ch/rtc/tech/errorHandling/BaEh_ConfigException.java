package ch.rtc.tech.errorHandling;

import ch.rtc.tech.itManagement.configuration.BaCfg_Entry;
import ch.rtc.tech.itManagement.configuration.BaCfg_EventList;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;

/**
 * <p>
 * All issues related to config items must be thrown using an instance of this class.
 * </p>
 * <p>
 * The usage is as follows:
 * </p>
 * 
 * <pre>
 * throw new BaEh_ConfigException(new BaTyp_EventBuilder(EXCEPTION_ID).build());
 * </pre>
 * 
 */
public class BaEh_ConfigException extends BaEh_TechnicalException {

    /** The serial version UID. */
    private static final long serialVersionUID = 1419250040934367570L;

    /** The key used to extract the config item name in the {@link BaTyp_Event} info table. */
    private static final String CONFIG_ITEM_NAME = "configItem";

    /** The value that will be returned in the configItem field, if the entry is non-existent. */
    private static final String CONFIG_ITEM_DEFAULT_VALUE = "<no value>";

    /**
     * Creates an exception for a missing config entry. The section is stored as {@code prefix}, the
     * missing item as {@code configItem}.
     * 
     * @param aSection
     *            the config section
     * @param aName
     *            the config item
     * @return the exception
     */
    public static BaEh_ConfigException forMissingEntry(BaCfg_Entry aSection, String aName) {
        return new BaEh_ConfigException(new BaTyp_EventBuilder(BaCfg_EventList.NOT_FOUND)//
            .addInfo(CONFIG_ITEM_NAME, aName)//
            .addInfo("prefix", aSection.toString())//
            .build());
    }

    /**
     * Creates a new instance.
     * 
     * @param event
     *            the event, that describes this exception
     */
    public BaEh_ConfigException(BaTyp_Event event) {
        // The event is used as given; the item name is read back only from the info key
        // "configItem".
        super(event);
    }

    /**
     * Creates a new instance that directly relates to another exception.
     * 
     * @param previousEx
     *            the previous exception that is the cause for this exception.
     * @param event
     *            the event, that describes this exception
     */
    public BaEh_ConfigException(BaTyp_Event event, BaEh_Exception previousEx) {
        super(event, previousEx);
    }

    /**
     * Returns the config item that caused this exception. Only listens to the key
     * {@code configItem}. If the item can not be determined, the default value
     * {@link #CONFIG_ITEM_DEFAULT_VALUE} is returned.
     * 
     * @return the config item (never <code>null</code>)
     */
    public String getConfigItem() {
        final String result = this.getEvent().getInfos().get(CONFIG_ITEM_NAME);
        if (result != null) {
            return result;
        }
        // Callers can rely on a non-null result; a missing key yields the placeholder text.
        return CONFIG_ITEM_DEFAULT_VALUE;
    }
}
