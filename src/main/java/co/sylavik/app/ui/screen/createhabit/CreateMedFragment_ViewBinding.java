/*
 * Copies sixteen views of the inflated form into CreateMedFragment's fields and clears them again.
 * The constructor does every lookup at once: findRequiredView fails when an id is absent and
 * castView when a view has another class, each naming the field in its message, so a layout change
 * breaks at creation rather than later. unbind() nulls the same sixteen fields and may be called
 * once; the cleared target field is what marks it done.
 */
package co.sylavik.app.ui.screen.createhabit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.CircleIndicator;
import co.sylavik.app.ui.views.ErrorLabelLayout;
import co.sylavik.app.ui.views.RitualCheckbox;
import co.sylavik.app.ui.views.SettingsLinearLayout;
import co.sylavik.app.ui.views.TintableImageView;
import co.sylavik.app.ui.views.foreground.ForegroundLinearLayout;

/**
 * Holds the medicine form's view references, from the habit form layout, from onCreateView until
 * unbind() in onDestroyView.
 */
public class CreateMedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared.
   */
  public CreateMedFragment target;

  /**
   * source must be the root that holds every id below; the fragment's fields are written here and
   * nowhere else in this class.
   */
  public CreateMedFragment_ViewBinding(CreateMedFragment target, View source) {
    this.target = target;

    // For example, if R.id.habitNameEditText were missing from source, construction stops with an
    // exception mentioning field 'habitNameEditText', and no later field is bound.
    target.habitNameEditText = Utils.castView(Utils.findRequiredView(source, R.id.habitNameEditText, "field 'habitNameEditText'"), R.id.habitNameEditText, "field 'habitNameEditText'", EditText.class);
    // targetRitualsView and habitDurationView share the SettingsLinearLayout type but come from
    // different ids.
    target.targetRitualsView = Utils.castView(Utils.findRequiredView(source, R.id.targetRitualsView, "field 'targetRitualsView'"), R.id.targetRitualsView, "field 'targetRitualsView'", SettingsLinearLayout.class);
    // Morning, afternoon and evening each have their own RitualCheckbox id.
    target.morningRitualCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.morningRitualCheckbox, "field 'morningRitualCheckbox'"), R.id.morningRitualCheckbox, "field 'morningRitualCheckbox'", RitualCheckbox.class);
    target.afternoonRitualCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.afternoonRitualCheckbox, "field 'afternoonRitualCheckbox'"), R.id.afternoonRitualCheckbox, "field 'afternoonRitualCheckbox'", RitualCheckbox.class);
    target.eveningRitualCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.eveningRitualCheckbox, "field 'eveningRitualCheckbox'"), R.id.eveningRitualCheckbox, "field 'eveningRitualCheckbox'", RitualCheckbox.class);
    target.habitSettingsSectionIcon = Utils.castView(Utils.findRequiredView(source, R.id.habitSettingsSectionIcon, "field 'habitSettingsSectionIcon'"), R.id.habitSettingsSectionIcon, "field 'habitSettingsSectionIcon'", TintableImageView.class);
    target.habitNameErrorLayout = Utils.castView(Utils.findRequiredView(source, R.id.habitNameErrorLayout, "field 'habitNameErrorLayout'"), R.id.habitNameErrorLayout, "field 'habitNameErrorLayout'", ErrorLabelLayout.class);
    // The icon pager and its CircleIndicator are bound separately; this class does not connect
    // them.
    target.habitIconPager = Utils.castView(Utils.findRequiredView(source, R.id.habitIconPager, "field 'habitIconPager'"), R.id.habitIconPager, "field 'habitIconPager'", ViewPager.class);
    target.habitIconPagerIndicator = Utils.castView(Utils.findRequiredView(source, R.id.habitIconPagerIndicator, "field 'habitIconPagerIndicator'"), R.id.habitIconPagerIndicator, "field 'habitIconPagerIndicator'", CircleIndicator.class);
    target.habitDurationView = Utils.castView(Utils.findRequiredView(source, R.id.habitDurationView, "field 'habitDurationView'"), R.id.habitDurationView, "field 'habitDurationView'", SettingsLinearLayout.class);
    // Bound as a ForegroundLinearLayout, so the layout's view with this id must be one.
    target.habitDurationButton = Utils.castView(Utils.findRequiredView(source, R.id.habitDurationButton, "field 'habitDurationButton'"), R.id.habitDurationButton, "field 'habitDurationButton'", ForegroundLinearLayout.class);
    target.addNewRitualNoteHelp = Utils.castView(Utils.findRequiredView(source, R.id.addNewRitualNoteHelp, "field 'addNewRitualNoteHelp'"), R.id.addNewRitualNoteHelp, "field 'addNewRitualNoteHelp'", ImageView.class);
    target.habitQuestionForNote = Utils.castView(Utils.findRequiredView(source, R.id.habitQuestionForNote, "field 'habitQuestionForNote'"), R.id.habitQuestionForNote, "field 'habitQuestionForNote'", EditText.class);
    target.habitFrequencyTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.habitFrequencyTitleTextView, "field 'habitFrequencyTitleTextView'"), R.id.habitFrequencyTitleTextView, "field 'habitFrequencyTitleTextView'", TextView.class);
    target.habitFrequencyDescriptionTextView = Utils.castView(Utils.findRequiredView(source, R.id.habitFrequencyDescriptionTextView, "field 'habitFrequencyDescriptionTextView'"), R.id.habitFrequencyDescriptionTextView, "field 'habitFrequencyDescriptionTextView'", TextView.class);
    target.habitDurationTextView = Utils.castView(Utils.findRequiredView(source, R.id.habitDurationTextView, "field 'habitDurationTextView'"), R.id.habitDurationTextView, "field 'habitDurationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the fields below can still be reached.
    CreateMedFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be collected while the fragment lives on; fragment
    // code that reads these fields after unbind sees null.
    target.habitNameEditText = null;
    target.targetRitualsView = null;
    target.morningRitualCheckbox = null;
    target.afternoonRitualCheckbox = null;
    target.eveningRitualCheckbox = null;
    target.habitSettingsSectionIcon = null;
    target.habitNameErrorLayout = null;
    target.habitIconPager = null;
    target.habitIconPagerIndicator = null;
    target.habitDurationView = null;
    target.habitDurationButton = null;
    target.addNewRitualNoteHelp = null;
    target.habitQuestionForNote = null;
    target.habitFrequencyTitleTextView = null;
    target.habitFrequencyDescriptionTextView = null;
    target.habitDurationTextView = null;
  }
}
