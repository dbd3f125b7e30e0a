/*
 * Exposes the single MaterialJourney view of the layout_profile_journey_card layout through a
 * typed field, with no data variables to bind. Construction runs mapBindings into a one-slot array
 * and casts slot 0 to MaterialJourney. It then tags the root so bind can later return this same
 * object, and marks all state dirty to schedule a pass. The inflate overloads build the layout and
 * the bind overloads attach to an existing view; both use DataBindingUtil's default component when
 * none is passed.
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
import co.sylavik.app.ui.views.drawer.MaterialJourney;

/** Binding of the data-binding layout layout_profile_journey_card.xml: its views with ids and its variables. */
public class LayoutProfileJourneyCardBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // material_journey maps to slot 0, which is where the private constructor reads
        // materialJourney from.
        sViewsWithIds.put(R.id.material_journey, 0);
    }

    public final MaterialJourney materialJourney;

    private long mDirtyFlags = -1;

    public LayoutProfileJourneyCardBinding(DataBindingComponent bindingComponent, View root) {
        // Slot count 1 matches the single entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutProfileJourneyCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The view with id material_journey must be a MaterialJourney, or this cast fails while
        // the binding is built.
        this.materialJourney = (MaterialJourney) bindings[0];
        setRootTag(root);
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
            // Any nonzero bit means a change has not yet been applied; after invalidateAll every
            // bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock as the snapshot means a flag raised concurrently is
            // either in this snapshot or left for the next pass.
            mDirtyFlags = 0;
        }
    }

    public static LayoutProfileJourneyCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutProfileJourneyCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutProfileJourneyCardBinding>inflateInternal(inflater, R.layout.layout_profile_journey_card, root, attachToRoot, component);
    }

    public static LayoutProfileJourneyCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutProfileJourneyCardBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutProfileJourneyCardBinding>inflateInternal(inflater, R.layout.layout_profile_journey_card, null, false, component);
    }

    public static LayoutProfileJourneyCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutProfileJourneyCardBinding bind(View view, Object component) {
        return (LayoutProfileJourneyCardBinding) bind(component, view, R.layout.layout_profile_journey_card);
    }
}
