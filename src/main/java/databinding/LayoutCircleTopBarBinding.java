/*
 * Fills a circle top bar's title, member count and description from a TortaNoTopBarViewModel. The
 * setters for listener (0x1), tipConfig (0x2) and viewModel (0x4) store the value, set the bit and
 * request a rebind. executeBindings takes and clears the bits under the lock. It rewrites the
 * three text views, and decides whether the member and description lines show, only when the
 * view-model bit is set and a view model exists.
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
import co.sylavik.app.BR;
import co.sylavik.app.R;

import app.circles.viewmodel.TortaNoTopBarViewModel;

/** Binding of the data-binding layout layout_circle_top_bar.xml: its views with ids and its variables. */
public class LayoutCircleTopBarBinding extends ViewDataBinding {
    /**
     * Slots 0 to 2 hold the title, members and description, in the order the private constructor
     * reads them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 0);
        sViewsWithIds.put(R.id.membersTextView, 1);
        sViewsWithIds.put(R.id.descriptionTextView, 2);
    }

    public final TextView titleTextView;
    public final TextView membersTextView;
    public final TextView descriptionTextView;

    protected Object mListener;
    protected Object mTipConfig;
    protected Object mViewModel;

    /**
     * -1 sets every bit, so the first pass after construction always sees 0x4 and binds.
     */
    private long mDirtyFlags = -1;

    public LayoutCircleTopBarBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the slot count for the three entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutCircleTopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleTextView = (TextView) bindings[0];
        this.membersTextView = (TextView) bindings[1];
        this.descriptionTextView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Taken under the lock executeBindings uses to read and clear, so no bit is lost between
        // them.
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
        // Unknown ids return false and leave all fields unchanged.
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
        // android:text="@{viewModel.title}"; android:text="@{@string/circle_top_bar_members(viewModel.membersText)}",
        // android:visibility="@{viewModel.hasMembers}"; android:text="@{viewModel.description}", shown when there is one.
        if ((dirtyFlags & 0x4L) != 0 && mViewModel != null) {
            TortaNoTopBarViewModel viewModel = (TortaNoTopBarViewModel) mViewModel;
            this.titleTextView.setText(viewModel.getTitle());
            // The members text goes in as the format argument of the circle_top_bar_members
            // string, which is resolved through the root view's resources.
            this.membersTextView.setText(getRoot().getResources().getString(R.string.circle_top_bar_members, viewModel.getMembersText()));
            // getHasMembers decides visibility separately from the text, so false hides the line
            // even when a members text is set.
            this.membersTextView.setVisibility(viewModel.getHasMembers() ? View.VISIBLE : View.GONE);
            this.descriptionTextView.setText(viewModel.getDescription());
            // Null and empty both count as no description. For "" the line is GONE; for any other
            // text it is VISIBLE.
            this.descriptionTextView.setVisibility(viewModel.getDescription() == null || viewModel.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public static LayoutCircleTopBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleTopBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Passes the parent and the attach flag through to the base inflate.
        return ViewDataBinding.<LayoutCircleTopBarBinding>inflateInternal(inflater, R.layout.layout_circle_top_bar, root, attachToRoot, component);
    }

    public static LayoutCircleTopBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleTopBarBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutCircleTopBarBinding>inflateInternal(inflater, R.layout.layout_circle_top_bar, null, false, component);
    }

    public static LayoutCircleTopBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleTopBarBinding bind(View view, Object component) {
        // The cast assumes the view comes from layout_circle_top_bar.
        return (LayoutCircleTopBarBinding) bind(component, view, R.layout.layout_circle_top_bar);
    }
}
