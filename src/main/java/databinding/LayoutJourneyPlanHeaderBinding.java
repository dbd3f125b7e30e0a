/*
 * Exposes the title text view of the layout_journey_plan_header layout as a typed field. The
 * layout binds no variables, so the title is never written by executeBindings, and callers set its
 * text themselves. Construction maps the tree into one slot, tags the root and invalidates
 * everything. invalidateAll, executeBindings and hasPendingBindings share the dirty flags and
 * touch them only while holding the binding's monitor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_journey_plan_header.xml: its views with ids and its variables. */
public class LayoutJourneyPlanHeaderBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title view goes into slot 0 of the mapped array.
        sViewsWithIds.put(R.id.title, 0);
    }

    /**
     * Assigned once from the mapped array and never changed by this binding.
     */
    public final TextView title;

    /**
     * Every bit is set at the start, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1;

    public LayoutJourneyPlanHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, enough for the single index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutJourneyPlanHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast assumes the view with id title is a TextView; another type throws
        // ClassCastException.
        this.title = (TextView) bindings[0];
        // Tags the root so a later bind on this view returns this binding.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass.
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
            // Returns true while any bit from invalidateAll remains.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so each id gets false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock is the whole pass, since no expression touches the title.
            mDirtyFlags = 0;
        }
    }

    public static LayoutJourneyPlanHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutJourneyPlanHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutJourneyPlanHeaderBinding>inflateInternal(inflater, R.layout.layout_journey_plan_header, root, attachToRoot, component);
    }

    public static LayoutJourneyPlanHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutJourneyPlanHeaderBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false leave the inflated tree detached, with no parent layout params.
        return ViewDataBinding.<LayoutJourneyPlanHeaderBinding>inflateInternal(inflater, R.layout.layout_journey_plan_header, null, false, component);
    }

    public static LayoutJourneyPlanHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutJourneyPlanHeaderBinding bind(View view, Object component) {
        // Fetches or creates the binding for a view inflated from this layout and casts it to this
        // class.
        return (LayoutJourneyPlanHeaderBinding) bind(component, view, R.layout.layout_journey_plan_header);
    }
}
