/*
 * Binds layout_editorial_full_bleed_card_action_below, whose only mapped view is an included card
 * layout exposed as a nested SolneZoCardBinding. The constructor maps one slot and wraps the view
 * found there with SolneZoCardBinding.bind, or leaves card null if no view was found. It then tags
 * the root and marks all bindings dirty. There are no variables, so executeBindings only clears
 * the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding.SolneZoCardBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_editorial_full_bleed_card_action_below.xml: its views with ids and its variables. */
public class LayoutEditorialFullBleedCardActionBelowBinding extends ViewDataBinding {
    /**
     * The single entry puts R.id.card in slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 0);
    }

    /**
     * Null when mapBindings found no view for R.id.card, so callers must check it before use.
     */
    public final SolneZoCardBinding card;

    private long mDirtyFlags = -1;

    public LayoutEditorialFullBleedCardActionBelowBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, for the included card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutEditorialFullBleedCardActionBelowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The slot holds a View, not a binding, so it is wrapped here. A null slot leaves card
        // null instead of passing null to bind.
        this.card = (bindings[0] != null) ? SolneZoCardBinding.bind((View) bindings[0]) : null;
        setRootTag(root);
        // Sets only this binding's flags. The nested card binding keeps its own.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, nothing passes through this method to the nested binding either.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing these flags does not run the nested card's bindings.
            mDirtyFlags = 0;
        }
    }

    public static LayoutEditorialFullBleedCardActionBelowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialFullBleedCardActionBelowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutEditorialFullBleedCardActionBelowBinding>inflateInternal(inflater, R.layout.layout_editorial_full_bleed_card_action_below, root, attachToRoot, component);
    }

    public static LayoutEditorialFullBleedCardActionBelowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialFullBleedCardActionBelowBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates this layout, with the included card inside it, without attaching it to any
        // parent.
        return ViewDataBinding.<LayoutEditorialFullBleedCardActionBelowBinding>inflateInternal(inflater, R.layout.layout_editorial_full_bleed_card_action_below, null, false, component);
    }

    public static LayoutEditorialFullBleedCardActionBelowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialFullBleedCardActionBelowBinding bind(View view, Object component) {
        return (LayoutEditorialFullBleedCardActionBelowBinding) bind(component, view, R.layout.layout_editorial_full_bleed_card_action_below);
    }
}
