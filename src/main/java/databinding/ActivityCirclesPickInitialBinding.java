/*
 * Binds activity_circles_pick_initial, exposing a container, a progress text view, a toolbar and
 * the toolbar's title text view, with no variables or includes. A static table fixes each id's
 * slot in the array that mapBindings fills from the view tree. The private constructor reads slots
 * 0 to 3 into the fields, tags the root and marks everything dirty. Rebind passes only reset the
 * flags, because no expression binds data.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout activity_circles_pick_initial.xml: its views with ids and its variables. */
public class ActivityCirclesPickInitialBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot order here decides which field receives which view in the private constructor.
        // For example, progressTextView must stay at 1 to match bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 0);
        sViewsWithIds.put(R.id.progressTextView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbarTitleTextView, 3);
    }

    public final FrameLayout container;
    public final TextView progressTextView;
    public final Toolbar toolbar;
    /**
     * The title is its own field, so callers set its text directly.
     */
    public final TextView toolbarTitleTextView;

    private long mDirtyFlags = -1;

    public ActivityCirclesPickInitialBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 4 has to be at least one more than the largest table index, 3, or reading
        // bindings[3] would go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityCirclesPickInitialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the layout's view at that id has another class.
        this.container = (FrameLayout) bindings[0];
        this.progressTextView = (TextView) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarTitleTextView = (TextView) bindings[3];
        setRootTag(root);
        // The initial full invalidation makes hasPendingBindings true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Requests a pass, which only resets the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A value of -1 after invalidation or construction counts as pending, and only 0 does
            // not.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are swapped to 0 under the lock, so invalidations after this point are
            // seen by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityCirclesPickInitialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCirclesPickInitialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true, the library adds the inflated view to root.
        return ViewDataBinding.<ActivityCirclesPickInitialBinding>inflateInternal(inflater, R.layout.activity_circles_pick_initial, root, attachToRoot, component);
    }

    public static ActivityCirclesPickInitialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCirclesPickInitialBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and attachToRoot false return a detached tree.
        return ViewDataBinding.<ActivityCirclesPickInitialBinding>inflateInternal(inflater, R.layout.activity_circles_pick_initial, null, false, component);
    }

    public static ActivityCirclesPickInitialBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCirclesPickInitialBinding bind(View view, Object component) {
        // The library resolves the binding for this layout id, and the cast narrows it.
        return (ActivityCirclesPickInitialBinding) bind(component, view, R.layout.activity_circles_pick_initial);
    }
}
