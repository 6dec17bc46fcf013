package ch.rtc.tech.types;

import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;
import ch.rtc.tech.util.BaUt_HashCodeHelper;

import java.io.Serializable;

/**
 * Data class which contains information about the window currently iterated. The window size defined by the caller is
 * configured in maxElements.
 * 
 */
public class BaTyp_IteratorContext implements Serializable {

    /**
     * Changing this value breaks deserialization of instances written with the current one.
     */
    private static final long serialVersionUID = 4058384530432156073L;

    /** Default max elements. */
    public static final int DEFAULT_MAX_ELEMENTS = 50;

    /** The transaction context. Indicates the current position inside the window/page */
    private BaTyp_TransactionContext m_context = new BaTyp_TransactionContext(null);

    /** Flag if the iterator has even more elements to return. */
    private boolean m_hasMoreElements = false;

    /** Max elements to retrieve on each call to nextElements */
    private int m_maxElements = DEFAULT_MAX_ELEMENTS;

    /** Item names */
    public static final String ITEM_HAS_MORE = "hasMore";

    public static final String ITEM_MAX_ELEMENTS = "maxElements";

    public static final String ITEM_CONTEXT = "transaktionsKontext";

    /**
     * Instantiate iterator context with values
     */
    public BaTyp_IteratorContext(BaTyp_TransactionContext aContext, int aMaxElements, boolean aHasMoreElements) {
        // No check is made here; a null context, a zero or negative max and any flag are stored as
        // given.
        m_context = aContext;
        m_maxElements = aMaxElements;
        m_hasMoreElements = aHasMoreElements;
    }

    /**
     * Instantiate iterator context with max element value
     */
    public BaTyp_IteratorContext(int aMaxElements) {
        // The transaction context keeps its default, a context built with null, and hasMore stays
        // false.
        m_maxElements = aMaxElements;
    }

    /**
     * Instantiate iterator context without values
     */
    public BaTyp_IteratorContext() {
    }

    /**
     * This constructor builds a BaTyp_IteratorContext from a named value map.
     * 
     * @param nvm the named value map.
     * @throws BaEh_IllegalArgumentException if a configuration error occurred.
     */
    public BaTyp_IteratorContext(BaTyp_NamedValueMap nvm) throws BaEh_IllegalArgumentException {
        // Reads the same three keys that addToNvm writes, so the item names must stay in step
        // between both methods.
        m_maxElements = nvm.getInteger(ITEM_MAX_ELEMENTS);
        m_hasMoreElements = nvm.getBoolean(ITEM_HAS_MORE);
        // The cast fails with ClassCastException if the map holds another type under this key.
        m_context = (BaTyp_TransactionContext) nvm.getObject(ITEM_CONTEXT);
    }

    /**
     * Set the transaction context. Normally this is done by the receiver
     */
    public void setTransactionContext(BaTyp_TransactionContext aContext) {
        m_context = aContext;
    }

    /**
     * Return the transaction context
     */
    public BaTyp_TransactionContext getTransactionContext() {
        return m_context;
    }

    /**
     * Ermittelt ob mehr gelesen werden kann (gemaess zuletzt gesetztem Status von hasMoreElements)
     * 
     * @return TRUE wenn mehr gelesen werden kann, ansonsten FALSE
     */
    public boolean getHasMoreElements() {
        return m_hasMoreElements;
    }

    /**
     * Max elements
     */
    public void setMaxElements(int maxElements) {
        m_maxElements = maxElements;
    }

    /**
     * Flag hasMoreElements, indicate if the provided iteration interval contains more elements after the interval. E.g.
     * if we did not retrieve enough elements of the interval. Normally needed only for the callee
     */
    public void setHasMoreElements(boolean hasMoreElements) {
        m_hasMoreElements = hasMoreElements;
    }

    /**
     * Max elements
     */
    public int getMaxElements() {
        return m_maxElements;
    }

    /**
     * Converts the data object in the named value map nvm.
     * 
     * @param nvm the named value map to which this data object is to be added as named values.
     * @throws BaEh_IllegalArgumentException if a value cannot be added to the named value map.
     */
    public void addToNvm(BaTyp_NamedValueMap nvm) throws BaEh_IllegalArgumentException {
        // The three keys written here are read back by the named value map constructor.
        nvm.addInteger(ITEM_MAX_ELEMENTS, m_maxElements);
        nvm.addBoolean(ITEM_HAS_MORE, m_hasMoreElements);
        nvm.addObject(ITEM_CONTEXT, m_context);
    }

    /**
     * Does nothing; no dummy data is filled in.
     */
    public void fillWithDummyData() {
    }

    /**
     * Return string
     */
    @Override
    public String toString() {
        return new StringBuilder().append("[m_maxElements: ").append(m_maxElements).append("; m_hasMoreElements: ")
                .append(m_hasMoreElements).append("; m_context: ").append(m_context).append("]").toString();
    }

    /**
     * Equality check of BaTyp_IteratorContext
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other != null && other instanceof BaTyp_IteratorContext) {
            BaTyp_IteratorContext otherIC = (BaTyp_IteratorContext) other;
            // compare the data
            if (m_maxElements == otherIC.getMaxElements() && m_hasMoreElements == otherIC.getHasMoreElements()) {
                // A null context equals only another null context.
                if (m_context != null) {
                    result = m_context.equals(otherIC.getTransactionContext());
                } else {
                    result = (otherIC.getTransactionContext() == null);
                }
            }
        }
        return result;
    }

    /**
     * Return hash code
     */
    @Override
    public int hashCode() {
        int result = BaUt_HashCodeHelper.SEED;

        // A null context adds nothing to the hash, which keeps hashCode consistent with equals for
        // null contexts.
        if (m_context != null) {
            result = BaUt_HashCodeHelper.hash(result, m_context.hashCode());
        }
        result = BaUt_HashCodeHelper.hash(result, m_hasMoreElements);
        result = BaUt_HashCodeHelper.hash(result, m_maxElements);

        return result;
    }
}
