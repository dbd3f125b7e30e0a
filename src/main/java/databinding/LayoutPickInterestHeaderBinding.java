/*
 * Binds the pick-interest header layout, whose title and subtitle text views are filled from a
 * single viewModel variable. Setting that variable, directly or through setVariable with
 * BR.viewModel, stores it, sets dirty bit 0x1, notifies observers and schedules a rebind.
 * executeBindings then reads and clears the flags under the lock. When bit 0x1 is set and a model
 * is present, it copies the model's title and subtitle into the views. The static helpers inflate
 * or bind this layout's resource.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

import android.widget.TextView;
import app.solvivex.SolviVexHeader;

/** Binding of the data-binding layout layout_pick_interest_header.xml: its views with ids and its variables. */
public class LayoutPickInterestHeaderBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // title goes to slot 0 and subtitle to slot 1 of the two-slot array that mapBindings
        // fills.
        sViewsWithIds.put(R.id.title, 0);
        sViewsWithIds.put(R.id.subtitle, 1);
    }

    /**
     * Filled from slot 0; its text is replaced on each pass that sees bit 0x1 with a non-null
     * model.
     */
    public final TextView title;
    public final TextView subtitle;

    /**
     * Declared as Object but read back as a SolviVexHeader, so any other non-null type makes
     * executeBindings throw ClassCastException.
     */
    protected Object mViewModel;

    /**
     * -1 includes bit 0x1, so the first pass after construction copies the texts if a model is
     * already set.
     */
    private long mDirtyFlags = -1;

    public LayoutPickInterestHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, matching the two entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutPickInterestHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[0];
        this.subtitle = (TextView) bindings[1];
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
        // BR.viewModel is the only id accepted; any other returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(Object viewModel) {
        // Stored outside the lock; only the flag update is synchronized.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model as changed, and ORing keeps any bits already pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that viewModel changed before the rebind is scheduled.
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
            // Zeroed while still holding the lock, so a setViewModel racing with this pass either
            // lands in the copy or raises the bit again for the next pass.
            mDirtyFlags = 0;
        }
        // The step's title and subtitle above the cards.
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // Example: setViewModel(header) sets bit 0x1, so the next pass sees dirtyFlags & 0x1
            // equal to 1 and copies both texts. After setViewModel(null) the bit is set, but the
            // null check skips the block and the views keep their previous text.
            this.title.setText(((SolviVexHeader) mViewModel).getTitle());
            this.subtitle.setText(((SolviVexHeader) mViewModel).getSubtitle());
        }
    }

    public static LayoutPickInterestHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPickInterestHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutPickInterestHeaderBinding>inflateInternal(inflater, R.layout.layout_pick_interest_header, root, attachToRoot, component);
    }

    public static LayoutPickInterestHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPickInterestHeaderBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutPickInterestHeaderBinding>inflateInternal(inflater, R.layout.layout_pick_interest_header, null, false, component);
    }

    public static LayoutPickInterestHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPickInterestHeaderBinding bind(View view, Object component) {
        return (LayoutPickInterestHeaderBinding) bind(component, view, R.layout.layout_pick_interest_header);
    }
}
