package app.reminder2;

import static codec.StringCodec.decodeToUtf8;

import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.NotificationManagerCompat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.format.DateFormat;

import app.reminder.ExerciseProgressManager;
import app.reminder.ReminderSettings;
import app.reminder.AppSettings;

import app.log.Logger2;

import base.BaseActivity;

import common.AppUtils;

import app.date.ReminderTimeComparator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import prisatra.exercises.slim.face.yoga.reminder.Receiver;
import prisatra.exercises.slim.face.yoga.reminder.ReminderItem;
import prisatra.exercises.slim.face.yoga.reminder.ReminderJobService;

//提醒的绑定与取消：AlarmManager 与 JobScheduler
public final class ReminderScheduler2 {
  public static final String reminderAction =
      decodeToUtf8("", "");
  public static ReminderScheduler2 instance;
  public static final String fixedReminderAction =
      decodeToUtf8("", "");

  //decoded but unused constants
  static {
    decodeToUtf8("", "");
    decodeToUtf8("", "");
    decodeToUtf8("", "");
    decodeToUtf8("", "");
    decodeToUtf8("", "");
  }

  //cancel them all
  public void cancelAlarms(Context context) {
    try {
      //取消旧的常规提醒
      Intent intent = new Intent(context, Receiver.class);
      intent.setAction(reminderAction);
      intent.setPackage(context.getPackageName());
      AlarmManager am = (AlarmManager) context.getSystemService(decodeToUtf8("", ""));
      int size = ReminderSettings.INSTANCE.getReminders().size();
      for (int i = 0; i < size; i++) {
        intent.putExtra(decodeToUtf8("", ""), 2048 + i);
        PendingIntent pendingIntent =
            PendingIntent.getBroadcast(context, (2048 + i), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pendingIntent);
        JobScheduler scheduler =
            (JobScheduler) context.getSystemService(decodeToUtf8("", ""));
        scheduler.cancel(2048 + i);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //通知权限是否打开，没有授权时会去请求
  public static boolean requestNotificationPermission(Activity activity, int requestCode) {
    boolean granted = true;
    if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
      return granted;
    } else {
      granted = false;
      if (Build.VERSION.SDK_INT >= 33) {
        String ps = decodeToUtf8("", "");
        if (activity.shouldShowRequestPermissionRationale(ps)) {
          //open settings
          openAppSettings(activity);
        } else {
          activity.requestPermissions(
              new String[] {
                decodeToUtf8(
                    "",
                    "")
              },
              requestCode);
        }
      } else {
        //open settings
        openAppSettings(activity);
      }
    }
    return granted;
  }

  //检查系统通知开关和是否设置允许精确闹钟
  public static boolean canPostReminders(Context context) {
    return canUseExactAlarms(context) && NotificationManagerCompat.from(context).areNotificationsEnabled();
  }

  public static ReminderScheduler2 getInstance() {
    ReminderScheduler2 result;
    synchronized (ReminderScheduler2.class) {
      if (instance == null) {
        instance = new ReminderScheduler2();
        result = instance;
      } else {
        result = instance;
      }
    }
    return result;
  }

  //传入的context，解析出当前语言，默认英语
  public static Locale e(Context context) {
    Locale locale = Locale.ENGLISH;
    if (context != null
        && context.getResources() != null
        && context.getResources().getConfiguration() != null) {
      locale = context.getResources().getConfiguration().locale;
    }
    return locale;
  }

  //已选提醒的时间文字，最多显示两个
  public String getSummary(Context context) {
    List<ReminderItem> list = ReminderSettings.INSTANCE.getReminders();
    if (list.isEmpty()) {
      return " ";
    } else {
      StringBuilder timeText = new StringBuilder();
      int timeCount = 0;
      Collections.sort(list, new ReminderTimeComparator());
      for (int i = 0; i < list.size(); i++) {
        ReminderItem item = (ReminderItem) list.get(i);
        if (item != null && item.isSelected && item.isEnable()) {
          int hour = item.hour;
          int min = item.minute;
          String hourText = null;
          boolean is24Hour = DateFormat.is24HourFormat(context);
          if (is24Hour) {
            hourText =
                String.format(e(context), decodeToUtf8("", "") /* NON-NLS */, hour)
                    + decodeToUtf8("", "") /* NON-NLS */
                    + String.format(e(context), decodeToUtf8("", "") /* NON-NLS */, min);
          } else {
            boolean isPmHour = false;
            if (hour >= 12) {
              isPmHour = true;
              if (hour != 12) {
                hour -= 12;
              }
            } else if (hour == 0) {
              hour = 12;
            }
            hourText =
                String.format(e(context), decodeToUtf8("", ""), hour)
                    + decodeToUtf8("", "")
                    + String.format(e(context), decodeToUtf8("", ""), min);
            String language = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            //部分语言把上午/下午放在前面
            if (language.equals(decodeToUtf8("", ""))) {
              hourText = g(context, isPmHour) + " " + hourText;
            } else {
              hourText += " " + g(context, isPmHour);
            }
          }
          //相同的时间只显示一次
          if (timeText.indexOf(hourText) == -1) {
            if (timeCount < 2) {
              if (timeCount == 1) {
                timeText.append(decodeToUtf8("", "") /* NON-NLS */);
              }

              timeText.append(hourText);
            }

            ++timeCount;
          }

          if (timeCount > 2) {
            timeText.append(decodeToUtf8("", ""));
            break;
          }
        }
      }

      return timeText.toString();
    }
  }

  public static String g(Context context, boolean isPmHour) {
    Calendar dateCal = Calendar.getInstance();
    dateCal.set(Calendar.HOUR_OF_DAY, 6);
    String timeFormat = decodeToUtf8("", "");
    SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, e(context));
    String timeText_AM = sdf.format(dateCal.getTime());
    dateCal.set(Calendar.HOUR_OF_DAY, 22);
    String timeText_PM = sdf.format(dateCal.getTime());
    String am_pm = isPmHour ? timeText_PM : timeText_AM;
    return am_pm;
  }

  public static boolean canUseExactAlarms(Context context) {
    AlarmManager alarmManager =
        (AlarmManager) context.getSystemService(decodeToUtf8("", ""));
    return Build.VERSION.SDK_INT >= 31 && alarmManager != null
        ? alarmManager.canScheduleExactAlarms()
        : true;
  }

  public static void openAppSettings(Activity activity) {
    if (activity == null) {
      return;
    }
    try {
      Intent intent = new Intent();
      if (Build.VERSION.SDK_INT >= 26) {
        //8.0手机以上
        //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
        intent.setAction(decodeToUtf8("", ""));
        intent.putExtra(decodeToUtf8("", ""),
            activity.getPackageName());
        intent.putExtra(decodeToUtf8("", ""),
            activity.getApplicationInfo().uid);
      } else {
        intent.setAction(decodeToUtf8("", ""));
      }
      intent.putExtra(decodeToUtf8("", ""), activity.getPackageName());
      intent.putExtra(decodeToUtf8("", ""), activity.getApplicationInfo().uid);
      activity.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      //找不到通知设置页时，跳到应用详情页
      Logger2.logEvent(
          decodeToUtf8(
              "",
              "") + e.toString(),
          "activity");
      try {
        Intent intent = new Intent();
        intent.setAction(
            decodeToUtf8(
                "",
                ""));
        Uri uri =
            Uri.fromParts(
                decodeToUtf8("", ""),
                activity.getPackageName(),
                null);
        intent.setData(uri);
        activity.startActivity(intent);
      } catch (Exception e2) {
        e2.printStackTrace();
        Logger2.logEvent(
            decodeToUtf8("", "")+ e2.toString(),
            "activity");
      }
    }
  }

  public static void j(Context context) {
    if (context == null) {
      return;
    }
    Uri uri =
        Uri.parse(
            decodeToUtf8(
                "",
                ""));
    Intent intent =
        new Intent(
            decodeToUtf8(
                "",
                ""),
            uri);
    context.startActivity(intent);
  }

  //绑定所有选中的提醒
  public void scheduleReminders(Context context, boolean todaySkip) {
    List<ReminderItem> list = ReminderSettings.INSTANCE.getReminders();
    for (int i = 0; i < list.size(); i++) {
      ReminderItem item = list.get(i);
      if (!item.isSelected) {
        continue;
      }
      int hour = item.hour;
      int min = item.minute;
      Calendar calendar = Calendar.getInstance();
      int today = calendar.get(Calendar.DAY_OF_WEEK);
      Calendar cal = Calendar.getInstance();
      cal.set(Calendar.HOUR_OF_DAY, hour);
      cal.set(Calendar.MINUTE, min);
      cal.set(Calendar.SECOND, 0); // 秒
      cal.set(Calendar.MILLISECOND, 0); // 毫秒
      long when = cal.getTimeInMillis();
      long now = System.currentTimeMillis();
      String action = reminderAction;
      if (when < now) {
        //绑定明天的通知
        if (item.repeat[today % 7]) {
          Calendar newCal = Calendar.getInstance();
          newCal.setTimeInMillis(when);
          newCal.add(Calendar.DAY_OF_WEEK, +1);
          decodeToUtf8("", "");
          decodeToUtf8(
              "",
              "");
          scheduleAlarm(context, newCal.getTimeInMillis(), action, 2048 + i);
        } else {
          decodeToUtf8("", "");
          decodeToUtf8(
              "",
              "");
        }
      } else {
        //确保当天不提醒两次
        if (!todaySkip) {
          final long lastSaved = AppSettings.getLong2(context, decodeToUtf8("", ""));
          decodeToUtf8("", "");
          decodeToUtf8(
              "", "");
          if (lastSaved != 0) {
            Date lastSavedTime = new Date(lastSaved);
            Date nowTime = new Date();
            Calendar calendar2 = Calendar.getInstance();
            // 将时间设置为 now_last_save_time
            calendar2.setTime(lastSavedTime);
            final int lastYear = calendar2.get(Calendar.YEAR);
            final int lastDay = calendar2.get(Calendar.DAY_OF_YEAR);
            // 将时间设置为 now_time
            calendar2.setTime(nowTime);
            final int todayYear = calendar2.get(Calendar.YEAR);
            final int todayDay = calendar2.get(Calendar.DAY_OF_YEAR);
            if (lastYear == todayYear && lastDay == todayDay) {
              Logger2.log(
                  decodeToUtf8("", "") + lastSaved);
              todaySkip = true;
              decodeToUtf8("", "");
              decodeToUtf8(
                  "",
                  "");
            }
          }
        } else {
          decodeToUtf8("", "");
          decodeToUtf8(
              "",
              "");
        }

        if (!todaySkip || list.size() > 1) {
          decodeToUtf8("", "");
          decodeToUtf8(
              "",
              "");
          if (item.repeat[today - 1]
              || !item.hasRepeat() && when >= System.currentTimeMillis()) {
            decodeToUtf8("", "");
            decodeToUtf8(
                "", "");
            scheduleAlarm(context, when, action, 2048 + i);
          }
        }

        if (todaySkip && list.size() == 1) {
          decodeToUtf8("", "");
          decodeToUtf8(
              "",
              "");
          getInstance().getClass();
          saveAlarmTime(when);
        }
      }
    }
  }

  public static void saveAlarmTime(long time) {
    List savedTimes = ReminderSettings.INSTANCE.getAlarmTimes();
    List todays = new ArrayList();
    long now = System.currentTimeMillis();

    for (Long saved : (List<Long>) savedTimes) {
      if (AppUtils.isSameDay(saved, now)) {
        todays.add(saved);
      }
    }

    todays.add(time);
    ReminderSettings.INSTANCE.setAlarmTimes(todays);
  }

  public static void m(Context context, long hour, long now) {
    Calendar cal = Calendar.getInstance();
    long when = hour;
    if (hour == 11L) {
      int mins = new Random().nextInt(60);
      int hour2 = cal.get(Calendar.HOUR_OF_DAY);
      if (hour2 == 11) {
        return;
      }

      Calendar nowCal = Calendar.getInstance();
      nowCal.set(Calendar.HOUR_OF_DAY, 11);
      nowCal.set(Calendar.MINUTE, mins);
      nowCal.set(Calendar.SECOND, 0); // 秒
      nowCal.set(Calendar.MILLISECOND, 0); // 毫秒
      when = nowCal.getTimeInMillis();
      if (when < System.currentTimeMillis() || hour2 == 11) {
        //已过该时间，改到明天
        when = when + 24 * 60 * 60 * 1000;
      }
    } else if (hour == 23L) {
      int mins = new Random().nextInt(60);
      int hour2 = cal.get(Calendar.HOUR_OF_DAY);
      if (hour2 == 23) {
        return;
      }

      Calendar nowCal = Calendar.getInstance();
      nowCal.set(Calendar.HOUR_OF_DAY, 23);
      nowCal.set(Calendar.MINUTE, mins);
      nowCal.set(Calendar.SECOND, 0); // 秒
      nowCal.set(Calendar.MILLISECOND, 0); // 毫秒
      when = nowCal.getTimeInMillis();
      if (when < now || hour2 == 23) {
        when = when + 24 * 60 * 60 * 1000;
      }
    }

    decodeToUtf8("", "");
    decodeToUtf8(
        "",
        "");
    scheduleAlarm(context, when, fixedReminderAction, hour == 23L ? -2 : -1);
  }

  public void saveReminders(BaseActivity activity, List list, boolean save) {
    if (list.size() == 0) {
      ReminderSettings.ReminderTimeSettings.INSTANCE.setRemindCount(0);
    }

    cancelAlarms(activity);
    if (save) {
      ReminderSettings.INSTANCE.setReminders(list);
    } else {
      ReminderSettings.INSTANCE.setUnsavedReminders(list);
    }

    getInstance().getClass();
    rescheduleAll(activity);
  }

  public static void scheduleAlarm(Context context, long when, String action, int reqCode) {
    if (when < System.currentTimeMillis()) {
      decodeToUtf8(
          "",
          "");
      decodeToUtf8(
          "",
          "");
      return;
    }

    if (!canPostReminders(context)) {
      decodeToUtf8(
          "",
          "");
      decodeToUtf8(
          "",
          "");
      return;
    }

    if (ExerciseProgressManager.getInstance().soundEnabled) {
      Intent intent = new Intent(context, Receiver.class);
      intent.setAction(action);
      intent.setPackage(context.getPackageName());
      intent.putExtra(decodeToUtf8("", ""), reqCode);
      intent.putExtra(decodeToUtf8("", ""), when);
      intent.putExtra(decodeToUtf8("", ""), decodeToUtf8("", ""));
      PendingIntent pendingIntent =
          PendingIntent.getBroadcast(
              context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      AlarmManager am =
          (AlarmManager)
              context.getSystemService(decodeToUtf8("", ""));
      try {
        //need permission of ALARM_SERVICE_EXACT in API31+
        AlarmManagerCompat.setExact(am, 0, when, pendingIntent);
        decodeToUtf8("", "");
        decodeToUtf8("", "");
      } catch (Exception e) {
        e.printStackTrace();
        decodeToUtf8("", "");
        decodeToUtf8("", "");
        decodeToUtf8("", "");
        e.toString();
      }
    }

    if (ExerciseProgressManager.getInstance().vibrationEnabled) {
      //通过jobService绑定
      long now = System.currentTimeMillis();
      try {
        PersistableBundle bundle = new PersistableBundle();
        bundle.putLong(decodeToUtf8("", ""), when);
        bundle.putString(decodeToUtf8(
                "", ""),
            action);
        ComponentName serviceComponent = new ComponentName(context, ReminderJobService.class);
        JobScheduler jobScheduler =
            (JobScheduler)
                context.getSystemService(
                    decodeToUtf8("", ""));

        JobInfo.Builder intent =
            new JobInfo.Builder(reqCode, serviceComponent).setExtras(bundle);
        intent =
            intent.setMinimumLatency(when - now)
                .setOverrideDeadline(when - now + 10 * 1000); // 最多等10秒
        //networkType 仅网络可用时触发
        intent.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        jobScheduler.schedule(intent.build());
        decodeToUtf8("", "");
        decodeToUtf8("", "");
      } catch (Exception e) {
        e.printStackTrace();
        decodeToUtf8("", "");
        decodeToUtf8("", "");
        e.toString();
      }
    }
  }

  public void rescheduleAll(Context context) {
    cancelAlarms(context);
    scheduleReminders(context, false);
    //固定提醒只在11点和23点
    long now = System.currentTimeMillis();
    m(context, 11, now);
    m(context, 23, now);
  }
}
