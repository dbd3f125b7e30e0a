package app.dispatch;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.x_2;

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
        ((x_2.c_2) param0Object).J3(this.state.playbackParameters);
        return;
      case 1:
        ((x_2.c_2) param0Object).J6(this.state.playbackError);
        return;
      default:
        ((x_2.c_2) param0Object).c0(this.state.isLoading);
        ((x_2.c_2) param0Object).x5(this.state.isLoading);
        return;
    }
  }

  public PlayerTrackAction(PlayerState u, int kind) {
    this.kind = kind;
    this.state = u;
  }
}
