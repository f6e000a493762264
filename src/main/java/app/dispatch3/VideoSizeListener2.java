/*
 * Forwards each video size change, with the MediaPlayer and new width and height, to l9_2.c along
 * with the held player.
 */
package app.dispatch3;

import android.media.MediaPlayer;

import com.inmobi.media.l9_2;

public final class VideoSizeListener2 implements MediaPlayer.OnVideoSizeChangedListener {
    public final l9_2 player;

    public VideoSizeListener2(l9_2 player) {
        this.player = player;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        l9_2.c(this.player, mediaPlayer, width, height);
    }
}
