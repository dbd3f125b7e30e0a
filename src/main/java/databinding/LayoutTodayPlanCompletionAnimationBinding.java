/*
 * Binds the completion-animation layout and gives typed access to an ImageView, a TextView and a
 * plain View by their ids. It declares no variables, so its only state is the dirty-flag word.
 * invalidateAll sets that word, executeBindings clears it and hasPendingBindings tests it, each
 * under the instance lock. The in-progress binding includes this layout and keeps one of these
 * objects as its reveal field. That parent invalidates it, checks it for pending work and runs its
 * pass along with its own. Standalone instances come from inflate or bind.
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

/** Binding of the data-binding layout layout_today_plan_completion_animation.xml: its views with ids and its variables. */
public class LayoutTodayPlanCompletionAnimationBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.congratsIcon, 0);
        sViewsWithIds.put(R.id.congratsLabel, 1);
        // Three tagged ids fill slots 0 to 2; the count passed to mapBindings below must equal
        // this number.
        sViewsWithIds.put(R.id.revealCongrat, 2);
    }

    public final ImageView congratsIcon;
    public final TextView congratsLabel;
    /**
     * Typed as View, so only View methods are available without a cast.
     */
    public final View revealCongrat;

    private long mDirtyFlags = -1;

    public LayoutTodayPlanCompletionAnimationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutTodayPlanCompletionAnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.congratsIcon = (ImageView) bindings[0];
        this.congratsLabel = (TextView) bindings[1];
        // Slot 2, which sViewsWithIds assigned to the revealCongrat id.
        this.revealCongrat = (View) bindings[2];
        setRootTag(root);
        // Sets all flags and requests a pass, so a fresh instance reports pending bindings.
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
            // Any set bit counts, because there are no per-variable bits to tell apart here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset happen together under the lock.
            mDirtyFlags = 0;
        }
    }

    public static LayoutTodayPlanCompletionAnimationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodayPlanCompletionAnimationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The four-argument overloads do the work; the others only fill in defaults.
        return ViewDataBinding.<LayoutTodayPlanCompletionAnimationBinding>inflateInternal(inflater, R.layout.layout_today_plan_completion_animation, root, attachToRoot, component);
    }

    public static LayoutTodayPlanCompletionAnimationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodayPlanCompletionAnimationBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutTodayPlanCompletionAnimationBinding>inflateInternal(inflater, R.layout.layout_today_plan_completion_animation, null, false, component);
    }

    public static LayoutTodayPlanCompletionAnimationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodayPlanCompletionAnimationBinding bind(View view, Object component) {
        // The cast succeeds only when DataBindingUtil maps this layout id to this class.
        return (LayoutTodayPlanCompletionAnimationBinding) bind(component, view, R.layout.layout_today_plan_completion_animation);
    }
}
