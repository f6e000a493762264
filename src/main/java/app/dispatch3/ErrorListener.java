/*
 * Sends MediaPlayer errors to l9_2.a. If that returns false, MediaPlayer goes on to call its
 * completion listener.
 */
package app.dispatch3;

import android.media.MediaPlayer;

import com.inmobi.media.l9_2;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final l9_2 player;

    public ErrorListener(l9_2 player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return l9_2.a(this.player, mediaPlayer, what, extra);
    }
}
