/*
 * Binds the fragment_skill_track layout, exposing seven of its views as typed public fields and
 * taking no variables. mapBindings walks the inflated tree and puts each view listed in
 * sViewsWithIds into the slot given there. The private constructor casts each slot into its field,
 * tags the root and marks all bindings dirty. executeBindings only clears the dirty bits, so this
 * binding sets nothing on the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.linearlistview.LinearListView;

/** Binding of the data-binding layout fragment_skill_track.xml: its views with ids and its variables. */
public class FragmentSkillTrackBinding extends ViewDataBinding {
    /**
     * Id-to-slot table: each R.id value maps to an index from 0 to 6 in the array mapBindings
     * returns, and that index picks the field the constructor fills.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.completion_text, 0);
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.dravo_vio_image, 2);
        sViewsWithIds.put(R.id.empty_state, 3);
        sViewsWithIds.put(R.id.events_text, 4);
        sViewsWithIds.put(R.id.skill_list, 5);
        sViewsWithIds.put(R.id.title_text, 6);
    }

    public final TextView completionText;
    public final View contentView;
    public final ImageView dravoVioImage;
    public final TextView emptyState;
    public final TextView eventsText;
    public final LinearListView skillList;
    public final TextView titleText;

    private long mDirtyFlags = -1;

    public FragmentSkillTrackBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, one per entry in sViewsWithIds; the count has to cover the highest index
        // used there, 6, or the constructor's bindings[6] read fails.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentSkillTrackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type the layout declares for that id, or a
        // ClassCastException is thrown here at construction.
        this.completionText = (TextView) bindings[0];
        this.contentView = (View) bindings[1];
        this.dravoVioImage = (ImageView) bindings[2];
        this.emptyState = (TextView) bindings[3];
        this.eventsText = (TextView) bindings[4];
        this.skillList = (LinearListView) bindings[5];
        this.titleText = (TextView) bindings[6];
        setRootTag(root);
        // Marks every bit dirty and schedules a rebind, which runs after the fields above are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that executeBindings holds while it takes and clears the
            // flags.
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
        // No variable id is handled; returning false tells the caller the variable was not
        // applied.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps any bit set meanwhile by
            // another thread for the next pass.
            mDirtyFlags = 0;
        }
    }

    public static FragmentSkillTrackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSkillTrackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<FragmentSkillTrackBinding>inflateInternal(inflater, R.layout.fragment_skill_track, root, attachToRoot, component);
    }

    public static FragmentSkillTrackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSkillTrackBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentSkillTrackBinding>inflateInternal(inflater, R.layout.fragment_skill_track, null, false, component);
    }

    public static FragmentSkillTrackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSkillTrackBinding bind(View view, Object component) {
        return (FragmentSkillTrackBinding) bind(component, view, R.layout.fragment_skill_track);
    }
}
