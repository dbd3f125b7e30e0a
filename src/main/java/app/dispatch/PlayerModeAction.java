package app.dispatch;

import app.coaching4.GarviDexView;
import app.coaching4.CoachingView;
import mvp.BasePresenter;
import mvp.View2;
import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.Player;

// Holds an int and a boolean; notifies a player listener or a view with them.
public final class PlayerModeAction implements ListenerSet.Event, BasePresenter.ViewAction {
  public final boolean enabled;
  public final int kind;

  /**
   * Here kind is a plain value passed to onDeviceVolumeChanged, not a selector.
   */
  @Override
  public void invoke(Object param0Object) {
    ((Player.Listener) param0Object).onDeviceVolumeChanged(this.kind, this.enabled);
  }

  public PlayerModeAction(int kind, boolean enabled) {
    this.kind = kind;
    this.enabled = enabled;
  }

  @Override
  public void run(View2 param0View2) {
    // Kind 0 acts on a GarviDexView and enables download when enabled is false; other kinds
    // set CoachingView loading to enabled.
    switch(this.kind) {
      case 0:
        GarviDexView garviDexView = (GarviDexView) param0View2;
        if (this.enabled) {
          garviDexView.showLoading();
          garviDexView.hideLoading();
          return;
        }
        garviDexView.setDownloadEnabled(true);
        return;
      default:
        ((CoachingView) param0View2).setLoading(this.enabled);
        return;
    }
  }

  /**
   * Same fields as the other constructor; only the parameter order differs, so the argument types
   * pick the overload.
   */
  public PlayerModeAction(boolean enabled, int kind) {
    this.kind = kind;
    this.enabled = enabled;
  }
}
