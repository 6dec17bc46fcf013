package ch.rtc.tech.types;

/**
 * Provides the different states a service can be in.
 * 
 */
public enum BaTyp_ServiceState
{
	/**
	 * Indicates that the service was just created or is currently being created.
	 */
	UNDEFINED,

	/**
	 * Indicates that the service has been successfully constructed.
	 */
	CONSTRUCTED,

	/**
	 * Indicates that the service has been successfully configured.
	 */
	CONFIGURED,

	/**
	 * Indicates that the service has been successfully started.
	 */
	STARTED,

	/**
	 * Indicates that the service has been successfully stopped.
	 */
	STOPPED;

}
