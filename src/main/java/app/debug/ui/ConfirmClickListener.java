/*
 * Handles a confirm tap on a reminder dialog. It queues a SaveReminderTask for the adapter, alarm
 * and reminder id on the executor from TouchEventHandler, logs an analytics event against the
 * adapter's context, and then dismisses the dialog.
 */
package app.debug.ui;

import android.app.AlertDialog;
import android.view.View;

import app.alarm.Alarm;
import app.date.TouchEventHandler;
import app.utils.Analytics;
import app.workout.WorkoutUtils;
import ui.guide.SaveReminderTask;

public final class ConfirmClickListener implements View.OnClickListener {
    public final WorkoutListAdapter host;
    public final AlertDialog dialog;
    public final Alarm alarm;
    public final int reminderId;

    public ConfirmClickListener(WorkoutListAdapter host, Alarm alarm, int reminderId, AlertDialog dialog) {
        this.host = host;
        this.alarm = alarm;
        this.reminderId = reminderId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The save is handed to the executor instead of running inline, so onClick returns without
        // waiting for it.
        TouchEventHandler.INSTANCE.getExecutor().execute(new SaveReminderTask(host, alarm, reminderId, 1));
        String eventName = WorkoutUtils.decodeToUtf8("", "");
        Analytics.logEvent(host.context, eventName, "");
        // Dismissal comes last, after the task is queued and the event logged.
        dialog.dismiss();
    }
}
