package ch.rtc.tech.types;

import java.io.Serializable;

/**
 * The data type represents the transaction context, which is used to execute a method in a transaction. This data type
 * shall be used also to encapsulate the transaction context as static data in a transaction entity.
 * 
 */
public class BaTyp_TransactionContext implements Serializable
{
	/**
	 * long Version number of the business transaction context, required for Java serialization..
	 */
	private static final long serialVersionUID = -9164554979804609120L;
	
	/**
	 * A transaction context consists of a set a data. It is up to the transaction handler and to the transactions to
	 * know how to get the content.
	 * 
	 */
	private Serializable m_context;

	/**
	 * Name of the item m_context.
	 */
	public static final String ITEM_CONTEXT = "context";
	
	/**
	 * Constructor.
	 * 
	 * @param aContext Context.
	 */
	public BaTyp_TransactionContext(Serializable aContext)
	{
		// Store the context
		m_context = aContext;
	}

	/**
	 * Sets the context.
	 * 
	 * @param aContext Context.
	 */
	public void setContext(Serializable aContext)
	{
		// Store the context
		m_context = aContext;
	}

	/**
	 * Gets the context.
	 * 
	 * @return Context.
	 */
	public Serializable getContext()
	{
		// Return context
		return m_context;
	}

	/**
	 * Provides a string representation of this class.
	 * 
	 * @return String representation of the transaction context.
	 */
	@Override
	public String toString()
	{
		// return String representation
		return "[m_context: " + m_context + "]";
	}

	/**
	 * Checks the equality of this transaction context with an other.
	 * 
	 * @param other Other transaction context (can be null).
	 * @return TRUE, if both objects are equal.
	 */
	@Override
	public boolean equals(Object other)
	{
		// Check class
		if (other instanceof BaTyp_TransactionContext)
		{
			// Check context
			if (m_context != null)
			{
				// Return equality based on the context
				return m_context.equals(((BaTyp_TransactionContext) other).getContext());
			}
			else if (((BaTyp_TransactionContext) other).getContext() == null)
			{
				// Both are the same
				return true;
			}
		}

		// Not equal
		return false;
	}

	/**
	 * Provides the calculated hash code. 
	 * 
	 * @return Calculated hash code.
	 */
	@Override
	public int hashCode()
	{
		// Calculate and return hash code
		if (m_context != null)
		{
			// Use hash code from the context
			return m_context.hashCode();
		}
		
		// Return a number designed for the context = null
		return 23;
	}
}
