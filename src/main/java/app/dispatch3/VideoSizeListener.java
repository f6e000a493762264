/*
 * MediaPlayer video-size callback that forwards the v7_2 instance given at construction, the
 * player, and the new width and height to static v7_2.a.
 */
package app.dispatch3;

import android.media.MediaPlayer;

import com.inmobi.media.v7_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final v7_2 videoPlayer;

    public VideoSizeListener(v7_2 videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        v7_2.a(this.videoPlayer, mediaPlayer, width, height);
    }
}
