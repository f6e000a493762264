package app.reminder2;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.date.DateUtils;
import app.language.MultiLanguageUtil;
import app.reminder.AppSettings;
import app.reminder.ExerciseProgressManager;
import app.utils.Analytics;
import app.workout.WorkoutUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import prisatra.exercises.slim.face.yoga.activity.MainActivity;
import prisatra.exercises.slim.face.yoga.reminder.ExerciseLaterJobService;
import prisatra.exercises.slim.face.yoga.reminder.Receiver;

public final class ReminderScheduler {

    public static final int reminderDelayMillis = (int) TimeUnit.MINUTES.toMillis(30);
    public static final String reminderChannelId = WorkoutUtils.decodeToUtf8("", "");
    public static final String openAppExtra = WorkoutUtils.decodeToUtf8("", "");
    public static final String defaultChannelId = WorkoutUtils.decodeToUtf8("", "");
    public static final int retryDelayMillis = (int) TimeUnit.MINUTES.toMillis(10);

    public final Context context;

    public ReminderScheduler(final Context ctx) {
        context = MultiLanguageUtil.attachBaseContext(ctx);
        createNotificationChannels();
    }

    public final void cancelNotifications() {
        try {
            NotificationManager notificationManager = (NotificationManager) this.context
                    .getSystemService(WorkoutUtils.decodeToUtf8("", ""));
            notificationManager.cancel(3);
            notificationManager.cancel(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void scheduleReminder(final int year, final long reminderMillis,
                                  final int alarmId) {
        Context ctx = this.context;
        try {
            WorkoutUtils.decodeToUtf8("", "");
            WorkoutUtils.decodeToUtf8("", "");
            AlarmManager alarmManager = (AlarmManager) ctx
                    .getSystemService(WorkoutUtils.decodeToUtf8("", ""));
            Intent intent = new Intent(ctx, Receiver.class);
            intent.setAction(WorkoutUtils.decodeToUtf8("",
                    ""));
            intent.setPackage(ctx.getPackageName());
            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""),
                    3);
            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), reminderMillis);
            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), year);
            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), alarmId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 3,
                    intent, 67108864 | PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pendingIntent);
            String reminderKey = ReminderScheduler2.reminderAction;
            ((JobScheduler) ctx
                    .getSystemService(WorkoutUtils.decodeToUtf8("", "")))
                    .cancel(3);
            ((NotificationManager) ctx
                    .getSystemService(WorkoutUtils.decodeToUtf8("", "")))
                    .cancel(3);
            // The reminder fires a fixed delay after the start of the current minute.
            final Calendar reminderTime = Calendar.getInstance();
            reminderTime.set(Calendar.SECOND, 0);
            reminderTime.set(Calendar.MILLISECOND, 0);
            final long reminderNowMillis =
                    reminderTime.getTimeInMillis() + (long) reminderDelayMillis;
            if (ExerciseProgressManager.getInstance().soundEnabled) {
                try {
                    alarmManager.setExactAndAllowWhileIdle(0, reminderNowMillis, pendingIntent);
                } catch (Exception reminderNowMillisException) {
                    reminderNowMillisException.printStackTrace();
                }
            }
            if (ExerciseProgressManager.getInstance().vibrationEnabled) {
                try {
                    final long nowMillis = System.currentTimeMillis();
                    final PersistableBundle params = new PersistableBundle();
                    params.putLong(WorkoutUtils.decodeToUtf8("", ""), reminderNowMillis);
                    params.putLong(WorkoutUtils.decodeToUtf8("", ""), reminderMillis);
                    params.putInt(WorkoutUtils.decodeToUtf8("", ""), year);
                    params.putString(WorkoutUtils.decodeToUtf8("", ""),
                            WorkoutUtils.decodeToUtf8("",
                                    ""));
                    ComponentName serviceName = new ComponentName(ctx,
                            ExerciseLaterJobService.class);
                    JobScheduler jobScheduler = (JobScheduler) ctx
                            .getSystemService(WorkoutUtils.decodeToUtf8("", ""));
                    jobScheduler
                            .schedule(new JobInfo.Builder(3, serviceName)
                                    .setExtras(params).setMinimumLatency(reminderNowMillis - nowMillis)
                                    .setOverrideDeadline((reminderNowMillis - nowMillis) + 10000L)
                                    .setRequiredNetworkType(1).build());
                } catch (Exception reminderNowMillisException) {
                    reminderNowMillisException.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void createNotificationChannels() {
        Context ctx = this.context;
        if (Build.VERSION.SDK_INT < 26)
            return;
        try {
            NotificationManager notificationManager =
                    (NotificationManager) ctx.getSystemService(WorkoutUtils.decodeToUtf8("",
                            ""));
            if (notificationManager != null) {
                if (notificationManager.getNotificationChannel(
                        defaultChannelId) == null) {
                    NotificationChannel channel;
                    channel = new NotificationChannel(defaultChannelId,
                            ctx.getString(2131951908), NotificationManager.IMPORTANCE_HIGH);
                    channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                            Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                if (notificationManager.getNotificationChannel(
                        reminderChannelId) == null) {
                    NotificationChannel channel;
                    channel = new NotificationChannel(reminderChannelId,
                            ctx.getString(2131951908), NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void showNotification(final boolean forcedReminder,
                                  final boolean retry) {
        this.createNotificationChannels();
        Analytics.logEvent(this.context,
                WorkoutUtils.decodeToUtf8("",
                        ""),
                WorkoutUtils.decodeToUtf8("", ""));
        Context context = this.context;
        AppSettings.putLong2(context, WorkoutUtils.decodeToUtf8("",
                        ""),
                System.currentTimeMillis());
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(
                        WorkoutUtils.decodeToUtf8("", ""));
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, defaultChannelId);
        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationBuilder.setSmallIcon(2131231232);
        String notificationTextString =
                getBodyText(context, forcedReminder, retry);
        String notificationContentTitle =
                getTitleText(context, forcedReminder, retry);
        notificationBuilder.setContentTitle(
                notificationContentTitle);
        notificationStyle.setBigContentTitle(
                notificationContentTitle);
        notificationBuilder.setColor(
                ContextCompat.getColor(context, 2131099719));
        notificationBuilder.setLargeIcon(
                BitmapFactory.decodeResource(context.getResources(),
                        2131231128));
        notificationStyle.bigText(
                notificationTextString);
        notificationBuilder.setStyle(notificationStyle);
        notificationBuilder.setContentText(
                notificationTextString);
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setAutoCancel(true);
        Intent contentIntent = new Intent(context, MainActivity.class);
        contentIntent.putExtra(WorkoutUtils.decodeToUtf8("",
                        ""),
                false);
        contentIntent.putExtra(openAppExtra, true);
        Intent disableRemindersActionIntent = new Intent(context, Receiver.class);
        disableRemindersActionIntent.setAction(WorkoutUtils.decodeToUtf8("",
                        ""));
        disableRemindersActionIntent.putExtra(WorkoutUtils.decodeToUtf8("", ""),
                2048);
        disableRemindersActionIntent.setPackage(WorkoutUtils.decodeToUtf8("", ""));
        disableRemindersActionIntent.setPackage(context.getPackageName());
        PendingIntent disableRemindersActionPendingIntent = PendingIntent.getBroadcast(context, 2048,
                        disableRemindersActionIntent, 67108864 | PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent contentPendingIntent = PendingIntent.getActivity(context, 0, contentIntent,
                67108864 | PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentPendingIntent);
        notificationBuilder.addAction(0,
                context.getString(2131952166),
                disableRemindersActionPendingIntent);
        notificationBuilder.addAction(0, context.getString(2131952170),
                contentPendingIntent);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        Notification notification = notificationBuilder.build();
        notificationManager.notify(0, notification);
        WorkoutUtils.decodeToUtf8("",
                "");
        WorkoutUtils.decodeToUtf8("", "");
    }

    public static String getTitleText(Context context, boolean forcedReminder,
                                       boolean retry) {
        if (!forcedReminder) {
            long l = AppSettings.getLong2(context,
                    WorkoutUtils.decodeToUtf8("",
                            ""));
            String notificationContentTitle = context.getString(2131952191);
            if (l > 0L) {
                long diff = 86400000L;
                final long millsNowLong = DateUtils.truncateToDay(System.currentTimeMillis());
                if ((int) ((millsNowLong - DateUtils.truncateToDay(l)) / diff) >=
                        3) {
                    notificationContentTitle = context.getString(2131951863);
                }
            }
            return notificationContentTitle;
        } else {
            if (retry)
                return context.getString(2131951863);
            else
                return context.getString(2131952191);
        }
    }

    public static String getBodyText(Context context, boolean forcedReminder,
                                      boolean retry) {
        if (!forcedReminder) {
            long l = AppSettings.getLong2(context,
                    WorkoutUtils.decodeToUtf8("",
                            ""));
            String notificationTextString = context.getString(2131952192);
            if (l > 0L) {
                long diff = 86400000L;
                final long millsNowLong = DateUtils.truncateToDay(System.currentTimeMillis());
                if ((int) ((millsNowLong - DateUtils.truncateToDay(l)) / diff) >= 3) {
                    notificationTextString = context.getString(2131951862);
                }
            }
            return notificationTextString;
        } else {
            if (retry)
                return context.getString(2131951862);
            else
                return context.getString(2131952192);
        }
    }
}
