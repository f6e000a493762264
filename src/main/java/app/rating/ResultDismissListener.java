package app.rating;

import app.listeners.ActivityHolder;

import app.date.RatePromptManager;

import app.reminder.AppSettings;

import app.workout.WorkoutUtils;

import android.content.DialogInterface;

import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity;

public final class ResultDismissListener implements DialogInterface.OnDismissListener {
    public final RatePromptManager.DialogContext holder;

    public ResultDismissListener(final RatePromptManager.DialogContext holder) {

        this.holder = holder;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        //获得内部的回调
        final ActivityHolder callback = holder.callback;
        //如果是可用的话
        if (callback != null) {
            int defaultOffset = ExerciseResultActivity.ZERO_OFFSET;
            ExerciseResultActivity activity = callback.activity;
            //读取的布尔设置为false时，创建默认提醒并显示提醒对话框
            if (AppSettings.getBoolean(activity, WorkoutUtils.decodeToUtf8("", ""), false)==false) {
                activity.reminderItem = ExerciseResultActivity.defaultReminder();
                activity.showReminderDialog(activity.reminderItem);
            }
        }
    }

}
