/*
 * Gives typed access to the single WebView in activity_solvvy, found by its id when the binding is
 * built. The public constructor collects it into a one-slot array with mapBindings, and the
 * private one casts that slot into webView, tags the root and marks all flags dirty. No variables
 * are declared: setVariable rejects every id and a rebind pass only clears the flags.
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

/** Binding of the data-binding layout activity_solvvy.xml: its views with ids and its variables. */
public class ActivitySolvvyBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The WebView's id maps to slot 0, the index the private constructor reads and the reason
        // the array size passed to mapBindings is 1.
        sViewsWithIds.put(R.id.webView, 0);
    }

    public final android.webkit.WebView webView;

    private long mDirtyFlags = -1;

    public ActivitySolvvyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ActivitySolvvyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.webView = (android.webkit.WebView) bindings[0];
        setRootTag(root);
        // Called last so the first rebind is scheduled only after the field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Schedules a pass rather than running one now; executePendingBindings runs it at once if
        // a caller needs the views current.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, so the -1 left by construction or invalidateAll
            // reports true.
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

    public static ActivitySolvvyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySolvvyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With a non-null root, the tree's LayoutParams come from root, and attachToRoot decides
        // whether it is also added to it.
        return ViewDataBinding.<ActivitySolvvyBinding>inflateInternal(inflater, R.layout.activity_solvvy, root, attachToRoot, component);
    }

    public static ActivitySolvvyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySolvvyBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivitySolvvyBinding>inflateInternal(inflater, R.layout.activity_solvvy, null, false, component);
    }

    public static ActivitySolvvyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySolvvyBinding bind(View view, Object component) {
        return (ActivitySolvvyBinding) bind(component, view, R.layout.activity_solvvy);
    }
}
