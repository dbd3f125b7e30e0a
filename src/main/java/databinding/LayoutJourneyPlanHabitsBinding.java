/*
 * Gives typed access to four views of the layout_journey_plan_habits layout: two image views and
 * two text views. There are no variables, so executeBindings never writes to these views, and
 * callers fill them in directly through the public fields. A constructor walks the inflated tree
 * once, stores each view by its slot from sViewsWithIds, tags the root and marks the binding
 * dirty. The flags are set in invalidateAll, cleared in executeBindings and read in
 * hasPendingBindings, always while holding the binding's monitor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_journey_plan_habits.xml: its views with ids and its variables. */
public class LayoutJourneyPlanHabitsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 3 must match the indexes read from the bindings array in the private
        // constructor.
        sViewsWithIds.put(R.id.habit_image, 0);
        sViewsWithIds.put(R.id.habit_image2, 1);
        sViewsWithIds.put(R.id.habit_name, 2);
        sViewsWithIds.put(R.id.habit_name2, 3);
    }

    /**
     * Each view field is assigned once from the mapped array and is never replaced afterwards.
     */
    public final ImageView habitImage;
    public final ImageView habitImage2;
    public final TextView habitName;
    public final TextView habitName2;

    /**
     * All bits start set, so the binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1;

    public LayoutJourneyPlanHabitsBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count; it must cover the highest index in sViewsWithIds, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutJourneyPlanHabitsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the view with that id has the matching widget type; a different type
        // throws ClassCastException.
        this.habitImage = (ImageView) bindings[0];
        this.habitImage2 = (ImageView) bindings[1];
        this.habitName = (TextView) bindings[2];
        this.habitName2 = (TextView) bindings[3];
        // Tagging the root lets a later bind on the same view find this binding.
        setRootTag(root);
        // Schedules the first executeBindings, which only clears the flags because nothing is
        // bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock ends the pending state; with no expressions there is nothing
            // else to do.
            mDirtyFlags = 0;
        }
    }

    public static LayoutJourneyPlanHabitsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutJourneyPlanHabitsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutJourneyPlanHabitsBinding>inflateInternal(inflater, R.layout.layout_journey_plan_habits, root, attachToRoot, component);
    }

    public static LayoutJourneyPlanHabitsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutJourneyPlanHabitsBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false inflates the layout without attaching it.
        return ViewDataBinding.<LayoutJourneyPlanHabitsBinding>inflateInternal(inflater, R.layout.layout_journey_plan_habits, null, false, component);
    }

    public static LayoutJourneyPlanHabitsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutJourneyPlanHabitsBinding bind(View view, Object component) {
        // Narrows the generic binding that the library returns for this layout id to this class.
        return (LayoutJourneyPlanHabitsBinding) bind(component, view, R.layout.layout_journey_plan_habits);
    }
}
