/*
 * Holds one mandant's names, bank code text and deprecated flag, as built by the loaders through
 * the package-private constructor. All fields are final and are set once after validation.
 */
package ch.rtc.tech.types;

import ch.rtc.tech.util.BaUt_HashCodeHelper;
import ch.rtc.tech.util.validation.BaVal_Validate;

public class BaTyp_MandantInfos
{

	private final String m_shortName;

	private final String m_name;
	private final String m_longName;
	private final int m_bankCode;
	private final String m_bankCodeTxt;
	private final boolean m_isDeprecated;

	/**
	 * Each string must be non-empty, and the code text is parsed with Integer.parseInt, so
	 * non-numeric text throws NumberFormatException. For example, "0815" is kept as text and
	 * stored as the int 815. The argument order here is name, short name, long name, code.
	 */
	BaTyp_MandantInfos(String aName, String aShortName, String aLongName, String aBankCodeTxt, boolean isDeprecated)
	{
		BaVal_Validate.notEmpty(aName, "name");
		BaVal_Validate.notEmpty(aShortName, "short name");
		BaVal_Validate.notEmpty(aLongName, "long name");
		BaVal_Validate.notEmpty(aBankCodeTxt, "code");
		m_name = aName;
		m_shortName = aShortName;
		m_longName = aLongName;
		m_bankCodeTxt = aBankCodeTxt;
		m_bankCode = Integer.parseInt(aBankCodeTxt);
		m_isDeprecated = isDeprecated;
	}

	public String getName()
	{
		return m_name;
	}

	public String getShortName()
	{
		return m_shortName;
	}

	public String getLongName()
	{
		return m_longName;
	}

	public int getBankCode()
	{
		return m_bankCode;
	}

	public String getBankCodeTxt()
	{
		return m_bankCodeTxt;
	}

	public boolean isDeprecated()
	{
		return m_isDeprecated;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<ShortName: "); //$NON-NLS-1$
		sb.append(m_shortName);
		sb.append("> <Name: "); //$NON-NLS-1$
		sb.append(m_name);
		sb.append("> <Bankcode: "); //$NON-NLS-1$
		sb.append(m_bankCode);
		sb.append("> <Longname: "); //$NON-NLS-1$
		sb.append(m_longName + ">"); //$NON-NLS-1$
		if (isDeprecated())
		{
			sb.append("<Deprecated>");
		}
		return sb.toString();
	}

	/**
	 * Compares the code and all four strings but not the deprecated flag, so entries that differ
	 * only in that flag are equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		else
		{
			if (!(obj instanceof BaTyp_MandantInfos))
			{
				return false;
			}
			else
			{
				BaTyp_MandantInfos other = (BaTyp_MandantInfos) obj;

				if (other.getBankCode() != getBankCode())
				{
					return false;
				}

				if (!other.getBankCodeTxt().equals(getBankCodeTxt()))
				{
					return false;
				}

				if (!other.getLongName().equals(getLongName()))
				{
					return false;
				}

				if (!other.getName().equals(getName()))
				{
					return false;
				}

				if (!other.getShortName().equals(getShortName()))
				{
					return false;
				}

				return true;
			}
		}
	}

	/**
	 * Hashes only the bank code; this is consistent with equals because equal objects always share
	 * the code.
	 */
	@Override
	public int hashCode()
	{
		int result = BaUt_HashCodeHelper.SEED;
		result = BaUt_HashCodeHelper.hash(result, m_bankCode);
		return result;
	}

}
