/*
 * Ties the card_super_power layout to two untyped variables, item and listener, through the
 * androidx ViewDataBinding dirty-flag cycle. Each setter stores its value, sets its own bit in
 * mDirtyFlags under the object lock, notifies its BR id and asks for a rebind. executeBindings
 * later takes and clears those bits. No view of the layout is exposed or written here, so the two
 * values serve only the getters and callers that set them by BR id.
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

/** Binding of the data-binding layout card_super_power.xml: its views with ids and its variables. */
public class CardSuperPowerBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots in the bindings array; it stays empty, so mapBindings finds no named
     * views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    protected Object mItem;
    protected Object mListener;

    /**
     * Bit set of pending changes: 0x1 is item and 0x2 is listener. The start value -1 has every
     * bit set, so the first pass counts as fully dirty. It is read and written only inside
     * synchronized (this).
     */
    private long mDirtyFlags = -1;

    public CardSuperPowerBinding(DataBindingComponent bindingComponent, View root) {
        // Size 0 matches the empty id map, so the bindings array has no slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 0, null, sViewsWithIds));
    }

    private CardSuperPowerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Tags the root view with this binding so the data-binding library can find it again from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // requestRebind schedules executeBindings rather than running it now, so several changes
        // in a row can collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a pass is owed; after executeBindings zeroes the flags this
            // returns false until a setter or invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two BR ids handled here; any other id gives false, so generic
        // callers can tell the variable does not exist in this layout.
        if (BR.item == variableId) {
            setItem((Object) variable);
            return true;
        }
        if (BR.listener == variableId) {
            setListener((Object) variable);
            return true;
        }
        return false;
    }

    public void setItem(Object item) {
        this.mItem = item;
        synchronized (this) {
            // Marks item as changed; the OR keeps a pending listener bit, e.g. 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    public Object getItem() {
        return mItem;
    }

    public void setListener(Object listener) {
        this.mListener = listener;
        synchronized (this) {
            // Marks listener as changed with its own bit, so a pending item change (0x1) is kept,
            // giving 0x3.
            mDirtyFlags |= 0x2L;
        }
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
            // Copies and clears the flags under the lock, so a setter running meanwhile sets a
            // fresh bit for the next pass instead of being lost; nothing is written to views here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CardSuperPowerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSuperPowerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<CardSuperPowerBinding>inflateInternal(inflater, R.layout.card_super_power, root, attachToRoot, component);
    }

    public static CardSuperPowerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSuperPowerBinding inflate(LayoutInflater inflater, Object component) {
        // A null root with attachToRoot false inflates the view unattached, with no layout params
        // from a parent.
        return ViewDataBinding.<CardSuperPowerBinding>inflateInternal(inflater, R.layout.card_super_power, null, false, component);
    }

    public static CardSuperPowerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSuperPowerBinding bind(View view, Object component) {
        // Delegates to ViewDataBinding.bind with this layout's id; the cast assumes the view came
        // from card_super_power.
        return (CardSuperPowerBinding) bind(component, view, R.layout.card_super_power);
    }
}
