/*
 * Fills the row's RecyclerView with one tile per item of a section. setListener marks bit 0x1 and
 * setViewModel marks bit 0x2, and executeBindings rebuilds the list adapter whenever either bit is
 * set. Each tile gets its item as the viewModel variable and the row's listener as an extra
 * variable, so one listener reaches every tile. The dirty bits live in one long that the setters
 * and the binding pass share under the instance lock.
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

import circle2.CircleTileState;
import circles.CircleSectionItems;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** Binding of the data-binding layout layout_circles_discover_tile_row.xml: its views with ids and its variables. */
public class LayoutCirclesDiscoverTileRowBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list has an id, so slot 0 is what the private constructor casts to
        // RecyclerView.
        sViewsWithIds.put(R.id.circlesRecyclerView, 0);
    }

    public final RecyclerView circlesRecyclerView;

    /**
     * Handed unchanged to every tile as its listener variable; its type is not checked here.
     */
    protected Object mListener;
    protected Object mViewModel;

    /**
     * Bit 0x1 tracks the listener and 0x2 the view model; -1 marks both dirty for the first pass.
     */
    private long mDirtyFlags = -1;

    public LayoutCirclesDiscoverTileRowBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the bindings array size, matching the single id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutCirclesDiscoverTileRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.circlesRecyclerView = (RecyclerView) bindings[0];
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
        // The two ids are tested in turn; an unknown id returns false and changes nothing.
        if (BR.listener == variableId) {
            setListener((Object) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    /**
     * Setting only the listener still rebuilds the adapter on the next pass, because
     * executeBindings tests the combined mask 0x3.
     */
    public void setListener(Object listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    public Object getListener() {
        return mListener;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are snapshotted and cleared together, so a setter called mid-pass is kept
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{ItemBinding.of(BR.viewModel, R.layout.layout_circle_tile).bindExtra(BR.listener, listener)}"
        // app:items="@{viewModel.sectionItems}" on the list: one tile per circle of the section.
        if ((dirtyFlags & 0x3L) != 0 && mViewModel != null) {
            // A fresh ItemBinding is built on each pass, so the tiles get the current mListener,
            // which may be null.
            ItemBinding<CircleTileState> tileBinding = ItemBinding.<CircleTileState>of(BR.viewModel, R.layout.layout_circle_tile)
                    .bindExtra(BR.listener, mListener);
            // The cast to CircleSectionItems throws ClassCastException during binding if the model
            // has another type. The four trailing nulls pass nothing for the remaining optional
            // arguments.
            BindingRecyclerViewAdapters.setAdapter(this.circlesRecyclerView, tileBinding,
                    ((CircleSectionItems) mViewModel).getSectionItems(), null, null, null, null);
        }
    }

    public static LayoutCirclesDiscoverTileRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCirclesDiscoverTileRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates layout_circles_discover_tile_row through the given component; the
        // three-argument overload supplies the app-wide default component.
        return ViewDataBinding.<LayoutCirclesDiscoverTileRowBinding>inflateInternal(inflater, R.layout.layout_circles_discover_tile_row, root, attachToRoot, component);
    }

    public static LayoutCirclesDiscoverTileRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCirclesDiscoverTileRowBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutCirclesDiscoverTileRowBinding>inflateInternal(inflater, R.layout.layout_circles_discover_tile_row, null, false, component);
    }

    public static LayoutCirclesDiscoverTileRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCirclesDiscoverTileRowBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from layout_circles_discover_tile_row.
        return (LayoutCirclesDiscoverTileRowBinding) bind(component, view, R.layout.layout_circles_discover_tile_row);
    }
}
