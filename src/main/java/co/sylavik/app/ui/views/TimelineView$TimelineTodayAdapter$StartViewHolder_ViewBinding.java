/*
 * Binds the start holder's date label by looking up its id in the inflated view and casting it to
 * TextView; unbind clears that field and the stored holder, and throws if it is called a second
 * time.
 */
package co.sylavik.app.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class TimelineView$TimelineTodayAdapter$StartViewHolder_ViewBinding implements Unbinder {
  public TimelineView.TimelineTodayAdapter.StartViewHolder target;

  public TimelineView$TimelineTodayAdapter$StartViewHolder_ViewBinding(
      TimelineView.TimelineTodayAdapter.StartViewHolder target, View source) {
    this.target = target;

    target.dateTextView = Utils.castView(Utils.findRequiredView(source, R.id.dateTextView, "field 'dateTextView'"), R.id.dateTextView, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineView.TimelineTodayAdapter.StartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
  }
}
