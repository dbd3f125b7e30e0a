/*
 * Fills the goal card's card view, title and text from a source view and clears them on unbind.
 * The base binder binds first and unbinds last, and a non-null target means the bindings are live.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import co.sylavik.app.R;

import butterknife.internal.Utils;

/**
 * Binds GoalViewHolder's fields after super binds the base holder's fields from the same source view.
 */
public class GoalViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  public GoalViewHolder target;

  public GoalViewHolder_ViewBinding(GoalViewHolder target, View source) {
    // Java puts the super call first, so a missing base-holder id fails before any goal-card
    // lookup.
    super(target, source);

    this.target = target;

    // Throws an IllegalStateException naming the field if the id is absent or the view is not a
    // CardView.
    target.cardView = Utils.castView(Utils.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
    target.cardTitle = Utils.castView(Utils.findRequiredView(source, R.id.cardTitle, "field 'cardTitle'"), R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.cardText = Utils.castView(Utils.findRequiredView(source, R.id.cardText, "field 'cardText'"), R.id.cardText, "field 'cardText'", TextView.class);
  }

  @Override
  public void unbind() {
    GoalViewHolder target = this.target;
    // After one unbind, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.cardTitle = null;
    target.cardText = null;

    // The base fields are cleared after this holder's own fields.
    super.unbind();
  }
}
