/*
 * Gives typed access to the title and subtitle text views and the progress bar of the
 * fragment_scene_goal_progress layout. The public constructor collects the three views in one tree
 * walk with mapBindings into an array indexed by the id table, and the private constructor casts
 * them into fields. A dirty-flag word, all ones after construction or invalidateAll and zero after
 * executeBindings, is all that hasPendingBindings checks. No variables are accepted; instances
 * come from the static inflate and bind methods.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_scene_goal_progress.xml: its views with ids and its variables. */
public class FragmentSceneGoalProgressBinding extends ViewDataBinding {
    /**
     * Id-to-slot table; R.id.progress maps to 2, so bindings[2] becomes the progress field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 0);
        sViewsWithIds.put(R.id.subtitle, 1);
        sViewsWithIds.put(R.id.progress, 2);
    }

    public final TextView title;
    public final TextView subtitle;
    public final ProgressBar progress;

    /**
     * -1 marks every bit dirty so the first pass is owed right after construction.
     */
    private long mDirtyFlags = -1;

    public FragmentSceneGoalProgressBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 sizes the array to the three entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentSceneGoalProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence 0.
        super(bindingComponent, root, 0);
        // A slot is null if its id is absent from the inflated layout; a mismatched view type
        // fails the cast.
        this.title = (TextView) bindings[0];
        this.subtitle = (TextView) bindings[1];
        this.progress = (ProgressBar) bindings[2];
        // Links the root view to this binding so binding the same root again finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Asks the base class to schedule executeBindings after marking everything dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; executeBindings resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so no id is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swaps out the flags atomically under the lock; nothing is bound, so no view is
            // touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentSceneGoalProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneGoalProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentSceneGoalProgressBinding>inflateInternal(inflater, R.layout.fragment_scene_goal_progress, root, attachToRoot, component);
    }

    public static FragmentSceneGoalProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneGoalProgressBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, leaving attachment to the caller.
        return ViewDataBinding.<FragmentSceneGoalProgressBinding>inflateInternal(inflater, R.layout.fragment_scene_goal_progress, null, false, component);
    }

    public static FragmentSceneGoalProgressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneGoalProgressBinding bind(View view, Object component) {
        // Expects the root view of a fragment_scene_goal_progress layout.
        return (FragmentSceneGoalProgressBinding) bind(component, view, R.layout.fragment_scene_goal_progress);
    }
}
