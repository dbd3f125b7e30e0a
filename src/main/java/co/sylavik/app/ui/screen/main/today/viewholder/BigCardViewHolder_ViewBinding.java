/*
 * Looks up the card view by id in the holder's root view and stores it in the holder's field.
 * unbind clears that field and then lets the base binding drop its own target.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import android.view.View;

import androidx.cardview.widget.CardView;

import co.sylavik.app.R;

import butterknife.internal.Utils;

/**
 * Binds BigCardViewHolder's fields after super binds the base holder's fields from the same source view.
 */
public class BigCardViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  public BigCardViewHolder target;

  public BigCardViewHolder_ViewBinding(BigCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails, naming the field, when the layout has no cardView, so a missing id
    // shows up at bind time.
    target.cardView = Utils.castView(Utils.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    BigCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before clearing, so a second unbind finds null and throws.
    this.target = null;

    target.cardView = null;

    super.unbind();
  }
}
