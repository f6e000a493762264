/*
 * Forwards buffering progress, a percentage from 0 to 100 per MediaPlayer, to l9_2.a along with
 * the held player.
 */
package app.dispatch3;

import android.media.MediaPlayer;

import com.inmobi.media.l9_2;

public final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    public final l9_2 player;

    public BufferingUpdateListener(l9_2 player) {
        this.player = player;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        l9_2.a(this.player, mediaPlayer, percent);
    }
}
