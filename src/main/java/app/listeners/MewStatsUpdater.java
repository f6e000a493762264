/*
 * A Runnable that carries values loaded elsewhere into MewActivity's views; run writes the two
 * streak counts, then redraws the month at getSelectedMillis.
 */
package app.listeners;

import prisatra.exercises.slim.face.yoga.activity.MewActivity;

/* Shows the loaded streaks on the calendar screen and draws the selected month with the loaded records. */
public final class MewStatsUpdater implements Runnable {
    public final MewActivity activity;
    public final long currentStreak;
    public final long longestStreak;
    public final boolean doneToday;

    public MewStatsUpdater(MewActivity activity, long currentStreak, long longestStreak, boolean doneToday) {
        this.activity = activity;
        this.currentStreak = currentStreak;
        this.longestStreak = longestStreak;
        this.doneToday = doneToday;
    }

    @Override
    public final void run() {
        // Once the activity is finishing or destroyed, nothing is touched, so a late run changes
        // no views.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        // Counts show as plain digits: a streak of 7 shows "7".
        this.activity.summaryText.setText(String.valueOf(this.currentStreak));
        this.activity.noteText.setText(String.valueOf(this.longestStreak));
        this.activity.renderMonth(this.activity.getSelectedMillis());
    }
}
