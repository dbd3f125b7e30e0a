/*
 * Attaches a TrainingHolder to the views of one inflated training page, by id, and detaches them
 * in unbind. Every field is cast to its declared class, so a layout whose views have different
 * classes fails while binding rather than later in getView. unbind may be called once.
 */
package co.sylavik.app.ui.screen.lorvitro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.sylavik.app.R;

public class PlayHabitAdapter$TrainingHolder_ViewBinding implements Unbinder {
  public PlayHabitAdapter.TrainingHolder target;

  public PlayHabitAdapter$TrainingHolder_ViewBinding(PlayHabitAdapter.TrainingHolder target, View view) {
    this.target = target;

    target.imageView = Utils.castView(Utils.findRequiredView(view, R.id.trainingImageView, "field 'imageView'"), R.id.trainingImageView, "field 'imageView'", ImageView.class);
    target.trainingTitle = Utils.castView(Utils.findRequiredView(view, R.id.trainingTitle, "field 'trainingTitle'"), R.id.trainingTitle, "field 'trainingTitle'", TextView.class);
    target.trainingDuration = Utils.castView(Utils.findRequiredView(view, R.id.trainingDuration, "field 'trainingDuration'"), R.id.trainingDuration, "field 'trainingDuration'", TextView.class);
    target.trainingSubtitle = Utils.castView(Utils.findRequiredView(view, R.id.trainingSubtitle, "field 'trainingSubtitle'"), R.id.trainingSubtitle, "field 'trainingSubtitle'", TextView.class);
    // trainingCardView is cast to the androidx CardView, which getView uses only as a click
    // target.
    target.trainingCardView = Utils.castView(Utils.findRequiredView(view, R.id.trainingCardView, "field 'trainingCardView'"), R.id.trainingCardView, "field 'trainingCardView'", CardView.class);
    target.trainingSphere = Utils.castView(Utils.findRequiredView(view, R.id.trainingSphere, "field 'trainingSphere'"), R.id.trainingSphere, "field 'trainingSphere'", ImageView.class);
  }

  @Override
  public final void unbind() {
    PlayHabitAdapter.TrainingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first means any later call to unbind finds null and throws.
    this.target = null;

    target.imageView = null;
    target.trainingTitle = null;
    target.trainingDuration = null;
    target.trainingSubtitle = null;
    target.trainingCardView = null;
    target.trainingSphere = null;
  }
}
