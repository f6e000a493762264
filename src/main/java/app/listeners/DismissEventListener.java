package app.listeners;

import android.content.DialogInterface;

import app.event.DislikeEvent;
import org.greenrobot.eventbus.EventBus;
import prisatra.exercises.slim.face.yoga.activity.ActionActivity;

public final class DismissEventListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        int defaultZero = ActionActivity.DEFAULT_ZERO;
        EventBus.getDefault().post(new DislikeEvent());
    }
}
