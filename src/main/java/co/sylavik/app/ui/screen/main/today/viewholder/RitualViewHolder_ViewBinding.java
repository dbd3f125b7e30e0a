/*
 * Wires RitualViewHolder's title, card and time views to their views in the inflated layout;
 * unbind clears all three and this binding's link to the holder.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import co.sylavik.app.R;

import butterknife.internal.Utils;

/**
 * Binds RitualViewHolder's fields after super binds the base holder's fields from the same source view.
 */
public class RitualViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  public RitualViewHolder target;

  public RitualViewHolder_ViewBinding(RitualViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Lookups run in field order and each throws IllegalStateException on a missing id or a wrong
    // view type, so the first failing field stops the rest from being set.
    target.cardTitle = Utils.castView(Utils.findRequiredView(source, R.id.cardTitle, "field 'cardTitle'"), R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.cardView = Utils.castView(Utils.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
    target.cardTime = Utils.castView(Utils.findRequiredView(source, R.id.cardTime, "field 'cardTime'"), R.id.cardTime, "field 'cardTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RitualViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTitle = null;
    target.cardView = null;
    target.cardTime = null;

    super.unbind();
  }
}
