package ch.rtc.business.framework;

import java.io.Serializable;

/**
 * Common interface for all types in the business layer. All classes in the
 * business layer have to implement this interface.
 */
public interface BuFra_BusinessType extends Serializable
{
    /**
     * Returns a language-independent string representation of the object based
     * on its content. This representation is intended to be used for logging
     * and debugging.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    String toString();

    /**
     * Returns a language-dependent string representation of the object based on
     * its content. This representation is intended to be used for showing to
     * end users.
     * <p>
     * 
     * Getting the format of Dates, Times and Money may be dependent on the
     * language and the country of the customer.
     * <p>
     * 
     * The format of every business type is defined within this method using the
     * standard java API. This means, that all language dependent types (like
     * {@link java.util.Date}) are first converted in java base types before
     * calling a <code>toString</code> method or any other format method of
     * java.
     * 
     * @return the determined string representation of this object.
     */
    String format();

}
