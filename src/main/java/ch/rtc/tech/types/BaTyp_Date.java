package ch.rtc.tech.types;

import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Each call builds a new SimpleDateFormat because that class is not thread-safe; a shared static
 * instance would corrupt concurrent formatting.
 */
public final class BaTyp_Date {

    /**
     * The DATE_FORMAT specifies a date representation.
     */
    private static final String DATE_FORMAT = "yyyy.MM.dd";


    /**
     * Format for the time in the case only the time is interesting.
     */
    private static final String TIME_FORMAT = "HH:mm:ss";


    /** The format used for the date and time string generation. */
    private static final String DATE_TIME_FORMAT = "yyyy.MM.dd HH:mm:ss";



    /** Detailed version of the date including milliseconds. */
    private static final String DETAILED_DATE_TIME_FORMAT = "yyyy.MM.dd HH:mm:ss.SSS";

    /** Detailed version of the date to be used within file names. */
    private static final String DETAILED_FILE_DATE_TIME_FORMAT = "yyyy_MM_dd_HH_mm_ss_SSS";


    /** The date format used for the host date representation. */
    private static final String HOST_FORMAT = "ddMMyy";



    /**
     * Get the string representation for the actual date according to the
     * predefined format <code>DATE_FORMAT</code>.
     * @return the string representing the actual date.
     */
    public static String getDateRepresentation() {
        return getDateRepresentation(new Date());
    }

    /**
     * Create a string representing the predefined date according the the
     * predefined format <code>DATE_FORMAT</code>.
     * @param aDate the date to be represented by a string.
     * @return the string representing the date.
     */
    public static String getDateRepresentation(Date aDate) {
        return getFormatter(DATE_FORMAT).format(aDate);
    }

    /**
     * Parse the given date string according to the predefined format
     * <code>DATE_FORMAT</code> to a date object.
     * @param aDateString the date string to be parsed.
     * @return the parsed date from the given string.
     */
    public static Date parseDate(String aDateString) throws ParseException {
        return getFormatter(DATE_FORMAT).parse(aDateString);
    }

    /**
     * Get the string representation for the actual time according to the
     * predefined format <code>TIME_FORMAT</code>.
     * @return the string representing the actual time.
     */
    public static String getTimeRepresentation() {
        return getTimeRepresentation(new Date());
    }

    /**
     * Create a string representing the time of the given date according the
     * the predefined format <code>TIME_FORMAT</code>.
     * @param aDate the date to be represented by a string.
     * @return the string representing the time.
     */
    public static String getTimeRepresentation(Date aDate) {
        return getFormatter(TIME_FORMAT).format(aDate);
    }


    /**
     * Get the string representation for the actual date and time according to
     * the predefined format <code>DATE_TIME_FORMAT</code>.
     * @return the string representing the actual date time.
     */
    public static String getDateAndTimeRepresentation() {
        return getDateAndTimeRepresentation(new Date());
    }

    /**
     * Create a string representing the predefined date and time according the
     * the predefined format <code>DATE_TIME_FORMAT</code>.
     * @param aDateTime the date to be represented by a string.
     * @return the string representing the date time.
     */
    public static String getDateAndTimeRepresentation(Date aDateTime) {
        return getFormatter(DATE_TIME_FORMAT).format(aDateTime);
    }


    /**
     * Get the string representation for the actual date and time according to
     * the predefined detailed format
     * <code>DETAILED_DATE_TIME_FORMAT</code>.
     * @return the string representing the actual date time.
     */
    public static String getDetailedDateAndTimeRepresentation() {
        return getDetailedDateAndTimeRepresentation(new Date());
    }


    /**
     * Create a string representing the predefined date and time according the
     * the predefined format <code>DETAILED_DATE_TIME_FORMAT</code>.
     * @param aDate the date to be represented by a string.
     * @return the string representing the date time.
     */
    public static String getDetailedDateAndTimeRepresentation(Date aDate) {
        return getFormatter(DETAILED_DATE_TIME_FORMAT).format(aDate);
    }

    public static String getHostDateRepresentation() {
        return getHostDateRepresentation(new Date());
    }

    /**
     * Two-digit year, for example 5 March 2024 becomes "050324".
     */
    public static String getHostDateRepresentation(Date aDate) {
        return getFormatter(HOST_FORMAT).format(aDate);
    }

    public static String getFileNameCompatibleDateAndTimeRepresentation() {
        return getFileNameCompatibleDateAndTimeRepresentation(new Date());
    }

    /**
     * Uses underscores only, so the result holds no colons or dots, e.g.
     * "2024_03_05_14_30_00_123".
     */
    public static String getFileNameCompatibleDateAndTimeRepresentation(Date aDate) {
        return getFormatter(DETAILED_FILE_DATE_TIME_FORMAT).format(aDate);
    }


    /**
     * Expects the input to start with "yyyy.MM.dd". For "2024.03.05 14:30:00" the date part
     * becomes "2024-03-05", the form java.sql.Date.valueOf requires. Input shorter than 10
     * characters throws StringIndexOutOfBoundsException.
     */
    public static java.sql.Date convertStringToSqlDate(String aDate) {
        // "yyyy.MM.dd HH:mm:ss"
        String sqlDate = aDate.replace('.','-');
        sqlDate = sqlDate.replace(':','-');
        sqlDate = sqlDate.replace('.','-');
        // get full date only (and reject time)
        sqlDate = sqlDate.substring(0,10);
        return java.sql.Date.valueOf(sqlDate);
    }

    /**
     * Reads the next token and requires it to equal the expected delimiter; running out of input
     * is reported as "endOfString".
     */
    private static void consume(StringTokenizer toks, String expected)
        throws BaEh_IllegalArgumentException {
        if (toks.hasMoreTokens()) {
            String next = toks.nextToken();
            if (!next.equals(expected)) {
                throw new BaEh_IllegalArgumentException(
                    new BaTyp_EventBuilder(BaTyp_EventList.BAD_DATE_TIME_FORMAT)
                        .addInfo("expected", expected)
                        .addInfo("got", next)
                        .build());
            }
        } else {
            throw new BaEh_IllegalArgumentException(
                new BaTyp_EventBuilder(BaTyp_EventList.BAD_DATE_TIME_FORMAT)
                    .addInfo("expected", expected)
                    .addInfo("got", "endOfString")
                    .build());
        }
    }


    public static Date parseDateAndTimeRepresentation(String input)
        throws BaEh_IllegalArgumentException {

        // Surrounding blanks are trimmed before the tokenizer is built from the input.
        input = input.trim();
        // Delimiters are returned as tokens, so each separator can be checked by consume.
        StringTokenizer toks = new StringTokenizer(input, ":. ", true);
        int year = 0, month = 0, day = 0, hour = 0, min = 0, sec = 0, thou = 0;
        try {
            year = Integer.parseInt(toks.nextToken());
            consume(toks, ".");
            // Calendar months count from zero, so "03" becomes 2 (March).
            month = Integer.parseInt(toks.nextToken()) - 1;
            consume(toks, ".");
            day = Integer.parseInt(toks.nextToken());
            consume(toks, " "); // pos 10

            hour = Integer.parseInt(toks.nextToken());
            consume(toks, ":"); // pos 13
            min = Integer.parseInt(toks.nextToken());
            consume(toks, ":"); // pos 16
            sec = Integer.parseInt(toks.nextToken()); // pos 17ff
            // Milliseconds are optional. "2024.03.05 14:30:00.5" yields 5 ms, because the fraction
            // is read as an integer and not as a decimal fraction.
            if (toks.hasMoreTokens()) {
                consume(toks, "."); // if we have a tailing '.'
                thou = Integer.parseInt(toks.nextToken());
            }
            // The calendar is lenient, so out-of-range fields roll over rather than fail. For
            // example, month 13 becomes January of the following year.
            GregorianCalendar result = new GregorianCalendar(year, month, day, hour, min, sec);
            result.set(Calendar.MILLISECOND, thou);
            return result.getTime();
        } catch (NoSuchElementException ex) {
            throw new BaEh_IllegalArgumentException(
                new BaTyp_EventBuilder(BaTyp_EventList.BAD_DATE_TIME_FORMAT)
                    .addInfo("date", input)
                    .addInfo("expected", "dateTimeNumber")
                    .addInfo("got", "endOfString")
                    .build());
        } catch (NumberFormatException ex) {
            throw new BaEh_IllegalArgumentException(
                new BaTyp_EventBuilder(BaTyp_EventList.BAD_DATE_TIME_FORMAT)
                    .addInfo("date", input)
                    .addInfo("expected", "dateTimeNumber")
                    .addInfo("got", "non-number")
                    .build());
        }
    }

    private static SimpleDateFormat getFormatter(String aFormat) {
        return new SimpleDateFormat(aFormat);
    }

    private BaTyp_Date() {
        /* prevent instantiation */
    }
}
