/*
 * Wraps the inflated feed post list layout, holding its action button, list and pull-to-refresh
 * container, plus one view-model variable that drives the list. setViewModel stores the model,
 * sets dirty bit 0x1, notifies property observers and asks for a rebind. When the framework later
 * runs executeBindings, it takes and clears the flags under the lock. If that bit was set and a
 * model is present, it then hands the model's item binding and items to
 * BindingRecyclerViewAdapters.setAdapter. The static inflate and bind methods create instances for
 * this layout with the default or a given component.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.circles.viewmodel.TortaNoAdapter;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of the data-binding layout fragment_feed_post_list.xml: its views with ids and its variables. */
public class FragmentFeedPostListBinding extends ViewDataBinding {
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings fills; the slot
     * numbers must match the indexes cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 0);
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
    }

    public final Button actionButton;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Current view model, null until set; while it is null, executeBindings leaves the list's
     * adapter as it is.
     */
    protected TortaNoAdapter mViewModel;

    /**
     * Bit set of pending changes, read and written only under synchronized(this); -1 sets every
     * bit so the first pass applies everything, and bit 0x1 stands for mViewModel.
     */
    private long mDirtyFlags = -1;

    public FragmentFeedPostListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, one per entry in sViewsWithIds; null because the layout includes no other
        // binding layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentFeedPostListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields this binding listens to, since it watches
        // none.
        super(bindingComponent, root, 0);
        this.actionButton = (Button) bindings[0];
        this.recycler = (RecyclerView) bindings[1];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        // Tags the root view with this binding so the framework can find the binding again from
        // the view.
        setRootTag(root);
        // Starts with every bit dirty so the first executeBindings pass evaluates all expressions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings
        // on another thread.
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Generic variable setter used by the framework; only BR.viewModel is accepted, and false
        // tells the caller this layout has no variable with the given id.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException when the object is not a TortaNoAdapter.
            setViewModel((TortaNoAdapter) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(TortaNoAdapter viewModel) {
        // The field is written before the dirty bit is set, so a pass that sees the bit also sees
        // the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that viewModel changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public TortaNoAdapter getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so a setter that runs during this pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{viewModel.itemBinding}" app:items="@{viewModel.itemsAdapter}" on the list: the feed's rows.
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // Example: right after construction dirtyFlags is -1, so the 0x1 test passes, but the
            // call is skipped until a model is set. The four trailing nulls leave the library's
            // optional arguments unset.
            BindingRecyclerViewAdapters.setAdapter(this.recycler, mViewModel.getItemBinding(), mViewModel.getItemsAdapter(), null, null, null, null);
        }
    }

    public static FragmentFeedPostListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeedPostListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<FragmentFeedPostListBinding>inflateInternal(inflater, R.layout.fragment_feed_post_list, root, attachToRoot, component);
    }

    public static FragmentFeedPostListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeedPostListBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters.
        return ViewDataBinding.<FragmentFeedPostListBinding>inflateInternal(inflater, R.layout.fragment_feed_post_list, null, false, component);
    }

    public static FragmentFeedPostListBinding bind(View view) {
        // Wraps a view that is already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeedPostListBinding bind(View view, Object component) {
        // The cast assumes the binding the framework returns for this layout id is of this class.
        return (FragmentFeedPostListBinding) bind(component, view, R.layout.fragment_feed_post_list);
    }
}
