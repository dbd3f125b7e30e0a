/*
 * Holds the views of the post-details screen as typed fields and fills its list from a view model.
 * The screen includes the list, the comment input, the send and pledge buttons, a loading
 * indicator and a snackbar anchor. setViewModel stores the model, sets dirty bit 0x1 and schedules
 * a rebind. executeBindings later takes and clears the dirty bits under the lock. If bit 0x1 was
 * set and a model is present, it installs the model's item binding and items on the list. The
 * static inflate and bind methods create instances for this layout.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import app.postdetails.state.PostDetailsViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of the data-binding layout fragment_post_details.xml: its views with ids and its variables. */
public class FragmentPostDetailsBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 0 to 6 must match
     * the casts in the private constructor and the count 7 passed to mapBindings, or a view lands
     * in the wrong field and its cast fails.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_comment_section, 0);
        sViewsWithIds.put(R.id.comment_input, 1);
        sViewsWithIds.put(R.id.loading_indicator, 2);
        sViewsWithIds.put(R.id.pledge_button, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.send_button, 5);
        sViewsWithIds.put(R.id.snackbar_anchor, 6);
    }

    public final View addCommentSection;
    public final EditText commentInput;
    public final View loadingIndicator;
    public final Button pledgeButton;
    public final RecyclerView recyclerView;
    public final ImageButton sendButton;
    public final View snackbarAnchor;

    protected Object mViewModel;

    /**
     * Dirty bits for pending work, guarded by synchronized(this) on every read and write. The
     * start value -1 sets all 64 bits, so the first pass treats everything as changed, including
     * bit 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentPostDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns a 7-slot array of the views found
        // for the ids in sViewsWithIds; the private constructor only reads those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentPostDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, so only setViewModel and invalidateAll
        // mark this binding dirty.
        super(bindingComponent, root, 0);
        this.addCommentSection = (View) bindings[0];
        this.commentInput = (EditText) bindings[1];
        this.loadingIndicator = (View) bindings[2];
        this.pledgeButton = (Button) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.sendButton = (ImageButton) bindings[5];
        this.snackbarAnchor = (View) bindings[6];
        // Tags the root view with this binding so a later bind on the same view can find it;
        // invalidateAll then schedules the first full pass.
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
            // True while any bit remains, e.g. -1 right after construction or 0x1 after
            // setViewModel, until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false to tell the caller
        // this layout does not define it.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores any object, but executeBindings casts it to PostDetailsViewModel, so callers must
     * pass that type or null. The field is written before the bit is set, so the scheduled pass
     * reads the new model.
     */
    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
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
            // Snapshot and clear in one locked step. A setViewModel that runs after this point
            // sets its bit again and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{viewModel.itemBinding}" app:items="@{viewModel.items}" on the list: the post, then its comments.
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // Reached only when bit 0x1 was dirty and a model is set. A null model leaves in place
            // whatever adapter an earlier pass installed.
            PostDetailsViewModel viewModel = (PostDetailsViewModel) mViewModel;
            // The list rows come from the model's item binding and items; the four trailing
            // arguments are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModel.getItemBinding(), viewModel.getItems(), null, null, null, null);
        }
    }

    public static FragmentPostDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; the layout is inflated under root and attached
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPostDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentPostDetailsBinding>inflateInternal(inflater, R.layout.fragment_post_details, root, attachToRoot, component);
    }

    public static FragmentPostDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPostDetailsBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return ViewDataBinding.<FragmentPostDetailsBinding>inflateInternal(inflater, R.layout.fragment_post_details, null, false, component);
    }

    public static FragmentPostDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPostDetailsBinding bind(View view, Object component) {
        // Binds an already inflated root of fragment_post_details and casts the result to this
        // class.
        return (FragmentPostDetailsBinding) bind(component, view, R.layout.fragment_post_details);
    }
}
