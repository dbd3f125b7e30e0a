/*
 * Connects a HabitControlHolder to the child views of its inflated control page. The constructor
 * looks up each required child by id and stores it in the holder's field, and unbind clears those
 * fields again. The constructor runs before the holder's fields are used, and unbind works only
 * once.
 */
package co.sylavik.app.ui.screen.lorvitro;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.CountDownTimerView;
import co.sylavik.app.ui.views.FloatingActionButton;

public class PlayHabitAdapter$HabitControlHolder_ViewBinding implements Unbinder {
  public PlayHabitAdapter.HabitControlHolder target;

  public PlayHabitAdapter$HabitControlHolder_ViewBinding(PlayHabitAdapter.HabitControlHolder target, View view) {
    this.target = target;

    // findRequiredView throws if the id is absent from the view tree, and castView throws if the
    // view found is not of the given class; the quoted field name appears in those error messages.
    target.habitTimer = Utils.castView(Utils.findRequiredView(view, R.id.habitTimer, "field 'habitTimer'"), R.id.habitTimer, "field 'habitTimer'", CountDownTimerView.class);
    target.mButtonHabitSkip = Utils.castView(Utils.findRequiredView(view, R.id.buttonHabitSkip, "field 'mButtonHabitSkip'"), R.id.buttonHabitSkip, "field 'mButtonHabitSkip'", Button.class);
    target.mButtonHabitDone = Utils.castView(Utils.findRequiredView(view, R.id.buttonHabitDone, "field 'mButtonHabitDone'"), R.id.buttonHabitDone, "field 'mButtonHabitDone'", FloatingActionButton.class);
    target.mButtonHabitSnooze = Utils.castView(Utils.findRequiredView(view, R.id.buttonHabitSnooze, "field 'mButtonHabitSnooze'"), R.id.buttonHabitSnooze, "field 'mButtonHabitSnooze'", Button.class);
    // separator and secondPageBackground are kept as plain View, so they skip the cast step.
    target.separator = Utils.findRequiredView(view, R.id.separator, "field 'separator'");
    target.secondPageBackground = Utils.findRequiredView(view, R.id.secondPageBackground, "field 'secondPageBackground'");
  }

  @Override
  public final void unbind() {
    PlayHabitAdapter.HabitControlHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the null check above and throws
    // instead of running again.
    this.target = null;

    target.habitTimer = null;
    target.mButtonHabitSkip = null;
    target.mButtonHabitDone = null;
    target.mButtonHabitSnooze = null;
    target.separator = null;
    target.secondPageBackground = null;
  }
}
