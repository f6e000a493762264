/*
 * Stores "show_no_tts_tip" as true in the shared SettingsStore when the dialog is clicked,
 * whatever the button.
 */
package app.speech2;

import android.content.DialogInterface;

public final class NoTipClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsStore store = SettingsStore.instance;
        store.putBoolean(SettingsStore.instance.getPreferences(), "show_no_tts_tip", true);
    }
}
