/*
 * Binds the layout_simple_bottom_navigation layout, whose top level is handled as an array of root
 * views rather than one root. It exposes six BottomNavigationSingleTabButtonView tabs plus a touch
 * area view. The public constructor lets mapBindings search every root in the array and fill a
 * seven-slot array from the id table. The private constructor hands the first root to the
 * superclass, casts each slot into its field and tags the roots. There are no variables, so a
 * rebind only clears dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.bottomnavigation.tabview.BottomNavigationSingleTabButtonView;

/** Binding of the data-binding layout layout_simple_bottom_navigation.xml: its views with ids and its variables. */
public class LayoutSimpleBottomNavigationBinding extends ViewDataBinding {
    /**
     * tab1 to tab6 take slots 0 to 5 in order and touch_area takes slot 6. The field assignments
     * in the private constructor read the same indexes.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1, 0);
        sViewsWithIds.put(R.id.tab2, 1);
        sViewsWithIds.put(R.id.tab3, 2);
        sViewsWithIds.put(R.id.tab4, 3);
        sViewsWithIds.put(R.id.tab5, 4);
        sViewsWithIds.put(R.id.tab6, 5);
        sViewsWithIds.put(R.id.touch_area, 6);
    }

    public final BottomNavigationSingleTabButtonView tab1;
    public final BottomNavigationSingleTabButtonView tab2;
    public final BottomNavigationSingleTabButtonView tab3;
    public final BottomNavigationSingleTabButtonView tab4;
    public final BottomNavigationSingleTabButtonView tab5;
    public final BottomNavigationSingleTabButtonView tab6;
    public final View touchArea;

    private long mDirtyFlags = -1;

    public LayoutSimpleBottomNavigationBinding(DataBindingComponent bindingComponent, View[] root) {
        // 7 is one more than the highest slot index in sViewsWithIds, so every mapped view has a
        // place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LayoutSimpleBottomNavigationBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Only root[0] becomes the binding's root in the superclass, so getRoot returns that first
        // view. The array must hold at least one element.
        super(bindingComponent, root[0], 0);
        // Each of slots 0 to 5 must hold a BottomNavigationSingleTabButtonView, or construction
        // fails with ClassCastException.
        this.tab1 = (BottomNavigationSingleTabButtonView) bindings[0];
        this.tab2 = (BottomNavigationSingleTabButtonView) bindings[1];
        this.tab3 = (BottomNavigationSingleTabButtonView) bindings[2];
        this.tab4 = (BottomNavigationSingleTabButtonView) bindings[3];
        this.tab5 = (BottomNavigationSingleTabButtonView) bindings[4];
        this.tab6 = (BottomNavigationSingleTabButtonView) bindings[5];
        this.touchArea = (View) bindings[6];
        // Tags each view in the root array so a later bind lookup on them can find this binding.
        setRootTag(root);
        // Sets all dirty bits and schedules a rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The reset happens under the lock, so flags set after the snapshot wait for the next
            // pass.
            mDirtyFlags = 0;
        }
    }

    public static LayoutSimpleBottomNavigationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSimpleBottomNavigationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutSimpleBottomNavigationBinding>inflateInternal(inflater, R.layout.layout_simple_bottom_navigation, root, attachToRoot, component);
    }

    public static LayoutSimpleBottomNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSimpleBottomNavigationBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutSimpleBottomNavigationBinding>inflateInternal(inflater, R.layout.layout_simple_bottom_navigation, null, false, component);
    }

    public static LayoutSimpleBottomNavigationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSimpleBottomNavigationBinding bind(View view, Object component) {
        return (LayoutSimpleBottomNavigationBinding) bind(component, view, R.layout.layout_simple_bottom_navigation);
    }
}
