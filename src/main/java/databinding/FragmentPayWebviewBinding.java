/*
 * Binds the pay web-view layout, which includes two child layouts. content and offline come back
 * as their own binding objects rather than views. The constructor registers both as contained
 * bindings, and invalidateAll, hasPendingBindings and executeBindings each forward to them, so
 * invalidating or flushing this binding also covers both children. The other five views with ids
 * are plain fields, and the layout has no variables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_pay_webview.xml: its views with ids and its variables. */
public class FragmentPayWebviewBinding extends ViewDataBinding {
    /**
     * Slots 1 and 3 are also listed in sIncludes, so mapBindings fills them with child bindings,
     * not views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 0);
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.keyboard_container, 2);
        sViewsWithIds.put(R.id.offline, 3);
        sViewsWithIds.put(R.id.spinner_progress, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.webview, 6);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // Seven slots, the same count passed to mapBindings. Each setIncludes call ties one
        // include, named by its tag, to a binding slot and the layout resource used to bind it.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(3, new String[] {"layout_webview_offline_state"}, new int[] {3}, new int[] {R.layout.layout_webview_offline_state});
        sIncludes.setIncludes(1, new String[] {"layout_pay_webview_content"}, new int[] {1}, new int[] {R.layout.layout_pay_webview_content});
    }

    public final View close;
    /**
     * A child binding rather than a View; its root view is reachable through getRoot().
     */
    public final LayoutPayWebviewContentBinding content;
    public final FrameLayout keyboardContainer;
    public final LayoutWebviewOfflineStateBinding offline;
    public final ProgressBar spinnerProgress;
    public final Toolbar toolbar;
    public final WebView webview;

    private long mDirtyFlags = -1;

    public FragmentPayWebviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentPayWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.close = (View) bindings[0];
        this.content = (LayoutPayWebviewContentBinding) bindings[1];
        this.keyboardContainer = (FrameLayout) bindings[2];
        this.offline = (LayoutWebviewOfflineStateBinding) bindings[3];
        this.spinnerProgress = (ProgressBar) bindings[4];
        this.toolbar = (Toolbar) bindings[5];
        this.webview = (WebView) bindings[6];
        // Registering each child as contained routes a rebind the child requests through this
        // binding, so both are flushed in this binding's pass.
        setContainedBinding(this.offline);
        setContainedBinding(this.content);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // The children are invalidated too, so one call leaves the whole tree pending.
        offline.invalidateAll();
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, even when this binding's own flags are zero.
        if (offline.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Neither this layout nor this class handles any variable, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes each child's pending bindings within the same pass, offline before content.
        executeBindingsOn(offline);
        executeBindingsOn(content);
    }

    /**
     * Defaults to the standard component; inflation itself happens in the four-argument overload.
     */
    public static FragmentPayWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPayWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentPayWebviewBinding>inflateInternal(inflater, R.layout.fragment_pay_webview, root, attachToRoot, component);
    }

    public static FragmentPayWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPayWebviewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentPayWebviewBinding>inflateInternal(inflater, R.layout.fragment_pay_webview, null, false, component);
    }

    public static FragmentPayWebviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view inflated from fragment_pay_webview passes the cast.
     */
    public static FragmentPayWebviewBinding bind(View view, Object component) {
        return (FragmentPayWebviewBinding) bind(component, view, R.layout.fragment_pay_webview);
    }
}
