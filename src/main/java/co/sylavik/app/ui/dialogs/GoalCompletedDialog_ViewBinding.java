/*
 * Binds the dialog's views the Butter Knife way. The constructor finds each required view under
 * source by id, casts it and stores it in the dialog's public fields. It then gives the two
 * buttons debounced click listeners that call the dialog's handlers. unbind undoes all of this
 * once, nulling every field it set and detaching both listeners; a second call throws. The
 * package's animator listeners read these same fields and check them for null before using them,
 * so after unbinding they leave the views alone.
 */
package co.sylavik.app.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.sylavik.app.R;

/**
 * Binds the views of the goal completed dialog (dialog_goal_complete_congrat) into its fields, and
 * its positive and negative buttons' clicks to onClickPositive and onClickNegative.
 */
public class GoalCompletedDialog_ViewBinding implements Unbinder {
  /**
   * The bound dialog. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  public GoalCompletedDialog target;

  /**
   * Kept so that unbind can detach the click listener after the dialog's own button field has
   * already been cleared.
   */
  public View positiveView;

  public View negativeView;

  /**
   * source is the view tree holding the dialog's layout. findRequiredView throws if an id is
   * missing, using the quoted description to name the field, and castView throws if the view is
   * not of the given class.
   */
  public GoalCompletedDialog_ViewBinding(final GoalCompletedDialog target, View source) {
    this.target = target;
    // Every field follows the same find-then-cast pattern; the order only decides which missing
    // view is reported first.
    target.firstGroupedFirstDot = Utils.castView(
        Utils.findRequiredView(source, R.id.firstGroupedFirstDot, "field 'firstGroupedFirstDot'"), R.id.firstGroupedFirstDot, "field 'firstGroupedFirstDot'", ImageView.class);
    target.firstGroupedSecondDot = Utils.castView(
        Utils.findRequiredView(source, R.id.firstGroupedSecondDot, "field 'firstGroupedSecondDot'"), R.id.firstGroupedSecondDot, "field 'firstGroupedSecondDot'", ImageView.class);
    target.firstGroupedThirdDot = Utils.castView(
        Utils.findRequiredView(source, R.id.firstGroupedThirdDot, "field 'firstGroupedThirdDot'"), R.id.firstGroupedThirdDot, "field 'firstGroupedThirdDot'", ImageView.class);
    target.firstGroupedFourthDot = Utils.castView(
        Utils.findRequiredView(source, R.id.firstGroupedFourthDot, "field 'firstGroupedFourthDot'"), R.id.firstGroupedFourthDot, "field 'firstGroupedFourthDot'", ImageView.class);
    target.secondGroupedFirstDot = Utils.castView(
        Utils.findRequiredView(source, R.id.secondGroupedFirstDot, "field 'secondGroupedFirstDot'"), R.id.secondGroupedFirstDot, "field 'secondGroupedFirstDot'", ImageView.class);
    target.secondGroupedSecondDot = Utils.castView(
        Utils.findRequiredView(source, R.id.secondGroupedSecondDot, "field 'secondGroupedSecondDot'"), R.id.secondGroupedSecondDot, "field 'secondGroupedSecondDot'", ImageView.class);
    target.secondGroupedThirdDot = Utils.castView(
        Utils.findRequiredView(source, R.id.secondGroupedThirdDot, "field 'secondGroupedThirdDot'"), R.id.secondGroupedThirdDot, "field 'secondGroupedThirdDot'", ImageView.class);
    target.secondGroupedFourthDot = Utils.castView(
        Utils.findRequiredView(source, R.id.secondGroupedFourthDot, "field 'secondGroupedFourthDot'"), R.id.secondGroupedFourthDot, "field 'secondGroupedFourthDot'", ImageView.class);
    target.firstGoalImage = Utils.castView(
        Utils.findRequiredView(source, R.id.firstGoalImage, "field 'firstGoalImage'"), R.id.firstGoalImage, "field 'firstGoalImage'", ImageView.class);
    target.secondGoalImage = Utils.castView(
        Utils.findRequiredView(source, R.id.secondGoalImage, "field 'secondGoalImage'"), R.id.secondGoalImage, "field 'secondGoalImage'", ImageView.class);
    target.thirdGoalImage = Utils.castView(
        Utils.findRequiredView(source, R.id.thirdGoalImage, "field 'thirdGoalImage'"), R.id.thirdGoalImage, "field 'thirdGoalImage'", ImageView.class);
    target.goalsImagesLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.goalsImagesLayout, "field 'goalsImagesLayout'"), R.id.goalsImagesLayout, "field 'goalsImagesLayout'", LinearLayout.class);
    target.congratulationTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.congratulationTitle, "field 'congratulationTitle'"), R.id.congratulationTitle, "field 'congratulationTitle'", TextView.class);
    target.congratulationText = Utils.castView(
        Utils.findRequiredView(source, R.id.congratulationText, "field 'congratulationText'"), R.id.congratulationText, "field 'congratulationText'", TextView.class);
    target.layoutSpace = Utils.castView(
        Utils.findRequiredView(source, R.id.layoutSpace, "field 'layoutSpace'"), R.id.layoutSpace, "field 'layoutSpace'", Space.class);
    target.newLetterHeader = Utils.castView(
        Utils.findRequiredView(source, R.id.newLetterHeader, "field 'newLetterHeader'"), R.id.newLetterHeader, "field 'newLetterHeader'", ImageView.class);
    target.newLetterTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.newLetterTitle, "field 'newLetterTitle'"), R.id.newLetterTitle, "field 'newLetterTitle'", TextView.class);
    target.newLetterText = Utils.castView(
        Utils.findRequiredView(source, R.id.newLetterText, "field 'newLetterText'"), R.id.newLetterText, "field 'newLetterText'", TextView.class);
    target.revealCongrat = Utils.castView(
        Utils.findRequiredView(source, R.id.revealCongrat, "field 'revealCongrat'"), R.id.revealCongrat, "field 'revealCongrat'", LinearLayout.class);
    // Looked up once and used for both the field and the click binding. The description names the
    // method too, so the error for a missing view mentions both.
    View goalCompletePositive = Utils.findRequiredView(source, R.id.goalCompletePositive, "field 'goalCompletePositive' and method 'onClickPositive'");
    target.goalCompletePositive = Utils.castView(goalCompletePositive, R.id.goalCompletePositive, "field 'goalCompletePositive'", Button.class);
    positiveView = goalCompletePositive;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap calls onClickPositive only once.
    goalCompletePositive.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPositive();
      }
    });
    // Same pattern as the positive button, forwarding to onClickNegative.
    View goalCompleteNegative = Utils.findRequiredView(source, R.id.goalCompleteNegative, "field 'goalCompleteNegative' and method 'onClickNegative'");
    target.goalCompleteNegative = Utils.castView(goalCompleteNegative, R.id.goalCompleteNegative, "field 'goalCompleteNegative'", Button.class);
    negativeView = goalCompleteNegative;
    goalCompleteNegative.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNegative();
      }
    });
  }

  @Override
  public void unbind() {
    GoalCompletedDialog target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields lets the views be collected and makes the animator listeners' null checks
    // skip their work.
    target.firstGroupedFirstDot = null;
    target.firstGroupedSecondDot = null;
    target.firstGroupedThirdDot = null;
    target.firstGroupedFourthDot = null;
    target.secondGroupedFirstDot = null;
    target.secondGroupedSecondDot = null;
    target.secondGroupedThirdDot = null;
    target.secondGroupedFourthDot = null;
    target.firstGoalImage = null;
    target.secondGoalImage = null;
    target.thirdGoalImage = null;
    target.goalsImagesLayout = null;
    target.congratulationTitle = null;
    target.congratulationText = null;
    target.layoutSpace = null;
    target.newLetterHeader = null;
    target.newLetterTitle = null;
    target.newLetterText = null;
    target.goalCompletePositive = null;
    target.goalCompleteNegative = null;
    target.revealCongrat = null;

    // Detached through the saved views, because the dialog's button fields are already null at
    // this point.
    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
  }
}
