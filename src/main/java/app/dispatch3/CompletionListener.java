/*
 * Passes the finished MediaPlayer and the held l9_2 to l9_2.a when playback completes.
 */
package app.dispatch3;

import android.media.MediaPlayer;

import com.inmobi.media.l9_2;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final l9_2 player;

    public CompletionListener(l9_2 player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        l9_2.a(this.player, mediaPlayer);
    }
}
