package ch.rtc.tech.types;

import ch.rtc.BaGen_EventList;
import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;
import ch.rtc.tech.util.BaUt_HashCodeHelper;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Represents a version with five numeric version tokens, delimited with a dot:<br>
 * <br>
 * major.minor1.minor2.patch1.patch2<br>
 * <br>
 * When parsed from a string, each token is limited to the range 0... 99 and missing tokens are filled up with 0.<br>
 * In addition to the version tokens, a version can possess a qualifier:<br>
 * <br>
 * major.minor1.minor2.patch1.patch2-qualifier
 * 
 */
public class BaTyp_Version implements Serializable, Comparable<BaTyp_Version>
{
	/**
	 * Required serial version UID. <br>
	 * NEVER MODIFY this versionID for this class if you don't want to loose your your object on
	 * serialization/deserialization!
	 */
	private static final long serialVersionUID = 9004533953445081316L;

	/**
	 * Number of version tokens of a version.
	 */
	static final int NUMBER_FIELDS = 5;

	/**
	 * If a String representation is provided, it is checked that the number of tokens is equal or larger as
	 * MINIMAL_FIELDS. If this is not the case, a illegal argument exception is thrown.
	 */
	private static final int MINIMAL_FIELDS = 2;

	/**
	 * The number 99 is a real number for a coincontrol version. This version token is used to represent test versions
	 * and versions of parts.
	 */
	private static final int MAX_VERSION = 99;

	/**
	 * The object represents a version with 5 tokens. Each token is represented by an integral number and it must be
	 * greater or equal 0.
	 */
	private final int[] m_fields;

	/** The qualifier attached to the version, may be null. */
	private final String m_qualifier;

	/** Holds the formatted version. */
	private transient String m_formattedVersion;

	/**
	 * This method creates the dummy default version 0.0.0.0.0.
	 * 
	 * @return default version
	 */
	public static BaTyp_Version getDefaultVersion()
	{
		return new BaTyp_Version(0, 0, 0, 0, 0, null);
	}

	/**
	 * Constructor with full initialization.
	 * 
	 * @param aMajor major number of the version
	 * @param aMinor1 first minor number of the version
	 * @param aMinor2 second minor number of the version
	 * @param aPatch1 first patch number of the version
	 * @param aPatch2 second patch number of the version
	 * @param aQualifier qualifier of the version
	 * @throws IllegalArgumentException if one of the version numbers is negative or if the qualifiers contains
	 *             characters other than a..z,A..Z,0..9,_,-
	 */
	public BaTyp_Version(int aMajor,
	                  int aMinor1,
	                  int aMinor2,
	                  int aPatch1,
	                  int aPatch2,
	                  String aQualifier)
	{
		// Initialize the version with given values
		m_fields = new int[] {aMajor, aMinor1, aMinor2, aPatch1, aPatch2};
		m_qualifier = aQualifier;
		// Validate the version
		validate();
	}

	/**
	 * Constructor with initialization with String version.<br>
	 * The normal form of a version string is:<br>
	 * <number>{.<number>}<br>
	 * <br>
	 * The number of the number tokens can vary between 2 and 5 tokens. If 2, 3, 4 or 5 fields are specified, the
	 * specific digit number part is constructed. If the give version has at least 2, but less than 5 fields, the
	 * remaining fields are fill up with 0 so that the resulting version number has always 5 fields, except for the
	 * qualifier<br>
	 * The following strings are accepted:<br>
	 * "<digit>.<digit>" "<digit>.<digit>.<digit>" "<digit>.<digit>.<digit>.<digit>"
	 * "<digit>.<digit>.<digit>.<digit>.<digit>" where <digit> is represented by a natural number<br>
	 * <br>
	 * If this string representation is invalid, an IllegalArgumentException is thrown. The following string is invalid:
	 * ""<digit><over flow> ".<digit>" "<digit>." "" "<digit><non digit>" An overflow over an integral number is only
	 * detected for the accepted format. Over flows in the version number are not detected.
	 * 
	 * 
	 * 
	 * @see #toString
	 * @param aRepresentation to convert to a version
	 * @throws BaEh_IllegalArgumentException
	 */
	public BaTyp_Version(String aRepresentation)
	        throws BaEh_IllegalArgumentException
	{
		// split drops trailing empty strings, so "4." gives one token and "" gives [""]. Both are
		// then rejected by the length check.
		String[] tokens = aRepresentation.split("\\.");
		if (tokens.length < MINIMAL_FIELDS)
		{
			throw new BaEh_IllegalArgumentException(new BaTyp_EventBuilder(
					BaGen_EventList.ILLEGAL_ARGUMENT).addInfo("tokens",
					                                      String.valueOf(tokens.length))
					.addInfo("value",
							 aRepresentation)
					.build());
		}
		// Unparsed positions stay 0, which fills missing tokens: "1.10.91" becomes 1.10.91.0.0.
		m_fields = new int[NUMBER_FIELDS];
		// Tokens after the fifth are ignored, so "1.2.3.4.5.6" parses as 1.2.3.4.5.
		int maxTokens = Math.min(tokens.length,
		            m_fields.length);
		for (int i = 0; i < maxTokens; i++)
		{
			try
			{
				// An empty token, as in "1..2", or a non-digit token raises NumberFormatException
				// and is reported as ILLEGAL_VALUE. "-1" parses here and is rejected by the range
				// check below.
				m_fields[i] = Integer.parseInt(tokens[i]);
				// The 0..99 limit applies only to string input. The int constructor accepts any
				// non-negative value, for example the 99 tokens used by BaTyp_VersionUtil.
				if (m_fields[i] < 0 || m_fields[i] > MAX_VERSION)
				{
					throw new BaEh_IllegalArgumentException(new BaTyp_EventBuilder(
							BaGen_EventList.ILLEGAL_ARGUMENT)
							.addInfo("argposition", String.valueOf(i))
							.addInfo("value", aRepresentation)
							.build());
				}
			}
			catch (NumberFormatException ex)
			{
				BaTyp_Event event = new BaTyp_EventBuilder(
						BaGen_EventList.ILLEGAL_VALUE, ex).addInfo("value",
				                                       aRepresentation).build();
				throw new BaEh_IllegalArgumentException(event);
			}
		}
		// The string form never carries a qualifier, so "1.2-beta" fails in parseInt on "2-beta".
		m_qualifier = null;
		// validate the version
		validate();
	}

	/**
	 * Validate the version. The sub revisions must be greater or equal to 0. In addition, the optional qualifier must
	 * match the pattern given by [A-Za-z0-9_-]+
	 * 
	 * @throws IllegalArgumentException if validation fails
	 */
	private void validate()
	{
		// Check subversion tokens
		for (int oneNumber : m_fields)
		{
			// Only negatives are checked here. An upper bound would break versions built with
			// values above 99 through the int constructor.
			if (oneNumber < 0)
			{
				throw new IllegalArgumentException("illegal negative version token " + oneNumber
				        + " in "
				        + Arrays.toString(m_fields));
			}
		}
		// Check qualifier
		if (m_qualifier != null)
		{
			for (char c : m_qualifier.toCharArray())
			{
				// Only ASCII letters, digits, '_' and '-' pass. An empty qualifier passes because
				// the loop does not run, but it is still different from null in equals and
				// compareTo.
				if (!('A' <= c && c <= 'Z') && !('a' <= c && c <= 'z') && !('0' <= c && c <= '9')
				        && c != '_'
				        && c != '-')
				{
					throw new IllegalArgumentException("invalid character " + c
					        + " in qualifier "
					        + '"'
					        + m_qualifier
					        + '"');
				}
			}
		}
	}

	/**
	 * Returns a dot separated human readable version with all five fields, e.g. 4.3.0.0.0. The qualifier is not
	 * included in the result.
	 * 
	 * @return the version without qualifier as String
	 * @deprecated equivalent to {@link #toString()}
	 */
	@Deprecated
	public String getAllFields()
	{
		return format(1, false);
	}

	/**
	 * Reveals the version as plain sub token array. The following version representations result in down sub token
	 * arrays, <br>
	 * 1.10.91 -> 1.10.91.0.0 3.7.0.60.33 -> 3.7.0.60.33
	 * 
	 * @return the version number as array of five components
	 */
	public int[] getFieldArray()
	{
		int[] result = new int[m_fields.length];
		System.arraycopy(m_fields,
		                 0,
		                 result,
		                 0,
		                 m_fields.length);
		return result;
	}

	/**
	 * Provides the qualifier attached to this version.
	 * 
	 * @return qualifier or null
	 */
	public String getQualifier()
	{
		return m_qualifier;
	}

	/**
	 * Reveals the String representation of this version. It includes all five numeric fields without padding, but not
	 * the qualifier. The following version representations result in the corresponding strings: <br>
	 * 1.10.91 -> 1.10.91.0.0 4.3.0.0.0 -> 4.3.0.0.0 3.7.0.60.33 -> 3.7.0.60.33
	 * 
	 * @see #getFieldArray()
	 * @return the string representation of this version
	 */
	@Override
	public String toString()
	{
		return format(1,
		              false);
	}

	/**
	 * This method tests if this object is equal to a given other one. This is the case only if they are of equal type
	 * and all fields are equal.
	 * 
	 * @param otherObject object to be compared against this
	 * @return true of the two objects are equal
	 */
	@Override
	public boolean equals(Object otherObject)
	{
		// check the reflexive case
		if (this == otherObject)
		{
			return true;
		}
		// invalid type
		if (!(otherObject instanceof BaTyp_Version))
		{
			return false;
		}
		BaTyp_Version other = (BaTyp_Version) otherObject;
		// Both arrays always have NUMBER_FIELDS entries, so indexing is in range.
		for (int i = 0; i < NUMBER_FIELDS; i++)
		{
			if (this.m_fields[i] != other.m_fields[i])
			{
				return false;
			}
		}
		if (m_qualifier == null)
		{
			return other.m_qualifier == null;
		}
		return m_qualifier.equals(other.m_qualifier);
	}

	/**
	 * Compares this version number with another one. The two version are considered equal if all fields and the
	 * qualifier are equal. A version without qualifier is smaller than one with a qualifier.
	 * 
	 * @param aOtherVersion other version to compare with
	 * @return a negative number, 0 or a positive number if this version is smaller, equal or greater than the other
	 *         version
	 */
	@Override
	public int compareTo(BaTyp_Version aOtherVersion)
	{
		if (this == aOtherVersion)
		{
			return 0;
		}
		for (int i = 0; i < NUMBER_FIELDS; i++)
		{
			// The fields are never negative, so the subtraction cannot overflow. For 4.3 against
			// 4.10 the second field gives 3 - 10 = -7.
			int diff = m_fields[i] - aOtherVersion.m_fields[i];
			if (diff != 0)
			{
				return diff;
			}
		}
		// A null qualifier sorts before any non-null qualifier. Qualifiers compare
		// lexicographically, so "10" sorts before "9".
		if (m_qualifier == null)
		{
			if (aOtherVersion.m_qualifier == null)
			{
				return 0;
			}
			return -1;
		}
		if (aOtherVersion.m_qualifier == null)
		{
			return 1;
		}
		return m_qualifier.compareTo(aOtherVersion.m_qualifier);
	}

	/**
	 * Constructs a hash code based on the field array
	 * 
	 * @return hashcode of the receiver
	 */
	@Override
	public int hashCode()
	{
		// The qualifier is left out of the hash. Versions that differ only by qualifier collide,
		// but equal versions still hash equally.
		return BaUt_HashCodeHelper.hash(BaUt_HashCodeHelper.SEED,
		                      m_fields);
	}

	/**
	 * Formats each numeric token without padding and adds the qualifier. The result is cached.
	 * 
	 * @return formatted version
	 * @see #format(int,boolean)
	 * @see #formatAsJabas()
	 */
	public String format()
	{
		// Caching is valid because the fields and qualifier are final. The cache is transient, so
		// it is rebuilt after deserialization.
		if (m_formattedVersion == null)
		{
			m_formattedVersion = format(1,
			                            true);
		}
		return m_formattedVersion;
	}

	/**
	 * Formats each numeric token with at least n digits. Optionally adds the qualifier.
	 * 
	 * @param aPadLength Number of digits the formatted version is padded to (left out zeros).
	 * @param includeQualifier flag to indicate whether the qualifier should be added (true) or not (false)
	 * @return formatted version
	 * @see #formatAsJabas()
	 * @see #format()
	 */
	public String format(int aPadLength,
	                     boolean includeQualifier)
	{
		StringBuilder sb = new StringBuilder();
		String padString = "00000";
		// The pad source doubles until it is long enough. For aPadLength 12 it grows from 5 to 10
		// to 20 characters.
		while (padString.length() < aPadLength)
		{
			padString += padString;
		}
		String sep = "";
		for (int oneToken : m_fields)
		{
			String oneTokenTxt = String.valueOf(oneToken);
			sb.append(sep);
			// This adds zeros only up to aPadLength. With pad 2, token 7 becomes "07". Token 123
			// gets max(0, -1) = 0 zeros and is never truncated.
			sb.append(padString.substring(0,
			                              Math.max(0,
			                                       aPadLength - oneTokenTxt.length())));
			sb.append(oneTokenTxt);
			sep = ".";
		}
		// The qualifier is joined with '-', which the string constructor cannot read back.
		if (includeQualifier && (m_qualifier != null))
		{
			sb.append("-").append(m_qualifier);
		}
		return sb.toString();
	}

	/**
	 * Converts the version to the string representation used by the "coincontrol automation system" or JABAS for
	 * short. Each token is padded to two digits, the qualifier is not included. The representation is: <br>
	 * xx.yy.zz.rr.tt
	 * 
	 * @return The version as a string.
	 */
	public String formatAsJabas()
	{
		return format(2,
		              false);
	}
	
}
