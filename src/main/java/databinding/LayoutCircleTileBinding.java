/*
 * Binds a circle tile to a CircleTileState and a CircleSelectionListener: its name text, its
 * selection check box, and the whole tile as a click target. Three variables each own a dirty bit:
 * 0x1 for the listener, 0x2 for tipConfig and 0x4 for the view model. Each setter stores its
 * value, sets its bit and requests a rebind. executeBindings clears the bits under the lock and
 * redraws only when the listener or view-model bit is set and a view model exists. The image view
 * is never written here, and the selection state is read by getValue on each pass and on each box
 * tap.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

import circle2.CircleSelectionListener;
import circle2.CircleTileState;

/** Binding of the data-binding layout layout_circle_tile.xml: its views with ids and its variables. */
public class LayoutCircleTileBinding extends ViewDataBinding {
    /**
     * Slots 0 to 2 feed the image, the name and the check box in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circleImageView, 0);
        sViewsWithIds.put(R.id.circleNameTextView, 1);
        sViewsWithIds.put(R.id.selectCheckBox, 2);
    }

    public final ImageView circleImageView;
    public final TextView circleNameTextView;
    public final CheckBox selectCheckBox;

    protected Object mListener;
    protected Object mTipConfig;
    protected Object mViewModel;

    /**
     * -1 sets all three bits, so the first pass binds everything.
     */
    private long mDirtyFlags = -1;

    public LayoutCircleTileBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the highest index in sViewsWithIds, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutCircleTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.circleImageView = (ImageView) bindings[0];
        this.circleNameTextView = (TextView) bindings[1];
        this.selectCheckBox = (CheckBox) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock executeBindings uses to read and clear, so no bit set in between
        // is lost.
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
        // Ids are checked in turn; an unknown id returns false and changes nothing.
        if (BR.listener == variableId) {
            setListener((Object) variable);
            return true;
        }
        if (BR.tipConfig == variableId) {
            setTipConfig((Object) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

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

    public void setTipConfig(Object tipConfig) {
        this.mTipConfig = tipConfig;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tipConfig);
        requestRebind();
    }

    public Object getTipConfig() {
        return mTipConfig;
    }

    public void setViewModel(Object viewModel) {
        // Stored as Object; the cast to CircleTileState happens in executeBindings.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{viewModel.name}", android:onClick="@{() -> listener.onCircleClicked(viewModel)}" on the tile;
        // the check box, shown once the tile has a selection state: android:checked="@{viewModel.selectionState}",
        // android:onClick="@{() -> listener.onCircleToggled(viewModel)}". The art is the placeholder.
        if ((dirtyFlags & 0x5L) != 0 && mViewModel != null) {
            CircleTileState viewModel = (CircleTileState) mViewModel;
            CircleSelectionListener listener = (CircleSelectionListener) mListener;
            this.circleNameTextView.setText(viewModel.getName());
            // There are three cases. Null hides the box and leaves it unchecked, FALSE shows it
            // unchecked, and TRUE shows it checked. Boolean.TRUE.equals keeps a null from being
            // unboxed.
            Boolean selected = viewModel.getSelectionState().getValue();
            this.selectCheckBox.setVisibility(selected == null ? View.GONE : View.VISIBLE);
            this.selectCheckBox.setChecked(Boolean.TRUE.equals(selected));
            // The root view, not a child, takes the tile tap; a null listener replaces any earlier
            // handler with null.
            getRoot().setOnClickListener(listener == null ? null : view -> listener.onCircleClicked(viewModel));
            // The box shows the selection state again once the listener has had the tap (the state
            // is LiveData the binding does not observe).
            this.selectCheckBox.setOnClickListener(listener == null ? null : view -> {
                listener.onCircleToggled(viewModel);
                // The check box toggles itself on a tap before this handler runs. Reading the
                // state after onCircleToggled returns overrides that toggle with whatever state
                // the listener left, including an unchanged one.
                this.selectCheckBox.setChecked(Boolean.TRUE.equals(viewModel.getSelectionState().getValue()));
            });
        }
    }

    public static LayoutCircleTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutCircleTileBinding>inflateInternal(inflater, R.layout.layout_circle_tile, root, attachToRoot, component);
    }

    public static LayoutCircleTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleTileBinding inflate(LayoutInflater inflater, Object component) {
        // Detached inflate: there is no parent and the root is not attached.
        return ViewDataBinding.<LayoutCircleTileBinding>inflateInternal(inflater, R.layout.layout_circle_tile, null, false, component);
    }

    public static LayoutCircleTileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleTileBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from layout_circle_tile.
        return (LayoutCircleTileBinding) bind(component, view, R.layout.layout_circle_tile);
    }
}
