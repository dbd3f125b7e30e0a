/*
 * Connects TrainingStartView's bound fields to views in its inflated layout, and clears them
 * again. The constructor looks up each id under source, checks the view's type and stores it on
 * the target. unbind sets every field and the target reference to null.
 */
package co.sylavik.app.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import co.sylavik.app.R;
import butterknife.internal.Utils;

public class TrainingStartView_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  public TrainingStartView target;

  /**
   * Each required lookup throws when the id is missing, or when the view has another type, and
   * names the quoted field in the message.
   */
  public TrainingStartView_ViewBinding(TrainingStartView target, View source) {
    this.target = target;

    target.trainingImageView = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.trainingImageView, "field 'trainingImageView'"), R.id.trainingImageView, "field 'trainingImageView'", ImageView.class);
    target.trainingTitle = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.trainingTitle, "field 'trainingTitle'"), R.id.trainingTitle, "field 'trainingTitle'", TextView.class);
    target.trainingDuration = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.trainingDuration, "field 'trainingDuration'"), R.id.trainingDuration, "field 'trainingDuration'", TextView.class);
    target.trainingSubtitle = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.trainingSubtitle, "field 'trainingSubtitle'"), R.id.trainingSubtitle, "field 'trainingSubtitle'", TextView.class);
    // The layout must declare this id as a GlowFloatingActionButton, or the type check fails.
    target.trainingStartButton = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.trainingStartButton, "field 'trainingStartButton'"), R.id.trainingStartButton, "field 'trainingStartButton'", GlowFloatingActionButton.class);
    target.cardViewTrainingStart = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.cardViewTrainingStart, "field 'cardViewTrainingStart'"), R.id.cardViewTrainingStart, "field 'cardViewTrainingStart'", CardView.class);
    target.notNowButton = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.notNowButton, "field 'notNowButton'"), R.id.notNowButton, "field 'notNowButton'", TextView.class);
    // colorDim and trainingBackground are plain View fields, so their lookups skip the type check.
    target.colorDim = Utils.findRequiredView(source, R.id.colorDim, "field 'colorDim'");
    // This field is bound from the id downloadProgress, not from an id with the field's name.
    target.downloadProgressLayout = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.downloadProgress, "field 'downloadProgressLayout'"), R.id.downloadProgress, "field 'downloadProgressLayout'", LinearLayout.class);
    target.downloadProgressValue = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.downloadProgressValue, "field 'downloadProgressValue'"), R.id.downloadProgressValue, "field 'downloadProgressValue'", TextView.class);
    target.downloadedButton = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.downloadedButton, "field 'downloadedButton'"), R.id.downloadedButton, "field 'downloadedButton'", Button.class);
    target.trainingBackground = Utils.findRequiredView(source, R.id.trainingBackground, "field 'trainingBackground'");
  }

  /**
   * The target is read into a local and this.target is cleared before the fields, so a repeated
   * call throws IllegalStateException instead of silently doing nothing.
   */
  @Override
  public final void unbind() {
    TrainingStartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainingImageView = null;
    target.trainingTitle = null;
    target.trainingDuration = null;
    target.trainingSubtitle = null;
    target.trainingStartButton = null;
    target.cardViewTrainingStart = null;
    target.notNowButton = null;
    target.colorDim = null;
    target.downloadProgressLayout = null;
    target.downloadProgressValue = null;
    target.downloadedButton = null;
    target.trainingBackground = null;
  }
}
