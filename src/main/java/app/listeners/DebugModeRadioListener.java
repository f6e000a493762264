package app.listeners;

import android.app.Activity;
import android.widget.RadioGroup;

import app.reminder.PrefsStore;
import app.workout.WorkoutUtils;
import prisatra.exercises.slim.face.yoga.R;
import prisatra.exercises.slim.face.yoga.activity.DebugActivity;

public final class DebugModeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final Activity activity;

    public DebugModeRadioListener(Activity debugActivity) {
        this.activity = debugActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        String encodedKey;
        String bValue;
        String value;
        int mode = DebugActivity.defaultMode;
        Activity debugActivity = this.activity;
        if (checkedId == R.id.rb_test) {
            encodedKey = "BGUhdC9vBmQ2YR1fGGI=";
            String key = WorkoutUtils.decodeToUtf8(encodedKey, "");
            value = WorkoutUtils.decodeToUtf8("", "");
            PrefsStore.putString4(debugActivity, key, value);
        } else if (checkedId == R.id.rb_release) {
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
