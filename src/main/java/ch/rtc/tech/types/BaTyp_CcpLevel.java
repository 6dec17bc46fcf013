package ch.rtc.tech.types;

/**
 * Enumeration for the different levels of cross company processing.
 */
public enum BaTyp_CcpLevel {

    /**
     * This level is used if only principal's own mandant is requested.
     */
    NON,

    /**
     * This level is used if only one single mandant is requested,
     * though this mandant is not necessarily own the the principal.
     */
    SINGLE,

    /**
     * Can be used if cross company processing is requested, i.e.
     * the component returns useful data also for mandants different
     * from the one of the principal.
     */
    MULTI;


    /**
     * Enum constants are singletons, so equals here behaves like an identity check.
     */
    public boolean isNonCcp() {
        return NON.equals(this);
    }

    public boolean isSingleCcp() {
        return SINGLE.equals(this);
    }

    public boolean isMultiCcp() {
        return MULTI.equals(this);
    }

}
