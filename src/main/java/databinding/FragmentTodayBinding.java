/*
 * Binds the fragment_today layout, exposing its TopImageRecyclerViewWrapper as a typed field and
 * taking no variables. mapBindings fills a one-slot array from sViewsWithIds. The private
 * constructor casts the slot into the field, tags the root and marks everything dirty.
 * executeBindings only takes and clears the dirty bits, so nothing on the wrapper is set by this
 * binding.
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
import co.sylavik.app.ui.views.TopImageRecyclerViewWrapper;

/** Binding of the data-binding layout fragment_today.xml: its views with ids and its variables. */
public class FragmentTodayBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The single id maps to slot 0, which the constructor casts to
        // TopImageRecyclerViewWrapper; a different view type under that id would fail the cast.
        sViewsWithIds.put(R.id.top_image_wrapper, 0);
    }

    /** The scroll view holding the top image and the card list. */
    public final TopImageRecyclerViewWrapper topImageWrapper;

    /**
     * All 64 bits start set (-1), so hasPendingBindings is true until the first executeBindings
     * pass.
     */
    private long mDirtyFlags = -1;

    public FragmentTodayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private FragmentTodayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topImageWrapper = (TopImageRecyclerViewWrapper) bindings[0];
        setRootTag(root);
        // Runs last, after the field is assigned and the root tagged.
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
        // No variable ids exist for this layout, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here under the lock makes hasPendingBindings return false until the next
            // invalidation.
            mDirtyFlags = 0;
        }
    }

    public static FragmentTodayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTodayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentTodayBinding>inflateInternal(inflater, R.layout.fragment_today, root, attachToRoot, component);
    }

    public static FragmentTodayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTodayBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent view and without attaching.
        return ViewDataBinding.<FragmentTodayBinding>inflateInternal(inflater, R.layout.fragment_today, null, false, component);
    }

    public static FragmentTodayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTodayBinding bind(View view, Object component) {
        return (FragmentTodayBinding) bind(component, view, R.layout.fragment_today);
    }
}
