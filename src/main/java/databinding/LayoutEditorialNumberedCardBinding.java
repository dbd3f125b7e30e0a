/*
 * Wraps a numbered card layout and exposes its image, number, title and subtitle views as typed
 * final fields. Callers obtain it through the static inflate or bind methods, which end in the
 * public constructor. That constructor collects the four views by id into an array with
 * mapBindings. The private constructor copies them out in slot order, tags the root and marks all
 * bindings dirty. invalidateAll and executeBindings share one dirty-flag field under the instance
 * lock, and since no variables are taken, a rebind only resets it.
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

/** Binding of the data-binding layout layout_editorial_numbered_card.xml: its views with ids and its variables. */
public class LayoutEditorialNumberedCardBinding extends ViewDataBinding {
    /**
     * Each id maps to an index in the bindings array, for example number to 1 and subtitle to 3,
     * and the private constructor reads the same indexes.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 0);
        sViewsWithIds.put(R.id.number, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
    }

    public final ImageView image;
    public final TextView number;
    public final TextView title;
    public final TextView subtitle;

    private long mDirtyFlags = -1;

    public LayoutEditorialNumberedCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 must equal the number of slots in sViewsWithIds, or a mapped index would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutEditorialNumberedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 here means the binding registers no observable fields.
        super(bindingComponent, root, 0);
        // If the layout lacks one of these ids, that slot stays null and so does the field.
        this.image = (ImageView) bindings[0];
        this.number = (TextView) bindings[1];
        this.title = (TextView) bindings[2];
        this.subtitle = (TextView) bindings[3];
        // The tag ties the root view to this binding so DataBindingUtil lookups return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Using -1 turns on all flag bits at once.
            mDirtyFlags = -1;
        }
        // This only schedules executeBindings, and it is called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, and the flags begin at -1, so a new binding reports
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step means an invalidation from another
            // thread is either seen here or kept for the next pass.
            mDirtyFlags = 0;
        }
    }

    public static LayoutEditorialNumberedCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialNumberedCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the card is added to root, and otherwise root only provides
        // layout params.
        return ViewDataBinding.<LayoutEditorialNumberedCardBinding>inflateInternal(inflater, R.layout.layout_editorial_numbered_card, root, attachToRoot, component);
    }

    public static LayoutEditorialNumberedCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialNumberedCardBinding inflate(LayoutInflater inflater, Object component) {
        // The view is inflated with no parent and is not attached anywhere.
        return ViewDataBinding.<LayoutEditorialNumberedCardBinding>inflateInternal(inflater, R.layout.layout_editorial_numbered_card, null, false, component);
    }

    public static LayoutEditorialNumberedCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialNumberedCardBinding bind(View view, Object component) {
        // Reuses a binding already tagged on the view, otherwise builds one; the cast relies on
        // the view being from this layout.
        return (LayoutEditorialNumberedCardBinding) bind(component, view, R.layout.layout_editorial_numbered_card);
    }
}
