/*
 * Binds the four views of one success-rate row to a
 * UserHabitSuccessRateAdapter.ButterknifeViewHolder. The constructor finds each view by id in the
 * row and casts it into the holder's field, and unbind clears those fields again. The binding
 * keeps the holder in target until unbind, which may run only once.
 */
package co.sylavik.app.ui.screen.galnolia;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.ProgressBar;
import co.sylavik.app.ui.views.TintableImageView;

import butterknife.internal.Utils;

public class UserHabitSuccessRateAdapter$ButterknifeViewHolder_ViewBinding implements Unbinder {
  public UserHabitSuccessRateAdapter.ButterknifeViewHolder target;

  @androidx.annotation.UiThread
  public UserHabitSuccessRateAdapter$ButterknifeViewHolder_ViewBinding(
      UserHabitSuccessRateAdapter.ButterknifeViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not of the given class; the quoted field name appears in those errors.
    target.habitTitle = Utils.castView(Utils.findRequiredView(source, R.id.habitTitleTextView, "field 'habitTitle'"), R.id.habitTitleTextView, "field 'habitTitle'", TextView.class);
    target.habitIconImageView = Utils.castView(Utils.findRequiredView(source, R.id.habitIconImageView, "field 'habitIconImageView'"), R.id.habitIconImageView, "field 'habitIconImageView'", TintableImageView.class);
    target.habitSuccessBar = Utils.castView(Utils.findRequiredView(source, R.id.habitSuccessBar, "field 'habitSuccessBar'"), R.id.habitSuccessBar, "field 'habitSuccessBar'", ProgressBar.class);
    target.habitProgressTextView = Utils.castView(Utils.findRequiredView(source, R.id.habitProgressTextView, "field 'habitProgressTextView'"), R.id.habitProgressTextView, "field 'habitProgressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    UserHabitSuccessRateAdapter.ButterknifeViewHolder target = this.target;
    // Because target is nulled before the fields, a second unbind hits this exception and does not
    // clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.habitTitle = null;
    target.habitIconImageView = null;
    target.habitSuccessBar = null;
    target.habitProgressTextView = null;
  }
}
