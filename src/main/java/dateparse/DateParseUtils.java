package dateparse;

import java.util.TimeZone;

/**
 * Pieces of ISO 8601 date parsing: fixed-width numbers, separators, the UTC zone.
 */
public final class DateParseUtils {
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private DateParseUtils() {
    }

    /** The decimal number in value from beginIndex up to endIndex; a non-digit or an empty range is a NumberFormatException. */
    public static int parseInt(int beginIndex, int endIndex, String value) throws NumberFormatException {
        if (beginIndex < 0 || endIndex > value.length() || beginIndex >= endIndex) {
            throw new NumberFormatException(value);
        }
        int result = 0;
        for (int i = beginIndex; i < endIndex; i++) {
            int digit = Character.digit(value.charAt(i), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + value.substring(beginIndex, endIndex));
            }
            result = result * 10 + digit;
        }
        return result;
    }

    /** Whether value holds expected at offset. */
    public static boolean checkOffset(String value, int offset, char expected) {
        return offset < value.length() && value.charAt(offset) == expected;
    }
}
