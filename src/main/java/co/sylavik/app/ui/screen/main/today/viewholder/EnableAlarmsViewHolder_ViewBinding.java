/*
 * Finds the enable-alarms card's four views in a source view, stores them in the holder's fields,
 * and clears them again on unbind. It implements Unbinder directly rather than extending
 * BaseViewHolder_ViewBinding, so it neither binds nor clears any base-holder fields. The target
 * reference shows whether the bindings are live.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.sylavik.app.R;

/**
 * Binds the enable-alarms card's title, text, button and card (card_enable_alarms) into the view
 * holder's fields.
 */
public class EnableAlarmsViewHolder_ViewBinding implements Unbinder {
  public EnableAlarmsViewHolder target;

  public EnableAlarmsViewHolder_ViewBinding(EnableAlarmsViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field if the source has no view
    // with this id, and castView throws one if the view is not a TextView.
    target.cardTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.cardTitle, "field 'cardTitle'"), R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.cardText = Utils.castView(
        Utils.findRequiredView(source, R.id.cardText, "field 'cardText'"), R.id.cardText, "field 'cardText'", TextView.class);
    target.cardButton = Utils.castView(
        Utils.findRequiredView(source, R.id.cardButton, "field 'cardButton'"), R.id.cardButton, "field 'cardButton'", Button.class);
    target.cardView = Utils.castView(
        Utils.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    EnableAlarmsViewHolder target = this.target;
    // target doubles as the bound flag: once it is null, a second unbind throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the card's views.
    target.cardTitle = null;
    target.cardText = null;
    target.cardButton = null;
    target.cardView = null;
  }
}
