/*
 * Wraps the champion-animation layout and exposes its single id-tagged view, a Lottie animation,
 * as a typed field. A caller gets an instance from inflate, which builds a fresh view tree, or
 * from bind, which attaches to an existing one. Both paths end in the constructor pair:
 * mapBindings fills a one-slot array, and the private constructor unpacks it. A dirty-flag word
 * records whether a binding pass is pending. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, all under the instance lock.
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
import com.airbnb.lottie.LottieAnimationView;

/** Binding of the data-binding layout layout_today_plan_champion_animation_view.xml: its views with ids and its variables. */
public class LayoutTodayPlanChampionAnimationViewBinding extends ViewDataBinding {
    /**
     * Maps each tagged view id to its slot in the bindings array; the slot numbers here must match
     * the indexes the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animation_view, 0);
    }

    public final LottieAnimationView animationView;

    /**
     * Starts at -1, with all 64 bits set, so a new instance reports pending bindings until its
     * first executeBindings pass.
     */
    private long mDirtyFlags = -1;

    public LayoutTodayPlanChampionAnimationViewBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 sets the size of the array that mapBindings fills; a view id missing from
        // sViewsWithIds gets no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutTodayPlanChampionAnimationViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no local fields.
        super(bindingComponent, root, 0);
        this.animationView = (LottieAnimationView) bindings[0];
        // Tags the root so DataBindingUtil can later return this same instance for that view.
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
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and resets the flags in one locked step, so a bit raised after the reset is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutTodayPlanChampionAnimationViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and leaves the work to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodayPlanChampionAnimationViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutTodayPlanChampionAnimationViewBinding>inflateInternal(inflater, R.layout.layout_today_plan_champion_animation_view, root, attachToRoot, component);
    }

    public static LayoutTodayPlanChampionAnimationViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodayPlanChampionAnimationViewBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so the view is not attached and gets no layout params from a
        // container.
        return ViewDataBinding.<LayoutTodayPlanChampionAnimationViewBinding>inflateInternal(inflater, R.layout.layout_today_plan_champion_animation_view, null, false, component);
    }

    public static LayoutTodayPlanChampionAnimationViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodayPlanChampionAnimationViewBinding bind(View view, Object component) {
        // Looks the binding up by layout id through DataBindingUtil; the cast holds only if that
        // id maps to this class.
        return (LayoutTodayPlanChampionAnimationViewBinding) bind(component, view, R.layout.layout_today_plan_champion_animation_view);
    }
}
