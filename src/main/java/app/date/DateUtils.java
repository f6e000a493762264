package app.date;


import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import util.FileUtils;


import strings.StringDecoder;

/**
 * Static helper class providing date utilities
 */
public final class DateUtils {

    /**
     * Get the best pattern to represent date and time using the given locale
     * @param locale Locale
     * @return Pattern string
     */
    public static String getBestDateTimePattern(Locale locale) {
        return DateFormat.getBestDateTimePattern(locale, StringDecoder.decode("", ""));
    }

    /**
     * Get the milliseconds for the start-of-day on the given date
     */
    public static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Truncate the given date-time to the date-only component
     * @param millis Date in milliseconds-from-epoch
     * @return Modified date
     */
    public static long truncateToDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Get a pattern string chosen by the locale's language
     * (a later matching language overrides an earlier one)
     */
    public static String getAmPmPattern(Locale locale) {
        String amPmString = StringDecoder.decode("", "");
        try
        {
            String language = locale.getLanguage();
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = ((new StringBuilder()).append("").append(locale.getCountry()).toString()).equals(StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
            if (language.equals(StringDecoder.decode("", "")))
                amPmString = StringDecoder.decode("", "");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return amPmString;
    }


    /**
     * Gets a full date format chosen by the locale's language
     * (a later matching language overrides an earlier one)
     */
    public static SimpleDateFormat getFullDateFormat(Locale locale) {
        String formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        String language = locale.getLanguage();
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            if (((new StringBuilder()).append("").append(locale.getCountry()).toString()).equals(StringDecoder.decode("", ""))) {
                formatStr = StringDecoder.decode("", "");
            } else {
                formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
            }
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        return new SimpleDateFormat(formatStr, locale);
    }

    /**
     * Gets a longer date format chosen by the locale's language
     * (a later matching language overrides an earlier one)
     */
    public static SimpleDateFormat getLongDateFormat(Locale locale) {
        String formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        String language = locale.getLanguage();
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = FileUtils.patternFor("", "", new StringBuilder(), locale);
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            if (((new StringBuilder()).append("").append(locale.getCountry()).toString()).equals(StringDecoder.decode("", ""))) {
                formatStr = StringDecoder.decode("", "");
            } else {
                StringBuilder builder = new StringBuilder();
                FileUtils.patternFor("", "", builder, locale);
                formatStr = FileUtils.patternFor("", "", builder, locale);
            }
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "imeysU57", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", "")))
            formatStr = StringDecoder.decode("", "");
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        if (language.equals(StringDecoder.decode("", ""))) {
            StringBuilder builder = new StringBuilder();
            FileUtils.patternFor("", "", builder, locale);
            formatStr = FileUtils.patternFor("", "", builder, locale);
        }
        return new SimpleDateFormat(formatStr, locale);
    }

    /**
     * Gets the number of days in a given month
     */
    public static int getDaysInMonth(int year, int month) {
        int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if (month == Calendar.FEBRUARY) {
            return (((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0)) ?
                    daysPerMonth[month] + 1 : daysPerMonth[month];
        } else {
            return daysPerMonth[month];
        }
    }

    /**
     * Returns true if the given date formats the same as the current time
     */
    public static boolean isSameDay(long date) {
        java.text.DateFormat df = new SimpleDateFormat(StringDecoder.decode("", ""));
        String day1 = df.format(new Date(date));
        String day2 = df.format(new Date(System.currentTimeMillis()));
        return TextUtils.equals(day1, day2);
    }
}
