package app.time;

import app.workout.WorkoutUtils;

import java.util.Calendar;

public final class CalendarDay {
    public boolean flagged;
    public int year;
    public int month;
    public final long timeMillis;
    public int day;
    public String dateText;
    public CalendarDay(long timeInMillis) {
        this.day = 0;
        this.month = 0;
        this.year = 0;
        this.flagged = false;
        this.timeMillis = timeInMillis;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        this.day = instance.get(5);
        this.month = instance.get(2);
        this.year = instance.get(1);

        long timeInMillis2 = instance.getTimeInMillis();
        final Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(timeInMillis2);
        final int get = instance2.get(5);
        final int get2 = instance2.get(2);

        int idx = instance2.get(1);

        dateText = String.valueOf(idx) + WorkoutUtils.decodeToUtf8("", "") + (get2) + WorkoutUtils.decodeToUtf8("", "") + (get);

        this.flagged = false;
    }


    public CalendarDay() {
        this.day = 0;
        this.month = 0;
        this.year = 0;
        this.flagged = false;
        this.timeMillis = 0;
    }
}
