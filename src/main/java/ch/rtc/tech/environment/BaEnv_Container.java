package ch.rtc.tech.environment;

import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.errorHandling.BaEh_TechnicalException;
import ch.rtc.tech.itManagement.configuration.BaCfg_ConfigChangeListener;
import ch.rtc.tech.itManagement.configuration.BaCfg_Configuration;
import ch.rtc.tech.itManagement.notification.BaNot_NotificationUtil;
import ch.rtc.tech.types.BaTyp_Application;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;
import ch.rtc.tech.types.BaTyp_Mandant;
import ch.rtc.tech.types.BaTyp_Program;
import ch.rtc.tech.types.BaTyp_ProgramType;
import ch.rtc.tech.types.BaTyp_Version;
import ch.rtc.tech.util.BaUt_ExceptionEvent;
import ch.rtc.tech.util.validation.BaVal_Validate;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Utility Interface for context / environment informations.
 * <p>
 * <b>Note:</b>The methods are not synchronized.
 * If a context object is shared between threads
 * the implementors have to take care of synchronization where necessary.
 * </p>
 */
public abstract class BaEnv_Container implements BaCfg_ConfigChangeListener {

    /**
     * Created while the class is being initialized. The static block below runs after the instance
     * fields of this class have been set up, so postInitialize sees a fully built instance.
     */
    private static BaEnv_Container s_instance = BaEnv_ContainerBootstrap.createBaEnvContainerImpl();
    
    /**
     * Access to the JABAS environment container      
     * @return the topmost container. Note that the container need not be initialized,
     * i.e. to check whether the container is ready,
     * check the result of {@link #isInitialized()}.
     */
    public static BaEnv_Container theContainer() {
        return s_instance;
    }

    /**
     * Replaces the current container implementation with the given new implementation.
     * @param aNewContainer the new container that will replace the existing container
     * @return the previous container instance
     */
    static BaEnv_Container replaceCurrentContainer(BaEnv_Container aNewContainer) {
        // The field is not volatile and the swap is not synchronized; other threads may keep
        // seeing the old instance.
        BaEnv_Container oldContainer = s_instance;
        s_instance = aNewContainer;
        System.err.println(ZonedDateTime.now()
                            + " - WARNING - BaEnv_Container: Replaced old container "
                            + oldContainer
                            + " by new container "
                            + aNewContainer);
        return oldContainer;
    }
    
    protected static final int DEFAULT_MANDANT_CODE = 0;
    
    public static final String PACKAGE_NAME = "ch.rtc.tech.environment.Container";
    public static final String DEFAULT_LANGUAGE = "DE";
    public static final String DEFAULT_COUNTRY = "CH";
    public static final String DEFAULT_TIMEZONE = "Europe/Zurich";

    private volatile boolean m_isInitialized = false;
    
    /**
     * the name of the node on which the container runs
     */
    private final String m_node;
    
    /**
     * full canonical name of the node on which the container runs
     */
    private final String m_canonicalNodeName;
    
    
    /**
     * the default mandant
     */
    private BaTyp_Mandant m_defaultMandant = undefinedDefaultMandant();
    

    /**
     * the application running in this container
     */
    private BaTyp_Application m_application = undefinedApplication();
    
    /**
     * the program running in this container
     */
    private BaTyp_Program m_program = undefinedProgram();

    static {
        // Runs once per class load, after s_instance has been assigned; the fault implementation
        // also gets this call.
        theContainer().postInitialize();
    }

    protected BaEnv_Container() {
        // Used for both names when the local host cannot be resolved or a name comes back null.
        String unknownHost = "UnknownHost";
        InetAddress inetAddress = null;
        try {
            inetAddress = InetAddress.getLocalHost();
        }
        catch (UnknownHostException ex) {
            
            System.err.println("BaEnv_Container.readMachineName(): "
                + "ignoring UnknownHostException:");
            ex.printStackTrace();
        }
        if (inetAddress != null) {
            m_node = nullSafeToLowerCase(inetAddress.getHostName(), unknownHost);
            m_canonicalNodeName = nullSafeToLowerCase(inetAddress.getCanonicalHostName(), unknownHost);
        }
        else {
            m_node = unknownHost;
            m_canonicalNodeName = unknownHost;
        }
    }
    
    private String nullSafeToLowerCase(String aText, String aDefaultText) {
        if (aText != null) {
            return aText.toLowerCase();
        }
        return aDefaultText;
    }
    
    
    /**
     * Placeholder program used before initialization and again after termination.
     */
    private BaTyp_Program undefinedProgram() {
        return new BaTyp_Program("N/A",
                BaTyp_Version.getDefaultVersion(),
                BaTyp_ProgramType.CLIENT);
    }
    

    private BaTyp_Mandant undefinedDefaultMandant() {
    	return new BaTyp_Mandant(DEFAULT_MANDANT_CODE, false);
    }
    
    /**
     * There is no placeholder application; getApplication returns null until initialize sets one.
     */
    private BaTyp_Application undefinedApplication() {
        return null;
    }
    
    /** 
     * Initialize the Container for the current Jabas application
     * @param args command-line arguments, ie. from main 
     * @param aApplication the current application object 
     * @param aProgram the current program within the application
     * @param aConfigFileName (optional) a configuration file to use
     * @throws BaEh_Exception if initialization fails.  
     *         Note that any provided {@link BaEh_Exception} shall be
     *         rethrown, whereas any other {@link Exception} shall be hidden by a
     *         {@link BaEh_TechnicalException}.
     */
    public void initialize(final String[] args, 
    				final BaTyp_Application aApplication,
    				final BaTyp_Program aProgram,
    				final String aConfigFileName
			) throws BaEh_Exception {
    	initialize(args, aApplication, aProgram, aConfigFileName, null);
    }

    /** 
     * Initialize the Container for the current Jabas application
     * @param args command-line arguments, ie. from main 
     * @param aApplication the current application object 
     * @param aProgram the current program within the application
     * @param aConfigFileName (optional) a configuration file to use
     * @param aConfigClassloader (optional) a specific classloader used to resolve configuration files
     * @throws BaEh_Exception if initialization fails.  
     * 		   Note that any provided {@link BaEh_Exception} shall be
     * 		   rethrown, whereas any other {@link Exception} shall be hidden by a
     * 		   {@link BaEh_TechnicalException}.
     */
    public void initialize(final String[] args, 
    				final BaTyp_Application aApplication,
    				final BaTyp_Program aProgram,
    				final String aConfigFileName,
    				final ClassLoader aConfigClassloader
			) throws BaEh_Exception {
    	
    	// A second call fails until terminate or reset clears the flag. The check and the later
    	// set are not atomic, so concurrent calls are not excluded.
    	if (m_isInitialized) {
    		Exception cause = new IllegalStateException("Container may be initialized only once");
    		throw new BaEh_TechnicalException(new BaTyp_EventBuilder(cause).build());
    	}
    	
    	BaVal_Validate.notNull(aApplication, "application");
    	BaVal_Validate.notNull(aProgram, "program");
		
		// Set before configuration so that configureInternal and initializeInternal can already
		// read them.
		m_application = aApplication;
		m_program = aProgram;
		try {
			configureInternal(args, aConfigFileName, aConfigClassloader);
            initializeInternal();
		} catch (Exception e) {
			// Rolls back partial setup, which also restores the undefined application and program.
			// A failure of the rollback is only printed, and the original exception is what gets
			// thrown.
			try {
				reset();
			} catch (Throwable resetException) {
			    System.err.println("Exception while rollbacking container initialization.");
			    System.err.println(BaUt_ExceptionEvent.getStackTrace(resetException));
			}
            if (e instanceof BaEh_Exception) {
                throw (BaEh_Exception)e;
            }
			throw new BaEh_TechnicalException(new BaTyp_EventBuilder(e).build());
		}
		
		// Set only after both internal steps have succeeded, so isInitialized never reports a
		// half-configured container.
		m_isInitialized = true;

		// Runs after the flag is set; a failing notification therefore leaves the container
		// initialized.
		if (shouldNotifyContainerInitialization()) {
            final BaTyp_Event initializationEvent =
                    new BaTyp_EventBuilder(BaEnv_EventList.JABAS_CONTAINER_INITIALIZED)
                        .addCurrentStackTrace("initiator of the container initialisation")
                        .build();
            BaNot_NotificationUtil.notify(initializationEvent);
		}
    }
    
    /** 
     * Initialize the environment and its underlying services
     * @param args command-line arguments, ie. from main 
     * @param aApplicationName Name of application.
     * @param aProgramName Name of program.
     * @param aProgramType Program type.
     * @param aProgramVersion Program version.
     * @param aConfigFileName (optional) a configuration file to use
     * @throws BaEh_Exception if initialization fails
	 * @deprecated Use {@link #initialize(String[], BaTyp_Application, BaTyp_Program, String)} instead
     */
    @Deprecated
    public void initialize(String[] args,
                           String aApplicationName,
                           String aProgramName,
                           String aProgramType,
                           String aProgramVersion,
                           String aConfigFileName)
            throws BaEh_Exception {
        // Blank or missing names are rejected here, before any value object is built.
        BaVal_Validate.notEmpty(aApplicationName, "application name");
        BaVal_Validate.notEmpty(aProgramName, "program name");
        BaVal_Validate.notEmpty(aProgramType, "program type");
        BaVal_Validate.notEmpty(aProgramVersion, "program version");
        
        BaTyp_Application theApplication = new BaTyp_Application(aApplicationName);
        BaTyp_Program theProgram = new BaTyp_Program(aProgramName, new BaTyp_Version(aProgramVersion), aProgramType);
    	
    	initialize(args, theApplication, theProgram, aConfigFileName);
    }

	/**
	 * Defaults to false, both when the key is absent and when no configuration can be read yet.
	 */
	protected boolean shouldNotifyContainerInitialization() {
		try {
			return theConfiguration()
					.getBoolean(theConfiguration().createPrefix(PACKAGE_NAME),
							"notifyInitialization", false);
		} catch (BaEh_ConfigException e) {
			// the configuration may not be available yet
			return false;
		}
	}

    /**
     * To be replaced in each instance of the Container
     */
    protected void configureInternal(String[] args, String aConfigFileName, ClassLoader aConfigClassloader) {
        // to be implemented in each container
    }

    /** To be implemented in each container */
    protected void initializeInternal() throws BaEh_Exception {
    	// to be implemented in each container
	}    
    
    public boolean isInitialized() {
    	return m_isInitialized;
    }
    
    protected void postInitialize() {
        // hook called once after the container instance has been created
    }

    /**
     * Reset the environment
     * @throws BaEh_Exception if reset fails
     */
    public void reset() throws BaEh_Exception {
        // By default a reset is the same as termination; subclasses may override either method.
        terminate();
    }

    /**
     * Terminate the environment. The environment must be re-initialized
     * before it can be used again.
     * @throws BaEh_Exception if termination fails
     */
    public void terminate() throws BaEh_Exception {
        
        // Subclass cleanup runs before the flag is cleared, so isInitialized stays true while it
        // runs.
        terminateInternal();

        m_isInitialized = false;
    }

    /**
     * Resets mandant, program and application to their undefined values.
     */
    protected void terminateInternal() {
    	m_defaultMandant = undefinedDefaultMandant();
    	m_program = undefinedProgram();
    	m_application = undefinedApplication();
    }

    /**
     * @return the Locale to use for the application. This methods returns by default
     * the default locale for the JVM. To be changed by subclasses.
     */
    public Locale getLocale() {
        return Locale.getDefault();
    }
        
    /**
     * A null language falls back to "DE" and a null country to "CH"; the mandant variant is added
     * before the JVM default locale is replaced.
     */
    public void setLocale(String language, String country) {
        if (language == null) {
            language = DEFAULT_LANGUAGE;
        }
        if (country == null) {
            country = DEFAULT_COUNTRY;
        }
        Locale locale = new Locale(language, country);
        locale = createMandantLocaleVariant(locale);
        
        Locale.setDefault(locale);
    }
    
    protected Locale createMandantLocaleVariant(Locale locale) {
        return createMandantLocaleVariant(locale, getDefaultMandant());
    }

    /**
     * Uses the mandant name as the locale variant, e.g. ("de", "", mandant "X") becomes de_CH_X. A
     * locale that already carries that variant and a country is returned unchanged; a null locale
     * falls back to the JVM default.
     */
    protected static Locale createMandantLocaleVariant(final Locale locale,
                                                       final BaTyp_Mandant mandant) {
        Locale result;
        if (locale != null) {
            result = locale;
        }
        else {
            result = Locale.getDefault();
        }
        String locVariant;
        if (mandant != null) {
            locVariant = mandant.getName();
        }
        else {
            locVariant = "";
        }
        String country = result.getCountry();
        if (! result.getVariant().equals(locVariant)
             || country.isEmpty()) {
            if (country.isEmpty()) {
                // an empty country is replaced by the default country
                country = DEFAULT_COUNTRY;
            }
            result = new Locale(result.getLanguage(), country, locVariant);
        }
        return result;
    }
    
	
    /**
     * @return true if a configuration is already available
     */
    public abstract boolean configurationAvailable();
    
    public abstract void resetPicoContainer();
    
    @Deprecated
    public abstract void configurePicoContainer();

    /**
     * @return the lower case host name of the node on which the container runs
     */
    public String getNodeName() {
        return m_node;
    }
    
    /**
     * @return the full canonical name of the node, which may or may not include the full domain
     */
    public String getCanonicalNodeName() {
        return m_canonicalNodeName;
    }
    
    public abstract String getProcessInstanceId();
    
	
	public abstract void pushContext(BaEnv_Context aContext);
	
	public abstract BaEnv_Context popContext();
    
	public abstract BaEnv_Context currentContext();

	/**
	 * The configuration of the environment.
	 * @return the readonly configuration
	 * @see BaCfg_Configuration
	 */
	public abstract BaCfg_Configuration theConfiguration();



    /**
     * Reads the JVM default locale, not getLocale, so an overridden getLocale is not shown.
     */
    public String toString() {
        String newLine = System.getProperty("line.separator");
        StringBuilder s = new StringBuilder();
        s.append("Application:            ").append(getApplication()).append(newLine);
        s.append("Program:                ").append(getProgram()).append(newLine);
        s.append("Mandant:                ").append(getDefaultMandant()).append(newLine);
        s.append("Locale:                 ").append(Locale.getDefault());
        return s.toString();
    }
    
    /**
     * @return the current default mandant in use.
     */
    protected BaTyp_Mandant getDefaultMandant() {
    	// Only checked when assertions are enabled; the field starts with the undefined mandant,
    	// so it is non-null unless a subclass sets null with assertions off.
    	assert (m_defaultMandant != null);
        return m_defaultMandant;
    }

    /**
     * @param aMandant the (default) mandant to set in this container
     */    
    protected void setDefaultMandant(final BaTyp_Mandant aMandant) {
    	assert (aMandant != null);
        m_defaultMandant = aMandant;
    }

    /**
     * @return the current running application in this container
     */
    public BaTyp_Application getApplication() {
        return m_application;
    }
    
    /**
     * Set the application to be used in the container.
     * @param aApplication Application object.
     */
    protected void setApplication(final BaTyp_Application aApplication) {
    	assert (aApplication != null);
        m_application = aApplication;
    }
    
    /**
     * @return the current running program in this container
     */
    public BaTyp_Program getProgram() {
        return m_program;
    }
    
    /**
     * Set the program to be used in the current environment.
     * @param aProgram Current program object.
     */
    protected void setProgram(final BaTyp_Program aProgram) {
    	assert (aProgram != null);
        m_program = aProgram;
    }

    /**
     * Starts asynchronous execution for the given service.
     * @param aService The name of the service for which a session
     *                 should be forked.
     * @return The instance that handles the parallel processing
     *         per thread.
     * @see BaEnv_ParallelProcessing
     */
    public abstract BaEnv_ParallelProcessing forkParallelProcessing(
    								final String aService);
    
    /**
     * Starts asynchronous execution from the given context.
     * @param aInitContext The initial context from which the
     *              current context should be initialized.
     * @return The instance that handles the parallel processing
     *         per thread.
     * @see BaEnv_ParallelProcessing
     */
    public abstract BaEnv_ParallelProcessing startParallelProcessing(
    								final BaEnv_Context aInitContext);

	@Override
	abstract public void configChanged(final BaCfg_Configuration chgConfig);

	/**
	 * AutoCloseable, so a try-with-resources block ends the parallel processing; close is narrowed
	 * to throw no checked exception.
	 */
	public abstract static class BaEnv_ParallelProcessing
														implements AutoCloseable {

		public abstract void close();
	}

	/**
	 * current date time with offset as an ISO String.
	 * 
	 * @return String representation for the time
	 */
	protected String getTimestamp() {
		return ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
	}

	/**
	 * @return basic services interface
	 */
	public abstract BaEnv_BaseServices getBaseServices();

}
