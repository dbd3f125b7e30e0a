/*
 * Gives typed access to two FrameLayouts of a layout and binds no data to them: setVariable
 * accepts no id, and executeBindings only resets the dirty flags. The outer container is the
 * inflated root itself, while the inner content frame comes from the id-mapped array. The
 * constructor tags the root and invalidates, so one empty pass follows creation.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_sphere_letter_floating_subprint.xml: its views with ids and its variables. */
public class LayoutSphereLetterFloatingSubprintBinding extends ViewDataBinding {
    /**
     * content maps to slot 0 and container to slot 1, but the constructor takes container from the
     * root rather than from the array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 0);
        sViewsWithIds.put(R.id.container, 1);
    }

    public final FrameLayout content;
    public final FrameLayout container;

    private long mDirtyFlags = -1;

    public LayoutSphereLetterFloatingSubprintBinding(DataBindingComponent bindingComponent, View root) {
        // Requests a two-slot array for the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutSphereLetterFloatingSubprintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.content = (FrameLayout) bindings[0];
        // The root is cast directly, so the layout's top view must be a FrameLayout or
        // construction throws ClassCastException.
        this.container = (FrameLayout) root;
        setRootTag(root);
        // Sets every dirty bit and schedules a pass even though no bindings depend on it.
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
            // The flags are nonzero only between invalidateAll and the next executeBindings, since
            // no setter sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled; callers get false for all of them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }

    public static LayoutSphereLetterFloatingSubprintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSphereLetterFloatingSubprintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates into a parent; the parent's type decides the layout parameters given to the
        // root frame.
        return ViewDataBinding.<LayoutSphereLetterFloatingSubprintBinding>inflateInternal(inflater, R.layout.layout_sphere_letter_floating_subprint, root, attachToRoot, component);
    }

    public static LayoutSphereLetterFloatingSubprintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSphereLetterFloatingSubprintBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutSphereLetterFloatingSubprintBinding>inflateInternal(inflater, R.layout.layout_sphere_letter_floating_subprint, null, false, component);
    }

    public static LayoutSphereLetterFloatingSubprintBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSphereLetterFloatingSubprintBinding bind(View view, Object component) {
        // The view passed in must be the root FrameLayout of
        // layout_sphere_letter_floating_subprint.
        return (LayoutSphereLetterFloatingSubprintBinding) bind(component, view, R.layout.layout_sphere_letter_floating_subprint);
    }
}
