/*
 * Wraps an inflated activity_create_post layout in a data-binding object that exposes its toolbar
 * and the binding of an included full-screen spinner layout. The public constructor collects the
 * tagged views into a two-slot array. The private one casts each slot into a field, registers the
 * spinner binding as a child and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings act on this object's own dirty flags first and then on the child binding. The
 * static inflate and bind overloads hand the layout id to the framework and supply the default
 * component when the caller gives none.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout activity_create_post.xml: its views with ids and its variables. */
public class ActivityCreatePostBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array: toolbar goes to slot 0 and
     * loading_layout to slot 1. These slots must match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 0);
        sViewsWithIds.put(R.id.loading_layout, 1);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // Describes an array of two slots in which slot 1 holds the SpinnerFullScreenBinding of
        // the included spinner_full_screen layout rather than a plain view.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(1, new String[] {"spinner_full_screen"}, new int[] {1}, new int[] {R.layout.spinner_full_screen});
    }

    public final Toolbar toolbar;
    public final SpinnerFullScreenBinding loadingLayout;

    /**
     * Bit set of the parts that need a rebind. The value -1 sets all 64 bits, so a fresh object
     * counts as fully dirty until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityCreatePostBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 sizes the array that mapBindings returns, and it has to equal the highest
        // slot index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityCreatePostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[0];
        this.loadingLayout = (SpinnerFullScreenBinding) bindings[1];
        // Registers the spinner binding as a child of this binding.
        setContainedBinding(this.loadingLayout);
        setRootTag(root);
        // Runs only after both fields are set, because invalidateAll calls loadingLayout and would
        // fail on a null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Passes the invalidation on to the child, so a full invalidation here also marks the
        // spinner layout dirty.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, even when this object's own flags
        // are zero.
        if (loadingLayout.hasPendingBindings()) {
            return true;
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
            dirtyFlags = mDirtyFlags;
            // Clears the flags while holding the lock, so an invalidateAll that arrives after this
            // point stays recorded for the next pass.
            mDirtyFlags = 0;
        }
        // This object binds no expressions of its own, so its only work is running the child's
        // pending bindings.
        executeBindingsOn(loadingLayout);
    }

    public static ActivityCreatePostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreatePostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityCreatePostBinding>inflateInternal(inflater, R.layout.activity_create_post, root, attachToRoot, component);
    }

    public static ActivityCreatePostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreatePostBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so the root view stays unattached and gets no layout params
        // from a parent.
        return ViewDataBinding.<ActivityCreatePostBinding>inflateInternal(inflater, R.layout.activity_create_post, null, false, component);
    }

    public static ActivityCreatePostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreatePostBinding bind(View view, Object component) {
        // The cast assumes the binding the framework returns for this view belongs to
        // activity_create_post.
        return (ActivityCreatePostBinding) bind(component, view, R.layout.activity_create_post);
    }
}
