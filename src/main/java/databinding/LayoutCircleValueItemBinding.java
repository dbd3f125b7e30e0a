/*
 * Binds one circle entry of a value list: its name text, and a tap on the whole row that reports
 * the CircleItemViewModel to a CircleValueAdapter.Listener. The variables viewModel (0x1),
 * listener (0x2) and isClickable (0x4) each own a dirty bit, which their setter sets along with a
 * rebind request. executeBindings clears the bits under the lock. With any bit set and a view
 * model present, it rewrites the text and the row's click handler.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.circles.value.CircleItemViewModel;
import app.circles.value.CircleValueAdapter;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_circle_value_item.xml: its views with ids and its variables. */
public class LayoutCircleValueItemBinding extends ViewDataBinding {
    /**
     * One slot, index 0, for the name text view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circleNameTextView, 0);
    }

    public final TextView circleNameTextView;

    protected Object mViewModel;
    protected Object mListener;
    protected Object mIsClickable;

    /**
     * -1 sets all three bits, so the first pass binds both the text and the handler.
     */
    private long mDirtyFlags = -1;

    public LayoutCircleValueItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutCircleValueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.circleNameTextView = (TextView) bindings[0];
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
        // Unknown ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        if (BR.listener == variableId) {
            setListener((Object) variable);
            return true;
        }
        if (BR.isClickable == variableId) {
            setIsClickable((Object) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public Object getViewModel() {
        return mViewModel;
    }

    public void setListener(Object listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    public Object getListener() {
        return mListener;
    }

    public void setIsClickable(Object isClickable) {
        // Stored as Object. Only Boolean TRUE counts in executeBindings; null, FALSE and any
        // non-Boolean value are all treated the same.
        this.mIsClickable = isClickable;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isClickable);
        requestRebind();
    }

    public Object getIsClickable() {
        return mIsClickable;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{viewModel.name}", android:onClick="@{() -> listener.onCircleClick(viewModel)}" on the tile;
        // isClickable is the inverse of the list's enabled flag: a disabled list takes no tap.
        if ((dirtyFlags & 0x7L) != 0 && mViewModel != null) {
            CircleItemViewModel viewModel = (CircleItemViewModel) mViewModel;
            // Cast before use, so a listener of another type fails here during the binding pass.
            CircleValueAdapter.Listener listener = (CircleValueAdapter.Listener) mListener;
            this.circleNameTextView.setText(viewModel.getName());
            // Example: isClickable TRUE, or a null listener, gives the row a null handler.
            // isClickable FALSE or null with a listener present makes a tap call
            // onCircleClick(viewModel).
            getRoot().setOnClickListener(listener == null || Boolean.TRUE.equals(mIsClickable) ? null
                    : view -> listener.onCircleClick(viewModel));
        }
    }

    public static LayoutCircleValueItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleValueItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Passes the parent and the attach flag through to the base inflate.
        return ViewDataBinding.<LayoutCircleValueItemBinding>inflateInternal(inflater, R.layout.layout_circle_value_item, root, attachToRoot, component);
    }

    public static LayoutCircleValueItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleValueItemBinding inflate(LayoutInflater inflater, Object component) {
        // Detached inflate: there is no parent and the root is not attached.
        return ViewDataBinding.<LayoutCircleValueItemBinding>inflateInternal(inflater, R.layout.layout_circle_value_item, null, false, component);
    }

    public static LayoutCircleValueItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleValueItemBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from layout_circle_value_item.
        return (LayoutCircleValueItemBinding) bind(component, view, R.layout.layout_circle_value_item);
    }
}
