/*
 * Connects each view field of GoalFragment to its view in an inflated layout and later releases
 * them. The constructor looks up every id under the given source view and writes the result
 * straight into the fragment's fields, so the fragment can use them as soon as the constructor
 * returns. unbind nulls the same fields so the fragment holds no views once its layout is gone.
 * Construction must come first, and unbind works once per instance: a second call finds target
 * null and throws.
 */
package co.sylavik.app.ui.screen.skilllevel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.DaysView;
import co.sylavik.app.ui.views.html.HtmlTextView;

import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

public class GoalFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; the constructor sets it and unbind clears it, and unbind uses
   * the null value to detect a repeated call.
   */
  public GoalFragment target;

  /**
   * source must be the root of a layout that contains every id below. findRequiredView throws an
   * IllegalStateException naming the field when an id is missing, so a layout that drops a view
   * fails here rather than later with a null field.
   */
  public GoalFragment_ViewBinding(GoalFragment target, View source) {
    this.target = target;

    // Fields typed as plain View, such as this one and the containers, take the found view without
    // a cast, so any view type in the layout is accepted.
    target.goalScreenRootView = Utils.findRequiredView(source, R.id.goalScreenRootView, "field 'goalScreenRootView'");
    target.statusBarSpace = Utils.findRequiredView(source, R.id.statusBarSpace, "field 'statusBarSpace'");
    target.actionBarSpace = Utils.findRequiredView(source, R.id.actionBarSpace, "field 'actionBarSpace'");
    // castView checks the found view against the field's class and throws naming the field when it
    // does not match, for example if goalHeaderContainer were laid out as a FrameLayout.
    target.goalHeaderContainer = Utils.castView(
        Utils.findRequiredView(source, R.id.goalHeaderContainer, "field 'goalHeaderContainer'"), R.id.goalHeaderContainer, "field 'goalHeaderContainer'", LinearLayout.class);
    target.goalIcon = Utils.castView(
        Utils.findRequiredView(source, R.id.goalIcon, "field 'goalIcon'"), R.id.goalIcon, "field 'goalIcon'", ImageView.class);
    target.goalTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.goalTitle, "field 'goalTitle'"), R.id.goalTitle, "field 'goalTitle'", TextView.class);
    target.goalDescription = Utils.castView(
        Utils.findRequiredView(source, R.id.goalDescription, "field 'goalDescription'"), R.id.goalDescription, "field 'goalDescription'", HtmlTextView.class);
    target.goalHabitTipContainer = Utils.findRequiredView(source, R.id.goalHabitTipContainer, "field 'goalHabitTipContainer'");
    target.goalHabitTip = Utils.castView(
        Utils.findRequiredView(source, R.id.goalHabitTip, "field 'goalHabitTip'"), R.id.goalHabitTip, "field 'goalHabitTip'", TextView.class);
    target.goalSubTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.goalSubTitle, "field 'goalSubTitle'"), R.id.goalSubTitle, "field 'goalSubTitle'", TextView.class);
    target.goalDaysView = Utils.castView(
        Utils.findRequiredView(source, R.id.goalDaysView, "field 'goalDaysView'"), R.id.goalDaysView, "field 'goalDaysView'", DaysView.class);
    target.goalCtaContainer = Utils.findRequiredView(source, R.id.goalCtaContainer, "field 'goalCtaContainer'");
    target.goalTopCta = Utils.castView(
        Utils.findRequiredView(source, R.id.goalTopCta, "field 'goalTopCta'"), R.id.goalTopCta, "field 'goalTopCta'", MaterialButton.class);
    target.goalBottomCta = Utils.castView(
        Utils.findRequiredView(source, R.id.goalBottomCta, "field 'goalBottomCta'"), R.id.goalBottomCta, "field 'goalBottomCta'", MaterialButton.class);
    target.goalStatusContainer = Utils.findRequiredView(source, R.id.goalStatusContainer, "field 'goalStatusContainer'");
    target.goalStatusTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.goalStatusTextView, "field 'goalStatusTextView'"), R.id.goalStatusTextView, "field 'goalStatusTextView'", TextView.class);
    target.goalTutorialCounterContainer = Utils.findRequiredView(source, R.id.goalTutorialCounterContainer, "field 'goalTutorialCounterContainer'");
    target.getReadyTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.getReadyTextView, "field 'getReadyTextView'"), R.id.getReadyTextView, "field 'getReadyTextView'", TextView.class);
    target.countDownTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.countDownTextView, "field 'countDownTextView'"), R.id.countDownTextView, "field 'countDownTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GoalFragment target = this.target;
    // Reading target into a local and nulling it before clearing the fields makes a second call
    // throw instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled so the fragment does not keep the old view tree
    // alive; a field added to the constructor needs a matching line here.
    target.goalScreenRootView = null;
    target.statusBarSpace = null;
    target.actionBarSpace = null;
    target.goalHeaderContainer = null;
    target.goalIcon = null;
    target.goalTitle = null;
    target.goalDescription = null;
    target.goalHabitTipContainer = null;
    target.goalHabitTip = null;
    target.goalSubTitle = null;
    target.goalDaysView = null;
    target.goalCtaContainer = null;
    target.goalTopCta = null;
    target.goalBottomCta = null;
    target.goalStatusContainer = null;
    target.goalStatusTextView = null;
    target.goalTutorialCounterContainer = null;
    target.getReadyTextView = null;
    target.countDownTextView = null;
  }
}
