/*
 * Posts a DispatchRunnable(engine, 2) to the engine's host activity UI thread. It then builds a
 * non-cancelable dialog on the given activity and stores it in engine.alertDialog, where
 * ProgressUpdateTask kind 0 looks for its progress views. The dialog's single button shuts down
 * and clears engine.tts, interrupts and clears engine.progressThread, and logs a cancel event. The
 * dialog is shown and a "pop" event is logged only if the activity isn't finishing.
 */
package app.speech2;

import app.common.DispatchRunnable;

import android.app.Activity;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;


public final class TtsInitDialogTask implements Runnable {
    public final TextToSpeechManager engine;
    public final Activity activity;

    public TtsInitDialogTask(TextToSpeechManager engine, Activity activity) {
        this.engine = engine;
        this.activity = activity;
    }

    @Override
    public final void run() {

        final Activity activity = this.activity;
        final TextToSpeechManager engine = this.engine;
        // The dispatch goes through the engine's own activity, a separate reference from the one
        // the dialog is built on, and is skipped when that activity is null.
        Activity hostActivity = engine.getActivity();

        if (hostActivity != null) {
            hostActivity.runOnUiThread(new DispatchRunnable(engine, 2));
        }

        try {
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setTitle(2131952209);


            builder.setView(2131558740);
            builder.setPositiveButton(2131952205, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    final TextToSpeechManager engine = TtsInitDialogTask.this.engine;
                    TextToSpeech tts = engine.tts;
                    // Each field is set to null right after it is stopped, so later code finds no
                    // engine and no thread.
                    if (tts != null) {
                        tts.shutdown();
                        engine.tts = null;
                    }

                    Thread thread = engine.progressThread;
                    if (thread != null) {
                        thread.interrupt();
                        engine.progressThread = null;
                    }
                    DeviceState.logEvent("TTS1_init_dialog", "click_Cancel", false);
                }
            });

            // Back presses and outside taps can't close the dialog, so the button is the user's
            // only way out.
            builder.setCancelable(false);

            // Stored before the finishing check, so a dialog that is never shown is still kept;
            // ProgressUpdateTask then sees it isn't showing and skips its updates.
            engine.alertDialog = builder.create();

            if (!activity.isFinishing()) {
                engine.alertDialog.show();
                DeviceState.logEvent("TTS1_init_dialog", "pop", false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
