package ch.rtc.tech.environment;

import java.io.Serializable;

/**
 * A bank office, identified by its code.
 * This is a value class, the instances are immutable.
 */
public class BaEnv_Bankstelle implements Serializable {


	/** Serial version UID. */
	private static final long serialVersionUID = 2745462945186367106L;

	/** Minimum length of the code; shorter codes are padded with leading zeros. */
	private static final int CODE_LENGTH = 3;

    /** A bank office is identified uniquely by this value  */
    private final String m_code;

    /** Constructor for a new value of a bank office
     * @param code The code which is stored by the value.
     * The code is filled in front by '0' until the
     * code has a length of 3.
     */
    public BaEnv_Bankstelle(String code) {
        // Pads to at least three characters, e.g. "7" becomes "007"; longer codes stay unchanged,
        // so "1234" is kept. A null code stays null.
        if (code != null) {
            for (int i = code.length(); i < CODE_LENGTH; i++) {
                code = "0" + code;
            }
        }
        m_code = code;
    }

    /**
     * Gets the code of the bank office
     */
    public String getCode() {
        return m_code;
    }

    /**
     * Formats the bank code as string.
     */
    @Override
	public String toString() {
        return m_code;
    }


    /**
     * Compares the codes of the bank offices
     */
    @Override
	public boolean equals(Object other) {
        if (!(other instanceof BaEnv_Bankstelle)) {
            return false;
        }
        BaEnv_Bankstelle otherBankstelle = (BaEnv_Bankstelle) other;

        if (m_code == null) {
            if (otherBankstelle.m_code == null) {
                return true;
            }
            return false;
        }
        return m_code.equals(otherBankstelle.m_code);
    }


    /**
     * Computes the hash value by returning the hash of the code
     */
    @Override
	public int hashCode() {
        // Null codes hash to 1 here, unlike BaEnv_Agentur, which uses 0; equal null-code instances
        // still share this hash.
        if (m_code == null) {
            return 1;
        }
        return m_code.hashCode();
    }


}
