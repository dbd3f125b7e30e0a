/*
 * Binds the layout_simple_bottom_navigation_item layout, treated as a set of root views, and
 * exposes its badge, icon and label views as typed fields. mapBindings walks the root array and
 * fills three slots by id. The private constructor then casts those slots into the fields, passes
 * root[0] to the superclass as the root, tags the roots and invalidates so a first pass is queued.
 * No variables are declared, so the binding writes nothing to these views; executeBindings only
 * clears dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.bottomnavigation.tabview.BottomNavigationImageView;

/** Binding of the data-binding layout layout_simple_bottom_navigation_item.xml: its views with ids and its variables. */
public class LayoutSimpleBottomNavigationItemBinding extends ViewDataBinding {
    /**
     * badge, icon and label map to slots 0, 1 and 2, matching the indexes read in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badge, 0);
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.label, 2);
    }

    public final View badge;
    public final BottomNavigationImageView icon;
    public final TextView label;

    private long mDirtyFlags = -1;

    public LayoutSimpleBottomNavigationItemBinding(DataBindingComponent bindingComponent, View[] root) {
        // Slot count 3 covers indexes 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutSimpleBottomNavigationItemBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] is the view the superclass keeps as the root; an empty array fails here.
        super(bindingComponent, root[0], 0);
        this.badge = (View) bindings[0];
        // icon must be a BottomNavigationImageView and label a TextView, while badge is kept as a
        // plain View.
        this.icon = (BottomNavigationImageView) bindings[1];
        this.label = (TextView) bindings[2];
        // Tags every root view with this binding; invalidateAll then queues the first pass.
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
            // Nonzero means a pass is still owed, and invalidateAll makes this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, since no variables are declared.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutSimpleBottomNavigationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSimpleBottomNavigationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutSimpleBottomNavigationItemBinding>inflateInternal(inflater, R.layout.layout_simple_bottom_navigation_item, root, attachToRoot, component);
    }

    public static LayoutSimpleBottomNavigationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSimpleBottomNavigationItemBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutSimpleBottomNavigationItemBinding>inflateInternal(inflater, R.layout.layout_simple_bottom_navigation_item, null, false, component);
    }

    public static LayoutSimpleBottomNavigationItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSimpleBottomNavigationItemBinding bind(View view, Object component) {
        return (LayoutSimpleBottomNavigationItemBinding) bind(component, view, R.layout.layout_simple_bottom_navigation_item);
    }
}
