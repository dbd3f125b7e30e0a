/*
 * Connects ReminderViewHolder's view fields to the views in a card layout. The constructor lets
 * the base binding run first, then finds each required view by id and casts it to its field's
 * type. unbind() clears those fields and then calls the base unbind(), and it works only once for
 * each binding.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import co.sylavik.app.R;

public class ReminderViewHolder_ViewBinding extends BaseSkillLevelViewHolder_ViewBinding {
    /**
     * A non-null target2 means the bindings are live, and unbind() sets it to null.
     */
    public ReminderViewHolder target2;

    public ReminderViewHolder_ViewBinding(ReminderViewHolder reminderViewHolder, View view) {
        super(reminderViewHolder, view);
        this.target2 = reminderViewHolder;
        // findRequiredView throws if the layout has no view with that id, and castView throws if
        // the view is not of the field's type, so a mismatched layout fails here and not later.
        reminderViewHolder.cardTitle = Utils.castView(Utils.findRequiredView(view, R.id.cardTitle, "field 'cardTitle'"), R.id.cardTitle, "field 'cardTitle'", TextView.class);
        reminderViewHolder.cardText = Utils.castView(Utils.findRequiredView(view, R.id.cardText, "field 'cardText'"), R.id.cardText, "field 'cardText'", TextView.class);
        reminderViewHolder.cardButton = Utils.castView(Utils.findRequiredView(view, R.id.cardButton, "field 'cardButton'"), R.id.cardButton, "field 'cardButton'", Button.class);
        // The container and the reveal are plain View fields, so they need no cast.
        reminderViewHolder.cardContentContainer = Utils.findRequiredView(view, R.id.cardContentContainer, "field 'cardContentContainer'");
        reminderViewHolder.revealCongrat = Utils.findRequiredView(view, R.id.revealCongrat, "field 'revealCongrat'");
        reminderViewHolder.cardCongratImageView = Utils.castView(Utils.findRequiredView(view, R.id.cardCongratImageView, "field 'cardCongratImageView'"), R.id.cardCongratImageView, "field 'cardCongratImageView'", ImageView.class);
        reminderViewHolder.cardCongratText = Utils.castView(Utils.findRequiredView(view, R.id.cardCongratText, "field 'cardCongratText'"), R.id.cardCongratText, "field 'cardCongratText'", TextView.class);
        reminderViewHolder.cardView = Utils.castView(Utils.findRequiredView(view, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
        reminderViewHolder.cardReminder = Utils.castView(Utils.findRequiredView(view, R.id.cardReminder, "field 'cardReminder'"), R.id.cardReminder, "field 'cardReminder'", ImageButton.class);
    }

    @Override
    public final void unbind() {
        ReminderViewHolder reminderViewHolder = this.target2;
        // A second call finds target2 null and throws, so each binding can be unbound only once.
        if (reminderViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target2 = null;
        reminderViewHolder.cardTitle = null;
        reminderViewHolder.cardText = null;
        reminderViewHolder.cardButton = null;
        reminderViewHolder.cardContentContainer = null;
        reminderViewHolder.revealCongrat = null;
        reminderViewHolder.cardCongratImageView = null;
        reminderViewHolder.cardCongratText = null;
        reminderViewHolder.cardView = null;
        reminderViewHolder.cardReminder = null;
        // This class's fields are cleared first, then super.unbind() clears the base class's bindings.
        super.unbind();
    }
}
