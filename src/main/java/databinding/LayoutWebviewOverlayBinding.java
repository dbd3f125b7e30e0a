/*
 * Exposes the overlay container and its button for the webview overlay layout, which declares no
 * variables. Callers get an instance through the static inflate or bind methods, and the library
 * passes the inflated root to the public constructor. That constructor resolves the button through
 * the id-to-slot table. From then on only the dirty-flag cycle runs: invalidateAll marks
 * everything pending, and executeBindings clears it without touching any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_webview_overlay.xml: its views with ids and its variables. */
public class LayoutWebviewOverlayBinding extends ViewDataBinding {
    /**
     * The constructor picks up overlayButton from overlay_button's slot 1; slot 0 is taken by the
     * container id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_container, 0);
        sViewsWithIds.put(R.id.overlay_button, 1);
    }

    public final FrameLayout overlayContainer;
    public final Button overlayButton;

    /**
     * All bits are set at creation; each method that reads or writes it holds the instance lock.
     */
    private long mDirtyFlags = -1;

    public LayoutWebviewOverlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutWebviewOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The container is the layout's root itself, so inflating a layout whose root is not a
        // FrameLayout fails here with ClassCastException.
        this.overlayContainer = (FrameLayout) root;
        this.overlayButton = (Button) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Schedules executeBindings through the library instead of running it now, so the flags
        // stay set until that pass.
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

    public static LayoutWebviewOverlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWebviewOverlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutWebviewOverlayBinding>inflateInternal(inflater, R.layout.layout_webview_overlay, root, attachToRoot, component);
    }

    public static LayoutWebviewOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWebviewOverlayBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, LayoutInflater builds no layout parameters from the root's layout_
        // attributes.
        return ViewDataBinding.<LayoutWebviewOverlayBinding>inflateInternal(inflater, R.layout.layout_webview_overlay, null, false, component);
    }

    public static LayoutWebviewOverlayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWebviewOverlayBinding bind(View view, Object component) {
        return (LayoutWebviewOverlayBinding) bind(component, view, R.layout.layout_webview_overlay);
    }
}
