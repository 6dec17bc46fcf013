package ch.rtc.tech.itManagement.configuration;

/**
 * This interface defines the method that will be called by the {@link BaCfg_Configuration} when the configuration
 * changes.
 */
public interface BaCfg_ConfigChangeListener {

    /**
     * 
     * @param aConfig
     *            The {@link BaCfg_Configuration} which changed
     */
    void configChanged(BaCfg_Configuration aConfig);
}
