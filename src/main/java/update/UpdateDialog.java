/*
 * Builds and shows the update prompt, with the positive button wired to UpdateClickListener and
 * the negative button to LaterClickListener. An empty or null title falls back to a string
 * resource.
 */
package update;

import app.dispatch2.MultiDispatcher;

import android.app.Dialog;
import android.text.TextUtils;


import prisatra.exercises.slim.face.yoga.activity.SplashActivity;

public final class UpdateDialog {
    public static void show(SplashActivity context, String url, String title, String message, int version) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, 2132017158);
            // Uses the default title when none is given.
            if (TextUtils.isEmpty(title)) {
                builder.setTitle(2131951655);
            } else {
                builder.setTitle(title);
            }
            builder.setMessage(message);
            builder.setPositiveButton(2131951656, new UpdateClickListener(context, version, url));
            builder.setNegativeButton(2131951652, new LaterClickListener(context));
            Dialog dialog = builder.create();
            // Touching outside does not close it, but the default back-key cancel still applies.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing is reported to the dispatcher instead of being
            // thrown to the caller.
            MultiDispatcher.getInstance().logException(e);
        }
    }
}
