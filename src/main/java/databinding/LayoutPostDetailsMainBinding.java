/*
 * Shows a post's author name, text and formatted like count from a PostViewModel, and sends taps
 * on the like view to a PostListener. setListener and setViewModel, or setVariable by id, store
 * the value, raise a dirty bit and request a rebind. executeBindings snapshots and clears the
 * mask. It refreshes the three texts when the view model bit is set and the model is non-null, and
 * rewires the like handler when either bit is set. The other mapped views are exposed as fields
 * but not updated here.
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

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.circles.viewmodel.PostListener;
import app.circles.viewmodel.PostViewModel;
import co.sylavik.app.ui.views.LikeView;
import co.sylavik.app.ui.views.avatars.ScalableHorizontalAvatarsView;

/** Binding of the data-binding layout layout_post_details_main.xml: its views with ids and its variables. */
public class LayoutPostDetailsMainBinding extends ViewDataBinding {
    /**
     * Slots 0 to 6, in the order the private constructor casts them; the count 7 passed to
     * mapBindings covers exactly these.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authorNameTextView, 0);
        sViewsWithIds.put(R.id.postTextView, 1);
        sViewsWithIds.put(R.id.likeCommentText, 2);
        sViewsWithIds.put(R.id.avatarsForLike, 3);
        sViewsWithIds.put(R.id.likesCount, 4);
        sViewsWithIds.put(R.id.bottomButtons, 5);
        sViewsWithIds.put(R.id.like, 6);
    }

    public final TextView authorNameTextView;
    public final TextView postTextView;
    public final LinearLayout likeCommentText;
    public final ScalableHorizontalAvatarsView avatarsForLike;
    public final TextView likesCount;
    public final ConstraintLayout bottomButtons;
    public final LikeView like;

    /**
     * Typed as Object; executeBindings casts them to PostListener and PostViewModel, so a wrong
     * type surfaces only during binding.
     */
    protected Object mListener;
    protected Object mViewModel;

    /**
     * 0x1 is the view model and 0x2 the listener; -1 covers both.
     */
    private long mDirtyFlags = -1;

    public LayoutPostDetailsMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LayoutPostDetailsMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.authorNameTextView = (TextView) bindings[0];
        this.postTextView = (TextView) bindings[1];
        this.likeCommentText = (LinearLayout) bindings[2];
        this.avatarsForLike = (ScalableHorizontalAvatarsView) bindings[3];
        this.likesCount = (TextView) bindings[4];
        this.bottomButtons = (ConstraintLayout) bindings[5];
        this.like = (LikeView) bindings[6];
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
        // Dispatches by id to the typed setters and reports true only for the two known variables.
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
            // Listener changes reach only the click handler block, never the texts.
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
            // The view model bit reaches both blocks in executeBindings.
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
        // android:text="@{viewModel.authorFullName}", "@{viewModel.text}", "@{viewModel.formatLikeCount(context)}"
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // When the view model is null the texts are left as they were. After the -1 set at
            // construction with no model yet, this block is skipped but the handler block still
            // runs.
            PostViewModel viewModel = (PostViewModel) mViewModel;
            this.authorNameTextView.setText(viewModel.getAuthorFullName());
            this.postTextView.setText(viewModel.getText());
            this.likesCount.setText(viewModel.formatLikeCount(getRoot().getContext()));
        }
        // android:onClick="@{() -> listener.onLikeClicked(viewModel)}" on the heart
        if ((dirtyFlags & 0x3L) != 0) {
            // Entered for either bit: 0x3 & 0x2 = 2 after setListener, and 0x3 & 0x1 = 1 after
            // setViewModel.
            final PostListener listener = (PostListener) mListener;
            final PostViewModel viewModel = (PostViewModel) mViewModel;
            // Clears the handler unless both values are present. The lambda holds the values from
            // this pass, so it keeps calling onLikeClicked with them until the next rebind
            // replaces it.
            this.like.setOnClickListener(listener == null || viewModel == null ? null : view -> listener.onLikeClicked(viewModel));
        }
    }

    public static LayoutPostDetailsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPostDetailsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout through the library, which hands the inflated root to this class's
        // public constructor.
        return ViewDataBinding.<LayoutPostDetailsMainBinding>inflateInternal(inflater, R.layout.layout_post_details_main, root, attachToRoot, component);
    }

    public static LayoutPostDetailsMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPostDetailsMainBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutPostDetailsMainBinding>inflateInternal(inflater, R.layout.layout_post_details_main, null, false, component);
    }

    public static LayoutPostDetailsMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPostDetailsMainBinding bind(View view, Object component) {
        return (LayoutPostDetailsMainBinding) bind(component, view, R.layout.layout_post_details_main);
    }
}
