/*
 * Wraps a collection layout and exposes two RecyclerViews, cards and recyclerView, plus a title
 * text view as typed fields. The static inflate and bind methods end in the public constructor.
 * That constructor gathers the three views into a slot array with mapBindings. The private
 * constructor casts each slot to its field, tags the root and marks everything dirty.
 * invalidateAll and executeBindings share one dirty-flag field under the instance lock, and with
 * no variables accepted, executeBindings only clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_editorial_stacked_card_buttons_collection.xml: its views with ids and its variables. */
public class LayoutEditorialStackedCardButtonsCollectionBinding extends ViewDataBinding {
    /**
     * Slot indexes 0, 1 and 2 go to cards, recycler_view and title, in the same order the private
     * constructor reads them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cards, 0);
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public final RecyclerView cards;
    public final RecyclerView recyclerView;
    public final TextView title;

    private long mDirtyFlags = -1;

    public LayoutEditorialStackedCardButtonsCollectionBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 gives one array slot per entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutEditorialStackedCardButtonsCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, hence the 0.
        super(bindingComponent, root, 0);
        // Both RecyclerView casts throw ClassCastException if the layout puts another view type
        // under those ids, and an absent id leaves the field null.
        this.cards = (RecyclerView) bindings[0];
        this.recyclerView = (RecyclerView) bindings[1];
        this.title = (TextView) bindings[2];
        // The root tag lets bind on this view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting -1 marks every flag bit dirty.
            mDirtyFlags = -1;
        }
        // Schedules executeBindings after the lock is released instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags begin at -1, so this is true until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // One locked read-and-reset means a concurrent invalidateAll is not wiped out.
            mDirtyFlags = 0;
        }
    }

    public static LayoutEditorialStackedCardButtonsCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialStackedCardButtonsCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot true adds the collection to root, and false uses root only for layout
        // params.
        return ViewDataBinding.<LayoutEditorialStackedCardButtonsCollectionBinding>inflateInternal(inflater, R.layout.layout_editorial_stacked_card_buttons_collection, root, attachToRoot, component);
    }

    public static LayoutEditorialStackedCardButtonsCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialStackedCardButtonsCollectionBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated with no parent and left unattached.
        return ViewDataBinding.<LayoutEditorialStackedCardButtonsCollectionBinding>inflateInternal(inflater, R.layout.layout_editorial_stacked_card_buttons_collection, null, false, component);
    }

    public static LayoutEditorialStackedCardButtonsCollectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialStackedCardButtonsCollectionBinding bind(View view, Object component) {
        // Returns the tagged binding for the view or creates one; the cast assumes this layout.
        return (LayoutEditorialStackedCardButtonsCollectionBinding) bind(component, view, R.layout.layout_editorial_stacked_card_buttons_collection);
    }
}
