/*
 * Binds one row of the onboarding journey-plan habits list, a layout that captures no views and
 * takes no variables. Creating the binding maps the root with an empty id table, tags the root,
 * sets all dirty flags and requests a rebind. Later passes only clear the flags, so
 * hasPendingBindings is true from each invalidateAll until the next executeBindings. The static
 * helpers either inflate this layout's resource, attached or not, or bind an already inflated
 * root, using the given component or the default one.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_onboarding_journey_plan_habits_row.xml: its views with ids and its variables. */
public class LayoutOnboardingJourneyPlanHabitsRowBinding extends ViewDataBinding {
    /**
     * No ids are registered, as no view here becomes a field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Initialized to -1, so a freshly built row reports a pending rebind.
     */
    private long mDirtyFlags = -1;

    public LayoutOnboardingJourneyPlanHabitsRowBinding(DataBindingComponent bindingComponent, View root) {
        // An empty table and a slot count of 0 give an empty bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 0, null, sViewsWithIds));
    }

    private LayoutOnboardingJourneyPlanHabitsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The tag on the root is what bind() later uses to return this same binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Requested after the lock is left, so the -1 is visible when the pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Non-zero after construction or invalidateAll, and zero only after
                // executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The row has no variables, so no id is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is the only work done here; the local copy is not used further.
            mDirtyFlags = 0;
        }
    }

    public static LayoutOnboardingJourneyPlanHabitsRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutOnboardingJourneyPlanHabitsRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated row is added to root or only uses its layout
        // params.
        return ViewDataBinding.<LayoutOnboardingJourneyPlanHabitsRowBinding>inflateInternal(inflater, R.layout.layout_onboarding_journey_plan_habits_row, root, attachToRoot, component);
    }

    public static LayoutOnboardingJourneyPlanHabitsRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutOnboardingJourneyPlanHabitsRowBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutOnboardingJourneyPlanHabitsRowBinding>inflateInternal(inflater, R.layout.layout_onboarding_journey_plan_habits_row, null, false, component);
    }

    public static LayoutOnboardingJourneyPlanHabitsRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutOnboardingJourneyPlanHabitsRowBinding bind(View view, Object component) {
        // Binds the given view against this layout's id and casts the result to this class.
        return (LayoutOnboardingJourneyPlanHabitsRowBinding) bind(component, view, R.layout.layout_onboarding_journey_plan_habits_row);
    }
}
