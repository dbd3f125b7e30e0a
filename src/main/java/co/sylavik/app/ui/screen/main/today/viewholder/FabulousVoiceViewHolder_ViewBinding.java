/*
 * Fills the voice card's four views from a source view and clears them again on unbind. Binding
 * and teardown mirror each other: the base binder binds first and unbinds last. The target
 * reference being non-null marks the bindings as live.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import co.sylavik.app.R;

import butterknife.internal.Utils;

/**
 * Binds FabulousVoiceViewHolder's fields after super binds the base holder's fields from the same source view.
 */
public class FabulousVoiceViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  public FabulousVoiceViewHolder target;

  public FabulousVoiceViewHolder_ViewBinding(FabulousVoiceViewHolder target, View source) {
    // Java requires the super call first, so a base-holder id missing from the source fails before
    // these lookups run.
    super(target, source);

    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field if the id is absent, and
    // castView throws one if the view has the wrong type.
    target.cardTitle = Utils.castView(Utils.findRequiredView(source, R.id.cardTitle, "field 'cardTitle'"), R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.cardText = Utils.castView(Utils.findRequiredView(source, R.id.cardText, "field 'cardText'"), R.id.cardText, "field 'cardText'", TextView.class);
    target.cardButton = Utils.castView(Utils.findRequiredView(source, R.id.cardButton, "field 'cardButton'"), R.id.cardButton, "field 'cardButton'", Button.class);
    target.cardView = Utils.castView(Utils.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    FabulousVoiceViewHolder target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTitle = null;
    target.cardText = null;
    target.cardButton = null;
    target.cardView = null;

    // The base fields are cleared last, the reverse of the order in which they were bound.
    super.unbind();
  }
}
