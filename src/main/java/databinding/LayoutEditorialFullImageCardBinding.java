/*
 * Wraps a card layout holding a footer text view and an image view and gives typed access to both.
 * The static inflate and bind methods reach the public constructor through ViewDataBinding. That
 * constructor finds the two views by id with mapBindings, and the private one stores them, tags
 * the root and marks everything dirty. A single dirty-flag field, guarded by the instance lock, is
 * set by invalidateAll and cleared by executeBindings. No variables are accepted, so a rebind only
 * clears those flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_editorial_full_image_card.xml: its views with ids and its variables. */
public class LayoutEditorialFullImageCardBinding extends ViewDataBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings fills: footer goes to slot 0 and
     * image to slot 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer, 0);
        sViewsWithIds.put(R.id.image, 1);
    }

    public final TextView footer;
    public final ImageView image;

    private long mDirtyFlags = -1;

    public LayoutEditorialFullImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 sizes the bindings array to match the two slots in sViewsWithIds, and null
        // means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutEditorialFullImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The trailing 0 tells ViewDataBinding that no observable fields are tracked by this
        // binding.
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the layout puts a different view type under that
        // id.
        this.footer = (TextView) bindings[0];
        this.image = (ImageView) bindings[1];
        // Tagging the root with this binding lets a later bind on the same view return it instead
        // of mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value -1 sets all 64 bits of the long, so every binding counts as dirty.
            mDirtyFlags = -1;
        }
        // Called after the lock is released, and it schedules executeBindings rather than running
        // it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Flags start at -1, so this stays true from construction until executeBindings clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, which tells callers that this binding took no variable.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The read and the reset share the lock, so an invalidateAll from another thread
            // cannot land between them and be wiped.
            mDirtyFlags = 0;
        }
    }

    public static LayoutEditorialFullImageCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialFullImageCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is false, the parent only supplies layout params; when it is true, the
        // inflated view is added to the parent.
        return ViewDataBinding.<LayoutEditorialFullImageCardBinding>inflateInternal(inflater, R.layout.layout_editorial_full_image_card, root, attachToRoot, component);
    }

    public static LayoutEditorialFullImageCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialFullImageCardBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent, the view comes back unattached and without parent layout params.
        return ViewDataBinding.<LayoutEditorialFullImageCardBinding>inflateInternal(inflater, R.layout.layout_editorial_full_image_card, null, false, component);
    }

    public static LayoutEditorialFullImageCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialFullImageCardBinding bind(View view, Object component) {
        // Returns the binding already tagged on the view, or creates one; the cast assumes the
        // view came from this layout.
        return (LayoutEditorialFullImageCardBinding) bind(component, view, R.layout.layout_editorial_full_image_card);
    }
}
