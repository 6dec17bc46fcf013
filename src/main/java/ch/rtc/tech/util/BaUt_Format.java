package ch.rtc.tech.util;

/**
 * Formatting helpers.
 */
public final class BaUt_Format {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private BaUt_Format() {
        // static helpers only
    }

    /**
     * @param aBytes the bytes to format
     * @return two lower-case hex digits per byte, without separators
     */
    public static String getHexString(final byte[] aBytes) {
        final StringBuilder result = new StringBuilder(aBytes.length * 2);
        for (final byte b : aBytes) {
            // High nibble first; the mask after the shift drops the sign extension of negative
            // bytes, e.g. byte 0xab gives "ab". An empty array gives "".
            result.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
        }
        return result.toString();
    }
}
