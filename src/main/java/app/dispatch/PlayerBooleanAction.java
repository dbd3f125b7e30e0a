package app.dispatch;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.Player;

// Notifies a player listener with a boolean value.
public final class PlayerBooleanAction implements ListenerSet.Event {
  public final boolean enabled;

  /**
   * The listener must be an Player.Listener; enabled goes unchanged to onShuffleModeEnabledChanged.
   */
  @Override
  public void invoke(Object param0Object) {
    ((Player.Listener) param0Object).onShuffleModeEnabledChanged(this.enabled);
  }

  public PlayerBooleanAction(boolean enabled) {
    this.enabled = enabled;
  }
}
