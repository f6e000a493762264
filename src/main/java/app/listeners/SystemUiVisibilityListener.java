package app.listeners;

import android.app.Activity;
import android.view.View;

import prisatra.exercises.slim.face.yoga.activity.ActionActivity;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Activity activity;

    public SystemUiVisibilityListener(Activity actionActivity) {
        this.activity = actionActivity;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        int defaultZero = ActionActivity.DEFAULT_ZERO;
        // the hide-navigation flag was cleared
        if ((visibility & 2) == 0) {
            androidx.emoji2.text.m_2.C(this.activity);
        }
    }
}
