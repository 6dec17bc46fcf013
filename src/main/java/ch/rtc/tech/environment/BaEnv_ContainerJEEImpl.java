package ch.rtc.tech.environment;

/**
 * The container of a program on a JEE server (WebLogic or WildFly).
 */
public class BaEnv_ContainerJEEImpl extends BaEnv_ContainerClientImpl {

    /**
     * @return the name of the JEE server
     */
    @Override
    public String getProcessInstanceId() {
        // The server name replaces the client's node-and-process id.
        return BaEnv_ContainerBootstrap.getJeeServerName();
    }
}
