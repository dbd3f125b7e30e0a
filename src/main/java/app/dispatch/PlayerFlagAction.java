/*
 * A ListenerSet event that reads the stored PlayerState when invoked: kind 0 sends playbackError
 * to onPlayerErrorChanged, and every other kind sends playWhenReady and playbackState together to
 * onPlayerStateChanged.
 */
package app.dispatch;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.Player;

// Notifies a player listener with values of a PlayerState; kind selects which ones.
public final class PlayerFlagAction implements ListenerSet.Event {
  public final PlayerState state;
  public final int kind;

  @Override
  public void invoke(Object param0Object) {
    switch(this.kind) {
      case 0:
        ((Player.Listener) param0Object).onPlayerErrorChanged(this.state.playbackError);
        return;
      default:
        ((Player.Listener) param0Object).onPlayerStateChanged(this.state.playWhenReady, this.state.playbackState);
        return;
    }
  }

  public PlayerFlagAction(PlayerState u, int kind) {
    this.kind = kind;
    this.state = u;
  }
}
