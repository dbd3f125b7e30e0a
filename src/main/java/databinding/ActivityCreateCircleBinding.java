/*
 * Binds activity_create_circle, exposing a loading layout, its title and a toolbar, with no
 * variables or includes. Unlike a single-root binding, the constructors take an array of root
 * views, as a layout with several top-level views produces. The first root goes to the superclass,
 * and the whole array is mapped for the three id slots and then tagged. Rebind passes only reset
 * the dirty flags.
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

/** Binding of the data-binding layout activity_create_circle.xml: its views with ids and its variables. */
public class ActivityCreateCircleBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // The values are the slot indexes the private constructor casts from, 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 0);
        sViewsWithIds.put(R.id.loading_title, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    /**
     * Exposed as a FrameLayout together with its title text, so callers can show a loading state
     * and change its label.
     */
    public final FrameLayout loadingLayout;
    public final TextView loadingTitle;
    public final Toolbar toolbar;

    private long mDirtyFlags = -1;

    public ActivityCreateCircleBinding(DataBindingComponent bindingComponent, View[] root) {
        // The array overload of mapBindings searches every root for the three id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityCreateCircleBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding's root, so the array must hold at least one view or this
        // throws ArrayIndexOutOfBoundsException.
        super(bindingComponent, root[0], 0);
        this.loadingLayout = (FrameLayout) bindings[0];
        this.loadingTitle = (TextView) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        // The array overload of setRootTag receives every root, not just the first.
        setRootTag(root);
        // Full invalidation makes the first pending check true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Schedules a pass, which only clears the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock keeps a concurrent invalidation from being
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityCreateCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreateCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The library inflates by layout id and builds this binding from the result.
        return ViewDataBinding.<ActivityCreateCircleBinding>inflateInternal(inflater, R.layout.activity_create_circle, root, attachToRoot, component);
    }

    public static ActivityCreateCircleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreateCircleBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and attachToRoot false return a detached tree.
        return ViewDataBinding.<ActivityCreateCircleBinding>inflateInternal(inflater, R.layout.activity_create_circle, null, false, component);
    }

    public static ActivityCreateCircleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreateCircleBinding bind(View view, Object component) {
        // Casts the binding that the library resolves for this layout id.
        return (ActivityCreateCircleBinding) bind(component, view, R.layout.activity_create_circle);
    }
}
