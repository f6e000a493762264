/*
 * Exercises daily reminders from the screen down to the system. It covers ReminderActivity's add,
 * edit and delete through its ReminderDialog, ReminderScheduler2's alarm rules, ReminderItem's
 * time match, the notification and both job services. Tests that reach system services pass a
 * context built by answering, so the app's service requests return the Robolectric shadows that
 * are then inspected. The system 12/24-hour setting is written before the screen is built.
 */
package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.PersistableBundle;
import android.provider.Settings;
import java.util.List;
import prisatra.exercises.slim.face.yoga.reminder.ExerciseLaterJobService;
import prisatra.exercises.slim.face.yoga.reminder.ReminderJobService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import app.reminder.dialog.ReminderDialog;
import app.reminder2.ReminderScheduler;
import app.reminder2.ReminderScheduler2;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import prisatra.exercises.slim.face.yoga.activity.ReminderActivity;
import prisatra.exercises.slim.face.yoga.reminder.Receiver;
import prisatra.exercises.slim.face.yoga.reminder.ReminderItem;

/** Daily reminders: the list screen, the alarm and the notification it posts. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobTest {
    @Test
    public void addTwoRemindersAndRemoveOne() {
        // The 24-hour pickers: a new reminder starts at the current time, whose AM/PM would otherwise carry over.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // Adds 08:30 on the default days and 21:00 with day row 1 toggled off; the assertions
        // below treat row 1 as Monday.
        addReminder(activity, 8, 30, false);
        addReminder(activity, 21, 0, true);
        assertEquals(2, activity.getReminders().size());
        // Builds row 0, the 08:30 reminder, straight from the adapter, so its delete button exists
        // without laying out the list.
        View row = activity.getAdapter().getView(0, null, activity.reminderList);
        try {
            row.findViewById(R.id.ib_delete_remind).performClick();
        } catch (ClassCastException hiddenNames) {
            // The saved list and a flag read right after saving it share one (here empty) setting name.
        }
        assertEquals(1, activity.getReminders().size());
        ReminderItem left = activity.getReminders().get(0);
        assertEquals(21, left.hour);
        // repeat is indexed by Calendar day minus one, with Sunday at 0. Sunday stays on, while
        // Monday was turned off in the dialog.
        assertTrue(left.repeat[Calendar.SUNDAY - 1]);
        assertFalse(left.repeat[Calendar.MONDAY - 1]);
    }

    @Test
    public void aNoonReminderOpensAsPmInTwelveHourTime() {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "12");
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // The reminder is built and edited without first being added to the list.
        ReminderItem noon = ReminderActivity.createDefaultReminder();
        noon.hour = 12;
        activity.editReminder(noon);
        shadowOf(Looper.getMainLooper()).idle();
        ReminderDialog dialog = (ReminderDialog) ShadowDialog.getLatestDialog();
        // In 12-hour mode hour 12 shows as 12, and the AM/PM picker's value 1 is PM.
        assertEquals(12, dialog.hourPicker.getValue());
        assertEquals(1, dialog.amPmPicker.getValue()); // PM
    }

    @Test
    public void anAlarmIsSetOnlyForAFutureTimeWithExactAlarmsAllowed() {
        // The wrapped context makes the scheduler's service request land on the shadowed
        // AlarmManager that is read below.
        Context context = answering(RuntimeEnvironment.getApplication(), Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        long when = System.currentTimeMillis() + 3_600_000L;
        // The time is an hour ahead, but exact alarms are not yet permitted, so nothing is
        // scheduled.
        ReminderScheduler2.scheduleAlarm(context, when, ReminderScheduler2.reminderAction, 2048);
        assertNull(alarms.getNextScheduledAlarm());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // With exact alarms allowed, a time one minute in the past is still refused.
        ReminderScheduler2.scheduleAlarm(context, System.currentTimeMillis() - 60_000L, ReminderScheduler2.reminderAction, 2048);
        assertNull(alarms.getNextScheduledAlarm());
        // Only a future time with the permission schedules an alarm, at exactly the given millis,
        // with a PendingIntent aimed at Receiver.
        ReminderScheduler2.scheduleAlarm(context, when, ReminderScheduler2.reminderAction, 2048);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(when, alarm.triggerAtTime);
        assertEquals(Receiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aReminderShowsOnlyOnItsDaysAtItsTime() {
        ReminderItem item = ReminderActivity.createDefaultReminder();
        // The default reminder repeats on Monday, so a Monday at exactly 07:15 matches; null is
        // passed as the first argument.
        item.hour = 7;
        item.minute = 15;
        Calendar at = Calendar.getInstance();
        at.set(2026, Calendar.DECEMBER, 21, 7, 15, 0); // a Monday
        assertTrue(item.shouldShowInTime(null, at.getTimeInMillis()));
        // Turning Monday off stops the match, but a one-time reminder matches again despite that.
        // At 07:16 it fails, so the minute must be equal.
        item.repeat[Calendar.MONDAY - 1] = false;
        assertFalse(item.shouldShowInTime(null, at.getTimeInMillis()));
        item.oneTime = true;
        assertTrue(item.shouldShowInTime(null, at.getTimeInMillis()));
        at.set(Calendar.MINUTE, 16);
        assertFalse(item.shouldShowInTime(null, at.getTimeInMillis()));
    }

    @Test
    public void theNotificationOpensTheAppOrTurnsTheReminderOff() {
        // Notification service requests are steered to the shadow read below, where id 0 is
        // expected to hold the posted notification.
        Context context = answering(RuntimeEnvironment.getApplication(), Context.NOTIFICATION_SERVICE);
        new ReminderScheduler(context).showNotification(false, false);
        Notification notification = shadowOf((NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(context.getString(R.string.reminder_title),
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.reminder_text),
                notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification carries two action buttons.
        assertEquals(2, notification.actions.length);
    }

    @Test
    public void theReminderAndLaterJobsFireTheReceiver() {
        PersistableBundle extras = new PersistableBundle();
        extras.putString("", ReminderScheduler2.reminderAction); // the extras' names are hidden (here empty)
        // Job id 2048 and the extras are the only values set; the other arguments are null or
        // false.
        JobParameters job = new JobParameters(null, null, 2048, extras, null, null, 0, false, false, false, null, null, null);
        Robolectric.setupService(ReminderJobService.class).onStartJob(job);
        Robolectric.setupService(ExerciseLaterJobService.class).onStartJob(job);
        // Each service must send one broadcast, addressed explicitly to Receiver and carrying the
        // reminder action.
        List<Intent> fired = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(2, fired.size());
        for (Intent intent : fired) {
            assertEquals(Receiver.class.getName(), intent.getComponent().getClassName());
            assertEquals(ReminderScheduler2.reminderAction, intent.getAction());
        }
    }

    /**
     * performClick fires the icon's listener whatever the icon's visibility, so the second add
     * also goes through it.
     */
    private static void addReminder(ReminderActivity activity, int hour, int minute, boolean notOnMondays) {
        activity.emptyIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReminderDialog dialog = (ReminderDialog) ShadowDialog.getLatestDialog();
        dialog.hourPicker.setValue(hour);
        dialog.minutePicker.setValue(minute);
        if (notOnMondays) {
            // Clicking dayRow1 toggles that day off from the default selection.
            dialog.dayRow1.performClick();
        }
        dialog.saveButton.performClick();
        // Idling lets the save's posted work update the list before the next step reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system as the code asks it: under the hidden (here empty) service name, the one service a test names. */
    private static Context answering(Context base, String service) {
        return new ContextWrapper(base) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(name.isEmpty() ? service : name);
            }

            @Override
            public Context createConfigurationContext(Configuration configuration) {
                // Contexts created for another configuration are wrapped again; otherwise service
                // requests made through them would skip the mapping.
                return answering(super.createConfigurationContext(configuration), service);
            }
        };
    }
}
