/*
 * Exposes two image views of the layout_like layout, fadeImage and pulseImage, as typed fields for
 * code that drives them directly. There are no variables, so executeBindings changes no view and
 * only clears the dirty flags. A constructor maps both views into slots 0 and 1, tags the root and
 * marks everything dirty. invalidateAll, hasPendingBindings and executeBindings share the flags
 * field under the binding's monitor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_like.xml: its views with ids and its variables. */
public class LayoutLikeBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the indexes used in the private constructor.
        sViewsWithIds.put(R.id.fadeImage, 0);
        sViewsWithIds.put(R.id.pulseImage, 1);
    }

    /**
     * Both image fields are assigned once from the mapped array.
     */
    public final ImageView fadeImage;
    public final ImageView pulseImage;

    /**
     * Starts with every bit set, so a first pass is pending.
     */
    private long mDirtyFlags = -1;

    public LayoutLikeBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots cover indexes 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutLikeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts expect both ids to name ImageViews; otherwise ClassCastException is thrown.
        this.fadeImage = (ImageView) bindings[0];
        this.pulseImage = (ImageView) bindings[1];
        // Tags the root so a later bind on this view returns this binding.
        setRootTag(root);
        // Requests the first executeBindings pass.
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
            // True while any bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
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
            // Clearing under the lock ends the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }

    public static LayoutLikeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLikeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutLikeBinding>inflateInternal(inflater, R.layout.layout_like, root, attachToRoot, component);
    }

    public static LayoutLikeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLikeBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false give a detached tree that the caller attaches.
        return ViewDataBinding.<LayoutLikeBinding>inflateInternal(inflater, R.layout.layout_like, null, false, component);
    }

    public static LayoutLikeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLikeBinding bind(View view, Object component) {
        // Resolves the binding for an existing view of this layout and casts it.
        return (LayoutLikeBinding) bind(component, view, R.layout.layout_like);
    }
}
