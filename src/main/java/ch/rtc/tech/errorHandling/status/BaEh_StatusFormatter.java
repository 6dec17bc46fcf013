package ch.rtc.tech.errorHandling.status;

import ch.rtc.business.framework.businessValue.BuVal_BusinessValue;
import ch.rtc.business.framework.businessValue.BuVal_EventList;
import ch.rtc.business.framework.businessValue.BuVal_Formatter;
import ch.rtc.business.framework.businessValue.BuVal_InvalidBusinessValueException;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;

import java.text.DecimalFormat;

/**
 * Parses and prints status numbers as decimal text, limited to 0 to 9999 when printing.
 */
public class BaEh_StatusFormatter implements BuVal_Formatter {

    private final int m_formatIdentifier;
    private final String m_defaultFormat;
    private final String m_undefinedString;

    /**
     * Creates a Status formatter.
     */
    public BaEh_StatusFormatter(	final int aFormatIdentifier,
									final String aDefaultFormat,
									final String anUndefinedString) {

        m_formatIdentifier = aFormatIdentifier;
        m_defaultFormat = aDefaultFormat;
        m_undefinedString = anUndefinedString;
    }

    //---------------------------------------------------------------------
    // Implementation of BuVal_Formatter
    //---------------------------------------------------------------------

    /**
     * Returns the identifier, used by the <code>BuVal_BusinessValue.Factory</code>
     * to identify this <code>BuVal_Formatter</code>.
     *
     * @return An identifier
     */
    public int getFormatIdentifier() {
        return m_formatIdentifier;
    }

    /* (non-Javadoc)
     * @see ch.rtc.business.framework.businessValue.BuVal_Formatter#createBusinessValue(java.lang.String, ch.rtc.business.framework.businessValue.BuVal_BusinessValue.Factory)
     */
    public <T extends BuVal_BusinessValue> T createBusinessValue(final String aFormattedString,
                                                                 final BuVal_BusinessValue.Factory<T> aFactory)
                                                                 throws BuVal_InvalidBusinessValueException {
        T result = null;

        if (aFormattedString != null) {
            // get the number out of the identifier
            int number = 0;

            // use only numeric values
            try {
                // Any number from 0 to 9999 that Integer.parseInt accepts is taken, including a
                // sign or no leading zeros, e.g. "+3" or "42"; others cannot be formatted back.
                number = parseNumber(aFormattedString);
            } catch (NumberFormatException nfe) {
                BaTyp_Event event =  new BaTyp_EventBuilder(BuVal_EventList.INVALID_FORMAT)
                    .addInfo("info", "Number " + aFormattedString
                            + " is not in DEFAULT_FORMAT").build();
                    throw new BuVal_InvalidBusinessValueException(event);
            }


            // create and validate a BaEh_StatusId object
            BaEh_StatusId statusIdValue = new BaEh_StatusId(BaEh_StatusListBase.instance(),
                number,
                "defaultStatusId",
                BaEh_StatusType.OK);

            // create a business value
            result = aFactory.createFromInternalRepresentation(statusIdValue, true);

        } else {
            // the format is not valid
            throw new BuVal_InvalidBusinessValueException(new BaTyp_Event(BuVal_EventList.INVALID_FORMAT));
        }

        return result;
    }

    /* (non-Javadoc)
     * @see ch.rtc.business.framework.businessValue.BuVal_Formatter#formatBusinessValue(ch.rtc.business.framework.businessValue.BuVal_BusinessValue)
     */
    public String formatBusinessValue(final BuVal_BusinessValue aBusinessValue) {
        String result = null;
        BaEh_Status statusValue;

        try {
            // A null value casts fine and yields a null result.
            statusValue = (BaEh_Status) aBusinessValue;
        } catch (ClassCastException cce) {
            throw new IllegalArgumentException("Falscher Typ als Argument f\u00fcr BaEh_Status Formatierung", cce);
        }

        if ((statusValue != null)
                && statusValue.isDefined()) {
            BaEh_StatusId statusIdValue = (BaEh_StatusId) statusValue.getInternalRepresentation();

            // validate the value for formatting
            int number = statusIdValue.getNumber();
            // Values outside 0 to 9999 are rejected because they cannot fit the four-digit
            // pattern.
            if (!isPrintable(number)) {
                throw new IllegalArgumentException("StatusId is not valid. Value = " + Integer.toString(number));
            }

            // A new DecimalFormat is created on each call, since DecimalFormat is not thread-safe.
            DecimalFormat formatter = new DecimalFormat(m_defaultFormat);
            result = formatter.format(number);

        } else if (statusValue != null) {
            result = m_undefinedString;
        }

        return result;
    }

    /**
     * Parses a status number that the default format can print.
     *
     * @throws NumberFormatException if the text is no number from 0 to 9999
     */
    static int parseNumber(final String aNumber) {
        final int number = Integer.parseInt(aNumber);
        if (!isPrintable(number)) {
            throw new NumberFormatException("Out of range: " + aNumber);
        }
        return number;
    }

    /**
     * Tells whether the four-digit default format can print the number, 0 to 9999.
     */
    private static boolean isPrintable(final int aNumber) {
        return (aNumber >= 0) && (aNumber <= 9999);
    }

    public String getInputValidationDocumentClass() {
        return null;
    }
}
