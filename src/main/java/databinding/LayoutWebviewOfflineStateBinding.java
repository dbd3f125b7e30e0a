/*
 * Holds the two views of the webview offline-state layout and runs the data-binding dirty-flag
 * cycle for a layout with no variables. The static inflate and bind methods pass this layout's
 * resource id to the library, which calls the public constructor to find tagged views by slot
 * through sViewsWithIds. A new binding starts fully dirty and requests a rebind. executeBindings
 * only takes and clears the flags, so hasPendingBindings turns false after that first pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_webview_offline_state.xml: its views with ids and its variables. */
public class LayoutWebviewOfflineStateBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots in the array from mapBindings; retryButton is read from slot 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offline_layout, 0);
        sViewsWithIds.put(R.id.retry_button, 1);
    }

    public final LinearLayout offlineLayout;
    public final Button retryButton;

    /**
     * -1 sets every bit of the long, so a new binding counts as fully dirty; it is touched only
     * under this object's lock.
     */
    private long mDirtyFlags = -1;

    public LayoutWebviewOfflineStateBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 sizes the bindings array for slots 0 and 1, which is the highest index in
        // sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutWebviewOfflineStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Taken from the root rather than from the array, so the layout's root must be a
        // LinearLayout or this cast throws ClassCastException.
        this.offlineLayout = (LinearLayout) root;
        this.retryButton = (Button) bindings[1];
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen in one locked step, so a change that lands afterwards sets
            // its bit again and stays pending.
            mDirtyFlags = 0;
        }
    }

    public static LayoutWebviewOfflineStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWebviewOfflineStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutWebviewOfflineStateBinding>inflateInternal(inflater, R.layout.layout_webview_offline_state, root, attachToRoot, component);
    }

    public static LayoutWebviewOfflineStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWebviewOfflineStateBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutWebviewOfflineStateBinding>inflateInternal(inflater, R.layout.layout_webview_offline_state, null, false, component);
    }

    public static LayoutWebviewOfflineStateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWebviewOfflineStateBinding bind(View view, Object component) {
        return (LayoutWebviewOfflineStateBinding) bind(component, view, R.layout.layout_webview_offline_state);
    }
}
