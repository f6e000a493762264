package app.playback;

import app.config.ConfigSnapshot;
import app.errors.ErrorDispatcher;
import app.logging.AppLogger;
import app.logging.EventLogger;
import app.logging.PlaybackSession;
import app.meter.RateMeter;
import app.output.OutputSink;
import app.player.PlayerListener;
import app.player.TrackFormat;
import app.tasks.CountdownTimer;
import app.tasks.SourceListener;

import android.os.Looper;

public interface MediaAnalyticsListener

        extends PlayerListener,
        SourceListener,
        RateMeter.Listener,
        ErrorDispatcher {

    void onSeekStarted();

    void onLoadStarted(ConfigSnapshot loadEventInfo, CountdownTimer.ConfigListener mediaLoadData);

    void onLoadCompleted(OutputSink.Config loadEventInfo);

    void onLoadCanceled(OutputSink.Config loadEventInfo);

    void onVideoEnabled(AppLogger decoderCounters);

    void onVideoDisabled(AppLogger decoderCounters);

    void onVideoDecoderInitialized(
            long decoderName, long decoderInitializationDurationMs, String decoderInitialized);

    void onInputFormatChanged(TrackFormat inputFormat, EventLogger decoderUtils);

    void onDroppedFrames(int droppedFrames, long slowFrameCount);

    void onVideoError(Exception videoDecoderException);

    void onVideoCodecError(Exception appCodecError);

    void onAudioEnabled(AppLogger decoderCounters);

    void onAudioDisabled(AppLogger decoderCounters);

    void onAudioDecoderInitialized(long decoderName, long decoderInitializationDurationMs, String decoderInitialized);

    void onFrameProcessed(long frameTimeUs, Object unusedPlaybackParameters);

    void onAudioInputFormatChanged(TrackFormat inputFormat, EventLogger decoderUtils);

    void onAudioPositionAdvancing(int audioPosition, long systemTimeMs);

    void onAudioCodecError(Exception audioError);

    void release();

    void onVideoDecoderReleased(String decoderName);

    void onDecoderReleased(String decoderName);

    void onDrmKeysLoaded(DrmEvent drmEvent);

    void onVideoSizeChanged(int width, long frameOffsetUs, long media_duration_us);

    void onVideoFrameRendered(long startOffsetUs);

    void onTrackSelected(PlaybackSession tracks, Looper loadError);
}
