/*
 * Connects the row layout's child views to a HabitAdapter.ButterknifeViewHolder and later
 * disconnects them. The constructor looks up each id under the source view and stores the typed
 * view in the matching holder field. unbind nulls those fields and may run only once, because a
 * second call finds no target and throws.
 */
package co.sylavik.app.ui.screen.addhabit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.RevealImageView;
import co.sylavik.app.ui.views.foreground.ForegroundRelativeLayout;

import butterknife.internal.Utils;

public class HabitAdapter$ButterknifeViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public HabitAdapter.ButterknifeViewHolder target;

  public HabitAdapter$ButterknifeViewHolder_ViewBinding(HabitAdapter.ButterknifeViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, stops construction with
    // an exception that names the field. The row layout must therefore contain all eight ids with
    // these view types.
    target.habitContainer = Utils.castView(
        Utils.findRequiredView(source, R.id.habitContainer, "field 'habitContainer'"), R.id.habitContainer, "field 'habitContainer'", ForegroundRelativeLayout.class);
    target.habitIconImageView = Utils.castView(
        Utils.findRequiredView(source, R.id.habitIconImageView, "field 'habitIconImageView'"), R.id.habitIconImageView, "field 'habitIconImageView'", RevealImageView.class);
    target.addHabitButton = Utils.castView(
        Utils.findRequiredView(source, R.id.addHabitButton, "field 'addHabitButton'"), R.id.addHabitButton, "field 'addHabitButton'", TextView.class);
    target.habitTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.habitTitle, "field 'habitTitle'"), R.id.habitTitle, "field 'habitTitle'", TextView.class);
    target.habitSubtitle = Utils.castView(
        Utils.findRequiredView(source, R.id.habitSubtitle, "field 'habitSubtitle'"), R.id.habitSubtitle, "field 'habitSubtitle'", TextView.class);
    target.removeHabitButton = Utils.castView(
        Utils.findRequiredView(source, R.id.removeHabitButton, "field 'removeHabitButton'"), R.id.removeHabitButton, "field 'removeHabitButton'", TextView.class);
    target.habitSectionTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.habitSectionTitle, "field 'habitSectionTitle'"), R.id.habitSectionTitle, "field 'habitSectionTitle'", TextView.class);
    // The separator is used only as a plain View, so unlike the other fields it needs no cast
    // step.
    target.habitSectionSeperator = Utils.findRequiredView(source, R.id.habitSectionSeperator, "field 'habitSectionSeperator'");
  }

  @Override
  public final void unbind() {
    HabitAdapter.ButterknifeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call takes the throwing
    // branch above.
    this.target = null;

    target.habitContainer = null;
    target.habitIconImageView = null;
    target.addHabitButton = null;
    target.habitTitle = null;
    target.habitSubtitle = null;
    target.removeHabitButton = null;
    target.habitSectionTitle = null;
    target.habitSectionSeperator = null;
  }
}
