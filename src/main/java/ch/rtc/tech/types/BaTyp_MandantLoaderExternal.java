/*
 * Reads mandant definitions from a comma-separated text file, found on the file system first and
 * as a resource otherwise. After trimming, a data line is longer than one character and does not
 * start with "#". The first data line is a header with the provider name and an optional
 * description. The constructor reads only that header. extractMandants opens the file again, skips
 * past the header and parses each later data line into a BaTyp_MandantInfos. Each read opens its
 * own reader, which try-with-resources closes.
 */
package ch.rtc.tech.types;

import ch.rtc.tech.util.BaUt_ResourceHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.StringTokenizer;

class BaTyp_MandantLoaderExternal extends BaTyp_MandantLoader
{
	
	public static final String COMMENT = "#";
	private static final String INSTRUCTION_DEPRECATED = "#@Deprecated";

	public static final String FILE_ENCODING_PROPERTY = "ch.rtc.tech.itManagement.configuration.file.encoding";

	private final String m_providerName;
	private final String m_providerDescription;
	
	private final String m_fileName;
	private String m_canonicalFileName;
	
	
	

	/**
	 * Header "prov,desc" gives name prov and description desc. "prov" or "a,b,c" (two tokens left
	 * after the name) gives "Unknown". A file with no data line reaches null in isDataLine, whose
	 * IOException becomes IllegalArgumentException.
	 */
	BaTyp_MandantLoaderExternal(String fileName)
	{
		m_fileName = fileName;
		try (final BufferedReader br = createBufferedReader(fileName))
		{
			String line = readTrimmedLine(br);
			while (!isDataLine(line))
			{
				line = readTrimmedLine(br);
			}
			final StringTokenizer st = new StringTokenizer(line, ",");
			m_providerName = st.nextToken();
			if (st.countTokens()==1)
				m_providerDescription = st.nextToken();
			else
				m_providerDescription = "Unknown";
		}
		catch (IOException ioe)
		{
			throw new IllegalArgumentException("Unable to read file " + m_fileName);
		}
	}
	
	/**
	 * Reports the canonical path when it can be resolved and falls back to the given file name
	 * otherwise.
	 */
	private IllegalArgumentException createMandantFileNotFoundException(File aFile, Throwable aCause)
	{
		String canonicalFilename = m_fileName;
		if (aFile != null)
		{
			try
			{
				canonicalFilename = aFile.getCanonicalPath();
			}
			catch (IOException ioe)
			{
				// do nothing, cause already initialized
			}
		}
		return new IllegalArgumentException("Unable to load mandant definition file " + canonicalFilename, aCause);
	}

	@Override
	public BaTyp_MandantInfos[] extractMandants()
	{
		// Once a "#@Deprecated" line is seen, this stays true, so every later entry in the file is
		// flagged deprecated.
		boolean currentlyDeprecated = false;
		final ArrayList<BaTyp_MandantInfos> tmpRes = new ArrayList<>();
		try (final BufferedReader br = createBufferedReader(m_fileName))
		{
			String line = readTrimmedLine(br);
			while (!isDataLine(line))
			{
				line = readTrimmedLine(br);
			}
			
			// Skips the header that the loop above stopped on, so it is not parsed as an entry.
			line = readTrimmedLine(br);
			while (line != null)
			{
				if (isInstructionDeprecatedLine(line))
				{
					currentlyDeprecated = true;
				}
				else
				{
					if (isDataLine(line))
					{
						BaTyp_MandantInfos mi = parseLine(line, currentlyDeprecated);
						tmpRes.add(mi);
					}
				}
				line = readTrimmedLine(br);
			}
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Unable to read file " + m_fileName, e);
		}

		final BaTyp_MandantInfos[] result = new BaTyp_MandantInfos[tmpRes.size()];

		return tmpRes.toArray(result);
	}

	/**
	 * Null means the file ended before a header was found, hence the IOException. A
	 * single-character line is not data.
	 */
	private boolean isDataLine(String aLine) throws IOException
	{
		if (aLine == null)
		{
			throw new IOException("Unexpected end of file");
		}
		if ((aLine.length() > 1) && (!aLine.startsWith(COMMENT)))
		{
			return true;
		}
		return false;
	}

	private boolean isInstructionDeprecatedLine(String aLine) throws IOException
	{
		if (aLine == null)
		{
			throw new IOException("Unexpected end of file");
		}
		return aLine.startsWith(INSTRUCTION_DEPRECATED);
	}

	/**
	 * A file on disk wins over a resource of the same name; if neither exists, the not-found
	 * exception is thrown.
	 */
	private BufferedReader createBufferedReader(String aFilename)
	{
		final File file = new File(aFilename);
		// Looked up before a stream is opened, so an unknown name leaves no stream open.
		final Charset charset = getConfigurationCharset();

		InputStream inputStream = getInputStreamFromFile(file);
		if (inputStream == null)
		{
			inputStream = getInputStreamFromResource(aFilename);
		}
		if (inputStream == null)
		{
			throw createMandantFileNotFoundException(file, null);
		}

		// Uses the charset from the system property if set, else the platform default.
		return new BufferedReader(new InputStreamReader(inputStream, charset));
	}

	/**
	 * If opening the URL fails, the error is printed and null is returned, so the caller reports
	 * the file as not found.
	 */
	private InputStream getInputStreamFromResource(String aFilename)
	{
		final URL url = BaUt_ResourceHelper.getResource(this, aFilename);
		if (url == null)
		{
			return null;
		}
		else
		{
			try
			{
				final InputStream inputStream = url.openStream();
				m_canonicalFileName = url.toString();
				return inputStream;
			}
			catch (IOException e)
			{
				System.err.println(e);
				return null;
			}
		}
	}

	/**
	 * The path or URL of the source opened most recently, set as a side effect of opening the
	 * stream.
	 */
	String getCanonicalFilename()
	{
		return m_canonicalFileName;
	}

	/**
	 * Charset.forName throws for an unknown or unsupported encoding name in the property.
	 */
	private Charset getConfigurationCharset()
	{
		final String encoding = System.getProperty(FILE_ENCODING_PROPERTY);
		if (encoding == null)
		{
			return Charset.defaultCharset();
		}
		else
		{
			return Charset.forName(encoding);
		}
	}

	private InputStream getInputStreamFromFile(File file)
	{

		// A failure while opening an existing file is thrown rather than retried as a resource.
		if ((file != null) && (file.exists()) && (file.isFile()))
		{
			try
			{
				m_canonicalFileName = file.getCanonicalPath();
				return new FileInputStream(file);
			}
			catch (IOException | SecurityException e)
			{
				throw createMandantFileNotFoundException(file, e);
			}
		}
		return null;
	}

	@Override
	public String getProviderDescription()
	{
		return m_providerDescription;
	}

	@Override
	public String getProviderName()
	{
		return m_providerName;
	}

	/**
	 * Field order is name, short name, code, long name, so indexes 3 and 2 are swapped for the
	 * constructor: "A,B,123,C" gives long name C and code 123. Fields are not trimmed.
	 * String.split drops trailing empty fields, so "A,B,123," has three parts and is rejected.
	 */
	private BaTyp_MandantInfos parseLine(String line, boolean isDeprecated)
	{
		final int nbOfElements = 4;
		final String[] splitted = line.split(",");
		if (splitted.length != nbOfElements)
		{
			throw new IllegalArgumentException("Illegal format in file " + m_fileName + " at line " + line);
		}
		return new BaTyp_MandantInfos(splitted[0], splitted[1], splitted[3], splitted[2], isDeprecated);
	}

	/**
	 * Trimming lets indented lines still count as comment, instruction or data lines.
	 */
	private String readTrimmedLine(final BufferedReader aReader) throws IOException
	{
		final String line = aReader.readLine();
		if (line != null)
		{
			return line.trim();
		}
		return null;
	}
}
