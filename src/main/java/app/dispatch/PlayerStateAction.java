/*
 * A ListenerSet event that reads the stored PlayerState when invoked: kind 0 sends
 * suppressionReason, kind 1 sends the tracks of trackSelectorResult, and every other kind sends
 * playbackState to the matching Player.Listener method.
 */
package app.dispatch;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.Player;

// Notifies a player listener with a value of a PlayerState; kind selects which one.
public final class PlayerStateAction implements ListenerSet.Event {
  public final PlayerState state;
  public final int kind;

  @Override
  public void invoke(Object param0Object) {
    switch(this.kind) {
      case 0:
        ((Player.Listener) param0Object).onPlaybackSuppressionReasonChanged(this.state.suppressionReason);
        return;
      // trackSelectorResult must be non-null here, or the field access throws
      // NullPointerException.
      case 1:
        ((Player.Listener) param0Object).onTracksChanged(this.state.trackSelectorResult.tracks);
        return;
      default:
        ((Player.Listener) param0Object).onPlaybackStateChanged(this.state.playbackState);
        return;
    }
  }

  public PlayerStateAction(PlayerState u, int kind) {
    this.kind = kind;
    this.state = u;
  }
}
