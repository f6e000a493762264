/*
 * Handles the negative button of the update prompt by storing 1 under update_later_count in the
 * app's preferences and then closing the dialog. UpdateClickListener resets the same key to 0.
 */
package update;

import android.content.DialogInterface;

import storage.LocalStore;

import prisatra.exercises.slim.face.yoga.activity.SplashActivity;

public final class LaterClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public LaterClickListener(SplashActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LocalStore.getPreferences(this.activity).edit().putInt("update_later_count", 1).apply();
        dialogInterface.dismiss();
    }
}
