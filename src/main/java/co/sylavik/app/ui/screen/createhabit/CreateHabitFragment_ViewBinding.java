/*
 * Connects CreateHabitFragment's view fields to its inflated layout. The constructor finds each
 * required id in the source view and casts it to the field's type, and unbind undoes this by
 * clearing the same ten fields. The fragment gets an instance from ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package co.sylavik.app.ui.screen.createhabit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.CircleIndicator;
import co.sylavik.app.ui.views.ErrorLabelLayout;
import co.sylavik.app.ui.views.SettingsLinearLayout;
import co.sylavik.app.ui.views.foreground.ForegroundLinearLayout;

public class CreateHabitFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses it to reject a second call.
   */
  public CreateHabitFragment target;

  public CreateHabitFragment_ViewBinding(CreateHabitFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch shows up at bind time rather than as a null later.
    target.habitNameEditText = Utils.castView(Utils.findRequiredView(source, R.id.habitNameEditText, "field 'habitNameEditText'"), R.id.habitNameEditText, "field 'habitNameEditText'", EditText.class);
    target.habitNameErrorLayout = Utils.castView(Utils.findRequiredView(source, R.id.habitNameErrorLayout, "field 'habitNameErrorLayout'"), R.id.habitNameErrorLayout, "field 'habitNameErrorLayout'", ErrorLabelLayout.class);
    target.habitIconPager = Utils.castView(Utils.findRequiredView(source, R.id.habitIconPager, "field 'habitIconPager'"), R.id.habitIconPager, "field 'habitIconPager'", ViewPager.class);
    target.habitIconPagerIndicator = Utils.castView(Utils.findRequiredView(source, R.id.habitIconPagerIndicator, "field 'habitIconPagerIndicator'"), R.id.habitIconPagerIndicator, "field 'habitIconPagerIndicator'", CircleIndicator.class);
    target.habitDurationView = Utils.castView(Utils.findRequiredView(source, R.id.habitDurationView, "field 'habitDurationView'"), R.id.habitDurationView, "field 'habitDurationView'", SettingsLinearLayout.class);
    target.habitDurationTextView = Utils.castView(Utils.findRequiredView(source, R.id.habitDurationTextView, "field 'habitDurationTextView'"), R.id.habitDurationTextView, "field 'habitDurationTextView'", TextView.class);
    target.habitDurationButton = Utils.castView(Utils.findRequiredView(source, R.id.habitDurationButton, "field 'habitDurationButton'"), R.id.habitDurationButton, "field 'habitDurationButton'", ForegroundLinearLayout.class);
    // The field name differs from the id here: habitQuestionForNote is bound to
    // R.id.habitRitualQuestion.
    target.habitQuestionForNote = Utils.castView(Utils.findRequiredView(source, R.id.habitRitualQuestion, "field 'habitQuestionForNote'"), R.id.habitRitualQuestion, "field 'habitQuestionForNote'", EditText.class);
    target.addNewRitualNoteHelp = Utils.castView(Utils.findRequiredView(source, R.id.addNewRitualNoteHelp, "field 'addNewRitualNoteHelp'"), R.id.addNewRitualNoteHelp, "field 'addNewRitualNoteHelp'", ImageView.class);
    target.powerUpSection = Utils.castView(Utils.findRequiredView(source, R.id.powerUpSection, "field 'powerUpSection'"), R.id.powerUpSection, "field 'powerUpSection'", SettingsLinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateHabitFragment target = this.target;
    // A second unbind without a new bind throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Clearing the fields means the fragment no longer holds views from the destroyed hierarchy.
    target.habitNameEditText = null;
    target.habitNameErrorLayout = null;
    target.habitIconPager = null;
    target.habitIconPagerIndicator = null;
    target.habitDurationView = null;
    target.habitDurationTextView = null;
    target.habitDurationButton = null;
    target.habitQuestionForNote = null;
    target.addNewRitualNoteHelp = null;
    target.powerUpSection = null;
  }
}
