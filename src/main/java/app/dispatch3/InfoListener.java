/*
 * Sends MediaPlayer info events to l9_2.b; its boolean tells MediaPlayer whether the info was
 * handled.
 */
package app.dispatch3;

import android.media.MediaPlayer;

import com.inmobi.media.l9_2;

public final class InfoListener implements MediaPlayer.OnInfoListener {
    public final l9_2 player;

    public InfoListener(l9_2 player) {
        this.player = player;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return l9_2.b(this.player, mediaPlayer, what, extra);
    }
}
