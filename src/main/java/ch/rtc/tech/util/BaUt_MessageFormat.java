package ch.rtc.tech.util;

import ch.rtc.tech.util.validation.BaVal_Validate;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class supports working with java MessageFormat.
 */
public final class BaUt_MessageFormat
{
    //
    // Constructors
    //
    /**
     * The constructor ensures that there will be no instances of this class.
     *
     */
    private BaUt_MessageFormat()
    {
        // Don't instantiate this class
    }

    //
    // Public methods
    //
    /**
     * This method fills arguments into the message text.
     *
     * @param aMessageText text with placeholders for arguments.
     * @param aArguments arguments to be filled into the text.
     * @return text with filled arguments.
     */
    public static String fillInArguments(String aMessageText, Object[] aArguments)
    {
        String aText = aMessageText;
        // Without arguments the text is returned unchanged, so its single quotes stay single and
        // no MessageFormat parsing occurs.
        if(aMessageText != null && aArguments != null && aArguments.length > 0)
        {
            // In MessageFormat a single quote starts quoting, so it is doubled to keep it literal
            // and keep placeholders active.
            aText = manageApostroph(aText);
            aText = MessageFormat.format(aText, aArguments);
        }
        return aText;
    }

    /**
     * This method fills the arguments out of a association map into message text.
     *
     * @param aMessage text to fill in.
     * @param aInfoMap association map where to get args from.
     * @return filled in message text.
     */
    public static String fillInArguments(String aMessage, Map<String, String> aInfoMap)
    {
        BaVal_Validate.notNull(aMessage, "message");
        BaVal_Validate.notNull(aInfoMap, "infos");

        String[] msgArgsArray = splitTextAndArgs(aMessage);
        String message = msgArgsArray[0];
        String args = msgArgsArray[1];
        // A message without brackets is returned without any substitution.
        if(args == null) return message;

        ArrayList<String> keys = extractArgKeys(args);
        if(keys.isEmpty())
        {
            // keine Infos Implikation
            return aMessage;
        }
        Object[] arguments = new Object[keys.size()];
        for(int i = 0; i < arguments.length; ++i)
        {
            String argument = aInfoMap.get(keys.get(i));
            // A missing key puts its own placeholder back, so "{1}" stays visible in the output.
            if(argument == null) argument = "{" + i + "}";
            arguments[i] = argument;
        }
        return fillInArguments(message, arguments);
    }

    /**
     * This method split the message text and the arguments text.
     *
     * @param aMessageText the message text with the arguments text in trailing brackets.
     * @return the message text and the arguments text, the latter <code>null</code> if there is none.
     */
    private static String[] splitTextAndArgs(String aMessageText)
    {
        // Only the last '[' counts, so earlier brackets stay in the message text.
        int argsBeginIndex = aMessageText.lastIndexOf('[');
        if(argsBeginIndex < 0) return new String[] { aMessageText, null };
        String message = aMessageText.substring(0, argsBeginIndex);
        // Drops the last character, expected to be ']'; "Hi {0}[name]" gives "Hi {0} " and "name".
        // Any other trailing character is cut off anyway.
        String args = aMessageText.substring(argsBeginIndex + 1, aMessageText.length() - 1);
        return new String[] { message, args };
    }

    /**
     * This method extracts the arguments keys of the arguments text.
     *
     * @param aArgumentText comma separated arguments text.
     * @return the trimmed argument keys.
     */
    private static ArrayList<String> extractArgKeys(String aArgumentText)
    {
        assert aArgumentText != null;
        ArrayList<String> result = new ArrayList<String>();
        // Empty tokens between commas are skipped, so "a,,b" yields two keys and the argument
        // indexes shift.
        StringTokenizer tokenizer = new StringTokenizer(aArgumentText, ",");
        while(tokenizer.hasMoreElements())
        {
            result.add(tokenizer.nextToken().trim());
        }
        return result;
    }

    /**
     * This method converts the text to the format which the MessageFormat accepts.
     *
     * @param aMessage the message to convert.
     * @return the converted message to format.
     */
    private static String manageApostroph(String aMessage)
    {
        return aMessage.replaceAll("'", "''");
    }
}
