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
    // to onLoadingChanged and then onIsLoadingChanged.
    switch(this.kind) {
      case 0:
        ((Player.Listener) param0Object).onPlaybackParametersChanged(this.state.playbackParameters);
        return;
      case 1:
        ((Player.Listener) param0Object).onPlayerError(this.state.playbackError);
        return;
      default:
        ((Player.Listener) param0Object).onLoadingChanged(this.state.isLoading);
        ((Player.Listener) param0Object).onIsLoadingChanged(this.state.isLoading);
        return;
    }
  }

  public PlayerTrackAction(PlayerState u, int kind) {
    this.kind = kind;
    this.state = u;
  }
}
