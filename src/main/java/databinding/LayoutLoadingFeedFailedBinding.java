/*
 * Shows a message and an optional retry button for the layout_loading_feed_failed layout. Two
 * variables, listener and viewModel, each have a setter that stores the value, sets its own dirty
 * bit (0x1 or 0x2) and schedules a rebind. executeBindings reads an EmptyFeedPlaceholderViewModel
 * for the message text and the button's visibility, and wires the button's click to
 * EmptyStateViewModel.onReload. Because both bits share one mask, a change to either variable
 * reapplies all three view updates, but only while a viewModel is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

import app.circles.viewmodel.EmptyFeedPlaceholderViewModel;
import app.circles.viewmodel.EmptyStateViewModel;

/** Binding of the data-binding layout layout_loading_feed_failed.xml: its views with ids and its variables. */
public class LayoutLoadingFeedFailedBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the message and slot 1 is the retry button, matching the constructor's reads.
        sViewsWithIds.put(R.id.messageTextView, 0);
        sViewsWithIds.put(R.id.retryButton, 1);
    }

    public final TextView messageTextView;
    public final Button retryButton;

    /**
     * Stored as Object; it is cast to EmptyStateViewModel at bind time, so another type throws
     * ClassCastException.
     */
    protected Object mListener;
    /**
     * Cast to EmptyFeedPlaceholderViewModel in executeBindings.
     */
    protected Object mViewModel;

    /**
     * Bit 0x1 is listener and bit 0x2 is viewModel; -1 marks both, so the first pass applies
     * whatever has been set by then.
     */
    private long mDirtyFlags = -1;

    public LayoutLoadingFeedFailedBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots for the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutLoadingFeedFailedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.messageTextView = (TextView) bindings[0];
        this.retryButton = (Button) bindings[1];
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
        // Each known id is routed to its setter; an unknown id returns false.
        if (BR.listener == variableId) {
            setListener((Object) variable);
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
            // OR keeps the viewModel bit if it is already pending; the lock pairs with the
            // read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told of the change, and the rebind runs later, not inside this call.
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    public Object getListener() {
        return mListener;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets bit 0x2 without clearing a pending listener bit.
            mDirtyFlags |= 0x2L;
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
            // Bits set after this copy wait for the next pass.
            mDirtyFlags = 0;
        }
        // android:text="@{viewModel.textResourceId}"; the retry button: android:visibility="@{viewModel.isRetryVisible}",
        // android:onClick="@{() -> listener.onReload()}"
        if ((dirtyFlags & 0x3L) != 0 && mViewModel != null) {
            // A non-null viewModel is required before anything is written; with it null, even a
            // new listener is not wired, and the views keep their earlier state.
            EmptyFeedPlaceholderViewModel viewModel = (EmptyFeedPlaceholderViewModel) mViewModel;
            // The listener may still be null here, since only the viewModel is checked.
            EmptyStateViewModel listener = (EmptyStateViewModel) mListener;
            this.messageTextView.setText(viewModel.getTextResourceId());
            // False maps to GONE rather than INVISIBLE, so the hidden button takes no space.
            this.retryButton.setVisibility(viewModel.isRetryVisible() ? View.VISIBLE : View.GONE);
            // The lambda captures the listener at bind time; setListener with a new one sets bit
            // 0x1, e.g. flags 0x1 & 0x3 = 0x1, which is non-zero, so the click handler is replaced
            // on the next pass. A null listener clears the handler.
            this.retryButton.setOnClickListener(listener == null ? null : view -> listener.onReload());
        }
    }

    public static LayoutLoadingFeedFailedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLoadingFeedFailedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutLoadingFeedFailedBinding>inflateInternal(inflater, R.layout.layout_loading_feed_failed, root, attachToRoot, component);
    }

    public static LayoutLoadingFeedFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLoadingFeedFailedBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<LayoutLoadingFeedFailedBinding>inflateInternal(inflater, R.layout.layout_loading_feed_failed, null, false, component);
    }

    public static LayoutLoadingFeedFailedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLoadingFeedFailedBinding bind(View view, Object component) {
        // Casts the binding that the library resolves for this view and layout.
        return (LayoutLoadingFeedFailedBinding) bind(component, view, R.layout.layout_loading_feed_failed);
    }
}
