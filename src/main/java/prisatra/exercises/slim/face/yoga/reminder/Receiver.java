package prisatra.exercises.slim.face.yoga.reminder;

import app.workout.WorkoutUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.utils.Analytics;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.datastore.preferences.protobuf.k0_2;

import app.reminder.ExerciseProgressManager;
import app.reminder.ReminderSettings;
import app.reminder.AppSettings;

import com.google.android.utils.EditedWorkoutPlanSp;
import com.google.gson.avo.ActionListVo;
import com.google.gson.avo.WorkoutVo;

import java.util.Calendar;
import java.util.List;
import java.util.Stack;

import prisatra.exercises.slim.face.yoga.activity.ActionActivity;
import prisatra.exercises.slim.face.yoga.activity.ReminderActivity;

import app.reminder2.ReminderScheduler;
import app.reminder2.ReminderScheduler2;

import loader.WorkoutLoader;

import app.time.ActionInfo;

import common.AppUtils;

import org.json.JSONArray;

public class Receiver extends BroadcastReceiver {

    public Receiver() {
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        String message = intent.getStringExtra(WorkoutUtils.decodeToUtf8("",""));
        long scheduledTime = intent.getLongExtra( WorkoutUtils.decodeToUtf8("",""), 0l);

        Stack activityStack = k0_2.s().c;
        Activity topActivity;
        if (activityStack != null && activityStack.size() >= 1) {
            topActivity = (Activity) activityStack.elementAt(activityStack.size() - 1);
        } else {
            topActivity = null;
        }
        if (topActivity instanceof ReminderActivity) {
            ReminderActivity reminderActivity = (ReminderActivity) topActivity;
            reminderActivity.refreshList(false);
        }
        WorkoutUtils.decodeToUtf8("","");
        WorkoutUtils.decodeToUtf8("","");

        ReminderScheduler2.getInstance().rescheduleAll(context);

        if (action.endsWith( WorkoutUtils.decodeToUtf8("",""))
                || action.endsWith( WorkoutUtils.decodeToUtf8("",""))) {
            boolean oolive = action.endsWith(WorkoutUtils.decodeToUtf8("",""));
            ExerciseProgressManager manager = ExerciseProgressManager.getInstance();
            if (manager.completed) {
                WorkoutUtils.decodeToUtf8("","");
                WorkoutUtils.decodeToUtf8("","");
                return;
            }

            if (!oolive) {
                ReminderScheduler2 scheduler = ReminderScheduler2.getInstance();
                //check repeat
                boolean show = true;
                String repeatTime = AppSettings.getString(context, WorkoutUtils.decodeToUtf8("",""), "");
                if (!TextUtils.isEmpty(repeatTime)) {
                    JSONArray array = new JSONArray();
                    try {
                        array = new JSONArray(repeatTime);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JSONArray today = new JSONArray();
                    for (int index = 0; index < array.length(); index++) {
                        Long time = array.optLong(index);
                        if (AppUtils.isSameDay(time, System.currentTimeMillis())) {
                            today.put(time);
                        }
                    }

                    if (today.length() != 0) {

                        show = true;
                        for (int index = 0; index < today.length(); index++) {
                            if (today.optLong(index) == scheduledTime) {
                                show = false;
                            }
                        }

                        WorkoutUtils.decodeToUtf8("","");
                        WorkoutUtils.decodeToUtf8("","");
                    }
                }
                if (!show) {
                    WorkoutUtils.decodeToUtf8("","");
                    WorkoutUtils.decodeToUtf8("","");
                    return;
                }

                ReminderScheduler2.getInstance();
                boolean showInTime = false;
                for (ReminderItem item : ReminderSettings.INSTANCE.getReminders()) {
                    if (item.shouldShowInTime(context, scheduledTime)) {
                        showInTime = true;
                        break;
                    }
                }

                if (!showInTime) {
                    WorkoutUtils.decodeToUtf8("","");
                    WorkoutUtils.decodeToUtf8("", "");
                    return;
                } else {
                    WorkoutUtils.decodeToUtf8("","");
                    WorkoutUtils.decodeToUtf8("","");
                    ReminderScheduler2.getInstance();
                    ReminderScheduler2.saveAlarmTime(scheduledTime);

                }
            }

            Analytics.sendEvent(context, WorkoutUtils.decodeToUtf8("",""), message);
            Analytics.sendEventWithParams(context, WorkoutUtils.decodeToUtf8("",""), new String[]{WorkoutUtils.decodeToUtf8("","")}, new Object[]{message});
            ReminderScheduler helper = new ReminderScheduler(context);
            WorkoutUtils.decodeToUtf8("","");
            WorkoutUtils.decodeToUtf8("","");
            helper.showNotification(false, false);


        } else if (action.endsWith( WorkoutUtils.decodeToUtf8("",""))) {
            if (intent.hasExtra( WorkoutUtils.decodeToUtf8("",""))) {
                boolean checked = intent.getBooleanExtra( WorkoutUtils.decodeToUtf8("",""), false);
                String text = null;
                if (intent.hasExtra( WorkoutUtils.decodeToUtf8("",""))) {
                    text = intent.getStringExtra( WorkoutUtils.decodeToUtf8("",""));
                }
                String eventName;
                if (checked) {
                    eventName = WorkoutUtils.decodeToUtf8("","");
                } else {
                    eventName = WorkoutUtils.decodeToUtf8("","");
                }
                Analytics.sendEvent(context, eventName, text);
            }
            ReminderScheduler helper = new ReminderScheduler(context);
            WorkoutUtils.decodeToUtf8("","");
            WorkoutUtils.decodeToUtf8("","");
            String notificationService = WorkoutUtils.decodeToUtf8("","");
            ((NotificationManager) helper.context.getSystemService(notificationService)).cancel(0);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long triggerTime = calendar.getTimeInMillis() + ReminderScheduler.retryDelayMillis;
            int reminderCount = ReminderSettings.INSTANCE.getReminders().size();
            WorkoutUtils.decodeToUtf8("","");
            WorkoutUtils.decodeToUtf8("","");
            ReminderScheduler2 scheduler = ReminderScheduler2.getInstance();
            String alarmAction = WorkoutUtils.decodeToUtf8("","");
            scheduler.scheduleAlarm(helper.context, triggerTime, alarmAction, reminderCount + 2049);
            Analytics.sendEvent(context, WorkoutUtils.decodeToUtf8("",""), WorkoutUtils.decodeToUtf8("",""));
        } else if (action.endsWith( WorkoutUtils.decodeToUtf8("",""))) {
            ExerciseProgressManager manager = ExerciseProgressManager.getInstance();
            if (manager.completed) {
                return;
            }

            long plan = intent.getLongExtra( WorkoutUtils.decodeToUtf8("",""), 0l);
            int day = intent.getIntExtra( WorkoutUtils.decodeToUtf8("",""), 0);
            int position = intent.getIntExtra( WorkoutUtils.decodeToUtf8("",""), 0);
            ReminderScheduler helper = new ReminderScheduler(context);
            WorkoutUtils.decodeToUtf8("","");
            WorkoutUtils.decodeToUtf8("","");
            ActionInfo launchData = new ActionInfo();
            launchData.setDay(day);
            launchData.setWorkoutIndex(0);
            launchData.setWorkoutId(plan);
            WorkoutUtils.decodeToUtf8("","");
            WorkoutUtils.decodeToUtf8("","");
            Context helperContext = helper.context;
            Intent actionIntent = new Intent(helperContext, ActionActivity.class);
            actionIntent.putExtra( WorkoutUtils.decodeToUtf8("",""), launchData);
            List<ActionListVo> editedActions = new EditedWorkoutPlanSp(plan, day).getPlanActions();
            WorkoutVo workout;
            if (editedActions.isEmpty()) {
                workout = WorkoutLoader.getInstance().getWorkout(helperContext, plan, day);
            } else {
                workout = WorkoutLoader.getInstance().getEditedWorkout(helperContext, plan, editedActions);
            }
            actionIntent.putExtra( WorkoutUtils.decodeToUtf8("",""), workout);
            actionIntent.putExtra( WorkoutUtils.decodeToUtf8("",""), position);
            actionIntent.setPackage(helperContext.getPackageName());
            PendingIntent contentIntent = PendingIntent.getActivity(helperContext, 0, actionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intent laterIntent = new Intent(helperContext, Receiver.class);
            laterIntent.setAction( WorkoutUtils.decodeToUtf8("",""));
            laterIntent.setPackage(helperContext.getPackageName());
            laterIntent.putExtra( WorkoutUtils.decodeToUtf8("",""), plan);
            laterIntent.putExtra( WorkoutUtils.decodeToUtf8("",""), day);
            laterIntent.putExtra( WorkoutUtils.decodeToUtf8("",""), position);
            PendingIntent laterPendingIntent = PendingIntent.getBroadcast(helperContext, 3, laterIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String contentText = ReminderScheduler.getBodyText(helperContext, false, false);
            String title = ReminderScheduler.getTitleText(helperContext, false, false);
            NotificationManager notificationManager = (NotificationManager) helperContext.getSystemService(
                    WorkoutUtils.decodeToUtf8("",""));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(helperContext, ReminderScheduler.defaultChannelId);
            builder.setSmallIcon(2131231232);
            builder.setContentTitle(title);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(title);
            style.bigText(contentText);
            builder.setStyle(style);
            builder.setContentText(contentText);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setColor(ContextCompat.getColor(helperContext, 2131099719));
            Bitmap largeIcon = BitmapFactory.decodeResource(helperContext.getResources(), 2131231128);
            builder.setLargeIcon(largeIcon);
            builder.setContentIntent(contentIntent);
            builder.addAction(0, helperContext.getString(2131952166), laterPendingIntent);
            builder.addAction(0, helperContext.getString(2131952170), contentIntent);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationManager.notify(3, builder.build());
            WorkoutUtils.decodeToUtf8("","");
            WorkoutUtils.decodeToUtf8("","");
        } else if (action.endsWith( WorkoutUtils.decodeToUtf8("",""))) {
            ReminderScheduler helper = new ReminderScheduler(context);
            int minute = intent.getIntExtra( WorkoutUtils.decodeToUtf8("",""), 0);
            int hours = intent.getIntExtra( WorkoutUtils.decodeToUtf8("",""), 0);
            int position = intent.getIntExtra( WorkoutUtils.decodeToUtf8("",""), 0);
            WorkoutUtils.decodeToUtf8("","");
            WorkoutUtils.decodeToUtf8("","");
            helper.scheduleReminder(hours, minute, position);
        }
    }
}
