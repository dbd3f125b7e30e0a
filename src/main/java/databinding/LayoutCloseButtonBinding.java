/*
 * Gives typed access to the close-button layout's image view and its container; the layout
 * declares no variables. The public constructor maps views with ids into a two-slot array, takes
 * the image from slot 0 and uses the inflated root itself as the container. setVariable rejects
 * every id and executeBindings only clears the dirty bits, so the binding itself never writes to
 * these views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_close_button.xml: its views with ids and its variables. */
public class LayoutCloseButtonBinding extends ViewDataBinding {
    /**
     * The close image sits in slot 0, and the constructor reads only that slot from the array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 0);
        sViewsWithIds.put(R.id.close_button_container, 1);
    }

    public final ImageView closeButton;
    public final FrameLayout closeButtonContainer;

    /**
     * With no setters, these bits are set only by invalidateAll and cleared only by
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public LayoutCloseButtonBinding(DataBindingComponent bindingComponent, View root) {
        // 2 sizes the bindings array to the two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutCloseButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[0];
        // The root is cast to FrameLayout, so binding a layout whose root is another type throws
        // ClassCastException here.
        this.closeButtonContainer = (FrameLayout) root;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables here, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the bits is all the pass does, and it is what makes hasPendingBindings
            // return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutCloseButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloseButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates layout_close_button through the given component; the overloads without one use
        // DataBindingUtil's default component.
        return ViewDataBinding.<LayoutCloseButtonBinding>inflateInternal(inflater, R.layout.layout_close_button, root, attachToRoot, component);
    }

    public static LayoutCloseButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloseButtonBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutCloseButtonBinding>inflateInternal(inflater, R.layout.layout_close_button, null, false, component);
    }

    public static LayoutCloseButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloseButtonBinding bind(View view, Object component) {
        // The cast assumes the view came from layout_close_button.
        return (LayoutCloseButtonBinding) bind(component, view, R.layout.layout_close_button);
    }
}
