/*
 * Binds the layout_skill_track_list_section layout: two TextViews for a title and subtitle, filled
 * from a single viewModel variable. setViewModel, or setVariable with BR.viewModel, stores the
 * object, raises dirty bit 0x1, notifies observers and asks for a rebind. executeBindings then
 * takes and clears the flags. If bit 0x1 was set and a view model is present, it copies the
 * model's title and subtitle into the two views. The view model is held as Object but read as a
 * trackadapter.BannerItem.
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

/** Binding of the data-binding layout layout_skill_track_list_section.xml: its views with ids and its variables. */
public class LayoutSkillTrackListSectionBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // sectionTitle uses slot 0 and sectionSubtitle uses slot 1.
        sViewsWithIds.put(R.id.sectionTitle, 0);
        sViewsWithIds.put(R.id.sectionSubtitle, 1);
    }

    public final TextView sectionTitle;
    public final TextView sectionSubtitle;

    /**
     * Stays null until set. While it is null, executeBindings leaves both texts as they were.
     */
    protected Object mViewModel;

    /**
     * Bit 0x1 marks a changed viewModel. -1 sets it along with all other bits, so the first pass
     * applies whatever view model is held by then.
     */
    private long mDirtyFlags = -1;

    public LayoutSkillTrackListSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutSkillTrackListSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.sectionTitle = (TextView) bindings[0];
        this.sectionSubtitle = (TextView) bindings[1];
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
        // BR.viewModel is the only id handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(Object viewModel) {
        // The field is written before the dirty bit is raised, so a pass started by this call sees
        // the new object.
        this.mViewModel = viewModel;
        synchronized (this) {
            // The OR keeps any bits already pending instead of replacing them.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered on this binding that viewModel changed, then schedules the
        // rebind.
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
            // Clearing the flags in the same locked step as reading them means a setViewModel
            // racing with this pass raises a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        // android:text="@{viewModel.title}" and "@{viewModel.subtitle}"
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // Any object other than a BannerItem fails this cast with ClassCastException at rebind
            // time, not when setViewModel is called. Example: after invalidateAll the snapshot is
            // -1, and -1 & 0x1 is 1, so with a view model set both texts are written.
            trackadapter.BannerItem item = (trackadapter.BannerItem) mViewModel;
            this.sectionTitle.setText(item.title);
            this.sectionSubtitle.setText(item.subtitle);
        }
    }

    public static LayoutSkillTrackListSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSkillTrackListSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutSkillTrackListSectionBinding>inflateInternal(inflater, R.layout.layout_skill_track_list_section, root, attachToRoot, component);
    }

    public static LayoutSkillTrackListSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSkillTrackListSectionBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutSkillTrackListSectionBinding>inflateInternal(inflater, R.layout.layout_skill_track_list_section, null, false, component);
    }

    public static LayoutSkillTrackListSectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSkillTrackListSectionBinding bind(View view, Object component) {
        return (LayoutSkillTrackListSectionBinding) bind(component, view, R.layout.layout_skill_track_list_section);
    }
}
