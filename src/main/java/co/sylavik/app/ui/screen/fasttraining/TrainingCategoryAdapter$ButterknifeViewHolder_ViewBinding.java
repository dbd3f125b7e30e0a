/*
 * Fills the five view fields of a ButterknifeViewHolder from an inflated row, and clears them
 * again on unbind. Each view is looked up by id as a required view. Every view except the plain
 * shade View is also cast to its field type, so a missing view or a wrong type makes construction
 * fail.
 */
package co.sylavik.app.ui.screen.fasttraining;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.MaterialProgressBar;

public class TrainingCategoryAdapter$ButterknifeViewHolder_ViewBinding implements Unbinder {
    public TrainingCategoryAdapter.ButterknifeViewHolder target;

    public TrainingCategoryAdapter$ButterknifeViewHolder_ViewBinding(TrainingCategoryAdapter.ButterknifeViewHolder target, View view) {
        this.target = target;
        target.trainingImageBackground = Utils.castView(Utils.findRequiredView(view, R.id.imageBackground, "field 'trainingImageBackground'"), R.id.imageBackground, "field 'trainingImageBackground'", ImageView.class);
        target.trainingTitle = Utils.castView(Utils.findRequiredView(view, R.id.trainingTitle, "field 'trainingTitle'"), R.id.trainingTitle, "field 'trainingTitle'", TextView.class);
        target.trainingCardView = Utils.castView(Utils.findRequiredView(view, R.id.trainingCardView, "field 'trainingCardView'"), R.id.trainingCardView, "field 'trainingCardView'", CardView.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", MaterialProgressBar.class);
        // No cast is needed because this field is a plain View.
        target.trainingGroupShade = Utils.findRequiredView(view, R.id.trainingGroupShade, "field 'trainingGroupShade'");
    }

    @Override
    public final void unbind() {
        TrainingCategoryAdapter.ButterknifeViewHolder target = this.target;
        if (target == null) {
            // Because target is nulled on the first unbind, a second call throws instead of
            // silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.trainingImageBackground = null;
        target.trainingTitle = null;
        target.trainingCardView = null;
        target.progressBar = null;
        target.trainingGroupShade = null;
    }
}
