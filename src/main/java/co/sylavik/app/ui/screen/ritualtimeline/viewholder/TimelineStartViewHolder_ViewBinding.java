/*
 * Binds the single date text view of a timeline start row to a TimelineStartViewHolder. The
 * constructor fails if the view is missing or of another class, and unbind clears the field.
 */
package co.sylavik.app.ui.screen.ritualtimeline.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class TimelineStartViewHolder_ViewBinding implements Unbinder {
  public TimelineStartViewHolder target;

  @androidx.annotation.UiThread
  public TimelineStartViewHolder_ViewBinding(TimelineStartViewHolder target, View source) {
    this.target = target;

    target.dateTextView = Utils.castView(Utils.findRequiredView(source, R.id.dateTextView, "field 'dateTextView'"), R.id.dateTextView, "field 'dateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    TimelineStartViewHolder target = this.target;
    // Because target is nulled first, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
  }
}
