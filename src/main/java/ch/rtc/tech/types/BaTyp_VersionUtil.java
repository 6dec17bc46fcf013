package ch.rtc.tech.types;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility methods to parse the different string representations of a {@link BaTyp_Version}.
 * 
 */
public final class BaTyp_VersionUtil
{
	/** Version token used for unspecified tokens of build numbers and test versions. */
	private static final int COIN_VERSION_TOKEN = 99;

	private BaTyp_VersionUtil()
	{
		// only static methods to be called
	}

	/**
	 * Parses a version given in jabas notation.
	 * 
	 * @param aJabasRepresentation representation of the version as jabas notation: <name>_tt.ee.d.qq.ppp
	 * @return parsed version
	 * @see BaTyp_Version#formatAsJabas
	 * @throws IllegalArgumentException if the value does not comply with this format
	 */
	public static BaTyp_Version parseAsJabas(String aJabasRepresentation)
	        throws IllegalArgumentException
	{
		// Exactly five tokens are required. A trailing dot is dropped by split, so "a.b.c.d.e."
		// still counts five tokens.
		String[] tokens = aJabasRepresentation.split("\\.");

		int tokensCount = 5;
		if (tokens.length != tokensCount)
		{
			throw new IllegalArgumentException("jabas version "
			        + '"'
			        + aJabasRepresentation
			        + '"'
			        + " does not have "
			        + tokensCount
			        + " dot separated tokens");
		}

		int pos = 0;

		// Only the first token may carry a name prefix. "name_04.03.00.00.00" gives 4.3.0.0.0,
		// since parseInt accepts leading zeros. NumberFormatException is an
		// IllegalArgumentException, so a bad number matches the declared throws.
		int f1 = Integer.parseInt(removeLeadingName(tokens[pos++]));
		int f2 = Integer.parseInt(tokens[pos++]);
		int f3 = Integer.parseInt(tokens[pos++]);
		int f4 = Integer.parseInt(tokens[pos++]);
		int f5 = Integer.parseInt(tokens[pos++]);

		return new BaTyp_Version(f1,
		                      f2,
		                      f3,
		                      f4,
		                      f5,
		                      null);
	}

	private static String removeLeadingName(String aString)
	{
		// lastIndexOf keeps only the text after the final '_', so "a_b_04" yields "04".
		int pos = aString.lastIndexOf("_");

		if (pos >= 0)
		{
			return aString.substring(pos + 1);
		}
		else
		{
			return aString;
		}
	}

	/**
	 * Parse a build number and create a version. The build number representation is expected to have the following
	 * form: <br>
	 * 1.0.0.YY-MM-DD-HH-mm-qqq <br>
	 * 
	 * resulting in a version: <br>
	 * YY.MM.DD.HH.mm-qqq <br>
	 * 
	 * where HH = hours, mm = minutes, qqq is the qualifier.
	 * 
	 * @param aRepresentation String representation of the build number.
	 * @return Translated version, without preamble!
	 * @throws IllegalArgumentException Invalid format.
	 */
	public static BaTyp_Version parseAsBuildNumber(String aRepresentation)
	        throws IllegalArgumentException
	{
		return parseAsBuildNumber(aRepresentation,
		                          Boolean.TRUE);
	}

	/**
	 * Parse a build number and create a version. The build number representation is expected to have the following
	 * form: <br>
	 * YY-MM-DD-HH-mm-qqq <br>
	 * 
	 * resulting in a version: <br>
	 * YY.MM.DD.HH.mm-qqq <br>
	 * 
	 * where HH = hours, mm = minutes, qqq is the qualifier.
	 * 
	 * @param aRepresentation String representation of the build number.
	 * @return Translated version.
	 * @throws IllegalArgumentException Invalid format.
	 */
	public static BaTyp_Version parseAsBuildNumberWithoutPreamble(String aRepresentation)
	        throws IllegalArgumentException
	{
		return parseAsBuildNumber(aRepresentation,
		                          Boolean.FALSE);
	}

	/**
	 * Parse a build number and create a version. The build number representation is expected to have the following
	 * form: <br>
	 * YY-MM-DD-HH-mm-qqq <br>
	 * 
	 * resulting in a version: <br>
	 * YY.MM.DD.HH.mm-qqq <br>
	 * 
	 * where HH = hours, mm = minutes, qqq is the qualifier.
	 * 
	 * @param aRepresentation String representation of the build number.
	 * @param withPreamble whether the string contains the preamble (1.0.0.) or not
	 * @return Translated version.
	 * @throws IllegalArgumentException Invalid format.
	 */
	public static BaTyp_Version parseAsBuildNumber(String aRepresentation,
	                                            Boolean withPreamble)
	        throws IllegalArgumentException
	{
		aRepresentation = handlePreamble(aRepresentation,
		                                 withPreamble);

		// Check version "xx-yy-zz-hh-mm-qqq"
		Matcher m = Pattern.compile("(\\d\\d)-(\\d\\d)-(\\d\\d)-(\\d\\d)-(\\d\\d)-(.*)").matcher(aRepresentation);
		if (m.matches())
		{
			// Get version
			int pos = 1;
			return new BaTyp_Version(Integer.parseInt(m.group(pos++)),
			                      Integer.parseInt(m.group(pos++)),
			                      Integer.parseInt(m.group(pos++)),
			                      Integer.parseInt(m.group(pos++)),
			                      Integer.parseInt(m.group(pos++)),
			                      m.group(pos++));
		}

		// Check version "rel_xx-yy-zz-qqq"
		m = Pattern.compile("rel_(\\d\\d)-(\\d\\d)-(\\d\\d)-(.*)").matcher(aRepresentation);
		if (m.matches())
		{
			// Get version
			int pos = 1;
			// The rel_ form has only three numbers, so the two patch tokens get 99.
			return new BaTyp_Version(Integer.parseInt(m.group(pos++)),
			                      Integer.parseInt(m.group(pos++)),
			                      Integer.parseInt(m.group(pos++)),
			                      COIN_VERSION_TOKEN,
			                      COIN_VERSION_TOKEN,
			                      m.group(pos++));
		}

		// Assume version as a whole is the qualifier (test version)
		return new BaTyp_Version(COIN_VERSION_TOKEN,
		                      COIN_VERSION_TOKEN,
		                      COIN_VERSION_TOKEN,
		                      COIN_VERSION_TOKEN,
		                      COIN_VERSION_TOKEN,
		                      aRepresentation);

	}

	private static String handlePreamble(String aRepresentation,
	                                     Boolean withPreamble)
	        throws IllegalArgumentException
	{
		String preamble = "1.0.0.";

		// A null withPreamble makes the preamble optional: it is stripped when present and the
		// string is kept otherwise.
		if (withPreamble == Boolean.FALSE)
		{
			// if we don't want a preamble, nothing has to be done
			return aRepresentation;
		}
		else if (aRepresentation.startsWith(preamble))
		{
			// if the build number already contains the prefix, return the stripped version
			return aRepresentation.substring(preamble.length());
		}
		else if (withPreamble == Boolean.TRUE)
		{
			// we expected a preamble (can be asserted because the above condition), 
			// but it was missing, so throw an appropriate exception  
			throw new IllegalArgumentException("build number "
			        + '"'
			        + aRepresentation
			        + '"'
			        + " does not start with "
			        + '"'
			        + preamble
			        + '"');
		}
		else
		{
			// withPreamble is neither TRUE nor FALSE (e.g. null),
			// which means that it doesn't matter if we have a preamble or not
			return aRepresentation;
		}
	}
	
	/**
	 * Parse the string and convert it the version object used in the COIN construction kit.
	 * 
	 * @param aRepresentation String to be parsed.
	 * @return Converted version (may be 0.0.0.0.0).
	 */
	public static BaTyp_Version parse(String aRepresentation)
	{
		// Handle JABAS version
		int tokensCountJabas = 5;
		int tokensCountOSGi = 4;
		// StringTokenizer skips empty tokens but split does not. "1..2.3.4.5" counts 5 here, split
		// then yields 6 tokens, and parseAsJabas throws, which ends in the default version.
		int numberOfTokens = new StringTokenizer(aRepresentation,".").countTokens();
		// Every IllegalArgumentException from the parsers, including NumberFormatException and
		// qualifier validation, falls back to 0.0.0.0.0 rather than reaching the caller.
		try
		{
			if (numberOfTokens == tokensCountJabas)
			{
				// Any five-token string is taken as jabas, even one that starts with "1.0.0.".
				return BaTyp_VersionUtil.parseAsJabas(aRepresentation);
			}
			else if (aRepresentation.startsWith("1.0.0.") && numberOfTokens == tokensCountOSGi)
			{
				// We have the version comming from an OSGi bundle 
				// so parse it as a build number
				return BaTyp_VersionUtil.parseAsBuildNumber(aRepresentation);
			}
			else
			{
				// Unknown format, use the default version
				return BaTyp_Version.getDefaultVersion();
			}
		}
		catch (IllegalArgumentException ex)
		{
			// Handle version error and return default version
			return BaTyp_Version.getDefaultVersion();
		}
	}
}
