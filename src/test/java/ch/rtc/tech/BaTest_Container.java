/*
 * Starts the shared container singleton with a fixed test application, a client program at version
 * 1.0.0.0.0 and a chosen configuration file, and stops it again. terminate checks first that the
 * container is initialized, so teardown can call it even when initialize never ran or failed.
 */
package ch.rtc.tech;

import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.types.BaTyp_Application;
import ch.rtc.tech.types.BaTyp_Program;
import ch.rtc.tech.types.BaTyp_ProgramType;
import ch.rtc.tech.types.BaTyp_Version;

/**
 * Starts and stops the container of the tests with the test configuration.
 */
public final class BaTest_Container {

    public static final String APPLICATION = "TestApp";
    public static final String PROGRAM = "TestProgram";

    private BaTest_Container() {
    }

    public static BaEnv_Container initialize() throws BaEh_Exception {
        return initialize("test-config.txt");
    }

    public static BaEnv_Container initialize(final String aConfigFile) throws BaEh_Exception {
        final BaEnv_Container container = BaEnv_Container.theContainer();
        // Passes an empty argument array, so no command-line options reach the container.
        container.initialize(new String[0], new BaTyp_Application(APPLICATION),
                new BaTyp_Program(PROGRAM, new BaTyp_Version("1.0.0.0.0"), BaTyp_ProgramType.CLIENT), aConfigFile);
        return container;
    }

    public static void terminate() throws BaEh_Exception {
        if (BaEnv_Container.theContainer().isInitialized()) {
            BaEnv_Container.theContainer().terminate();
        }
    }
}
