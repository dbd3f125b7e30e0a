/*
 * Keeps references to the block's views so its owner reads them as fields instead of looking them
 * up: three AlarmStyleButton choices (full screen, half screen, simple), two option rows (ring in
 * silent mode, say habit) each with a container, a check box and a button, plus the ringtone
 * label, the info button and a divider. The constructor only stores what it is given, and getRoot
 * returns the root view passed in.
 */
package bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.sylavik.app.ui.views.alarmstyle.AlarmStyleButton;

/**
 * View binding of view_alarm_styles_block.xml, a merge layout that AlarmStylesBlock inflates into
 * itself and binds by hand.
 */
public final class AlarmStylesBlockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View alarmCheckboxesDivider;

  @NonNull
  public final ImageView alarmInfoButton;

  @NonNull
  public final AlarmStyleButton fullScreenButton;

  @NonNull
  public final AlarmStyleButton halfScreenButton;

  @NonNull
  public final ImageButton ringInSilentModeButton;

  @NonNull
  public final CheckBox ringInSilentModeCheckBox;

  @NonNull
  public final LinearLayout ringInSilentModeCheckBoxContainer;

  @NonNull
  public final TextView ringtoneTextView;

  /**
   * sayHabitButton is an ImageView, while the matching ringInSilentModeButton is an ImageButton.
   */
  @NonNull
  public final ImageView sayHabitButton;

  @NonNull
  public final CheckBox sayHabitCheckBox;

  @NonNull
  public final LinearLayout sayHabitCheckBoxContainer;

  @NonNull
  public final TextView sayHabitTextView;

  @NonNull
  public final AlarmStyleButton simpleButton;

  /**
   * Arguments are positional and several share a type (three AlarmStyleButtons, two CheckBoxes,
   * two LinearLayouts, two ImageViews, two TextViews). A caller that swaps two of them still
   * compiles but binds the wrong view to a field, so each must be passed in the order listed here.
   */
  public AlarmStylesBlockBinding(@NonNull View rootView, @NonNull View alarmCheckboxesDivider,
      @NonNull ImageView alarmInfoButton, @NonNull AlarmStyleButton fullScreenButton,
      @NonNull AlarmStyleButton halfScreenButton, @NonNull ImageButton ringInSilentModeButton,
      @NonNull CheckBox ringInSilentModeCheckBox,
      @NonNull LinearLayout ringInSilentModeCheckBoxContainer, @NonNull TextView ringtoneTextView,
      @NonNull ImageView sayHabitButton, @NonNull CheckBox sayHabitCheckBox,
      @NonNull LinearLayout sayHabitCheckBoxContainer, @NonNull TextView sayHabitTextView,
      @NonNull AlarmStyleButton simpleButton) {
    this.rootView = rootView;
    this.alarmCheckboxesDivider = alarmCheckboxesDivider;
    this.alarmInfoButton = alarmInfoButton;
    this.fullScreenButton = fullScreenButton;
    this.halfScreenButton = halfScreenButton;
    this.ringInSilentModeButton = ringInSilentModeButton;
    this.ringInSilentModeCheckBox = ringInSilentModeCheckBox;
    this.ringInSilentModeCheckBoxContainer = ringInSilentModeCheckBoxContainer;
    this.ringtoneTextView = ringtoneTextView;
    this.sayHabitButton = sayHabitButton;
    this.sayHabitCheckBox = sayHabitCheckBox;
    this.sayHabitCheckBoxContainer = sayHabitCheckBoxContainer;
    this.sayHabitTextView = sayHabitTextView;
    this.simpleButton = simpleButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
