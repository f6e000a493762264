package app.playback;

import app.events.ListenerList;
import app.player.PositionSnapshot;

public final class RepeatModeDispatcher implements ListenerList.Event {
  public final int repeatMode;

  @Override
  public final void invoke(Object obj) {
    ((PlayerEventListener) obj).onRepeatModeChanged(this.repeatMode);
  }

  public RepeatModeDispatcher(PlayerEventListener.PositionInfo positionInfo, int i, PositionSnapshot oldPosition, PositionSnapshot newPosition) {
    this.repeatMode = i;
  }
}
