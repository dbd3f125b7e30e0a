/*
 * Binds one skill track row of the layout_skill_track_list_skill_track layout: two TextViews
 * filled from a viewModel, and a row click forwarded to a listener. Each variable has its own
 * dirty bit, 0x1 for listener and 0x2 for viewModel. The setters, reachable directly or through
 * setVariable, store the value, raise the bit, notify observers and request a rebind.
 * executeBindings snapshots and clears the flags and rewrites the texts when the view model
 * changed. When either variable changed and both are non-null, it also installs a new click
 * listener on the root.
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

/** Binding of the data-binding layout layout_skill_track_list_skill_track.xml: its views with ids and its variables. */
public class LayoutSkillTrackListSkillTrackBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // skillTrackTitle reads slot 0 and skillTrackSubtitle reads slot 1.
        sViewsWithIds.put(R.id.skillTrackTitle, 0);
        sViewsWithIds.put(R.id.skillTrackSubtitle, 1);
    }

    /**
     * Read as a trackadapter.TrackListAdapter.Listener in executeBindings and tracked by dirty bit
     * 0x1.
     */
    protected Object mListener;
    public final TextView skillTrackTitle;
    public final TextView skillTrackSubtitle;

    /**
     * Read as a trackadapter.TrackItem in executeBindings and tracked by dirty bit 0x2.
     */
    protected Object mViewModel;

    /**
     * -1 sets both variable bits, so the first pass runs both blocks of executeBindings.
     */
    private long mDirtyFlags = -1;

    public LayoutSkillTrackListSkillTrackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutSkillTrackListSkillTrackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.skillTrackTitle = (TextView) bindings[0];
        this.skillTrackSubtitle = (TextView) bindings[1];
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
        // The ids are checked in turn; an id matching neither variable returns false.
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
            // Bit 0x1 alone skips the text block but still triggers the click block, since 0x1 &
            // 0x3 is nonzero.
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
            // Bit 0x2 triggers both blocks, because 0x2 & 0x2 and 0x2 & 0x3 are both nonzero.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset together with the snapshot under the lock, so a setter running during the pass
            // raises its bit for the next one.
            mDirtyFlags = 0;
        }
        // android:text="@{viewModel.title}" and "@{viewModel.subtitle}"
        if ((dirtyFlags & 0x2L) != 0 && mViewModel != null) {
            // The view model must be a TrackItem or this cast throws. The texts come from
            // item.rawData.dravoVio, and a null anywhere along that chain throws
            // NullPointerException.
            trackadapter.TrackItem item = (trackadapter.TrackItem) mViewModel;
            this.skillTrackTitle.setText(item.rawData.dravoVio.getTitle());
            this.skillTrackSubtitle.setText(item.rawData.dravoVio.getSubtitle());
        }
        // android:onClick="@{() -> listener.onTrackClicked(viewModel)}" on the row
        if ((dirtyFlags & 0x3L) != 0 && mListener != null && mViewModel != null) {
            // Example: setListener leaves flags at 0x1, and 0x1 & 0x3 is 1, so if a view model is
            // already held the root gets a fresh click listener. If either value is null, this
            // block is skipped and the root's current click listener stays in place.
            trackadapter.TrackListAdapter.Listener listener = (trackadapter.TrackListAdapter.Listener) mListener;
            trackadapter.TrackItem item = (trackadapter.TrackItem) mViewModel;
            // The lambda captures the local listener and item, so later setter calls do not change
            // this click handler. A new one is installed the next time a pass runs this block.
            getRoot().setOnClickListener(v -> listener.onTrackClicked(item));
        }
    }

    public static LayoutSkillTrackListSkillTrackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSkillTrackListSkillTrackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutSkillTrackListSkillTrackBinding>inflateInternal(inflater, R.layout.layout_skill_track_list_skill_track, root, attachToRoot, component);
    }

    public static LayoutSkillTrackListSkillTrackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSkillTrackListSkillTrackBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutSkillTrackListSkillTrackBinding>inflateInternal(inflater, R.layout.layout_skill_track_list_skill_track, null, false, component);
    }

    public static LayoutSkillTrackListSkillTrackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSkillTrackListSkillTrackBinding bind(View view, Object component) {
        return (LayoutSkillTrackListSkillTrackBinding) bind(component, view, R.layout.layout_skill_track_list_skill_track);
    }
}
