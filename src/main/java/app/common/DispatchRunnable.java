package app.common;

import app.speech2.TextToSpeechManager;

/** Work posted to the main thread for the text-to-speech manager; kind 2 closes its start-up progress dialog. */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            TextToSpeechManager manager = (TextToSpeechManager) target;
            if (manager.alertDialog != null && manager.alertDialog.isShowing()) {
                manager.alertDialog.dismiss();
            }
        }
    }
}
