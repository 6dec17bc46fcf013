/*
 * Represents a mandant by its integer bank code and fetches its names and text code from the
 * registry only when needed. Equality, hashing and ordering use only m_bankcode, so two instances
 * with the same code are equal whether or not their infos were loaded. m_mandantInfos is
 * transient, so after deserialization it is null and getMandantInfos, toString and isValid look it
 * up again by code. The name accessors throw BaTyp_MissingMandantDefException when the registry
 * has no entry, while getBankCodeAsInt, equals, compareTo and toString work for any code.
 */
package ch.rtc.tech.types;

import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;
import ch.rtc.tech.errorHandling.BaEh_RuntimeException;
import ch.rtc.tech.errorHandling.BaEh_TechnicalException;
import ch.rtc.tech.util.BaUt_HashCodeHelper;

import java.io.Serializable;
import java.util.Optional;

public class BaTyp_Mandant implements Serializable, Comparable<BaTyp_Mandant>, BaTyp_MandantItem
{

	private static final long serialVersionUID = -5994107804257903891L;

	public static final class BaTyp_MissingMandantDefException extends RuntimeException
	{
		private static final long serialVersionUID = -8398866323209797010L;

		BaTyp_MissingMandantDefException(String aMandant)
		{
			super("Info missed for mandant '" + aMandant + "'"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Wraps the checked BaEh_IllegalArgumentException in BaEh_RuntimeException so callers need no
	 * throws clause.
	 */
	public static BaTyp_Mandant of(String aMandant)
	{
		try
		{
			return new BaTyp_Mandant(aMandant);
		}
		catch (BaEh_IllegalArgumentException e)
		{
			throw new BaEh_RuntimeException(e);
		}
	}

	public static final String RENO = "RENO"; //$NON-NLS-1$

	public static final String RTC = "RTC"; //$NON-NLS-1$
	public static final String RZ = "RZ"; //$NON-NLS-1$

	/**
	 * The only identity key; final, so an instance never changes which mandant it stands for.
	 */
	private final int m_bankcode;

	/**
	 * Null when built unvalidated or after deserialization; filled lazily from the registry by
	 * m_bankcode.
	 */
	private transient BaTyp_MandantInfos m_mandantInfos;

	
	
	/**
	 * The bank code comes from the looked-up infos, so this turns a name into its code.
	 */
	public BaTyp_Mandant(String mandantName) throws BaEh_IllegalArgumentException
	{
		m_mandantInfos = BaTyp_MandantRegistry.instance().getMandantInfo(mandantName);
		m_bankcode = m_mandantInfos.getBankCode();
	}

	public BaTyp_Mandant(int aBankCode) throws BaEh_IllegalArgumentException
	{
		m_mandantInfos = BaTyp_MandantRegistry.instance().getMandantInfo(aBankCode);
		m_bankcode = aBankCode;
	}

	/**
	 * With isValidatingMandant false the registry is not touched, so an unregistered code is
	 * accepted here and only fails later in getName or getShortName.
	 */
	public BaTyp_Mandant(int aBankCode, boolean isValidatingMandant)
	{
		m_bankcode = aBankCode;
		if (isValidatingMandant)
		{
			m_mandantInfos = BaTyp_MandantRegistry.instance().getMandantInfoOrNull(m_bankcode);
			if (m_mandantInfos == null)
			{
				throw new BaTyp_MissingMandantDefException("" + aBankCode); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Looks up the infos once and caches them; every name accessor goes through here.
	 */
	private BaTyp_MandantInfos getMandantInfos() throws BaTyp_MissingMandantDefException
	{
		if (m_mandantInfos == null)
		{
			m_mandantInfos = BaTyp_MandantRegistry.instance().getMandantInfoOrNull(m_bankcode);
			if (m_mandantInfos == null)
			{
				throw new BaTyp_MissingMandantDefException("" + m_bankcode); //$NON-NLS-1$
			}
		}
		return m_mandantInfos;
	}

	public String getName()
	{
		return getMandantInfos().getName();
	}

	public String getShortName()
	{
		return getMandantInfos().getShortName();
	}

	/**
	 * Returns the text form from the infos, which can differ from getBankCodeAsInt: text "0815"
	 * parses to 815.
	 */
	public String getBankCode()
	{
		return getMandantInfos().getBankCodeTxt();
	}

	/**
	 * Reads the field directly, so it works even when no registry entry exists.
	 */
	public int getBankCodeAsInt()
	{
		return m_bankcode;
	}

	public String getLongName()
	{
		return getMandantInfos().getLongName();
	}

	@Override
	public BaTyp_Mandant[] allMandanten()
	{
		return new BaTyp_Mandant[]
		{ this };
	}

	@Override
	public Optional<BaTyp_Mandant> getSingleMandant()
	{
		return Optional.of(this);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (obj instanceof BaTyp_Mandant)
		{
			BaTyp_Mandant other = (BaTyp_Mandant) obj;
			if (this.m_bankcode == other.m_bankcode)
				return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return BaUt_HashCodeHelper.hash(BaUt_HashCodeHelper.SEED, m_bankcode);
	}

	@Override
	public int compareTo(BaTyp_Mandant other)
	{
		// Ascending by bank code; the TreeSet in BaTyp_MandantList relies on this order.
		if (this.m_bankcode < other.m_bankcode)
			return -1;
		if (this.m_bankcode == other.m_bankcode)
			return 0;

		return 1;
	}

	@Override
	public String toString()
	{
		return toString(""); //$NON-NLS-1$
	}

	/**
	 * Falls back to the raw code instead of throwing when the registry has no entry, and caches
	 * any infos it finds.
	 */
	public String toString(String indent)
	{
		StringBuilder sb = new StringBuilder(indent);
		if (m_mandantInfos == null)
		{
			m_mandantInfos = BaTyp_MandantRegistry.instance().getMandantInfoOrNull(m_bankcode);
		}
		if (m_mandantInfos != null)
		{
			sb.append("<Name:") //$NON-NLS-1$ //$NON-NLS-1$
					.append(this.getName()).append(">"); //$NON-NLS-1$
			sb.append("<ShortName:") //$NON-NLS-1$ //$NON-NLS-1$
					.append(this.getShortName()).append(">"); //$NON-NLS-1$
			sb.append("<LongName:") //$NON-NLS-1$ //$NON-NLS-1$
					.append(this.getLongName()).append(">"); //$NON-NLS-1$
			sb.append("<BankCode:") //$NON-NLS-1$ //$NON-NLS-1$
					.append(this.getBankCode()).append(">"); //$NON-NLS-1$ //$NON-NLS-1$
		}
		else
		{
			sb.append("<ShortName:n/a>"); //$NON-NLS-1$
			sb.append("<BankCode:") //$NON-NLS-1$ //$NON-NLS-1$
					.append(m_bankcode).append(">"); //$NON-NLS-1$
		}
		return sb.toString();
	}

	@Override
	public String format()
	{
		return getName();
	}

	/**
	 * Caches the infos on success, so later accessors do not query the registry again.
	 */
	public boolean isValid()
	{
		if (m_mandantInfos != null)
		{
			return true;
		}
		m_mandantInfos = BaTyp_MandantRegistry.instance().getMandantInfoOrNull(m_bankcode);
		if (m_mandantInfos != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Throws the unchecked BaTyp_MissingMandantDefException when isValid returns false.
	 */
	public void checkMandant() throws BaEh_TechnicalException
	{
		if (!isValid())
		{
			throw new BaTyp_MissingMandantDefException("" + m_bankcode); //$NON-NLS-1$
		}
	}

}
