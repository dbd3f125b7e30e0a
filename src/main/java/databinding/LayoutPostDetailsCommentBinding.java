/*
 * Binds one comment row of the post-details layout, made of an author-name text view and a comment
 * text view filled from a viewModel variable. setViewModel, or setVariable with BR.viewModel,
 * stores the model, sets dirty bit 0x1, notifies observers and schedules a rebind. On the next
 * pass, executeBindings reads and clears the flags under the lock. If bit 0x1 is set and the model
 * is non-null, it reads the nested comment view model from a CommentFromApiViewModel and copies
 * its author name and text into the two views.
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
import app.circles.viewmodel.CommentFromApiViewModel;
import app.circles.viewmodel.CommentViewModel;

/** Binding of the data-binding layout layout_post_details_comment.xml: its views with ids and its variables. */
public class LayoutPostDetailsCommentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // authorNameTextView takes slot 0 and commentTextView slot 1 of the two-slot array.
        sViewsWithIds.put(R.id.authorNameTextView, 0);
        sViewsWithIds.put(R.id.commentTextView, 1);
    }

    /**
     * Filled from slot 0; it shows the author name of the comment each time bit 0x1 is applied.
     */
    public final TextView authorNameTextView;
    public final TextView commentTextView;

    /**
     * Typed Object but cast to CommentFromApiViewModel when bound, so a non-null value of another
     * type throws ClassCastException in executeBindings.
     */
    protected Object mViewModel;

    /**
     * -1 covers bit 0x1, so a model set before the first pass is applied by that pass.
     */
    private long mDirtyFlags = -1;

    public LayoutPostDetailsCommentBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates two slots, one for each id in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutPostDetailsCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.authorNameTextView = (TextView) bindings[0];
        this.commentTextView = (TextView) bindings[1];
        setRootTag(root);
        // Raises every flag and schedules the first pass right after the fields are set.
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
        // Only BR.viewModel is handled; other ids return false with no side effects.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(Object viewModel) {
        // Written outside the synchronized block; only the flag update is locked.
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORs in the view-model bit without clearing other pending bits.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that viewModel changed before the rebind is
        // requested.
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
            // Read and zeroed together under the lock, so a change made during the pass raises the
            // bit again for the next one.
            mDirtyFlags = 0;
        }
        // android:text="@{viewModel.commentViewModel.authorFullName}", "@{viewModel.commentViewModel.text}"
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // getCommentViewModel must return non-null here, because its result is dereferenced
            // with no check. A null model, by contrast, is skipped and leaves both views as they
            // were.
            CommentViewModel comment = ((CommentFromApiViewModel) mViewModel).getCommentViewModel();
            // Example: after setViewModel(item), bit 0x1 is set, this block runs, and both texts
            // come from the same comment object.
            this.authorNameTextView.setText(comment.getAuthorFullName());
            this.commentTextView.setText(comment.getText());
        }
    }

    public static LayoutPostDetailsCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPostDetailsCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutPostDetailsCommentBinding>inflateInternal(inflater, R.layout.layout_post_details_comment, root, attachToRoot, component);
    }

    public static LayoutPostDetailsCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPostDetailsCommentBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutPostDetailsCommentBinding>inflateInternal(inflater, R.layout.layout_post_details_comment, null, false, component);
    }

    public static LayoutPostDetailsCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPostDetailsCommentBinding bind(View view, Object component) {
        return (LayoutPostDetailsCommentBinding) bind(component, view, R.layout.layout_post_details_comment);
    }
}
