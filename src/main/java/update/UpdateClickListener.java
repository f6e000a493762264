/*
 * Handles the positive button of the update prompt. It stores the offered version under
 * update_version, then opens url in the Play Store app, falling back to any app that handles the
 * link. Finally it resets update_later_count to 0.
 */
package update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import storage.LocalStore;

import prisatra.exercises.slim.face.yoga.activity.SplashActivity;

public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int version;
    public final String url;

    public UpdateClickListener(SplashActivity activity, int version, String url) {
        this.activity = activity;
        this.version = version;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Context context = this.activity;
        // This is saved before any launch attempt. If the fallback launch also throws, the
        // exception propagates and the reset at the end is skipped.
        LocalStore.getPreferences(context).edit().putInt("update_version", this.version).apply();
        String url = this.url;
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(268435456);
            // Limits the intent to com.android.vending; when that package cannot handle it,
            // startActivity throws and the catch below retries without a package.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to any app that can open the link.
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent2.setFlags(268435456);
            context.startActivity(intent2);
        }
        LocalStore.getPreferences(context).edit().putInt("update_later_count", 0).apply();
    }
}
