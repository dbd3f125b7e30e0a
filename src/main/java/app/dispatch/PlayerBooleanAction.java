package app.dispatch;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.x_2;

// Notifies a player listener with a boolean value.
public final class PlayerBooleanAction implements ListenerSet.Event {
  public final boolean enabled;

  /**
   * The listener must be an x_2.c_2; enabled goes unchanged to I1.
   */
  @Override
  public void invoke(Object param0Object) {
    ((x_2.c_2) param0Object).I1(this.enabled);
  }

  public PlayerBooleanAction(boolean enabled) {
    this.enabled = enabled;
  }
}
