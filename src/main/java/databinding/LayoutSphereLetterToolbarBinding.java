/*
 * Wraps a layout whose root is an AppCompat Toolbar holding a FrameLayout, and hands both out as
 * typed fields. The layout has no variables, so setVariable rejects every id and executeBindings
 * only clears the flags; the binding serves as a typed view holder. The constructor maps the ids,
 * takes the toolbar from the root, tags it and schedules one empty pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_sphere_letter_toolbar.xml: its views with ids and its variables. */
public class LayoutSphereLetterToolbarBinding extends ViewDataBinding {
    /**
     * toolbar maps to slot 1, yet the constructor reads it from root, so only slot 0 feeds a
     * field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 0);
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public final FrameLayout content;
    public final Toolbar toolbar;

    private long mDirtyFlags = -1;

    public LayoutSphereLetterToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array by walking the view tree from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutSphereLetterToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.content = (FrameLayout) bindings[0];
        // The layout's top view must be an androidx.appcompat Toolbar, or this cast throws
        // ClassCastException.
        this.toolbar = (Toolbar) root;
        // After tagging, bind on this root returns this instance.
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
        // Returns true right after construction or invalidateAll, and false after the next pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // This reset is the only effect of a pass: the flags go back to 0.
            mDirtyFlags = 0;
        }
    }

    public static LayoutSphereLetterToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSphereLetterToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates layout_sphere_letter_toolbar, optionally attaching it to the given parent.
        return ViewDataBinding.<LayoutSphereLetterToolbarBinding>inflateInternal(inflater, R.layout.layout_sphere_letter_toolbar, root, attachToRoot, component);
    }

    public static LayoutSphereLetterToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSphereLetterToolbarBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the root toolbar has no layout parameters until it is added somewhere.
        return ViewDataBinding.<LayoutSphereLetterToolbarBinding>inflateInternal(inflater, R.layout.layout_sphere_letter_toolbar, null, false, component);
    }

    public static LayoutSphereLetterToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSphereLetterToolbarBinding bind(View view, Object component) {
        // The cast relies on the view coming from layout_sphere_letter_toolbar.
        return (LayoutSphereLetterToolbarBinding) bind(component, view, R.layout.layout_sphere_letter_toolbar);
    }
}
