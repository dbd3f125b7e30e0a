/*
 * Binds the founders' letter card's one CardView from a source view and clears it on unbind. It
 * implements Unbinder directly, so no base-holder fields are bound or cleared here.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.sylavik.app.R;

/** Binds the letter-from-the-founders card (card_letter_from_founders) into the view holder's field. */
public class LetterFromFoundersViewHolder_ViewBinding implements Unbinder {
  public LetterFromFoundersViewHolder target;

  public LetterFromFoundersViewHolder_ViewBinding(LetterFromFoundersViewHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the source lacks the id or the view is
    // not a CardView.
    target.cardView = Utils.castView(
        Utils.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    LetterFromFoundersViewHolder target = this.target;
    // The null target records that unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
  }
}
