package app.dispatch;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.Player;

// Notifies a player listener with a value of a PlayerState; kind selects which one.
public final class PlayerTrackAction implements ListenerSet.Event {
  public final PlayerState state;
  public final int kind;

  @Override
  public void invoke(Object param0Object) {
    // 0 sends playback parameters and 1 the playback error; any other kind sends isLoading twice,
    // to c0 and then x5.
    switch(this.kind) {
      case 0:
        ((Player.Listener) param0Object).J3(this.state.playbackParameters);
        return;
      case 1:
        ((Player.Listener) param0Object).J6(this.state.playbackError);
        return;
      default:
        ((Player.Listener) param0Object).c0(this.state.isLoading);
        ((Player.Listener) param0Object).x5(this.state.isLoading);
        return;
    }
  }

  public PlayerTrackAction(PlayerState u, int kind) {
    this.kind = kind;
    this.state = u;
  }
}
