/*
 * Handles two buttons of MewActivity: type 0 flips dark mode, stores the new value and swaps the
 * toggle's icon and the panel's visibility, while any other type moves the selected date back one
 * month and calls refreshEvents.
 */
package app.listeners;

import android.view.View;

import java.util.Calendar;

import app.reminder.AppSettings;
import app.workout.WorkoutUtils;
import prisatra.exercises.slim.face.yoga.activity.MewActivity;

public final class MewClickListener implements View.OnClickListener {
    public final MewActivity activity;
    public final int type;

    public MewClickListener(MewActivity mewActivity, int type) {
        this.type = type;
        this.activity = mewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MewActivity mewActivity = this.activity;
        switch (this.type) {
            case 0:
                // Flips the dark mode saved under the key that setupViews reads, and shows it the same way.
                mewActivity.setDarkModeEnabled(!mewActivity.getDarkModeEnabled());
                // Saved after the flip, so the stored value is the new state.
                AppSettings.putBoolean3(mewActivity, WorkoutUtils.decodeToUtf8("", ""), mewActivity.getDarkModeEnabled());
                // With dark mode on, togglePanel is hidden; with it off, the panel is shown again.
                if (mewActivity.getDarkModeEnabled()) {
                    mewActivity.toggleButton.setImageResource(2131231112);
                    mewActivity.togglePanel.setVisibility(View.GONE);
                } else {
                    mewActivity.toggleButton.setImageResource(2131231195);
                    mewActivity.togglePanel.setVisibility(View.VISIBLE);
                }
                return;
            default:
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mewActivity.getSelectedMillis());
                // Calendar rolls the year and clamps the day: January 15 becomes December 15 of
                // the year before, and March 31 becomes February 28 or 29.
                calendar.add(Calendar.MONTH, -1);
                mewActivity.setSelectedMillis(calendar.getTimeInMillis());
                mewActivity.refreshEvents();
                return;
        }
    }
}
