/*
 * Binds include_alnotra_cta, exposing a MaterialCardView, ctaCard, and a MaterialButton,
 * actionButton; the layout takes no variables. mapBindings places each view found under an id
 * listed in the static map into its slot, and the private constructor casts those slots into the
 * public fields. After that the root is tagged, every dirty bit is set and a rebind is requested.
 * Later invalidations and executeBindings only toggle mDirtyFlags under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.R;

/** Binding of the data-binding layout include_alnotra_cta.xml: its views with ids and its variables. */
public class IncludeAlnotraCtaBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are read back as bindings[0] and bindings[1]. Adding an id means adding a
        // slot here, raising the count of 2 below and casting the new slot in the constructor.
        sViewsWithIds.put(R.id.ctaCard, 0);
        sViewsWithIds.put(R.id.actionButton, 1);
    }

    public final MaterialCardView ctaCard;
    public final MaterialButton actionButton;

    private long mDirtyFlags = -1;

    public IncludeAlnotraCtaBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 equals the number of entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private IncludeAlnotraCtaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ctaCard = (MaterialCardView) bindings[0];
        // Fails with ClassCastException if actionButton is not a MaterialButton in the inflated
        // layout.
        this.actionButton = (MaterialButton) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Schedules executeBindings instead of running it inline, so repeated calls before the
        // next pass merge.
        requestRebind();
    }

    /**
     * Returns true from construction, or after any invalidateAll, until executeBindings clears the
     * flags. There are no child bindings to ask, so the flags are the whole answer.
     */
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Nothing in the layout is computed from variables, so clearing the bits completes the
            // pass.
            mDirtyFlags = 0;
        }
    }

    public static IncludeAlnotraCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeAlnotraCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root supplies layout params for the inflated views. When attachToRoot is true, the views
        // are also added to root.
        return ViewDataBinding.<IncludeAlnotraCtaBinding>inflateInternal(inflater, R.layout.include_alnotra_cta, root, attachToRoot, component);
    }

    public static IncludeAlnotraCtaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeAlnotraCtaBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<IncludeAlnotraCtaBinding>inflateInternal(inflater, R.layout.include_alnotra_cta, null, false, component);
    }

    public static IncludeAlnotraCtaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeAlnotraCtaBinding bind(View view, Object component) {
        // view is expected to be the root of an include_alnotra_cta inflation; the result is cast
        // to this type.
        return (IncludeAlnotraCtaBinding) bind(component, view, R.layout.include_alnotra_cta);
    }
}
