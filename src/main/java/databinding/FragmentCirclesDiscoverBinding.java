/*
 * Builds the discover screen's binding: the layout has one view with an id, the list, and two
 * independent variables, an item binding and an item collection. Each setter stores its value,
 * sets its own dirty bit (0x1 or 0x2), notifies listeners and requests a rebind. executeBindings
 * clears the flags and, if either bit was set, passes both current values to the list's adapter
 * helper. The setters can therefore be called in any order, and the adapter is rebuilt from
 * whatever values are present at that pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import co.sylavik.app.BR;
import co.sylavik.app.R;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** Binding of the data-binding layout fragment_circles_discover.xml: its views with ids and its variables. */
public class FragmentCirclesDiscoverBinding extends ViewDataBinding {
    /**
     * Only one view has an id, and it goes to slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 0);
    }

    public final RecyclerView recycler;

    /**
     * Both fields are held untyped, so the setters accept anything; the casts in executeBindings
     * decide what actually works.
     */
    protected Object mItemBinding;
    protected Object mItems;

    private long mDirtyFlags = -1;

    public FragmentCirclesDiscoverBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, read back as the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private FragmentCirclesDiscoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recycler = (RecyclerView) bindings[0];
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
        // Tests itemBinding and then items; an unknown id returns false. The (Object) casts never
        // fail, so both known ids return true for any value.
        if (BR.itemBinding == variableId) {
            setItemBinding((Object) variable);
            return true;
        }
        if (BR.items == variableId) {
            setItems((Object) variable);
            return true;
        }
        return false;
    }

    public void setItemBinding(Object itemBinding) {
        this.mItemBinding = itemBinding;
        synchronized (this) {
            // Bit 0x1 is separate from the items bit 0x2, so either change alone triggers a
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemBinding);
        requestRebind();
    }

    public Object getItemBinding() {
        return mItemBinding;
    }

    public void setItems(Object items) {
        this.mItems = items;
        synchronized (this) {
            // Sets bit 0x2 only; the item binding keeps its current value and is reused at the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.items);
        requestRebind();
    }

    public Object getItems() {
        return mItems;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so setters that run concurrently are carried into
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{itemBinding}" app:items="@{items}" on the list: the section headers and tile rows.
        if ((dirtyFlags & 0x3L) != 0) {
            // The mask 0x3 covers both bits. After setItems alone the flags are 0x2, and 0x2 & 0x3
            // = 2, so the adapter is set again using the current item binding as well. The
            // unchecked casts verify only the raw types ItemBinding and List: a value of another
            // class throws ClassCastException here rather than in the setter, and element types
            // are never checked.
            BindingRecyclerViewAdapters.setAdapter(this.recycler, (ItemBinding<Object>) mItemBinding,
                    (List<Object>) mItems, null, null, null, null);
        }
    }

    public static FragmentCirclesDiscoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCirclesDiscoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_circles_discover under root and attaches the result only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentCirclesDiscoverBinding>inflateInternal(inflater, R.layout.fragment_circles_discover, root, attachToRoot, component);
    }

    public static FragmentCirclesDiscoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCirclesDiscoverBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the result is detached.
        return ViewDataBinding.<FragmentCirclesDiscoverBinding>inflateInternal(inflater, R.layout.fragment_circles_discover, null, false, component);
    }

    public static FragmentCirclesDiscoverBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCirclesDiscoverBinding bind(View view, Object component) {
        // Expects view to be the root of a fragment_circles_discover layout.
        return (FragmentCirclesDiscoverBinding) bind(component, view, R.layout.fragment_circles_discover);
    }
}
