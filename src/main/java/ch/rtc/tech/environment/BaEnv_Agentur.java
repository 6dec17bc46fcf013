package ch.rtc.tech.environment;

import java.io.Serializable;

/**
 * An Agentur is identified by a code.
 * This class may be used as replacement for enums values 
 * given by the instances.
 * This class is immutable
 */
public class BaEnv_Agentur implements Serializable {

	/** Serial version UID. */
	private static final long serialVersionUID = -6978270708733427068L;
	
	/** A value which identifies an Agentur uniquely */
    private final String m_code;
    
    /**
     * Constructor for a new value
     * @param code The code which is stored by the value
     */
    public BaEnv_Agentur(String code) {
        // The code is stored as given, without padding; a null code is allowed and equals only
        // another null code.
        m_code = code;    
    }
    
    /**
     * Gets the code which is stored by the value
     */
    public String getCode() {
        return m_code;
    }
    
    @Override
	public String toString() {
        return m_code;
    }
    
    @Override
	public int hashCode() {
        // A null code hashes to 0 so that two instances with null codes, which are equal, get the
        // same hash.
        if (m_code == null) {
            return 0;
        }
        return m_code.hashCode();
    }
    
    @Override
	public boolean equals(Object other) {
        if (!(other instanceof BaEnv_Agentur)) {
            return false;
        }
        BaEnv_Agentur otherAgentur = (BaEnv_Agentur) other;
        
        if (m_code == null) {
            if (otherAgentur.m_code == null) {
                return true;
            }
            return false;
        } 
        return m_code.equals(otherAgentur.m_code);
    }
    

}
