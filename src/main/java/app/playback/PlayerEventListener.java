package app.playback;

import app.tasks.CountdownTimer;
import app.tasks.DelayedShowTask;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Arrays;
import java.util.Objects;

import app.player.EventFlags;
import app.player.MediaTimeline;
import app.player.PlaybackError;
import app.player.PlaybackSettings;

import app.logging.AppLogger;
import app.logging.PlaybackSession;

import app.speech2.TimeFormatter;
import common.CommonHelpers;

/** Event listener whose methods all have no-op default implementations to allow selective overrides. */
public interface PlayerEventListener {
  default void onMetadataChanged(DelayedShowTask mediaMetadata) {}

  default void onPlaybackParametersChanged(PlaybackSettings playbackParameters) {}

  default void onAudioAttributesChanged(AppLogger audioAttributes) {}

  default void onRepeatModeChanged(int repeatMode) {}

  default void onMutedChanged(boolean muted) {}

  default void onPlayerError(PlaybackError error) {}

  final class EventSet {
    public final EventFlags flags;
    public final SparseArray<PositionInfo> listeners;
    public EventSet(EventFlags eventFlags, SparseArray<PositionInfo> sparseArray) {
      this.flags = eventFlags;
      SparseBooleanArray values = eventFlags.values;
      SparseArray<PositionInfo> sparseArray2 = new SparseArray<>(values.size());
      for (int i = 0; i < values.size(); i++) {
        int key = eventFlags.keyAt(i);
        sparseArray2.append(key, Objects.requireNonNull(sparseArray.get(key)));
      }
      this.listeners = sparseArray2;
    }

    public final boolean contains(int event) {
      return this.flags.values.get(event);
    }
  }

  default void onTracksChanged(PlaybackSession trackGroups, EventSet trackSelections) {}

  final class PositionInfo {
    public final long contentPositionMs;
    public final CountdownTimer.ConfigListener newMediaPeriodId;
    public final long newPositionMs;
    public final int newWindowIndex;
    public final MediaTimeline newTimeline;
    public final long oldPositionMs;
    public final int oldWindowIndex;

    public final long positionMs;
    public final CountdownTimer.ConfigListener oldMediaPeriodId;
    public final MediaTimeline oldTimeline;


    public PositionInfo(long positionMs, MediaTimeline oldTimeline, int oldWindowIndex, CountdownTimer.ConfigListener oldMediaPeriodId, long oldPositionMs, MediaTimeline newTimeline, int newWindowIndex, CountdownTimer.ConfigListener newMediaPeriodId, long newPositionMs, long contentPositionMs) {
      this.positionMs = positionMs;
      this.oldTimeline = oldTimeline;
      this.oldWindowIndex = oldWindowIndex;
      this.oldMediaPeriodId = oldMediaPeriodId;
      this.oldPositionMs = oldPositionMs;
      this.newTimeline = newTimeline;
      this.newWindowIndex = newWindowIndex;
      this.newMediaPeriodId = newMediaPeriodId;
      this.newPositionMs = newPositionMs;
      this.contentPositionMs = contentPositionMs;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || PositionInfo.class != obj.getClass()) {
        return false;
      }
      PositionInfo positionInfo = (PositionInfo) obj;
      return this.positionMs == positionInfo.positionMs && this.oldWindowIndex == positionInfo.oldWindowIndex && this.oldPositionMs == positionInfo.oldPositionMs && this.newWindowIndex == positionInfo.newWindowIndex && this.newPositionMs == positionInfo.newPositionMs && this.contentPositionMs == positionInfo.contentPositionMs && CommonHelpers.equal(this.oldTimeline, positionInfo.oldTimeline) && CommonHelpers.equal(this.oldMediaPeriodId, positionInfo.oldMediaPeriodId) && CommonHelpers.equal(this.newTimeline, positionInfo.newTimeline) && CommonHelpers.equal(this.newMediaPeriodId, positionInfo.newMediaPeriodId);
    }

    @Override
    public int hashCode() {
      return Arrays.hashCode(new Object[]{Long.valueOf(this.positionMs), this.oldTimeline, Integer.valueOf(this.oldWindowIndex), this.oldMediaPeriodId, Long.valueOf(this.oldPositionMs), this.newTimeline, Integer.valueOf(this.newWindowIndex), this.newMediaPeriodId, Long.valueOf(this.newPositionMs), Long.valueOf(this.contentPositionMs)});
    }
  }

  default void onMediaItemTransition(PositionInfo positionInfo, DelayedShowTask mediaItem) {}

  default void onPositionDiscontinuity(int windowIndex, long positionMs, PositionInfo positionInfo) {}
}
