/*
 * Connects AlarmHeadViewHolder's view fields to the views in its inflated card and disconnects
 * them again. The base binding is built first and handles BaseViewHolder's own fields; this class
 * then assigns the seven card views. unbind clears this class's fields first and then calls the
 * base unbind.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class AlarmHeadViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  public AlarmHeadViewHolder target;

  public AlarmHeadViewHolder_ViewBinding(AlarmHeadViewHolder target, View source) {
    // The base binding must run first so the inherited fields are assigned before these ones.
    super(target, source);

    this.target = target;

    target.cardTitle = Utils.castView(Utils.findRequiredView(source, R.id.cardTitle, "field 'cardTitle'"), R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.cardText = Utils.castView(Utils.findRequiredView(source, R.id.cardText, "field 'cardText'"), R.id.cardText, "field 'cardText'", TextView.class);
    target.cardButton = Utils.castView(Utils.findRequiredView(source, R.id.cardButton, "field 'cardButton'"), R.id.cardButton, "field 'cardButton'", Button.class);
    target.cardView = Utils.castView(Utils.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
    // The field's type is plain View, so no castView type check is needed.
    target.revealCongrat = Utils.findRequiredView(source, R.id.revealCongrat, "field 'revealCongrat'");
    target.cardCongratImageView = Utils.castView(Utils.findRequiredView(source, R.id.cardCongratImageView, "field 'cardCongratImageView'"), R.id.cardCongratImageView, "field 'cardCongratImageView'", ImageView.class);
    target.cardCongratText = Utils.castView(Utils.findRequiredView(source, R.id.cardCongratText, "field 'cardCongratText'"), R.id.cardCongratText, "field 'cardCongratText'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmHeadViewHolder target = this.target;
    // A second call finds target null and throws before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTitle = null;
    target.cardText = null;
    target.cardButton = null;
    target.cardView = null;
    target.revealCongrat = null;
    target.cardCongratImageView = null;
    target.cardCongratText = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
