/*
 * Binds the three views of a ritual row holder. The constructor looks up each id in the inflated
 * source view, casts the result to the field's type and stores it in the holder. It also keeps the
 * holder, so that unbind can later null the same three fields.
 */
package co.sylavik.app.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class TimelineView$TimelineTodayAdapter$RitualViewHolder_ViewBinding implements Unbinder {
  public TimelineView.TimelineTodayAdapter.RitualViewHolder target;

  public TimelineView$TimelineTodayAdapter$RitualViewHolder_ViewBinding(
      TimelineView.TimelineTodayAdapter.RitualViewHolder target, View source) {
    this.target = target;

    target.ritualImageView = Utils.castView(Utils.findRequiredView(source, R.id.ritualImageView, "field 'ritualImageView'"), R.id.ritualImageView, "field 'ritualImageView'", ImageView.class);
    target.ritualProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.ritualProgressBar, "field 'ritualProgressBar'"), R.id.ritualProgressBar, "field 'ritualProgressBar'", SimpleCircularProgressbar.class);
    target.ritualProgressTextView = Utils.castView(Utils.findRequiredView(source, R.id.ritualProgressTextView, "field 'ritualProgressTextView'"), R.id.ritualProgressTextView, "field 'ritualProgressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineView.TimelineTodayAdapter.RitualViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ritualImageView = null;
    target.ritualProgressBar = null;
    target.ritualProgressTextView = null;
  }
}
