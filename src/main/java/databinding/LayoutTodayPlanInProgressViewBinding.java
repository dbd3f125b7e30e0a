/*
 * Binds the in-progress plan layout: a checkmark View, subtitle and title TextViews, a
 * TodayPlanItem variable, and an included completion-animation layout held as the nested reveal
 * binding. The parent manages the child throughout. The constructor links it with
 * setContainedBinding, and invalidateAll invalidates it as well. hasPendingBindings reports the
 * child's pending work, and executeBindings runs the child's pass after clearing the parent's own
 * flags. setPlan raises bit 0x1 and requests a rebind.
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

/** Binding of the data-binding layout layout_today_plan_in_progress_view.xml: its views with ids and its variables. */
public class LayoutTodayPlanInProgressViewBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkmark, 0);
        sViewsWithIds.put(R.id.reveal, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    /**
     * Describes layouts pulled in with include, so that mapBindings builds a child binding for
     * them rather than a bare view.
     */
    private static final IncludedLayouts sIncludes;

    static {
        // Sized to match the four slots of the bindings array.
        sIncludes = new IncludedLayouts(4);
        // Records one include, the completion-animation layout, whose child binding goes into slot
        // 1; the constructor casts that slot to LayoutTodayPlanCompletionAnimationBinding.
        sIncludes.setIncludes(1, new String[] {"layout_today_plan_completion_animation"}, new int[] {1}, new int[] {R.layout.layout_today_plan_completion_animation});
    }

    public final View checkmark;
    /**
     * Holds the included layout's binding rather than a view; its views are reached through that
     * binding's own fields.
     */
    public final LayoutTodayPlanCompletionAnimationBinding reveal;
    public final TextView subtitle;
    public final TextView title;

    protected TodayPlanItem mPlan;

    private long mDirtyFlags = -1;

    public LayoutTodayPlanInProgressViewBinding(DataBindingComponent bindingComponent, View root) {
        // Because of sIncludes, slot 1 holds a binding object while the other three slots hold
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutTodayPlanInProgressViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkmark = (View) bindings[0];
        this.reveal = (LayoutTodayPlanCompletionAnimationBinding) bindings[1];
        this.subtitle = (TextView) bindings[2];
        this.title = (TextView) bindings[3];
        // Links the child to this parent, so the child's own rebind requests are forwarded here
        // and run in this object's pass.
        setContainedBinding(this.reveal);
        setRootTag(root);
        // Must run after reveal is assigned, because invalidateAll calls reveal.invalidateAll and
        // would otherwise hit a null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Cascades so that the included layout is also rebound in full.
        reveal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the parent has no dirty bits; a pending child alone still makes the
        // whole binding report pending work.
        if (reveal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setPlan(TodayPlanItem plan) {
        this.mPlan = plan;
        synchronized (this) {
            // Example: flags of 0 become 0x1, and the child's flags are left untouched.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public TodayPlanItem getPlan() {
        return mPlan;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, after the parent's flags are reset.
        executeBindingsOn(reveal);
    }

    public static LayoutTodayPlanInProgressViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodayPlanInProgressViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflation also creates the child binding through sIncludes.
        return ViewDataBinding.<LayoutTodayPlanInProgressViewBinding>inflateInternal(inflater, R.layout.layout_today_plan_in_progress_view, root, attachToRoot, component);
    }

    public static LayoutTodayPlanInProgressViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodayPlanInProgressViewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutTodayPlanInProgressViewBinding>inflateInternal(inflater, R.layout.layout_today_plan_in_progress_view, null, false, component);
    }

    public static LayoutTodayPlanInProgressViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodayPlanInProgressViewBinding bind(View view, Object component) {
        // Binding an existing view builds the child binding too, through the same constructor.
        return (LayoutTodayPlanInProgressViewBinding) bind(component, view, R.layout.layout_today_plan_in_progress_view);
    }
}
