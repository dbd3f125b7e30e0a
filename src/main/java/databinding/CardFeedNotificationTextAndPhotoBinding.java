/*
 * Binds a notification card layout to a notification view model and a feed presenter. Two text
 * views are looked up once by id, and the two variables are stored untyped through setListener and
 * setViewModel, or through setVariable. Each setter marks its own bit in mDirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits under the lock and updates only what
 * depends on the changed variables: the texts come from the view model, and the root's click
 * handler is rebuilt when either variable changes. The static inflate and bind methods create or
 * attach the binding for the card layout.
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
import app.cyvonia.FeedPresenter;
import app.discussion.model.Author;
import app.feed.NotificationItemViewModel;
import app.notifications.NotificationItem;
import app.notifications.PostCommentedNotificationItem;
import app.notifications.PostNotificationItem;
import java.util.ArrayList;
import java.util.List;

/** Binding of the data-binding layout card_feed_notification_text_and_photo.xml: its views with ids and its variables. */
public class CardFeedNotificationTextAndPhotoBinding extends ViewDataBinding {
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings fills. The
     * constructor reads slot 0 as the notification text and slot 1 as the post text, so the
     * numbers here and there must match.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationTextView, 0);
        sViewsWithIds.put(R.id.postTextView, 1);
    }

    public final TextView notificationTextView;
    public final TextView postTextView;

    protected Object mListener;
    protected Object mViewModel;

    /**
     * One bit per variable: 0x1 for the listener, 0x2 for the view model. Starting at -1 sets
     * every bit, so the first executeBindings runs every branch before any variable is set.
     */
    private long mDirtyFlags = -1;

    public CardFeedNotificationTextAndPhotoBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the size of the bindings array, one slot per entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CardFeedNotificationTextAndPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields, so the views change
        // only when a setter or invalidateAll runs.
        super(bindingComponent, root, 0);
        this.notificationTextView = (TextView) bindings[0];
        this.postTextView = (TextView) bindings[1];
        // Tags the root so that bind(view) can later find this binding for the same view.
        setRootTag(root);
        // Marks everything dirty so that the first pass fills the texts and sets the click
        // handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Only schedules the pass; the views change when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, from any setter call until the next
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell that this layout has no such variable.
        // Values are kept as Object and are cast only in executeBindings.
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
            // The flag is set under the same lock that executeBindings reads it with, so a call
            // that races a pass is kept for the next pass rather than lost.
            mDirtyFlags |= 0x1L;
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
        // Copies and clears the flags in one locked step; setters that run during this pass set
        // bits again and cause another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The users' names with what they did ("Ben commented on your post"), then the post's text.
        if ((dirtyFlags & 0x2L) != 0 && mViewModel != null) {
            // For users with full names X and Y, names becomes [X, Y] and the format argument is
            // "X, Y". With no users the argument is an empty string.
            NotificationItem item = ((NotificationItemViewModel) mViewModel).getItem();
            List<String> names = new ArrayList<>();
            for (Author user : item.getUsers()) {
                names.add(user.getFullName());
            }
            // A PostCommentedNotificationItem picks the commented string; any other item type
            // picks the liked string.
            this.notificationTextView.setText(getRoot().getResources().getString(item instanceof PostCommentedNotificationItem
                    ? R.string.notification_feed_post_commented : R.string.notification_feed_post_liked, String.join(", ", names)));
            // Items that are not a PostNotificationItem get null, which leaves the post text view
            // empty.
            this.postTextView.setText(item instanceof PostNotificationItem ? ((PostNotificationItem) item).getPostText() : null);
        }
        // android:onClick="@{() -> listener.setFilter(viewModel.item.key)}" on the row: the tapped notification is marked read
        if ((dirtyFlags & 0x3L) != 0) {
            final FeedPresenter listener = (FeedPresenter) mListener;
            final NotificationItemViewModel viewModel = (NotificationItemViewModel) mViewModel;
            // With either variable null the root gets no click handler. The lambda keeps the
            // listener and view model from this pass, but reads the item's key only when the row
            // is tapped.
            getRoot().setOnClickListener(listener == null || viewModel == null ? null : view -> listener.setFilter(viewModel.getItem().getKey()));
        }
    }

    /**
     * Uses the default binding component.
     */
    public static CardFeedNotificationTextAndPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardFeedNotificationTextAndPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id lets the base class build this binding type; attachToRoot decides whether
        // the card is added to root.
        return ViewDataBinding.<CardFeedNotificationTextAndPhotoBinding>inflateInternal(inflater, R.layout.card_feed_notification_text_and_photo, root, attachToRoot, component);
    }

    public static CardFeedNotificationTextAndPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardFeedNotificationTextAndPhotoBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return ViewDataBinding.<CardFeedNotificationTextAndPhotoBinding>inflateInternal(inflater, R.layout.card_feed_notification_text_and_photo, null, false, component);
    }

    public static CardFeedNotificationTextAndPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardFeedNotificationTextAndPhotoBinding bind(View view, Object component) {
        // Returns the binding for a view that was already inflated from the card layout.
        return (CardFeedNotificationTextAndPhotoBinding) bind(component, view, R.layout.card_feed_notification_text_and_photo);
    }
}
