/*
 * Binds the include_alnotra_background layout, exposing its one ImageView, backgroundImage, and
 * taking no variables. The static id map tells mapBindings which slot each found view belongs in.
 * The private constructor reads the view back from its slot, tags the root and marks all bindings
 * dirty. The inflate overloads and bind both hand the layout resource to the data-binding library,
 * which returns an instance of this class.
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
import co.sylavik.app.R;

/** Binding of the data-binding layout include_alnotra_background.xml: its views with ids and its variables. */
public class IncludeAlnotraBackgroundBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 here must match bindings[0] in the constructor. The count of 1 passed to
        // mapBindings must be large enough to include this slot.
        sViewsWithIds.put(R.id.backgroundImage, 0);
    }

    /**
     * The view with id backgroundImage, found when the layout was mapped.
     */
    public final ImageView backgroundImage;

    /**
     * Starting at -1 means a fresh binding reports pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public IncludeAlnotraBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 sizes the bindings array for the single mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private IncludeAlnotraBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException if the view with this id in the layout is not an ImageView.
        this.backgroundImage = (ImageView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so that this write cannot interleave with the read-and-clear in
            // executeBindings.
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
        // No variables exist, so any variable id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen in one locked step. An invalidateAll that runs
            // concurrently either lands before the clear or leaves its -1 in place for the next
            // pass.
            mDirtyFlags = 0;
        }
    }

    public static IncludeAlnotraBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeAlnotraBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<IncludeAlnotraBackgroundBinding>inflateInternal(inflater, R.layout.include_alnotra_background, root, attachToRoot, component);
    }

    public static IncludeAlnotraBackgroundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeAlnotraBackgroundBinding inflate(LayoutInflater inflater, Object component) {
        // With a null root and attach set to false, the view is returned detached and without
        // parent layout params.
        return ViewDataBinding.<IncludeAlnotraBackgroundBinding>inflateInternal(inflater, R.layout.include_alnotra_background, null, false, component);
    }

    public static IncludeAlnotraBackgroundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeAlnotraBackgroundBinding bind(View view, Object component) {
        // The result is cast, so a view bound to a different layout's binding type fails here with
        // ClassCastException.
        return (IncludeAlnotraBackgroundBinding) bind(component, view, R.layout.include_alnotra_background);
    }
}
