package app.listeners;

import android.app.Activity;
import android.widget.RadioGroup;

import app.reminder.PrefsStore;
import app.workout.WorkoutUtils;
import prisatra.exercises.slim.face.yoga.R;
import prisatra.exercises.slim.face.yoga.activity.DebugActivity;

public final class DebugTabRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final Activity activity;

    public DebugTabRadioListener(Activity debugActivity) {
        this.activity = debugActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        String bValue;
        String value;
        int mode = DebugActivity.defaultMode;
        Activity debugActivity = this.activity;
        if (checkedId == R.id.rb_ads) {
            String key = WorkoutUtils.decodeToUtf8("", "");
            value = WorkoutUtils.decodeToUtf8("", "");
            PrefsStore.putString4(debugActivity, key, value);
        } else if (checkedId == R.id.rb_inmob) {
            String key = WorkoutUtils.decodeToUtf8("", "");
            bValue = WorkoutUtils.decodeToUtf8("", "");
            PrefsStore.putString4(debugActivity, key, bValue);
        } else {
            String key = WorkoutUtils.decodeToUtf8("", "");
            value = WorkoutUtils.decodeToUtf8("", "");
            PrefsStore.putString4(debugActivity, key, value);
        }
    }
}
