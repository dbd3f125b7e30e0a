/*
 * Wraps the home web view layout: a WebView, a progress spinner and an included offline-state
 * layout with its own nested binding. There are no variables. Each lifecycle call is forwarded to
 * the nested binding, so invalidateAll resets both, hasPendingBindings reports work in either, and
 * executeBindings runs the nested one's pending work in the same pass. Instances come from the
 * static inflate and bind methods.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_home_web_view.xml: its views with ids and its variables. */
public class FragmentHomeWebViewBinding extends ViewDataBinding {
    /**
     * Three ids mapped to slots 0 to 2, in the order cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offline, 0);
        sViewsWithIds.put(R.id.spinner_progress, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // Sized to the three binding slots of this layout.
        sIncludes = new IncludedLayouts(3);
        // Declares that slot 0 holds a binding of the included layout_webview_offline_state layout
        // rather than a plain view.
        sIncludes.setIncludes(0, new String[] {"layout_webview_offline_state"}, new int[] {0}, new int[] {R.layout.layout_webview_offline_state});
    }

    public final LayoutWebviewOfflineStateBinding offline;
    public final ProgressBar spinnerProgress;
    public final WebView webView;

    /**
     * Pending-change bits for this layout only; the included binding keeps its own flags.
     */
    private long mDirtyFlags = -1;

    public FragmentHomeWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // Passing sIncludes makes mapBindings create the nested binding for slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentHomeWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.offline = (LayoutWebviewOfflineStateBinding) bindings[0];
        this.spinnerProgress = (ProgressBar) bindings[1];
        this.webView = (WebView) bindings[2];
        // Registers the nested binding as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(this.offline);
        // Tags the root view with this binding so the framework can find the binding again from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Cascades the reset into the included layout's binding.
        offline.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the nested binding counts as pending for this one.
        if (offline.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass; this layout has no
        // expressions of its own to apply.
        executeBindingsOn(offline);
    }

    public static FragmentHomeWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentHomeWebViewBinding>inflateInternal(inflater, R.layout.fragment_home_web_view, root, attachToRoot, component);
    }

    public static FragmentHomeWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeWebViewBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters.
        return ViewDataBinding.<FragmentHomeWebViewBinding>inflateInternal(inflater, R.layout.fragment_home_web_view, null, false, component);
    }

    public static FragmentHomeWebViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeWebViewBinding bind(View view, Object component) {
        // The cast assumes the binding the framework returns for this layout id is of this class.
        return (FragmentHomeWebViewBinding) bind(component, view, R.layout.fragment_home_web_view);
    }
}
