/*
 * Links a PopupAlarmActivity's view fields to the views of its inflated layout and later unlinks
 * them. The constructor looks up each id under the given root view and assigns the result to the
 * matching field. Most lookups go through findRequiredView, which throws when the id is absent,
 * and castView, which throws when the view has the wrong type; the last four use plain
 * findViewById. unbind sets every assigned field to null and works only once.
 */
package co.sylavik.app.ui.screen.alarm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.FloatingActionButton;
import co.sylavik.app.ui.views.GlowFloatingActionButton;
import co.sylavik.app.ui.views.GoalProgressView;
import co.sylavik.app.ui.views.TintableImageView;

public class PopupAlarmActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
     */
    public PopupAlarmActivity popupActivity;

    /**
     * The root must contain every required id. The text passed with each id names the field in the
     * exception message when the lookup or the cast fails.
     */
    public PopupAlarmActivity_ViewBinding(PopupAlarmActivity popupActivity, View view) {
        this.popupActivity = popupActivity;
        popupActivity.popupContainer = Utils.castView(Utils.findRequiredView(view, R.id.popupContainer, "field 'popupContainer'"), R.id.popupContainer, "field 'popupContainer'", ViewGroup.class);
        popupActivity.dimView = Utils.findRequiredView(view, R.id.dimView, "field 'dimView'");
        popupActivity.buttonSnooze = Utils.castView(Utils.findRequiredView(view, R.id.buttonSnooze, "field 'buttonSnooze'"), R.id.buttonSnooze, "field 'buttonSnooze'", Button.class);
        popupActivity.buttonList = Utils.castView(Utils.findRequiredView(view, R.id.buttonList, "field 'buttonList'"), R.id.buttonList, "field 'buttonList'", Button.class);
        popupActivity.buttonLaunch = Utils.castView(Utils.findRequiredView(view, R.id.buttonLaunch, "field 'buttonLaunch'"), R.id.buttonLaunch, "field 'buttonLaunch'", GlowFloatingActionButton.class);
        popupActivity.headerBackground = Utils.castView(Utils.findRequiredView(view, R.id.headerBackground, "field 'headerBackground'"), R.id.headerBackground, "field 'headerBackground'", ImageView.class);
        popupActivity.headerTip = Utils.castView(Utils.findRequiredView(view, R.id.headerTip, "field 'headerTip'"), R.id.headerTip, "field 'headerTip'", TextView.class);
        popupActivity.buttonSnoozeFiveMin = Utils.castView(Utils.findRequiredView(view, R.id.buttonSnoozeFiveMin, "field 'buttonSnoozeFiveMin'"), R.id.buttonSnoozeFiveMin, "field 'buttonSnoozeFiveMin'", FloatingActionButton.class);
        popupActivity.buttonSnoozeTenMin = Utils.castView(Utils.findRequiredView(view, R.id.buttonSnoozeTenMin, "field 'buttonSnoozeTenMin'"), R.id.buttonSnoozeTenMin, "field 'buttonSnoozeTenMin'", FloatingActionButton.class);
        popupActivity.buttonSnoozeTwentyFiveMin = Utils.castView(Utils.findRequiredView(view, R.id.buttonSnoozeTwentyFiveMin, "field 'buttonSnoozeTwentyFiveMin'"), R.id.buttonSnoozeTwentyFiveMin, "field 'buttonSnoozeTwentyFiveMin'", FloatingActionButton.class);
        popupActivity.settingButton = Utils.castView(Utils.findRequiredView(view, R.id.settingButton, "field 'settingButton'"), R.id.settingButton, "field 'settingButton'", ImageButton.class);
        popupActivity.statusBarPlaceholder = Utils.findRequiredView(view, R.id.statusBarPlaceholder, "field 'statusBarPlaceholder'");
        popupActivity.rootLayout = Utils.findRequiredView(view, R.id.rootLayout, "field 'rootLayout'");
        // Habit icon, title, container and goal progress view are optional: findViewById returns
        // null for a missing id and castView passes null through, so these fields may be null in
        // layouts that lack them.
        popupActivity.habitIconImageView = Utils.castView(view.findViewById(R.id.habitIconImageView), R.id.habitIconImageView, "field 'habitIconImageView'", TintableImageView.class);
        popupActivity.habitTitle = Utils.castView(view.findViewById(R.id.habitTitle), R.id.habitTitle, "field 'habitTitle'", TextView.class);
        // habitContainer is kept as a plain View, so no type check is made.
        popupActivity.habitContainer = view.findViewById(R.id.habitContainer);
        popupActivity.goalProgressView = Utils.castView(view.findViewById(R.id.goalProgressView), R.id.goalProgressView, "field 'goalProgressView'", GoalProgressView.class);
    }

    /**
     * Drops the activity reference before clearing its fields; a second call finds the reference
     * null and throws IllegalStateException instead of clearing again.
     */
    @Override
    public void unbind() {
        PopupAlarmActivity popupActivity = this.popupActivity;
        if (popupActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.popupActivity = null;
            popupActivity.popupContainer = null;
            popupActivity.dimView = null;
            popupActivity.buttonSnooze = null;
            popupActivity.buttonList = null;
            popupActivity.buttonLaunch = null;
            popupActivity.headerBackground = null;
            popupActivity.headerTip = null;
            popupActivity.buttonSnoozeFiveMin = null;
            popupActivity.buttonSnoozeTenMin = null;
            popupActivity.buttonSnoozeTwentyFiveMin = null;
            popupActivity.settingButton = null;
            popupActivity.statusBarPlaceholder = null;
            popupActivity.rootLayout = null;
            popupActivity.habitIconImageView = null;
            popupActivity.habitTitle = null;
            popupActivity.habitContainer = null;
            popupActivity.goalProgressView = null;
        }
    }
}
