/*
 * Binds the fragment_dravovio_list layout: a RecyclerView and a Lottie scroll hint, plus an
 * adapter object set directly through setAdapter. setAdapter stores the object, sets dirty bit 0x1
 * and requests a rebind. If that bit is set and an adapter is present, executeBindings then hands
 * the adapter's itemBinding and items to the RecyclerView through the bindingcollectionadapter2
 * library. setVariable accepts no id, so the adapter cannot be set through the generic variable
 * path.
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
import com.airbnb.lottie.LottieAnimationView;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import trackadapter.TrackListAdapter;

/** Binding of the data-binding layout fragment_dravovio_list.xml: its views with ids and its variables. */
public class FragmentSkilltrackListBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 0);
        sViewsWithIds.put(R.id.scroll_hint, 1);
    }

    public final RecyclerView recyclerView;
    public final LottieAnimationView scrollHint;

    /**
     * Held as Object but read in executeBindings as a TrackListAdapter; any other type fails with
     * ClassCastException on the next bind.
     */
    protected Object mAdapter;

    private long mDirtyFlags = -1;

    public FragmentSkilltrackListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentSkilltrackListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[0];
        this.scrollHint = (LottieAnimationView) bindings[1];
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
        return false;
    }

    public void setAdapter(Object adapter) {
        // The field is written before the dirty bit is set, so the pass triggered by requestRebind
        // sees the new adapter.
        this.mAdapter = adapter;
        synchronized (this) {
            // Bit 0x1 is the only bit that executeBindings tests in this class.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public Object getAdapter() {
        return mAdapter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock means a setAdapter on another thread during this
            // pass leaves bit 0x1 set for the next one.
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{adapter.itemBinding}" app:items="@{adapter.items}" on the list: the tracks' rows.
        if ((dirtyFlags & 0x1L) != 0 && mAdapter != null) {
            // Reached only with bit 0x1 set and a non-null adapter, which includes the first pass,
            // since invalidateAll sets every bit. After setAdapter(null) this block is skipped, so
            // the recycler view keeps its earlier items.
            TrackListAdapter trackListAdapter = (TrackListAdapter) mAdapter;
            // The four trailing nulls pass no adapter instance or other options, leaving those
            // choices to the library's defaults.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, trackListAdapter.itemBinding, trackListAdapter.items, null, null, null, null);
        }
    }

    public static FragmentSkilltrackListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSkilltrackListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentSkilltrackListBinding>inflateInternal(inflater, R.layout.fragment_dravovio_list, root, attachToRoot, component);
    }

    public static FragmentSkilltrackListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSkilltrackListBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentSkilltrackListBinding>inflateInternal(inflater, R.layout.fragment_dravovio_list, null, false, component);
    }

    public static FragmentSkilltrackListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSkilltrackListBinding bind(View view, Object component) {
        return (FragmentSkilltrackListBinding) bind(component, view, R.layout.fragment_dravovio_list);
    }
}
