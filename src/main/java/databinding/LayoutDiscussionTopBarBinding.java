/*
 * Binds layout_discussion_top_bar: two text views and a viewModel variable that fills them.
 * Setting the variable, either directly or through setVariable, stores it, raises dirty bit 0x1
 * and requests a rebind. executeBindings then reads the title and the user's progress from the
 * model and writes them into the two views. invalidateAll sets every bit, so it also refreshes
 * both texts whenever a model is present.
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

import app.circles.viewmodel.DiscussionFeedTopBarViewModel;

/** Binding of the data-binding layout layout_discussion_top_bar.xml: its views with ids and its variables. */
public class LayoutDiscussionTopBarBinding extends ViewDataBinding {
    /**
     * Slot 0 is the title view and slot 1 the progress view, matching the constructor's reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 0);
        sViewsWithIds.put(R.id.progressTextView, 1);
    }

    public final TextView titleTextView;
    public final TextView progressTextView;

    /**
     * Declared as Object, but executeBindings casts it to DiscussionFeedTopBarViewModel. A model
     * of any other type throws ClassCastException when bindings run, not when it is set.
     */
    protected Object mViewModel;

    private long mDirtyFlags = -1;

    public LayoutDiscussionTopBarBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, one per mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutDiscussionTopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleTextView = (TextView) bindings[0];
        this.progressTextView = (TextView) bindings[1];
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
        // Only the viewModel id from BR is handled. Any other id returns false, which tells the
        // caller the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is the view-model bit tested in executeBindings. The OR keeps any other bits
            // that are already pending.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public Object getViewModel() {
        // Returns the stored model as it was set, without any cast.
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{viewModel.title}", android:text="@{@string/discussion_top_bar_progress(viewModel.userProgress.value, (int) viewModel.userProgress.percent)}"
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // Reached only when bit 0x1 was dirty and a model is set. With a null model both views
            // keep their previous text instead of being cleared.
            DiscussionFeedTopBarViewModel viewModel = (DiscussionFeedTopBarViewModel) mViewModel;
            this.titleTextView.setText(viewModel.getTitle());
            // Formats the string resource with the progress value and the percent cast to int. If
            // the percent is a floating value such as 42.7, the view shows 42.
            this.progressTextView.setText(getRoot().getResources().getString(R.string.discussion_top_bar_progress,
                    viewModel.getUserProgress().getValue(), (int) viewModel.getUserProgress().getPercent()));
        }
    }

    public static LayoutDiscussionTopBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDiscussionTopBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutDiscussionTopBarBinding>inflateInternal(inflater, R.layout.layout_discussion_top_bar, root, attachToRoot, component);
    }

    public static LayoutDiscussionTopBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDiscussionTopBarBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutDiscussionTopBarBinding>inflateInternal(inflater, R.layout.layout_discussion_top_bar, null, false, component);
    }

    public static LayoutDiscussionTopBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDiscussionTopBarBinding bind(View view, Object component) {
        return (LayoutDiscussionTopBarBinding) bind(component, view, R.layout.layout_discussion_top_bar);
    }
}
