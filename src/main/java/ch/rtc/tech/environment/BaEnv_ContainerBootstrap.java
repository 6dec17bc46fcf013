package ch.rtc.tech.environment;

import ch.rtc.tech.types.BaTyp_ProgramType;

/**
 * This class provides functionality related to creation of the wanted {@code BaEnv_Container}
 * implementation.
 */
public final class BaEnv_ContainerBootstrap {
    // static helper class
    private BaEnv_ContainerBootstrap() {
        // do nothing
    }

    /**
     * Create Environment Container of correct kind for the current program type.
     *
     * @return an instance of the container for a client or JEE application
     * @see #detectProgramType()
     */
    public static BaEnv_Container createBaEnvContainerImpl() {
        String className = null;
        try {
            // A forced program type set by system property takes precedence over server detection.
            if (detectProgramType().isServerSide()) {
                className = "ch.rtc.tech.environment.BaEnv_ContainerJEEImpl";
            } else {
                className = "ch.rtc.tech.environment.BaEnv_ContainerClientImpl";
            }
            final Class<?> theClass = Class.forName(className);
            // Any failure, whether an unknown forced program type, a missing class, a failing
            // constructor or a wrong type, yields a fault container instead of an exception, so
            // the static initialization of BaEnv_Container does not fail.
            return (BaEnv_Container) theClass.newInstance();
        } catch (Exception e) {
            System.err.println("Unable to create a container of class " + className);
            e.printStackTrace();
            return new BaEnv_ContainerFaultImpl(e);
        }
    }

    /**
     * Detects the program type from system properties.
     *
     * @return the detected program type
     */ 
    public static BaTyp_ProgramType detectProgramType() {
    	final String forcedProgramType = System.getProperty("ch.rtc.tech.environment.BaEnv_Container.programType");
    	if (forcedProgramType != null) {
    		// valueOf throws IllegalArgumentException for a name that is not a constant; the value
    		// is case-sensitive.
    		return BaTyp_ProgramType.valueOf(forcedProgramType);
    	}
    	
        // WebLogic is checked before Wildfly; if both properties are set, WLS_SERVER wins.
        if (getWlsServerName() != null) {
            return BaTyp_ProgramType.WLS_SERVER;
        }
        if (getWildflyServerName() != null) {
        	return BaTyp_ProgramType.WILDFLY_SERVER;
        }

        return BaTyp_ProgramType.CLIENT;
    }

    /**
     * @return WLS server name, otherwise Wildfly server name, or null if neither is set
     */
    public static String getJeeServerName() {
    	
    	String serverName = getWlsServerName();
    	if (serverName != null) {
    		return serverName;
    	}
    	
    	return getWildflyServerName();
    }

	/**
	 * @return WLS server name or null if not on a WLS server
	 */
	private static String getWlsServerName() {
		return System.getProperty("weblogic.Name");
	}

	/**
	 * @return Wildfly server name or null if not on a Wildfly server
	 */
	private static String getWildflyServerName() {
		return System.getProperty("jboss.server.name");
	}


}
