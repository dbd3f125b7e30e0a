/*
 * Wraps an inflated activity_fullscreen_alarm layout in a data-binding object with typed fields
 * for fourteen tagged views. These include background and overlay views, habit and ritual titles,
 * launch, snooze, skip and options buttons, progress and streak views, a quit-ritual view and a
 * toolbar. The public constructor gathers the tagged views into a fourteen-slot array, and the
 * private one casts each slot into its field, tags the root and marks the binding dirty. No
 * variables are bound, so executeBindings only resets the dirty flags. The static inflate and bind
 * overloads pass the layout id to the framework and default the component when none is given.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.GoalProgressView;
import co.sylavik.app.ui.views.QuitRitualView;
import co.sylavik.app.ui.views.ScaleFloatingActionButton;
import co.sylavik.app.ui.views.StreakView;

/** Binding of the data-binding layout activity_fullscreen_alarm.xml: its views with ids and its variables. */
public class ActivityFullscreenAlarmBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the alphabetical order of the ids, from background_image at 0 to toolbar at
        // 13. Adding a view means renumbering the later slots and their casts together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 0);
        sViewsWithIds.put(R.id.bottom_container, 1);
        sViewsWithIds.put(R.id.color_overlay, 2);
        sViewsWithIds.put(R.id.goal_progress_card, 3);
        sViewsWithIds.put(R.id.habit_title, 4);
        sViewsWithIds.put(R.id.launch_button, 5);
        sViewsWithIds.put(R.id.options_button, 6);
        sViewsWithIds.put(R.id.progress_view, 7);
        sViewsWithIds.put(R.id.quit_ritual_view, 8);
        sViewsWithIds.put(R.id.ritual_title, 9);
        sViewsWithIds.put(R.id.skip_button, 10);
        sViewsWithIds.put(R.id.snooze_button, 11);
        sViewsWithIds.put(R.id.tap_to_start_text, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
    }

    public final ImageView backgroundImage;
    public final LinearLayout bottomContainer;
    public final View colorOverlay;
    public final GoalProgressView goalProgressCard;
    public final TextView habitTitle;
    public final ScaleFloatingActionButton launchButton;
    public final View optionsButton;
    public final StreakView progressView;
    public final QuitRitualView quitRitualView;
    public final TextView ritualTitle;
    public final View skipButton;
    public final ScaleFloatingActionButton snoozeButton;
    public final TextView tapToStartText;
    public final Toolbar toolbar;

    private long mDirtyFlags = -1;

    public ActivityFullscreenAlarmBinding(DataBindingComponent bindingComponent, View root) {
        // The count 14 must equal the number of entries in sViewsWithIds, or a slot falls outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ActivityFullscreenAlarmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, because the layout binds no observable values.
        super(bindingComponent, root, 0);
        this.backgroundImage = (ImageView) bindings[0];
        this.bottomContainer = (LinearLayout) bindings[1];
        // colorOverlay, optionsButton and skipButton are typed as plain View, so only View methods
        // are available on them.
        this.colorOverlay = (View) bindings[2];
        // The views cast to the app's own classes in slots 3, 5, 7, 8 and 11 must have those
        // classes in the layout, or the casts throw ClassCastException.
        this.goalProgressCard = (GoalProgressView) bindings[3];
        this.habitTitle = (TextView) bindings[4];
        this.launchButton = (ScaleFloatingActionButton) bindings[5];
        this.optionsButton = (View) bindings[6];
        this.progressView = (StreakView) bindings[7];
        this.quitRitualView = (QuitRitualView) bindings[8];
        this.ritualTitle = (TextView) bindings[9];
        this.skipButton = (View) bindings[10];
        this.snoozeButton = (ScaleFloatingActionButton) bindings[11];
        this.tapToStartText = (TextView) bindings[12];
        this.toolbar = (Toolbar) bindings[13];
        // Tags the root view with this binding so the binding can be found from the view.
        setRootTag(root);
        // Comes last so that the first pass is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting all 64 bits marks every part of the binding as dirty.
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from construction or invalidateAll until the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected because the layout has no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags under the lock shared with invalidateAll. No view is updated,
            // because none depends on data.
            mDirtyFlags = 0;
        }
    }

    public static ActivityFullscreenAlarmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFullscreenAlarmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout params; with true, the inflated view
        // is added to it.
        return ViewDataBinding.<ActivityFullscreenAlarmBinding>inflateInternal(inflater, R.layout.activity_fullscreen_alarm, root, attachToRoot, component);
    }

    public static ActivityFullscreenAlarmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFullscreenAlarmBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so the returned root is detached.
        return ViewDataBinding.<ActivityFullscreenAlarmBinding>inflateInternal(inflater, R.layout.activity_fullscreen_alarm, null, false, component);
    }

    public static ActivityFullscreenAlarmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFullscreenAlarmBinding bind(View view, Object component) {
        // The cast assumes the binding the framework returns for this view belongs to
        // activity_fullscreen_alarm.
        return (ActivityFullscreenAlarmBinding) bind(component, view, R.layout.activity_fullscreen_alarm);
    }
}
