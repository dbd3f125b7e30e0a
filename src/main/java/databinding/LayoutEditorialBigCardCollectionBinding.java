/*
 * Binds layout_editorial_big_card_collection and exposes six id-bearing views: a header with
 * title, subtitle and action text, a frame container, and a RecyclerView for the cards. The id map
 * and the constructor share slot indices 0 to 5, so mapBindings returns an array that the
 * constructor casts field by field. There are no variables or binding expressions, so
 * executeBindings only resets the dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_editorial_big_card_collection.xml: its views with ids and its variables. */
public class LayoutEditorialBigCardCollectionBinding extends ViewDataBinding {
    /**
     * Ids map to slots 0 to 5. Adding a view means adding an entry here, raising the count passed
     * to mapBindings and reading the new slot in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 0);
        sViewsWithIds.put(R.id.card_list, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.title, 5);
    }

    public final TextView actionButton;
    public final RecyclerView cardList;
    public final FrameLayout container;
    /**
     * Typed as a plain View, so the header can be any view class in the layout.
     */
    public final View header;
    public final TextView subtitle;
    public final TextView title;

    private long mDirtyFlags = -1;

    public LayoutEditorialBigCardCollectionBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is one more than the highest slot index, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutEditorialBigCardCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButton = (TextView) bindings[0];
        // The card list must be a RecyclerView in the layout, or this cast throws
        // ClassCastException.
        this.cardList = (RecyclerView) bindings[1];
        this.container = (FrameLayout) bindings[2];
        this.header = (View) bindings[3];
        this.subtitle = (TextView) bindings[4];
        this.title = (TextView) bindings[5];
        // Comes after the fields are assigned and before invalidateAll, so the root carries this
        // binding before any rebind is requested.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only the flags change here. The six views keep whatever the layout or the caller
            // gave them.
            mDirtyFlags = 0;
        }
    }

    public static LayoutEditorialBigCardCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialBigCardCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutEditorialBigCardCollectionBinding>inflateInternal(inflater, R.layout.layout_editorial_big_card_collection, root, attachToRoot, component);
    }

    public static LayoutEditorialBigCardCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialBigCardCollectionBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return ViewDataBinding.<LayoutEditorialBigCardCollectionBinding>inflateInternal(inflater, R.layout.layout_editorial_big_card_collection, null, false, component);
    }

    public static LayoutEditorialBigCardCollectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialBigCardCollectionBinding bind(View view, Object component) {
        // Casts the superclass result for this layout id to this class.
        return (LayoutEditorialBigCardCollectionBinding) bind(component, view, R.layout.layout_editorial_big_card_collection);
    }
}
