/*
 * Handles a click on one reminder row, removing that exact reminder object from the adapter and
 * from the activity, then refreshing the views and the alarms.
 */
package M9;

import android.view.View;

import app.debug.ui.ReminderAdapter;
import app.reminder2.ReminderScheduler2;
import prisatra.exercises.slim.face.yoga.activity.ReminderActivity;
import prisatra.exercises.slim.face.yoga.reminder.ReminderItem;

/* A reminder row's delete button: the reminder leaves the list, the saved reminders and the schedule. */
public final class M0_2 implements View.OnClickListener {
    public final int kind;
    public final ReminderAdapter adapter;
    public final ReminderItem reminderItem;

    public M0_2(int kind, ReminderAdapter adapter, ReminderItem reminderItem) {
        this.kind = kind;
        this.adapter = adapter;
        this.reminderItem = reminderItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReminderActivity activity = this.adapter.activity;
        // Both removals rely on each list's remove matching this item; if it is not found, that
        // list is unchanged.
        this.adapter.items.remove(this.reminderItem);
        activity.getReminders().remove(this.reminderItem);
        this.adapter.refreshReminders();
        activity.refreshList(true);
        // Redraws every row, since the removed row's position is not tracked.
        this.adapter.notifyDataSetChanged();
        // Runs after both removals and refreshes.
        ReminderScheduler2.getInstance().rescheduleAll(activity);
    }
}
