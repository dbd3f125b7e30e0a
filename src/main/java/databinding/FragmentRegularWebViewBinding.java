/*
 * Binds the plain web-view screen: a WebView, a loading view and an included close-button layout
 * with its own child binding. The layout has no variables, so setVariable refuses every id. The
 * binding's passes only keep the close-button child in step. invalidateAll, the pending check and
 * executeBindings each reach that child after handling the local dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_regular_web_view.xml: its views with ids and its variables. */
public class FragmentRegularWebViewBinding extends ViewDataBinding {
    /**
     * Slots 0 to 2. Slot 0 is also an include, so it holds a LayoutCloseButtonBinding, not a view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button_layout, 0);
        sViewsWithIds.put(R.id.loading_view, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(3);
        // Maps the layout_close_button include to slot 0 with its layout, matching the cast of
        // bindings[0] in the constructor.
        sIncludes.setIncludes(0, new String[] {"layout_close_button"}, new int[] {0}, new int[] {R.layout.layout_close_button});
    }

    public final LayoutCloseButtonBinding closeButtonLayout;
    public final View loadingView;
    public final WebView webView;

    private long mDirtyFlags = -1;

    public FragmentRegularWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the highest slot index, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentRegularWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButtonLayout = (LayoutCloseButtonBinding) bindings[0];
        this.loadingView = (View) bindings[1];
        this.webView = (WebView) bindings[2];
        // Makes the close-button binding a child of this one before invalidateAll, so the first
        // pass also binds it.
        setContainedBinding(this.closeButtonLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Invalidating the child as well means a full rebind reaches the close button.
        closeButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the close-button child still has dirty bits.
        if (closeButtonLayout.hasPendingBindings()) {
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
        // After the local flags are cleared under the lock, runs the child's pending bindings.
        executeBindingsOn(closeButtonLayout);
    }

    public static FragmentRegularWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRegularWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // R.layout.fragment_regular_web_view ties this class to its layout; the result is attached
        // to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentRegularWebViewBinding>inflateInternal(inflater, R.layout.fragment_regular_web_view, root, attachToRoot, component);
    }

    public static FragmentRegularWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRegularWebViewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentRegularWebViewBinding>inflateInternal(inflater, R.layout.fragment_regular_web_view, null, false, component);
    }

    public static FragmentRegularWebViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRegularWebViewBinding bind(View view, Object component) {
        // Binds an already inflated root of fragment_regular_web_view and casts the result to this
        // class.
        return (FragmentRegularWebViewBinding) bind(component, view, R.layout.fragment_regular_web_view);
    }
}
