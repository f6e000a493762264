package app.alarm;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A reminder's time of day, shown as 24-hour "07:05" or 12-hour "7:05 AM" in the app's language.
 */
public final class AlarmTime {
    public int hour;
    public int minute;

    public String format(Context context, boolean use24Hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        String pattern = use24Hour ? "HH:mm" : "h:mm a";
        return new SimpleDateFormat(pattern, context.getResources().getConfiguration().getLocales().get(0))
                .format(calendar.getTime());
    }
}
