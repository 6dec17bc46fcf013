/*
 * Wraps an application name as a serializable value whose equality, hash code and string form all
 * come from that name alone.
 */
package ch.rtc.tech.types;

import ch.rtc.tech.util.BaUt_HashCodeHelper;
import ch.rtc.tech.util.validation.BaVal_Validate;

import java.io.Serializable;

public class BaTyp_Application implements Serializable {

    /** The version identifier. */
    private static final long serialVersionUID =  1562355739556090411L;

    /** The name of an undefined application. */
    public static final String N_A = "N/A";

    private final String m_name;

    /**
     * A null name is rejected before assignment, so m_name is never null and equals and hashCode
     * use it without checks.
     */
    public BaTyp_Application(String aApplicationName) {
        BaVal_Validate.notNull(aApplicationName, "application name");
        m_name = aApplicationName;
    }

    public String getName() {
        return m_name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof BaTyp_Application) {
            BaTyp_Application otherApp = (BaTyp_Application) obj;
            return this.m_name.equals(otherApp.m_name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return BaUt_HashCodeHelper.hash(BaUt_HashCodeHelper.SEED, m_name);
    }

    @Override
    public String toString() {
        return m_name;
    }
}
