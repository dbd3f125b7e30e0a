package app.dispatch;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.Player;

// Notifies a player listener with a float value.
public final class PlayerVolumeAction implements ListenerSet.Event {
  public final float volume;

  /**
   * The listener must be an Player.Listener; the float goes unchanged to onVolumeChanged.
   */
  @Override
  public void invoke(Object param0Object) {
    ((Player.Listener) param0Object).onVolumeChanged(this.volume);
  }

  public PlayerVolumeAction(float volume) {
    this.volume = volume;
  }
}
