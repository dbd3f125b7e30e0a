/*
 * Builds the binding for the initial circle-picking screen: four views with ids (two frames, a
 * continue button and the list) plus one PickCirclesViewModel variable that drives the list.
 * Construction maps the four views, tags the root and marks every bit dirty. setViewModel stores
 * the model, sets bit 0x1 and requests a rebind. executeBindings then uses the model's
 * visible-items value as the item binding and its items as the list, and passes both to the
 * adapter helper. The button and the frames are only exposed as fields; no values are bound to
 * them here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.circles.pick.PickCirclesViewModel;
import co.sylavik.app.BR;
import co.sylavik.app.R;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** Binding of the data-binding layout fragment_circles_pick_initial.xml: its views with ids and its variables. */
public class FragmentCirclesPickInitialBinding extends ViewDataBinding {
    /**
     * Four ids in slots 0 to 3, matching the four casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_container, 0);
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.continueButton, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }

    public final FrameLayout bottomContainer;
    public final FrameLayout container;
    public final Button continueButton;
    public final RecyclerView recycler;

    /**
     * Read only by executeBindings, and only when bit 0x1 is set.
     */
    protected PickCirclesViewModel mViewModel;

    private long mDirtyFlags = -1;

    public FragmentCirclesPickInitialBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 4 slots for the four views with ids; no included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentCirclesPickInitialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bottomContainer = (FrameLayout) bindings[0];
        this.container = (FrameLayout) bindings[1];
        this.continueButton = (Button) bindings[2];
        this.recycler = (RecyclerView) bindings[3];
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
        if (BR.viewModel == variableId) {
            // The cast to PickCirclesViewModel throws ClassCastException for another type before
            // anything is stored; null passes and is stored.
            setViewModel((PickCirclesViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(PickCirclesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets the only variable bit; notifyPropertyChanged tells listeners and requestRebind
            // schedules the pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public PickCirclesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so later setter calls mark the next pass.
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{viewModel.visibleItems}" app:items="@{viewModel.items}" on the list: the header,
        // the section headers and the tile rows.
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // Each value is cast through a wildcard type first, which converts the model's generic
            // types into the Object-typed ones used by this helper call. Only the raw types
            // ItemBinding and List are checked at runtime. A null model skips the call, so the
            // list gets its adapter only after a non-null model arrives.
            BindingRecyclerViewAdapters.setAdapter(this.recycler, (ItemBinding<Object>) (ItemBinding<?>) mViewModel.getVisibleItems(),
                    (List<Object>) (List<?>) mViewModel.getItems(), null, null, null, null);
        }
    }

    public static FragmentCirclesPickInitialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCirclesPickInitialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_circles_pick_initial under root and attaches the result only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentCirclesPickInitialBinding>inflateInternal(inflater, R.layout.fragment_circles_pick_initial, root, attachToRoot, component);
    }

    public static FragmentCirclesPickInitialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCirclesPickInitialBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the result is detached.
        return ViewDataBinding.<FragmentCirclesPickInitialBinding>inflateInternal(inflater, R.layout.fragment_circles_pick_initial, null, false, component);
    }

    public static FragmentCirclesPickInitialBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCirclesPickInitialBinding bind(View view, Object component) {
        // Expects view to be the root of a fragment_circles_pick_initial layout.
        return (FragmentCirclesPickInitialBinding) bind(component, view, R.layout.fragment_circles_pick_initial);
    }
}
