/*
 * Binds the completed-plan layout: two TextViews, subtitle and title, plus a TodayPlanItem
 * variable named plan. setPlan stores the item, raises bit 0x1 in the shared dirty-flag word and
 * asks for a rebind. executeBindings later takes the flags and resets them to zero, after which
 * hasPendingBindings returns false. Construction runs through inflate or bind, then mapBindings,
 * which fills a two-slot array in the order sViewsWithIds fixes, then the private constructor,
 * which unpacks it.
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
import app.today.model.TodayPlanItem;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_today_plan_completed_view.xml: its views with ids and its variables. */
public class LayoutTodayPlanCompletedViewBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order: subtitle is 0 and title is 1, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.subtitle, 0);
        sViewsWithIds.put(R.id.title, 1);
    }

    public final TextView subtitle;
    public final TextView title;

    /**
     * Holds the item last passed to setPlan; it stays null until then.
     */
    protected TodayPlanItem mPlan;

    private long mDirtyFlags = -1;

    public LayoutTodayPlanCompletedViewBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, one for each tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutTodayPlanCompletedViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.subtitle = (TextView) bindings[0];
        this.title = (TextView) bindings[1];
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, including the plan variable; setPlan is the only shown way
        // to set it.
        return false;
    }

    public void setPlan(TodayPlanItem plan) {
        this.mPlan = plan;
        synchronized (this) {
            // Example: after a pass the word is 0, and this makes it 0x1, so hasPendingBindings
            // returns true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Requested after the bit is set, so the scheduled pass sees the new bit.
        requestRebind();
    }

    public TodayPlanItem getPlan() {
        // Returns the stored item unchanged; it is null if setPlan was never called or was given
        // null.
        return mPlan;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset inside the lock, so a setPlan racing with this pass either lands before the
            // snapshot or raises the bit again for the next pass.
            mDirtyFlags = 0;
        }
    }

    public static LayoutTodayPlanCompletedViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodayPlanCompletedViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutTodayPlanCompletedViewBinding>inflateInternal(inflater, R.layout.layout_today_plan_completed_view, root, attachToRoot, component);
    }

    public static LayoutTodayPlanCompletedViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodayPlanCompletedViewBinding inflate(LayoutInflater inflater, Object component) {
        // Detached inflation: there is no parent and the view is not attached.
        return ViewDataBinding.<LayoutTodayPlanCompletedViewBinding>inflateInternal(inflater, R.layout.layout_today_plan_completed_view, null, false, component);
    }

    public static LayoutTodayPlanCompletedViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodayPlanCompletedViewBinding bind(View view, Object component) {
        // Resolves the binding through DataBindingUtil by layout id and casts the result.
        return (LayoutTodayPlanCompletedViewBinding) bind(component, view, R.layout.layout_today_plan_completed_view);
    }
}
