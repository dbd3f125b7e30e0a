/*
 * Binds a one-button layout to two variables: data, read as a ShareMedia, and listener, read as an
 * InviteShareListener. Setting either one raises its own dirty bit, 0x1 for data and 0x2 for
 * listener, and requests a pass. The pass applies the data's label and a click handler together,
 * and only while data is non-null. Because both bits start set, whatever has been set before the
 * first pass is applied at once.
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
import app.circles.viewmodel.InviteShareListener;
import app.sharemedia.ShareMedia;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_circle_invite_option_item.xml: its views with ids and its variables. */
public class LayoutCircleInviteOptionItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The button goes into slot 0, which the constructor reads back as shareOptionButton.
        sViewsWithIds.put(R.id.shareOptionButton, 0);
    }

    public final Button shareOptionButton;

    /**
     * Both variables are stored as Object and cast only during the pass. Non-null values of other
     * types fail there with a ClassCastException.
     */
    protected Object mData;
    protected Object mListener;

    private long mDirtyFlags = -1;

    public LayoutCircleInviteOptionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 1 matches the single slot in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutCircleInviteOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.shareOptionButton = (Button) bindings[0];
        setRootTag(root);
        // Raises both variable bits and schedules the first pass.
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
        // Each id that is recognized returns true after its setter runs; any other id returns
        // false.
        if (BR.data == variableId) {
            setData((Object) variable);
            return true;
        }
        if (BR.listener == variableId) {
            setListener((Object) variable);
            return true;
        }
        return false;
    }

    public void setData(Object data) {
        this.mData = data;
        // Bit 0x1 marks data as changed. The field is written first, so a pass that sees the bit
        // reads the new value.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        requestRebind();
    }

    public Object getData() {
        return mData;
    }

    public void setListener(Object listener) {
        this.mListener = listener;
        synchronized (this) {
            // Bit 0x2 marks listener as changed, separate from the data bit, but either bit
            // triggers the same block in the pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    public Object getListener() {
        return mListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{data.label}", android:onClick="@{() -> listener.onShareMediaClicked(data)}" on the target.
        if ((dirtyFlags & 0x3L) != 0 && mData != null) {
            // The mask 0x3 lets a change to either variable reapply both. For example, if
            // setListener runs while data is null, nothing happens; a later setData raises bit
            // 0x1, and that pass sets the label and wires the listener set earlier. Setting data
            // back to null leaves the old label and handler in place.
            ShareMedia data = (ShareMedia) mData;
            InviteShareListener listener = (InviteShareListener) mListener;
            this.shareOptionButton.setText(data.getLabel());
            // The lambda captures the data and listener from this pass, so a click reports the
            // item bound at that time. A null listener removes any earlier click handler instead
            // of keeping it.
            this.shareOptionButton.setOnClickListener(listener == null ? null : view -> listener.onShareMediaClicked(data));
        }
    }

    public static LayoutCircleInviteOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleInviteOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutCircleInviteOptionItemBinding>inflateInternal(inflater, R.layout.layout_circle_invite_option_item, root, attachToRoot, component);
    }

    public static LayoutCircleInviteOptionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleInviteOptionItemBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and no attachment mean the root gets no layout params from a parent.
        return ViewDataBinding.<LayoutCircleInviteOptionItemBinding>inflateInternal(inflater, R.layout.layout_circle_invite_option_item, null, false, component);
    }

    public static LayoutCircleInviteOptionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleInviteOptionItemBinding bind(View view, Object component) {
        // The layout id selects this binding; the cast holds only for a view inflated from
        // layout_circle_invite_option_item.
        return (LayoutCircleInviteOptionItemBinding) bind(component, view, R.layout.layout_circle_invite_option_item);
    }
}
