package app.playback;

import app.events.ListenerList;

public final class PositionDiscontinuityDispatcher implements ListenerList.Event {
  public final PlayerEventListener.PositionInfo positionInfo;
  public final int windowIndex;
  public final long positionMs;

  @Override
  public final void invoke(Object obj) {
    ((PlayerEventListener) obj).onPositionDiscontinuity(windowIndex, positionMs, positionInfo);
  }

  public PositionDiscontinuityDispatcher(PlayerEventListener.PositionInfo positionInfo, int windowIndex, long positionMs, long unusedMs) {
    this.positionInfo = positionInfo;
    this.windowIndex = windowIndex;
    this.positionMs = positionMs;
  }
}
