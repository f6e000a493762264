package update;

import app.dispatch2.MultiDispatcher;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.appcompat.app.AlertController;

import prisatra.exercises.slim.face.yoga.activity.SplashActivity;

public final class UpdateDialog {
    public static void show(SplashActivity context, String url, String title, String message, int version) {
        try {
            androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(context, 2132017158);
            AlertController.b_2 params = builder.a;
            // Uses the default title when none is given.
            if (TextUtils.isEmpty(title)) {
                params.d = params.a.getText(2131951655);
            } else {
                params.d = title;
            }
            params.f = message;
            builder.d(2131951656, new UpdateClickListener(context, version, url));
            builder.c(2131951652, new LaterClickListener(context));
            Dialog dialog = builder.a();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            MultiDispatcher.getInstance().logError(e);
        }
    }
}
