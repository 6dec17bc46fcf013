package ch.rtc.tech.environment;

import ch.rtc.tech.util.BaUt_HashCodeHelper;
import ch.rtc.tech.util.validation.BaVal_Validate;

import java.io.Serializable;
import java.util.Locale;

/**
 * Contains all information about the terminal of the application currently running.
 */
public class BaEnv_Terminal implements Serializable {
    private static final long serialVersionUID = -6197136727243507683L;

    /** Terminal name of this client. */
    private String m_name;

    /** Canonical name ("FQN") of this client. */
    private String m_canonicalName;

    /** bank. */
    private BaEnv_Bankstelle m_bankstelle;

    /** Agentur. */
    private BaEnv_Agentur m_agentur;

    /** Only for backwards compatibility. */
    @Deprecated
    private int m_terminalId;

    /**
     * Creates a new instance with the current host name obtained from
     * the container ({@link BaEnv_Container#getNodeName()}). Convenience method
     * for {@link #BaEnv_Terminal(String, String, BaEnv_Bankstelle, BaEnv_Agentur)}.
     */
    public BaEnv_Terminal() {
        // Bankstelle and agentur start as null here and can later be set only through the setters,
        // which reject null.
        this(BaEnv_Container.theContainer().getNodeName(), BaEnv_Container.theContainer().getCanonicalNodeName(),
                null, null);
    }

    /**
     * Terminal instance constructor. Convenience method for
     * {@link #BaEnv_Terminal(String, String, BaEnv_Bankstelle, BaEnv_Agentur)}.
     * @param aName The terminal name.
     * @param aCanonicalName the canonical name ("FQN").
     */
    public BaEnv_Terminal(final String aName, final String aCanonicalName) {
        this(aName, aCanonicalName, null, null);
    }

    /**
     * Main terminal instance constructor with all members that can be non-null.
     * @param aName The terminal name, may NOT be null (IllegalArgumentException).
     * @param aCanonicalName the canonical name ("FQN") - may be null.
     * @param aBankstelle The bankstelle; may be null.
     * @param aAgentur The agentur; may be null.
     *
     * @throws IllegalArgumentException if the name is null or an empty string.
     */
    public BaEnv_Terminal(final String aName, final String aCanonicalName, final BaEnv_Bankstelle aBankstelle,
            final BaEnv_Agentur aAgentur) {

        // Validation runs before lowercasing, so an empty or null name is rejected; the canonical
        // name may be null and is not validated.
        BaVal_Validate.notEmpty(aName, "name");

        // Lowercasing uses the default locale, so results can differ between locales.
        m_name = nullSafeToLowerCase(aName);
        m_canonicalName = nullSafeToLowerCase(aCanonicalName);
        m_bankstelle = aBankstelle;
        m_agentur = aAgentur;
    }

    /**
     * Copy constructor.
     * @param aCopyFrom the instance to copy from which may not be null
     */
    public BaEnv_Terminal(final BaEnv_Terminal aCopyFrom) {
        // Goes through the main constructor, so the name is validated and lowercased again;
        // bankstelle and agentur are shared, not copied.
        this(aCopyFrom.m_name, aCopyFrom.m_canonicalName, aCopyFrom.m_bankstelle, aCopyFrom.m_agentur);
        // Just for backwards compatibility!:
        m_terminalId = aCopyFrom.m_terminalId;
    }

    /**
     * Returns terminal name.
     * @return terminal name, never null
     */
    public String getName() {
        return m_name;
    }

    /**
     * Returns canonical name (relevant as "FQN" for Unix OSes).
     * Could be null if not specified by caller.
     *
     * @return canonical name ("FQN")
     */
    public String getCanonicalName() {
        return m_canonicalName;
    }

    /**
     * Returns bankstelle.
     * @return bankstelle
     */
    public BaEnv_Bankstelle getBankstelle() {
        return m_bankstelle;
    }

    /**
     * Sets bankstelle.
     * @param aBankstelle bankstelle
     *
     * @throws IllegalArgumentException if the aBankstelle parameter is <code>null</code>.
     */
    public void setBankstelle(final BaEnv_Bankstelle aBankstelle) {
        if (aBankstelle == null) {
            throw new IllegalArgumentException("Illegal null value for the bankstelle");
        }
        m_bankstelle = aBankstelle;
    }

    /**
     * Returns agentur.
     * @return agentur
     */
    public BaEnv_Agentur getAgentur() {
        return m_agentur;
    }

    /**
     * Sets agentur.
     * @param aAgentur agentur
     *
     * @throws IllegalArgumentException if the aAgentur parameter is <code>null</code>.
     */
    public void setAgentur(final BaEnv_Agentur aAgentur) {
        if (aAgentur == null) {
            throw new IllegalArgumentException("Illegal null value for the agentur");
        }

        m_agentur = aAgentur;
    }

    /**
     * Returns terminal id.
     * @return terminal id
     * @deprecated only kept for backwards compatibility
     */
    @Deprecated
    public int getTerminalId() {
        return m_terminalId;
    }

    /**
     * Sets terminal id.
     * @param terminalId terminal id
     * @deprecated only kept for backwards compatibility
     */
    @Deprecated
    public void setTerminalId(final int terminalId) {
        m_terminalId = terminalId;
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append("[name=").append(m_name);
        buffer.append(", canonicalName=").append(m_canonicalName);
        buffer.append(", bst=").append(m_bankstelle);
        buffer.append(", agt=").append(m_agentur);
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object aOther) {
        // quick check return "true" if equal:
        if (aOther == this) {
            return true; // (b/c equals(null) is always false)
        }
        if (!(aOther instanceof BaEnv_Terminal)) {
            return false;
        }

        final BaEnv_Terminal other = (BaEnv_Terminal) aOther;

        // a terminal is equal, if name AND canonical name(!) match:
        // Just for backwards compatibility: 'id' not yet verified!
        if (!m_name.equalsIgnoreCase(other.m_name)) {
            return false;
        }
        if (m_canonicalName == null) {
            // Two terminals with null canonical names are equal if their names match.
            return other.m_canonicalName == null;
        }
        return m_canonicalName.equalsIgnoreCase(other.m_canonicalName);
    }

    @Override
    public int hashCode() {
        // Just for backwards compatibility: 'id' not yet included!
        int result = BaUt_HashCodeHelper.SEED;
        // Uppercasing keeps equal terminals on equal hashes despite the case-insensitive equals; a
        // null canonical name adds nothing.
        result = BaUt_HashCodeHelper.hash(result, m_name.toUpperCase(Locale.getDefault()));
        if (m_canonicalName != null) {
            result = BaUt_HashCodeHelper.hash(result, m_canonicalName.toUpperCase(Locale.getDefault()));
        }
        return result;
    }

    /**
     * Splits the canonical name into its parts: array with 2 elements:
     * index 0: host, index 1: domain
     * If no domain is contained in the canonical name, index 1 is
     * <code>null</code>.
     *
     * Special case: if the canonical name is not set, the
     * <code>name</code> of the BaEnv_Terminal is used as host
     * and the domain is <code>null</code>.
     *
     * @return array as described with host and (optionally) domain part.
     */
    public String[] splitCanonicalName() {
        final String[] result = new String[2];
        if (this.getCanonicalName() == null) {
            // assume name to be the canonical name:
            result[0] = this.getName();
            result[1] = null;
            return result;
        }

        // Only the first dot splits, so "host.a.b" gives host "host" and domain "a.b".
        final int index = this.getCanonicalName().indexOf('.');
        if (index < 0) {
            result[0] = this.getCanonicalName();
            result[1] = null;
            return result;
        }

        // split with computed index:
        result[0] = this.getCanonicalName().substring(0, index);
        result[1] = this.getCanonicalName().substring(index + 1);
        return result;
    }

    private String nullSafeToLowerCase(final String aText) {
        if (aText != null) {
            return aText.toLowerCase();
        }
        return null;
    }
}
