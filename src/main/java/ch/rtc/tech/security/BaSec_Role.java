/*
 * Represents a named role bound to a mandant item as a serializable value. Both constructors first
 * pass the name through checkRoleName, which allows lengths 1 to MAX_NAME_LEN and otherwise throws
 * a BaSec_SecurityException carrying an INVALID_ROLE_NAME event with the name and both bounds. The
 * one-argument constructor takes the mandant from the current container context, while the
 * two-argument constructor takes it from the caller. Equality and the hash code are built from the
 * name and the mandant item together. The nested Factory singleton creates roles, including two
 * with fixed names.
 */
package ch.rtc.tech.security;

import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;
import ch.rtc.tech.types.BaTyp_Mandant;
import ch.rtc.tech.types.BaTyp_MandantItem;
import ch.rtc.tech.util.BaUt_HashCodeHelper;

import java.io.Serializable;

public class BaSec_Role implements Serializable {

    /** The version identifier. */
    private static final long serialVersionUID = -547992343811763047L;

    /** The maximum length of a role name. */
    public static final int MAX_NAME_LEN = 50;

    private final String m_name;
    private final BaTyp_MandantItem m_mandantItem;

    /**
     * The name is checked before the context is read, so an invalid name throws without touching
     * the container; a valid role gets whatever target mandant the current context holds at the
     * time of the call.
     */
    public BaSec_Role(String aRoleName) throws BaSec_SecurityException {
        this.checkRoleName(aRoleName);
        m_mandantItem = BaEnv_Container.theContainer().currentContext().getTargetMandant();
        m_name = aRoleName;
    }

    /**
     * The null mandant test runs before the name check, so a call with both arguments null gets an
     * IllegalArgumentException rather than a BaSec_SecurityException.
     */
    public BaSec_Role(String aRoleName, BaTyp_Mandant aMandant) throws BaSec_SecurityException {
        if (aMandant == null) {
            throw new IllegalArgumentException("Illegal null value for the mandant");
        }
        this.checkRoleName(aRoleName);
        m_mandantItem = aMandant;
        m_name = aRoleName;
    }

    private void checkRoleName(String aRoleName) throws BaSec_SecurityException {
        // Null is tested first, so length() is never called on null. For example, "" (length 0)
        // and a 51-character name fail, while a 50-character name passes.
        if (aRoleName == null || (aRoleName.length() == 0 || aRoleName.length() > MAX_NAME_LEN)) {
            BaTyp_Event event = new BaTyp_EventBuilder(BaSec_EventList.INVALID_ROLE_NAME)
                .addInfo("roleName", aRoleName)
                .addInfo("minLength", "1")
                .addInfo("maxLength", Integer.toString(MAX_NAME_LEN))
                .build();
            throw new BaSec_SecurityException(event);
        }
    }

    public String getName() {
        return m_name;
    }

    public BaTyp_MandantItem getMandantItem() {
        return m_mandantItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing runtime classes means an instance of a subclass never equals a plain
        // BaSec_Role, even with the same name and mandant.
        if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }

        BaSec_Role other = (BaSec_Role) obj;

        // These are the same two fields that hashCode combines, so roles that are equal here also
        // hash alike.
        if (this.m_name.equals(other.m_name)
            && this.m_mandantItem.equals(other.m_mandantItem)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = BaUt_HashCodeHelper.SEED;
        result = BaUt_HashCodeHelper.hash(result, m_name);
        result = BaUt_HashCodeHelper.hash(result, m_mandantItem);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append(this.getClass().getName()).append(": [");
        buf.append("name = '").append(this.getName());
        buf.append("', mandantItem = '").append(this.getMandantItem());
        buf.append("']");
        return buf.toString();
    }

    /**
     * The instance is created eagerly at class load; create simply delegates to the two-argument
     * constructor.
     */
    public final static class Factory {
        private static Factory s_instance = new Factory();

        public static Factory instance() {
            return s_instance;
        }

        private Factory() {
            // private constructor
        }

        public BaSec_Role create(String aRoleName, BaTyp_Mandant aMandant) throws BaSec_SecurityException {
            return new BaSec_Role(aRoleName, aMandant);
        }

        /**
         * Uses the one-argument constructor, so the mandant comes from the current context. The
         * checked exception is rethrown as an unchecked IllegalStateException.
         */
        public BaSec_Role defaultValue() {
            try {
                return new BaSec_Role("aDefaultRole");
            } catch (BaSec_SecurityException e) {
                throw new IllegalStateException("Unable to create the default role", e);
            }
        }

        /**
         * Catches every Exception, so a runtime failure while reading the context is wrapped in
         * the IllegalStateException as well.
         */
        public BaSec_Role undefinedValue() {
            try {
                return new BaSec_Role("anUndefinedRole");
            } catch (Exception e) {
                throw new IllegalStateException("Unable to create the default role", e);
            }
        }
    }

    public final static class Descriptor {
        private static Descriptor s_instance = new Descriptor();

        public static Descriptor instance() {
            return s_instance;
        }

        private Descriptor() {
            // private constructor
        }

        public int getMaximumLength() {
            return 0;
        }
    }
}
