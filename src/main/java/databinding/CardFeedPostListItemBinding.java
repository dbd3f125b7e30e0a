/*
 * Binds a feed post card to a post view model, a post listener and a comment-feature switch. The
 * author and post text views are found once by id. Each setter stores its variable, sets that
 * variable's bit in mDirtyFlags and schedules a rebind. executeBindings takes and clears the bits
 * under the lock. It refills both texts when the view model bit is set, and rebuilds the card's
 * click handler when the listener or the view model changed.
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

import app.circles.viewmodel.PostListener;
import app.circles.viewmodel.PostViewModel;

/** Binding of the data-binding layout card_feed_post_list_item.xml: its views with ids and its variables. */
public class CardFeedPostListItemBinding extends ViewDataBinding {
    /**
     * Slot 0 is the author name and slot 1 the post text; the constructor reads the same indexes.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authorNameTextView, 0);
        sViewsWithIds.put(R.id.postTextView, 1);
    }

    public final TextView authorNameTextView;
    public final TextView postTextView;

    /**
     * Set by setIsCommentFeatureEnabled under bit 0x1; getIsCommentFeatureEnabled returns the last
     * value set, or false before any call.
     */
    protected boolean mIsCommentFeatureEnabled;
    protected Object mListener;
    protected Object mViewModel;

    /**
     * Bits: 0x1 is the comment switch, 0x2 the listener and 0x4 the view model. -1 marks them all
     * for the first pass.
     */
    private long mDirtyFlags = -1;

    public CardFeedPostListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of slots, one per id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CardFeedPostListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so only the setters and invalidateAll lead to a rebind.
        super(bindingComponent, root, 0);
        this.authorNameTextView = (TextView) bindings[0];
        this.postTextView = (TextView) bindings[1];
        // Tags the root for bind(view); invalidateAll then asks for the first full pass.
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
        // The switch arrives boxed as a Boolean and is passed on as a primitive; unknown ids fall
        // through to false.
        if (BR.isCommentFeatureEnabled == variableId) {
            setIsCommentFeatureEnabled((Boolean) variable);
            return true;
        }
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

    public void setIsCommentFeatureEnabled(boolean isCommentFeatureEnabled) {
        this.mIsCommentFeatureEnabled = isCommentFeatureEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isCommentFeatureEnabled);
        requestRebind();
    }

    public boolean getIsCommentFeatureEnabled() {
        return mIsCommentFeatureEnabled;
    }

    public void setListener(Object listener) {
        this.mListener = listener;
        // Set under the lock so that a pass running at the same time either sees the bit or leaves
        // it for the next pass.
        synchronized (this) {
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
        // Copies and clears the flags in one locked step, so bits set during the pass start a new
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{viewModel.authorFullName}", android:text="@{viewModel.text}"
        if ((dirtyFlags & 0x4L) != 0 && mViewModel != null) {
            PostViewModel viewModel = (PostViewModel) mViewModel;
            this.authorNameTextView.setText(viewModel.getAuthorFullName());
            this.postTextView.setText(viewModel.getText());
        }
        // android:onClick="@{() -> listener.onPostClicked(viewModel)}" on the row
        if ((dirtyFlags & 0x6L) != 0) {
            final PostListener listener = (PostListener) mListener;
            final PostViewModel viewModel = (PostViewModel) mViewModel;
            // With either variable null the card has no click handler; otherwise the lambda passes
            // the view model from this pass to onPostClicked.
            getRoot().setOnClickListener(listener == null || viewModel == null ? null : view -> listener.onPostClicked(viewModel));
        }
    }

    public static CardFeedPostListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardFeedPostListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id selects this binding type; attachToRoot decides whether the card joins
        // root.
        return ViewDataBinding.<CardFeedPostListItemBinding>inflateInternal(inflater, R.layout.card_feed_post_list_item, root, attachToRoot, component);
    }

    public static CardFeedPostListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardFeedPostListItemBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<CardFeedPostListItemBinding>inflateInternal(inflater, R.layout.card_feed_post_list_item, null, false, component);
    }

    public static CardFeedPostListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardFeedPostListItemBinding bind(View view, Object component) {
        // Returns the binding for a view that was already inflated from this layout.
        return (CardFeedPostListItemBinding) bind(component, view, R.layout.card_feed_post_list_item);
    }
}
