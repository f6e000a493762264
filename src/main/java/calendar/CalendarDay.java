package calendar;

import java.util.Calendar;

import prisatra.exercises.slim.face.yoga.database.ExerciseStreakRepository;

/**
 * One day of the month calendar: its date, its key in the records grouped by date, and whether a
 * workout was done on it.
 */
public final class CalendarDay {
    public final long timeInMillis;
    public final int year;
    public final int month;
    public final int day;
    public final String key;
    public boolean checked;
    public boolean disabled;

    public CalendarDay(long timeInMillis) {
        this.timeInMillis = timeInMillis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.key = ExerciseStreakRepository.Companion.formatDate(timeInMillis);
    }
}
