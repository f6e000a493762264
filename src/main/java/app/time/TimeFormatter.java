package app.time;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import app.date.StyledTypefaceSpan;
import app.font.FontLoader;
import app.workout.WorkoutUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimeFormatter {
    public int hour;
    public int minute;

    public static Locale getLocale(Context context) {
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null) {
            return context.getResources().getConfiguration().locale;
        }
        return Locale.ENGLISH;
    }

    public static String getAmPmLabel(Context context, boolean pm) {
        Calendar instance = Calendar.getInstance();
        instance.set(11, 6);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(WorkoutUtils.decodeToUtf8("", ""), getLocale(context));
        String format = simpleDateFormat.format(instance.getTime());
        instance.set(11, 22);
        return pm ? simpleDateFormat.format(instance.getTime()) : format;
    }


    public final SpannableString formatTimeSpan(Context context, boolean is24HourFormat) {

        String text;
        int minute = this.minute;
        int hour = this.hour;

        if (is24HourFormat) {
            text = String.format(getLocale(context), WorkoutUtils.decodeToUtf8("", ""), Integer.valueOf(hour))
                    + WorkoutUtils.decodeToUtf8("", "")
                    + String.format(getLocale(context), WorkoutUtils.decodeToUtf8("", ""), Integer.valueOf(minute));
        } else {
            boolean pm;
            if (hour >= 12) {
                pm = true;
                if (hour != 12) {
                    hour -= 12;
                }
            } else {
                pm = false;
                if (hour == 0) {
                    hour = 12;
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(String.format(getLocale(context), WorkoutUtils.decodeToUtf8("", ""), Integer.valueOf(hour)));
            sb.append(WorkoutUtils.decodeToUtf8("", ""));
            sb.append(String.format(getLocale(context), WorkoutUtils.decodeToUtf8("", ""), Integer.valueOf(minute)));
            if (getLocale(context).getLanguage().toLowerCase().equals(WorkoutUtils.decodeToUtf8("", ""))) {
                sb.insert(0, " ");
                sb.insert(0, getAmPmLabel(context, pm));
            } else {
                sb.append(" ");
                sb.append(getAmPmLabel(context, pm));
            }
            String sb2 = sb.toString();
            int indexOf = sb2.indexOf(" ");
            SpannableString spannableString = new SpannableString(sb2);
            String family = WorkoutUtils.decodeToUtf8("", "");
            // Font resource id
            Typeface typeface = FontLoader.loadFont(2131296259, context);
            spannableString.setSpan(new StyledTypefaceSpan(typeface, family), indexOf, sb2.length(), 0);
            spannableString.setSpan(new RelativeSizeSpan(0.6f), indexOf, sb2.length(), 33);
            return spannableString;
        }
        return new SpannableString(text);
    }
}
