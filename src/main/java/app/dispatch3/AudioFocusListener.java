/*
 * Forwards every audio focus change, as the raw AudioManager focus constant, to f8_2.a together
 * with the captured f8_2.
 */
package app.dispatch3;

import android.media.AudioManager;

import com.inmobi.media.f8_2;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final f8_2 audioPlayer;

    public AudioFocusListener(f8_2 audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        f8_2.a(this.audioPlayer, focusChange);
    }
}
