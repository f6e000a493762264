/*
 * When text-to-speech reports it is ready, runs a TestSpeakTask on the owning manager with the
 * stored text, then sets the manager's callback to null.
 */
package app.speech2;

public final class TtsRetryCallback implements TextToSpeechManager.TtsCallback {

    public final TextToSpeechManager owner;
    public final String text;

    public TtsRetryCallback(TextToSpeechManager owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void onReady() {
        TextToSpeechManager ttsManager = this.owner;
        String speechText = this.text;

        TextToSpeechManager.TestSpeakTask speakTask = ttsManager.new TestSpeakTask();
        speakTask.execute(new String[]{speechText});

        // Cleared right after the task is started, not once speech finishes.
        this.owner.callback = null;
    }
}
