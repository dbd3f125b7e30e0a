/*
 * Shows a daily-pledge post: the author name, pledge title and pledge text all come from a
 * PostViewModel, and a click on the pledge text goes to a PostListener. Callers set the two
 * variables through setListener, setViewModel or setVariable; each setter raises its own dirty bit
 * and requests a rebind. executeBindings reads and clears the mask. It refreshes the texts when
 * the view model bit is set and rewires the click handler when either bit is set.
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
import app.circles.viewmodel.PostListener;
import app.circles.viewmodel.PostViewModel;

/** Binding of the data-binding layout layout_post_details_daily_pledge.xml: its views with ids and its variables. */
public class LayoutPostDetailsDailyPledgeBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array from mapBindings; slots 0 to 2 match the casts in
     * the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authorNameTextView, 0);
        sViewsWithIds.put(R.id.pledgeTitleTextView, 1);
        sViewsWithIds.put(R.id.pledgeTextView, 2);
    }

    public final TextView authorNameTextView;
    public final TextView pledgeTitleTextView;
    public final TextView pledgeTextView;

    /**
     * Both variables are kept as Object and cast to PostListener and PostViewModel only inside
     * executeBindings, so a value of another type is accepted by the setter and throws
     * ClassCastException when bound.
     */
    protected Object mListener;
    protected Object mViewModel;

    /**
     * Bit 0x1 is the view model and 0x2 the listener; -1 marks both, and every other bit, as
     * dirty.
     */
    private long mDirtyFlags = -1;

    public LayoutPostDetailsDailyPledgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutPostDetailsDailyPledgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.authorNameTextView = (TextView) bindings[0];
        this.pledgeTitleTextView = (TextView) bindings[1];
        this.pledgeTextView = (TextView) bindings[2];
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
            // Only the listener bit is raised, so the next pass rewires the click handler but
            // leaves the texts alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    public Object getListener() {
        return mListener;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Raising 0x1 triggers both the text refresh and, through the 0x3 mask, the click
            // handler.
            mDirtyFlags |= 0x1L;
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
        // android:text="@{viewModel.authorFullName}", "@{viewModel.dailyPledgeViewModel.title}", "@{viewModel.dailyPledgeViewModel.pledge}"
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // With a null view model the texts keep their previous values. For example, after
            // setListener alone the mask is 0x2, 0x2 & 0x1 is 0, and this block is skipped.
            PostViewModel viewModel = (PostViewModel) mViewModel;
            this.authorNameTextView.setText(viewModel.getAuthorFullName());
            this.pledgeTitleTextView.setText(viewModel.getDailyPledgeViewModel().getTitle());
            this.pledgeTextView.setText(viewModel.getDailyPledgeViewModel().getPledge());
        }
        // android:onClick="@{() -> listener.onPostTextClicked(viewModel)}" on the pledge
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs when either bit is set: 0x2 & 0x3 = 2, and 0x1 & 0x3 = 1.
            final PostListener listener = (PostListener) mListener;
            final PostViewModel viewModel = (PostViewModel) mViewModel;
            // A missing listener or view model clears the handler. Otherwise the lambda captures
            // the current pair, so a later setter call takes effect only after the next rebind.
            this.pledgeTextView.setOnClickListener(listener == null || viewModel == null ? null : view -> listener.onPostTextClicked(viewModel));
        }
    }

    public static LayoutPostDetailsDailyPledgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPostDetailsDailyPledgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutPostDetailsDailyPledgeBinding>inflateInternal(inflater, R.layout.layout_post_details_daily_pledge, root, attachToRoot, component);
    }

    public static LayoutPostDetailsDailyPledgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPostDetailsDailyPledgeBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutPostDetailsDailyPledgeBinding>inflateInternal(inflater, R.layout.layout_post_details_daily_pledge, null, false, component);
    }

    public static LayoutPostDetailsDailyPledgeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPostDetailsDailyPledgeBinding bind(View view, Object component) {
        return (LayoutPostDetailsDailyPledgeBinding) bind(component, view, R.layout.layout_post_details_daily_pledge);
    }
}
