/*
 * Holds typed references to the ten id'd views of activity_webview, two of which are included
 * layouts bound as layout_webview_offline_state and layout_webview_overlay bindings. The public
 * constructor builds a ten-slot array with mapBindings from sViewsWithIds and sIncludes; the
 * private one casts each slot to its field type and links the two included bindings to this one.
 * invalidateAll, hasPendingBindings and executeBindings cover this binding's own dirty flags and
 * then the offline and overlay bindings in that order, so the whole tree refreshes as one unit. No
 * variables are declared, so setVariable accepts none.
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

/** Binding of the data-binding layout activity_webview.xml: its views with ids and its variables. */
public class ActivityWebviewBinding extends ViewDataBinding {
    /**
     * Slot numbers here are the indexes read in the private constructor; adding a view means
     * extending both and the array size passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentContainer, 0);
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.offline, 2);
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.spinner_progress, 5);
        sViewsWithIds.put(R.id.statusBar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.webView, 8);
        // R.id.webView and R.id.webview occupy separate slots 8 and 9 and fill separate fields,
        // webView typed as a plain View and webview as a WebView.
        sViewsWithIds.put(R.id.webview, 9);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // Sized 10 to match the bindings array; slots 2 and 3 are filled with binding objects of
        // the included layouts instead of views.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(2, new String[] {"layout_webview_offline_state"}, new int[] {2}, new int[] {R.layout.layout_webview_offline_state});
        sIncludes.setIncludes(3, new String[] {"layout_webview_overlay"}, new int[] {3}, new int[] {R.layout.layout_webview_overlay});
    }

    public final FrameLayout contentContainer;
    public final FrameLayout errorLayout;
    public final LayoutWebviewOfflineStateBinding offline;
    public final LayoutWebviewOverlayBinding overlay;
    public final ProgressBar progressBar;
    public final ProgressBar spinnerProgress;
    public final View statusBar;
    public final Toolbar toolbar;
    public final View webView;
    public final WebView webview;

    private long mDirtyFlags = -1;

    public ActivityWebviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentContainer = (FrameLayout) bindings[0];
        this.errorLayout = (FrameLayout) bindings[1];
        this.offline = (LayoutWebviewOfflineStateBinding) bindings[2];
        this.overlay = (LayoutWebviewOverlayBinding) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        this.spinnerProgress = (ProgressBar) bindings[5];
        this.statusBar = (View) bindings[6];
        this.toolbar = (Toolbar) bindings[7];
        this.webView = (View) bindings[8];
        this.webview = (WebView) bindings[9];
        // Both included bindings are linked to this one so their rebind requests go through it.
        setContainedBinding(this.offline);
        setContainedBinding(this.overlay);
        setRootTag(root);
        // Runs after every field is assigned, since invalidateAll calls into offline and overlay.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Invalidating the included bindings too means a full refresh reaches views inside the
        // offline and overlay layouts.
        offline.invalidateAll();
        overlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either included binding has dirty flags;
        // checking stops at the first that does.
        if (offline.hasPendingBindings()) {
            return true;
        }
        if (overlay.hasPendingBindings()) {
            return true;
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
        // Runs the included bindings' pending work synchronously within this pass, offline first,
        // then overlay.
        executeBindingsOn(offline);
        executeBindingsOn(overlay);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
    }

    public static ActivityWebviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebviewBinding bind(View view, Object component) {
        return (ActivityWebviewBinding) bind(component, view, R.layout.activity_webview);
    }
}
