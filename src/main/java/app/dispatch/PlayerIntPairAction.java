package app.dispatch;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.Player;

// Notifies a player listener with two int values.
public final class PlayerIntPairAction implements ListenerSet.Event {
  public final int first;
  public final int second;

  /**
   * The listener must be an Player.Listener; both ints go to onSurfaceSizeChanged in field order.
   */
  @Override
  public void invoke(Object param0Object) {
    ((Player.Listener) param0Object).onSurfaceSizeChanged(this.first, this.second);
  }

  public PlayerIntPairAction(int a, int b) {
    this.first = a;
    this.second = b;
  }
}
