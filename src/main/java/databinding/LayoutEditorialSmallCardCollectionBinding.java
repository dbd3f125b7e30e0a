/*
 * Wraps a collection layout and exposes five views by id: a card RecyclerView, a FrameLayout
 * container, a header view, a more button and a title. The static inflate and bind methods reach
 * the public constructor. That constructor uses mapBindings to walk the tree and drop each found
 * view into its slot. The private constructor casts the slots into typed fields, tags the root and
 * marks everything dirty. A single dirty-flag field under the instance lock is set by
 * invalidateAll and cleared by executeBindings. No variables are taken, so rebinding changes
 * nothing else.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_editorial_small_card_collection.xml: its views with ids and its variables. */
public class LayoutEditorialSmallCardCollectionBinding extends ViewDataBinding {
    /**
     * Slot numbers here, 0 for card_list up to 4 for title, are the indexes the private
     * constructor reads back.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_list, 0);
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.more_button, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    public final RecyclerView cardList;
    public final FrameLayout container;
    public final View header;
    public final Button moreButton;
    public final TextView title;

    private long mDirtyFlags = -1;

    public LayoutEditorialSmallCardCollectionBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 sizes the array to hold slots 0 to 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutEditorialSmallCardCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The trailing 0 means the binding observes no fields.
        super(bindingComponent, root, 0);
        // A missing id leaves its slot and field null, and a view of another type makes its cast
        // throw ClassCastException.
        this.cardList = (RecyclerView) bindings[0];
        this.container = (FrameLayout) bindings[1];
        // The header is kept as a plain View, so any view type under that id is accepted.
        this.header = (View) bindings[2];
        this.moreButton = (Button) bindings[3];
        this.title = (TextView) bindings[4];
        // Tagging the root lets bind return this instance for the same view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every bit of the long is set, marking all bindings dirty.
            mDirtyFlags = -1;
        }
        // Only schedules executeBindings, outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags start at -1, so this is true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id because this binding takes no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked block keeps a concurrent invalidateAll from being
            // overwritten.
            mDirtyFlags = 0;
        }
    }

    public static LayoutEditorialSmallCardCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialSmallCardCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot true adds the inflated collection to root, and false only borrows its
        // layout params.
        return ViewDataBinding.<LayoutEditorialSmallCardCollectionBinding>inflateInternal(inflater, R.layout.layout_editorial_small_card_collection, root, attachToRoot, component);
    }

    public static LayoutEditorialSmallCardCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialSmallCardCollectionBinding inflate(LayoutInflater inflater, Object component) {
        // No parent, so the view is neither attached nor given parent layout params.
        return ViewDataBinding.<LayoutEditorialSmallCardCollectionBinding>inflateInternal(inflater, R.layout.layout_editorial_small_card_collection, null, false, component);
    }

    public static LayoutEditorialSmallCardCollectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEditorialSmallCardCollectionBinding bind(View view, Object component) {
        // Looks up the binding tagged on the view or creates one, assuming the view is from this
        // layout.
        return (LayoutEditorialSmallCardCollectionBinding) bind(component, view, R.layout.layout_editorial_small_card_collection);
    }
}
