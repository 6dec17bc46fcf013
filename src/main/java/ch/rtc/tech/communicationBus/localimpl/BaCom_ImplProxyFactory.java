package ch.rtc.tech.communicationBus.localimpl;

import ch.rtc.tech.types.BaTyp_JabasService;

/**
 * Creates dynamic proxies for service implementations.
 */
public interface BaCom_ImplProxyFactory {

    /**
     * LAZY defers the implementation lookup to each proxy call, while POOLED keeps implementation
     * instances between invocations; the factory decides the exact lookup time from this value.
     */
    public enum Strategy {
        /**
         * The implementation instance of a service is acquired
         * only when a method is invoked on the proxy.
         */
        LAZY,
        /**
         * Service implementation instances are kept (e.g. in a pool)
         * between invocations.
         */
        POOLED
    }
    
    /**
     * This operation creates a dynamic proxy for a service implementation. The exact
     * time of the implementation lookup depends on the given strategy.
     *
     * @param serviceClz the service class that the created proxy implements.
     * @param serviceName The name of the implementation artifact of the service.
     * @param strategy {@link Strategy#LAZY} or {@link Strategy#POOLED}.
     * @return A dynamic proxy, which implements the service interface.
     */
    <S extends BaTyp_JabasService> S createProxy(Class<S> serviceClz,
                                                 String serviceName,
                                                 Strategy strategy);
}
