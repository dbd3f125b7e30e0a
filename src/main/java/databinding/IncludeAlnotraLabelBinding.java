/*
 * Binds include_alnotra_label and exposes its TextView, label, with no variables to set. A binding
 * is built by inflating the layout or by binding an existing root view. Either way, mapBindings
 * fills one slot from the static id map, and the constructor casts that slot into the field. The
 * dirty bits are written under the instance lock by invalidateAll and executeBindings and read by
 * hasPendingBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.R;

/** Binding of the data-binding layout include_alnotra_label.xml: its views with ids and its variables. */
public class IncludeAlnotraLabelBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.label goes in slot 0, which the constructor reads as bindings[0].
        sViewsWithIds.put(R.id.label, 0);
    }

    public final TextView label;

    /**
     * All bits are set at creation, so a new binding counts as pending.
     */
    private long mDirtyFlags = -1;

    public IncludeAlnotraLabelBinding(DataBindingComponent bindingComponent, View root) {
        // Sized to one slot, matching the single entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private IncludeAlnotraLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A ClassCastException here means the view with id label is not a TextView.
        this.label = (TextView) bindings[0];
        // Tags the root so that later lookups on this view return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Called after the flags are set, so the scheduled pass sees them as dirty.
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
        // Returns false for every id, because the layout binds no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to zero is the whole pass. After it, hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    public static IncludeAlnotraLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeAlnotraLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<IncludeAlnotraLabelBinding>inflateInternal(inflater, R.layout.include_alnotra_label, root, attachToRoot, component);
    }

    public static IncludeAlnotraLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeAlnotraLabelBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and no attach, so the caller must attach the returned root itself.
        return ViewDataBinding.<IncludeAlnotraLabelBinding>inflateInternal(inflater, R.layout.include_alnotra_label, null, false, component);
    }

    public static IncludeAlnotraLabelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeAlnotraLabelBinding bind(View view, Object component) {
        // Casts the library's result; the view should come from include_alnotra_label.
        return (IncludeAlnotraLabelBinding) bind(component, view, R.layout.include_alnotra_label);
    }
}
