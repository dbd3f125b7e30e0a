/*
 * Binds activity_circles_discover, exposing its toolbar and a FrameLayout container as typed
 * fields, with no variables or includes. A static table maps the two view ids to slots 0 and 1 of
 * the array that mapBindings fills. The private constructor casts those slots into the fields,
 * tags the root and marks everything dirty. Rebind passes only clear the flags, because the layout
 * binds no expressions.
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
import co.sylavik.app.R;

/** Binding of the data-binding layout activity_circles_discover.xml: its views with ids and its variables. */
public class ActivityCirclesDiscoverBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is the array index the private constructor casts from: toolbar at 0,
        // container at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 0);
        sViewsWithIds.put(R.id.container, 1);
    }

    public final Toolbar toolbar;
    /**
     * Typed as FrameLayout, so a different view class at this id would make the cast in the
     * constructor throw ClassCastException.
     */
    public final FrameLayout container;

    private long mDirtyFlags = -1;

    public ActivityCirclesDiscoverBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count of 2 matches the two table entries, so indexes 0 and 1 exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityCirclesDiscoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts follow the table's indexes, so reordering one side without the other puts the
        // wrong view in a field.
        this.toolbar = (Toolbar) bindings[0];
        this.container = (FrameLayout) bindings[1];
        setRootTag(root);
        // Marks all flags dirty, so the first pending-binding check finds work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Schedules a pass, which clears the flags because nothing else is bound.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting in one synchronized block means an invalidateAll that runs
            // after it sets -1 again and triggers a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityCirclesDiscoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCirclesDiscoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The library inflates the layout by id and returns its binding as this type.
        return ViewDataBinding.<ActivityCirclesDiscoverBinding>inflateInternal(inflater, R.layout.activity_circles_discover, root, attachToRoot, component);
    }

    public static ActivityCirclesDiscoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCirclesDiscoverBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false yields a detached tree.
        return ViewDataBinding.<ActivityCirclesDiscoverBinding>inflateInternal(inflater, R.layout.activity_circles_discover, null, false, component);
    }

    public static ActivityCirclesDiscoverBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCirclesDiscoverBinding bind(View view, Object component) {
        // Casts the binding that the library resolves for the layout id to this type.
        return (ActivityCirclesDiscoverBinding) bind(component, view, R.layout.activity_circles_discover);
    }
}
