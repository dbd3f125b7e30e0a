/*
 * Binds a daily-pledge post card to three variables. A post view model supplies the author name, a
 * pledge view model supplies the title and pledge text, and a post listener receives taps on the
 * card. Three text views are looked up once by id in the constructor. Each setter records its own
 * bit in mDirtyFlags and schedules a rebind; executeBindings takes and clears the bits under the
 * lock and refreshes only the views whose inputs changed. The static inflate and bind methods
 * create or attach the binding for the layout.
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

import app.circles.viewmodel.DailyPledgeViewModel;
import app.circles.viewmodel.PostListener;
import app.circles.viewmodel.PostViewModel;

/** Binding of the data-binding layout card_feed_post_list_daily_pledge.xml: its views with ids and its variables. */
public class CardFeedPostListDailyPledgeBinding extends ViewDataBinding {
    /**
     * The slot numbers here must match the indexes that the constructor reads: 0 is the author, 1
     * the pledge title and 2 the pledge text.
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

    protected Object mListener;
    protected Object mPledgeViewModel;
    protected Object mViewModel;

    /**
     * Bits: 0x1 is the listener, 0x2 the pledge view model and 0x4 the post view model. The value
     * -1 sets them all, so the first pass runs every branch.
     */
    private long mDirtyFlags = -1;

    public CardFeedPostListDailyPledgeBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of slots that mapBindings fills, one per id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CardFeedPostListDailyPledgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so the views change only through the setters or invalidateAll.
        super(bindingComponent, root, 0);
        this.authorNameTextView = (TextView) bindings[0];
        this.pledgeTitleTextView = (TextView) bindings[1];
        this.pledgeTextView = (TextView) bindings[2];
        // Tags the root so bind(view) can find this binding; the next line then requests the first
        // full pass.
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
            // True from any setter call until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known variable id goes to its own setter and returns true; any other id returns
        // false and changes nothing.
        if (BR.listener == variableId) {
            setListener((Object) variable);
            return true;
        }
        if (BR.pledgeViewModel == variableId) {
            setPledgeViewModel((Object) variable);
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

    public void setPledgeViewModel(Object pledgeViewModel) {
        this.mPledgeViewModel = pledgeViewModel;
        synchronized (this) {
            // Set under the lock, so a concurrent pass either sees the bit or leaves it for the
            // next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pledgeViewModel);
        // Schedules executeBindings rather than updating the pledge texts at once.
        requestRebind();
    }

    public Object getPledgeViewModel() {
        return mPledgeViewModel;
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
        // Copy and clear happen in one locked step; setters that run during the pass set fresh
        // bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{viewModel.authorFullName}"; android:text="@{pledgeViewModel.title}", android:text="@{pledgeViewModel.pledge}"
        if ((dirtyFlags & 0x4L) != 0 && mViewModel != null) {
            this.authorNameTextView.setText(((PostViewModel) mViewModel).getAuthorFullName());
        }
        // The pledge texts depend only on bit 0x2, so setting the post view model alone does not
        // touch them.
        if ((dirtyFlags & 0x2L) != 0 && mPledgeViewModel != null) {
            DailyPledgeViewModel pledgeViewModel = (DailyPledgeViewModel) mPledgeViewModel;
            this.pledgeTitleTextView.setText(pledgeViewModel.getTitle());
            this.pledgeTextView.setText(pledgeViewModel.getPledge());
        }
        // android:onClick="@{() -> listener.onPostClicked(viewModel)}" on the row
        if ((dirtyFlags & 0x5L) != 0) {
            final PostListener listener = (PostListener) mListener;
            final PostViewModel viewModel = (PostViewModel) mViewModel;
            // With either variable null the card has no click handler. Otherwise the handler calls
            // onPostClicked with the view model captured in this pass.
            getRoot().setOnClickListener(listener == null || viewModel == null ? null : view -> listener.onPostClicked(viewModel));
        }
    }

    public static CardFeedPostListDailyPledgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardFeedPostListDailyPledgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id selects this binding type; attachToRoot decides whether the card is added
        // to root.
        return ViewDataBinding.<CardFeedPostListDailyPledgeBinding>inflateInternal(inflater, R.layout.card_feed_post_list_daily_pledge, root, attachToRoot, component);
    }

    public static CardFeedPostListDailyPledgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardFeedPostListDailyPledgeBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching; the caller places the root view.
        return ViewDataBinding.<CardFeedPostListDailyPledgeBinding>inflateInternal(inflater, R.layout.card_feed_post_list_daily_pledge, null, false, component);
    }

    public static CardFeedPostListDailyPledgeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardFeedPostListDailyPledgeBinding bind(View view, Object component) {
        // Returns the binding for a view that was already inflated from this layout.
        return (CardFeedPostListDailyPledgeBinding) bind(component, view, R.layout.card_feed_post_list_daily_pledge);
    }
}
