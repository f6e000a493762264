/*
 * Shows a dialog on the activity with a message and two buttons. The positive button dismisses the
 * dialog, calls TextToSpeechManager.openTtsDataInstall with the activity, and, for one specific
 * engine package string, sets the stored engine name to an empty string. The negative button uses
 * a DismissClickListener.
 */
package app.speech2;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

public final class TtsInstallPromptTask implements Runnable {
    public final Activity activity;
    public final String engine;

    public TtsInstallPromptTask(Activity activity, String engine) {
        this.engine = engine;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Activity activity = this.activity;
        final String engine = this.engine;

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setMessage(2131952207);

        int id = 2131952206;
        builder.setPositiveButton(id, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TextToSpeechManager.openTtsDataInstall(activity);
                // TextUtils.equals returns false for a null engine here, so a null engine leaves
                // the setting untouched.
                if (TextUtils.equals(engine, "com.samsung.SMT")) {
                    SettingsStore.instance.setEngineName("");
                }
            }
        });

        builder.setNegativeButton(2131952205, new DismissClickListener());

        builder.create();

        // If showing throws, the error is printed and no dialog appears.
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
