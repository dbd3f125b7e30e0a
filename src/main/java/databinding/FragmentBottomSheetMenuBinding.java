/*
 * Keeps two layout variables, items and listener, for the bottom-sheet menu layout, which
 * registers no views with ids. Each setter stores its value, sets its own dirty bit, notifies
 * observers of its BR id and requests a rebind. setVariable sends the two BR ids to those setters.
 * executeBindings only clears the flags, so the stored values are read back through the getters.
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

/** Binding of the data-binding layout fragment_bottom_sheet_menu.xml: its views with ids and its variables. */
public class FragmentBottomSheetMenuBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table stays empty because no view in this layout is registered by id.
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Values from setItems and setListener; either may be null.
     */
    protected Object mItems;
    protected Object mListener;

    /**
     * Bit 0x1 tracks items and bit 0x2 tracks listener; -1 marks both, and every other bit, dirty
     * at the start.
     */
    private long mDirtyFlags = -1;

    public FragmentBottomSheetMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Zero slots are requested because no id is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 0, null, sViewsWithIds));
    }

    private FragmentBottomSheetMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
        // Ids are checked in turn; a matching one is applied and true returned, while an unknown
        // id returns false.
        if (BR.items == variableId) {
            setItems((Object) variable);
            return true;
        }
        if (BR.listener == variableId) {
            setListener((Object) variable);
            return true;
        }
        return false;
    }

    public void setItems(Object items) {
        this.mItems = items;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.items);
        requestRebind();
    }

    public Object getItems() {
        return mItems;
    }

    public void setListener(Object listener) {
        this.mListener = listener;
        synchronized (this) {
            // Uses its own bit, so after setItems followed by setListener the flags hold 0x1 | 0x2
            // = 0x3 until the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Observers of BR.listener are notified before the rebind request.
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    public Object getListener() {
        return mListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Both bits are cleared together.
            mDirtyFlags = 0;
        }
    }

    public static FragmentBottomSheetMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomSheetMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_bottom_sheet_menu under root, attaching it only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentBottomSheetMenuBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_menu, root, attachToRoot, component);
    }

    public static FragmentBottomSheetMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomSheetMenuBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentBottomSheetMenuBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_menu, null, false, component);
    }

    public static FragmentBottomSheetMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomSheetMenuBinding bind(View view, Object component) {
        // Binds an already inflated view of fragment_bottom_sheet_menu.
        return (FragmentBottomSheetMenuBinding) bind(component, view, R.layout.fragment_bottom_sheet_menu);
    }
}
