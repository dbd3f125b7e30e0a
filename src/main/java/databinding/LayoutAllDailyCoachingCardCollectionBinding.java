/*
 * Binds layout_all_daily_coaching_card_collection, exposing its RecyclerView, collection, with no
 * variables to set. One static map entry assigns that view to slot 0. mapBindings fills the slot,
 * and the private constructor casts it before tagging the root and invalidating. After that, the
 * binding only cycles mDirtyFlags between -1 and 0 under the instance lock as invalidateAll and
 * executeBindings run. Setting an adapter or items on collection is left to the caller.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_all_daily_coaching_card_collection.xml: its views with ids and its variables. */
public class LayoutAllDailyCoachingCardCollectionBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.collection takes slot 0, which matches bindings[0] in the constructor and the count
        // of 1 passed to mapBindings.
        sViewsWithIds.put(R.id.collection, 0);
    }

    /**
     * Set once from the mapped view; the caller configures it.
     */
    public final RecyclerView collection;

    /**
     * All bits set means the binding starts out dirty.
     */
    private long mDirtyFlags = -1;

    public LayoutAllDailyCoachingCardCollectionBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 sizes the array to the single mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutAllDailyCoachingCardCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A ClassCastException here means the view with id collection is not a RecyclerView.
        this.collection = (RecyclerView) bindings[0];
        // Tags the root so that binding the same view again can reuse this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The same lock guards the read-and-clear in executeBindings, so the two never
            // interleave.
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending; -1 and any single set bit both return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags completes the pass, since nothing in the layout depends on
            // variables.
            mDirtyFlags = 0;
        }
    }

    public static LayoutAllDailyCoachingCardCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAllDailyCoachingCardCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true the view is added to root; otherwise root only supplies layout
        // params.
        return ViewDataBinding.<LayoutAllDailyCoachingCardCollectionBinding>inflateInternal(inflater, R.layout.layout_all_daily_coaching_card_collection, root, attachToRoot, component);
    }

    public static LayoutAllDailyCoachingCardCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAllDailyCoachingCardCollectionBinding inflate(LayoutInflater inflater, Object component) {
        // Uses a null parent and no attach, so the caller decides where the returned root is
        // placed.
        return ViewDataBinding.<LayoutAllDailyCoachingCardCollectionBinding>inflateInternal(inflater, R.layout.layout_all_daily_coaching_card_collection, null, false, component);
    }

    public static LayoutAllDailyCoachingCardCollectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAllDailyCoachingCardCollectionBinding bind(View view, Object component) {
        // The view should be the root of layout_all_daily_coaching_card_collection; the result is
        // cast to this type.
        return (LayoutAllDailyCoachingCardCollectionBinding) bind(component, view, R.layout.layout_all_daily_coaching_card_collection);
    }
}
