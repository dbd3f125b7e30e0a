/*
 * Binds the four views of a timeline ritual row to a TimelineRitualViewHolder. The constructor
 * finds each required view by id in source, casts it to its type and stores it in the holder, and
 * unbind clears those fields once.
 */
package co.sylavik.app.ui.screen.ritualtimeline.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.SimpleCircularProgressbar;

import butterknife.internal.Utils;

public class TimelineRitualViewHolder_ViewBinding implements Unbinder {
  public TimelineRitualViewHolder target;

  @androidx.annotation.UiThread
  public TimelineRitualViewHolder_ViewBinding(TimelineRitualViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and castView throws if the view has
    // another class; the quoted field name labels the error.
    target.ritualNameTextView = Utils.castView(Utils.findRequiredView(source, R.id.ritualNameTextView, "field 'ritualNameTextView'"), R.id.ritualNameTextView, "field 'ritualNameTextView'", TextView.class);
    target.ritualImageView = Utils.castView(Utils.findRequiredView(source, R.id.ritualImageView, "field 'ritualImageView'"), R.id.ritualImageView, "field 'ritualImageView'", ImageView.class);
    target.ritualProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.ritualProgressBar, "field 'ritualProgressBar'"), R.id.ritualProgressBar, "field 'ritualProgressBar'", SimpleCircularProgressbar.class);
    target.ritualProgressTextView = Utils.castView(Utils.findRequiredView(source, R.id.ritualProgressTextView, "field 'ritualProgressTextView'"), R.id.ritualProgressTextView, "field 'ritualProgressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    TimelineRitualViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here and does not run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ritualNameTextView = null;
    target.ritualImageView = null;
    target.ritualProgressBar = null;
    target.ritualProgressTextView = null;
  }
}
