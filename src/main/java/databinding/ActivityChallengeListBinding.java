/*
 * Keeps typed references to the action button, motion layout, recycler view and toolbar of the
 * challenge list layout, and runs a rebind cycle that has no variables. The public constructor
 * gets the views from mapBindings through sViewsWithIds, and the private one copies the four slots
 * into fields, tags the root and marks all bits dirty. Instances come from the inflate and bind
 * factories.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout activity_challenge_list.xml: its views with ids and its variables. */
public class ActivityChallengeListBinding extends ViewDataBinding {
    /**
     * Maps each view id to its array slot, 0 through 3. The slots must match the indexes the
     * constructor reads and the count 4 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 0);
        sViewsWithIds.put(R.id.motion_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public final Button actionButton;
    public final MotionLayout motionLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Pending-change bits. -1 marks everything dirty so the first pass runs, and 0 means nothing
     * is pending.
     */
    private long mDirtyFlags = -1;

    public ActivityChallengeListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots, with null because this layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityChallengeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The trailing 0 means no local fields are observed.
        super(bindingComponent, root, 0);
        this.actionButton = (Button) bindings[0];
        this.motionLayout = (MotionLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.toolbar = (Toolbar) bindings[3];
        // Tags the root so this binding can be found from the view later.
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock that executeBindings uses to read and clear the flags.
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including -1 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and resets the flags in one locked step, so a later invalidateAll triggers a fresh
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default binding component; when attachToRoot is true the layout is added to root.
     */
    public static ActivityChallengeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChallengeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityChallengeListBinding>inflateInternal(inflater, R.layout.activity_challenge_list, root, attachToRoot, component);
    }

    public static ActivityChallengeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChallengeListBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates activity_challenge_list with no parent and no attaching.
        return ViewDataBinding.<ActivityChallengeListBinding>inflateInternal(inflater, R.layout.activity_challenge_list, null, false, component);
    }

    public static ActivityChallengeListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChallengeListBinding bind(View view, Object component) {
        // The layout id picks the binding class, so the cast holds only for a view of this layout.
        return (ActivityChallengeListBinding) bind(component, view, R.layout.activity_challenge_list);
    }
}
