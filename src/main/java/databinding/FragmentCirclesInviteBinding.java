/*
 * Builds the invite screen's binding: its single list is driven by one view-model variable. The
 * variable is stored as a plain Object; only executeBindings casts it to CirclesInviteViewModel
 * and reads its item binding and items for the list adapter. Setting the variable marks bit 0x1
 * and schedules a rebind, and the first pass after construction or invalidateAll sees every bit
 * set.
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
import app.circles.viewmodel.CirclesInviteViewModel;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of the data-binding layout fragment_circles_invite.xml: its views with ids and its variables. */
public class FragmentCirclesInviteBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 0);
    }

    public final RecyclerView recycler;

    /**
     * Typed as Object, so setViewModel accepts any value. A value that is not a
     * CirclesInviteViewModel passes through the setter and fails with ClassCastException only when
     * the bindings run.
     */
    protected Object mViewModel;

    private long mDirtyFlags = -1;

    public FragmentCirclesInviteBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, holding the list at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private FragmentCirclesInviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        if (BR.viewModel == variableId) {
            // The (Object) cast never fails, so this returns true for any value passed under the
            // viewModel id.
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets bit 0x1, the only variable bit this binding checks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during the pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{viewModel.itemBinding}" app:items="@{viewModel.items}" on the list: the invite entry.
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // Reached only when bit 0x1 is set and the variable is non-null. A null model skips
            // the block and leaves the list's adapter as it was.
            CirclesInviteViewModel viewModel = (CirclesInviteViewModel) mViewModel;
            BindingRecyclerViewAdapters.setAdapter(this.recycler, viewModel.getItemBinding(), viewModel.getItems(), null, null, null, null);
        }
    }

    public static FragmentCirclesInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCirclesInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_circles_invite under root and attaches the result only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentCirclesInviteBinding>inflateInternal(inflater, R.layout.fragment_circles_invite, root, attachToRoot, component);
    }

    public static FragmentCirclesInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCirclesInviteBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the result is detached.
        return ViewDataBinding.<FragmentCirclesInviteBinding>inflateInternal(inflater, R.layout.fragment_circles_invite, null, false, component);
    }

    public static FragmentCirclesInviteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCirclesInviteBinding bind(View view, Object component) {
        // Expects view to be the root of a fragment_circles_invite layout.
        return (FragmentCirclesInviteBinding) bind(component, view, R.layout.fragment_circles_invite);
    }
}
