/*
 * Exposes the single FrameLayout container of the bottom-sheet layout and stores a viewModel
 * layout variable. setViewModel or setVariable(BR.viewModel) records the object, sets dirty bit
 * 0x1, notifies BR.viewModel observers and requests a rebind. executeBindings only clears the
 * flags, so the view model is held here and read back through getViewModel without being written
 * to the container.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_bottom_sheet_layout.xml: its views with ids and its variables. */
public class FragmentBottomSheetLayoutBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container id takes slot 0 of the one-slot array.
        sViewsWithIds.put(R.id.container, 0);
    }

    public final FrameLayout container;

    /**
     * Holds the object last passed to setViewModel, which may be null.
     */
    protected Object mViewModel;

    private long mDirtyFlags = -1;

    public FragmentBottomSheetLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because only the container id is registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private FragmentBottomSheetLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The binding array holds only the container, and no observable fields are registered.
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the stored model
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets bit 0x1, so hasPendingBindings returns true until the next executeBindings
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.viewModel are notified before the rebind request.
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
            dirtyFlags = mDirtyFlags;
            // Clears the pending bits; no view is touched in this pass.
            mDirtyFlags = 0;
        }
    }

    public static FragmentBottomSheetLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomSheetLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_bottom_sheet_layout under root, attaching it only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentBottomSheetLayoutBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_layout, root, attachToRoot, component);
    }

    public static FragmentBottomSheetLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomSheetLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentBottomSheetLayoutBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_layout, null, false, component);
    }

    public static FragmentBottomSheetLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomSheetLayoutBinding bind(View view, Object component) {
        // Binds an already inflated view of fragment_bottom_sheet_layout.
        return (FragmentBottomSheetLayoutBinding) bind(component, view, R.layout.fragment_bottom_sheet_layout);
    }
}
