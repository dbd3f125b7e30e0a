/*
 * Binds a layout whose single id-mapped view is the RecyclerView with the id recycler_view,
 * exposed as recyclerView. No variables are accepted, so this class never sets an adapter or items
 * on it. Construction collects the view into a one-slot array, tags the root with this binding and
 * marks all flags dirty. The following pass just clears the flags. The static inflate and bind
 * overloads create instances from this layout.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_challenge_list_group_contents.xml: its views with ids and its variables. */
public class LayoutChallengeListGroupContentsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 in the bindings array, which the constructor reads back as recyclerView.
        sViewsWithIds.put(R.id.recycler_view, 0);
    }

    public final RecyclerView recyclerView;

    /**
     * -1 means every flag is dirty, so the first pass is pending from the start.
     */
    private long mDirtyFlags = -1;

    public LayoutChallengeListGroupContentsBinding(DataBindingComponent bindingComponent, View root) {
        // An array size of 1 gives room for slot 0, the only slot in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutChallengeListGroupContentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Cast to RecyclerView; if recycler_view in the layout were another class, this would
        // throw a ClassCastException while binding.
        this.recyclerView = (RecyclerView) bindings[0];
        // Puts this binding on the root as a tag, which is how the library finds it again for the
        // same view.
        setRootTag(root);
        // Raises every flag and schedules the first pass.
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
            // True from construction until a pass has cleared the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false because this layout accepts no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a flag raised afterwards stays set for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutChallengeListGroupContentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutChallengeListGroupContentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutChallengeListGroupContentsBinding>inflateInternal(inflater, R.layout.layout_challenge_list_group_contents, root, attachToRoot, component);
    }

    public static LayoutChallengeListGroupContentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutChallengeListGroupContentsBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attachment, so the caller gets the root on its own and must add it to a
        // parent itself.
        return ViewDataBinding.<LayoutChallengeListGroupContentsBinding>inflateInternal(inflater, R.layout.layout_challenge_list_group_contents, null, false, component);
    }

    public static LayoutChallengeListGroupContentsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutChallengeListGroupContentsBinding bind(View view, Object component) {
        // Succeeds only for a view inflated from layout_challenge_list_group_contents; the layout
        // id selects this binding.
        return (LayoutChallengeListGroupContentsBinding) bind(component, view, R.layout.layout_challenge_list_group_contents);
    }
}
