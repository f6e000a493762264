package app.listeners;

import android.content.DialogInterface;

import app.events.DislikeEvent;
import prisatra.exercises.slim.face.yoga.activity.ActionActivity;

public final class DismissEventListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        int defaultZero = ActionActivity.DEFAULT_ZERO;
        tb.b_2.b().e(new DislikeEvent());
    }
}
