package app.listeners;

import android.app.Activity;
import android.widget.RadioGroup;

import app.reminder.PrefsStore;
import app.workout.WorkoutUtils;
import prisatra.exercises.slim.face.yoga.R;
import prisatra.exercises.slim.face.yoga.activity.DebugActivity;

public final class LabelRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final Activity activity;
    public final String label;

    public LabelRadioListener(Activity debugActivity, String label) {
        this.activity = debugActivity;
        this.label = label;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        String bValue;
        String value;
        int mode = DebugActivity.defaultMode;
        String label = this.label;
        Activity debugActivity = this.activity;
        if (checkedId == R.id.rb_test) {
            value = WorkoutUtils.decodeToUtf8("", "");
            PrefsStore.putString4(debugActivity, label, value);
        } else if (checkedId == R.id.rb_release) {
            bValue = WorkoutUtils.decodeToUtf8("", "");
            PrefsStore.putString4(debugActivity, label, bValue);
        } else {
            value = WorkoutUtils.decodeToUtf8("", "");
            PrefsStore.putString4(debugActivity, label, value);
        }
    }
}
