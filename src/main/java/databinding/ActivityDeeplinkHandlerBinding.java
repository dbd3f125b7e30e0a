/*
 * Wraps an inflated activity_deeplink_handler layout in a data-binding object that exposes a
 * bottom-sheet frame layout and the binding of an included full-screen spinner. The tagged views
 * are gathered into two slots and then cast into fields. The spinner binding becomes a child, so
 * invalidation, pending checks and execution all reach it after this object's own dirty flags. The
 * static inflate and bind overloads pass the layout id to the framework and fill in the default
 * component when none is given.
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

/** Binding of the data-binding layout activity_deeplink_handler.xml: its views with ids and its variables. */
public class ActivityDeeplinkHandlerBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // bottomSheetLayout takes slot 0 and loading_layout takes slot 1. These indices must line
        // up with the casts below.
        sViewsWithIds.put(R.id.bottomSheetLayout, 0);
        sViewsWithIds.put(R.id.loading_layout, 1);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // Describes two slots, with slot 1 filled by the SpinnerFullScreenBinding of the included
        // spinner_full_screen layout.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(1, new String[] {"spinner_full_screen"}, new int[] {1}, new int[] {R.layout.spinner_full_screen});
    }

    public final FrameLayout bottomSheetLayout;
    public final SpinnerFullScreenBinding loadingLayout;

    /**
     * Starts at -1, so all bits are set and the first check reports pending work.
     */
    private long mDirtyFlags = -1;

    public ActivityDeeplinkHandlerBinding(DataBindingComponent bindingComponent, View root) {
        // Passes sIncludes so that mapBindings builds the nested binding for slot 1 instead of
        // storing a bare view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityDeeplinkHandlerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bottomSheetLayout = (FrameLayout) bindings[0];
        this.loadingLayout = (SpinnerFullScreenBinding) bindings[1];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.loadingLayout);
        setRootTag(root);
        // Comes after the field assignments, because invalidateAll uses loadingLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Marks the child dirty as well, so the spinner is refreshed on the same rebind.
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
        // Reports true when only the included binding still has work.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so false is returned for any id.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags atomically with respect to invalidateAll.
            mDirtyFlags = 0;
        }
        // The only binding work is delegated to the included spinner binding.
        executeBindingsOn(loadingLayout);
    }

    public static ActivityDeeplinkHandlerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeeplinkHandlerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only provides layout params for the inflated view.
        return ViewDataBinding.<ActivityDeeplinkHandlerBinding>inflateInternal(inflater, R.layout.activity_deeplink_handler, root, attachToRoot, component);
    }

    public static ActivityDeeplinkHandlerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeeplinkHandlerBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent, so the returned root is detached.
        return ViewDataBinding.<ActivityDeeplinkHandlerBinding>inflateInternal(inflater, R.layout.activity_deeplink_handler, null, false, component);
    }

    public static ActivityDeeplinkHandlerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeeplinkHandlerBinding bind(View view, Object component) {
        // The cast assumes the view's binding belongs to activity_deeplink_handler.
        return (ActivityDeeplinkHandlerBinding) bind(component, view, R.layout.activity_deeplink_handler);
    }
}
