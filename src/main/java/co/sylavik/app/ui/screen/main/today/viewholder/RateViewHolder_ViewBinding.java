/*
 * Wires RateViewHolder's button and card to their views in the inflated layout; unbind later
 * clears both references and this binding's link to the holder.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import co.sylavik.app.R;

import butterknife.internal.Utils;

/**
 * Binds RateViewHolder's fields after super binds the base holder's fields from the same source view.
 */
public class RateViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  public RateViewHolder target;

  public RateViewHolder_ViewBinding(RateViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing from the layout or its view is
    // of another type, so a changed layout fails as soon as the holder is built rather than on
    // first use.
    target.cardButton = Utils.castView(Utils.findRequiredView(source, R.id.cardButton, "field 'cardButton'"), R.id.cardButton, "field 'cardButton'", Button.class);
    target.cardView = Utils.castView(Utils.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    RateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardButton = null;
    target.cardView = null;

    super.unbind();
  }
}
