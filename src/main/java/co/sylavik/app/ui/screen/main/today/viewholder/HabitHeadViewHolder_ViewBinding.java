/*
 * Binds the habit head card's single CardView from a source view after the base binder, and clears
 * it before the base binder unbinds.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import android.view.View;

import androidx.cardview.widget.CardView;

import co.sylavik.app.R;

import butterknife.internal.Utils;

/**
 * Binds HabitHeadViewHolder's fields after super binds the base holder's fields from the same source view.
 */
public class HabitHeadViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  public HabitHeadViewHolder target;

  public HabitHeadViewHolder_ViewBinding(HabitHeadViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws an IllegalStateException naming the field if the id is missing or the view is not a
    // CardView.
    target.cardView = Utils.castView(Utils.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    HabitHeadViewHolder target = this.target;
    // A repeat unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;

    super.unbind();
  }
}
