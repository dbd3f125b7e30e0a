/*
 * Fills a HabitDetailHolder with the child views of its inflated content page and, on unbind,
 * drops them again. Each lookup is by id, and each typed field is checked against its class before
 * it is stored. unbind may run only once.
 */
package co.sylavik.app.ui.screen.lorvitro;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.StreakView;
import co.sylavik.app.ui.views.html.HtmlTextView;

public class PlayHabitAdapter$HabitDetailHolder_ViewBinding implements Unbinder {
  public PlayHabitAdapter.HabitDetailHolder target;

  public PlayHabitAdapter$HabitDetailHolder_ViewBinding(PlayHabitAdapter.HabitDetailHolder target, View view) {
    this.target = target;

    // The tip view must be an HtmlTextView, because getView later calls setHtmlFromString on it; a
    // view of another class makes castView throw here, at bind time.
    target.habitTip = Utils.castView(Utils.findRequiredView(view, R.id.habitTip, "field 'habitTip'"), R.id.habitTip, "field 'habitTip'", HtmlTextView.class);
    target.habitTipContainer = Utils.castView(Utils.findRequiredView(view, R.id.habitTipContainer, "field 'habitTipContainer'"), R.id.habitTipContainer, "field 'habitTipContainer'", RelativeLayout.class);
    target.streakView = Utils.castView(Utils.findRequiredView(view, R.id.streakView, "field 'streakView'"), R.id.streakView, "field 'streakView'", StreakView.class);
    // separator and habitStatsContainer need no cast because their fields are typed as plain View.
    target.separator = Utils.findRequiredView(view, R.id.separator, "field 'separator'");
    target.habitStatsContainer = Utils.findRequiredView(view, R.id.habitStatsContainer, "field 'habitStatsContainer'");
    target.scrollUpImageView = Utils.castView(Utils.findRequiredView(view, R.id.scrollUpImageView, "field 'scrollUpImageView'"), R.id.scrollUpImageView, "field 'scrollUpImageView'", ImageView.class);
  }

  @Override
  public final void unbind() {
    PlayHabitAdapter.HabitDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind fails the check above with "Bindings already
    // cleared" instead of clearing twice.
    this.target = null;

    target.habitTip = null;
    target.habitTipContainer = null;
    target.streakView = null;
    target.separator = null;
    target.habitStatsContainer = null;
    target.scrollUpImageView = null;
  }
}
