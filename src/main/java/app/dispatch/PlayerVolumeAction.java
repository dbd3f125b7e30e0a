package app.dispatch;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.x_2;

// Notifies a player listener with a float value.
public final class PlayerVolumeAction implements ListenerSet.Event {
  public final float volume;

  /**
   * The listener must be an x_2.c_2; the float goes unchanged to b6.
   */
  @Override
  public void invoke(Object param0Object) {
    ((x_2.c_2) param0Object).b6(this.volume);
  }

  public PlayerVolumeAction(float volume) {
    this.volume = volume;
  }
}
