/*
 * Binds the daily-pledge confirmation scene and exposes its content container and confirmation
 * message as typed fields. The layout has no variables, expressions or includes. A binding pass
 * therefore only resets the dirty flags, and callers set the message text themselves through the
 * field.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_scene_daily_pledge_confirm.xml: its views with ids and its variables. */
public class FragmentSceneDailyPledgeConfirmBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // content is slot 0 and is cast to LinearLayout; confirmation_message is slot 1 and is
        // cast to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 0);
        sViewsWithIds.put(R.id.confirmation_message, 1);
    }

    public final LinearLayout content;
    public final TextView confirmationMessage;

    /**
     * All bits set at start, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentSceneDailyPledgeConfirmBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots to match the two ids; no includes are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentSceneDailyPledgeConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.content = (LinearLayout) bindings[0];
        this.confirmationMessage = (TextView) bindings[1];
        // Tags the root for later bind lookups, then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Marks all bits dirty and schedules a pass, which only clears them again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only while the local flags are nonzero; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock; no view is touched.
            mDirtyFlags = 0;
        }
    }

    public static FragmentSceneDailyPledgeConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneDailyPledgeConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_scene_daily_pledge_confirm under root, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentSceneDailyPledgeConfirmBinding>inflateInternal(inflater, R.layout.fragment_scene_daily_pledge_confirm, root, attachToRoot, component);
    }

    public static FragmentSceneDailyPledgeConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneDailyPledgeConfirmBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attach; the caller adds the returned root view to a hierarchy.
        return ViewDataBinding.<FragmentSceneDailyPledgeConfirmBinding>inflateInternal(inflater, R.layout.fragment_scene_daily_pledge_confirm, null, false, component);
    }

    public static FragmentSceneDailyPledgeConfirmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneDailyPledgeConfirmBinding bind(View view, Object component) {
        // Binds an already inflated root of fragment_scene_daily_pledge_confirm and casts the
        // result to this class.
        return (FragmentSceneDailyPledgeConfirmBinding) bind(component, view, R.layout.fragment_scene_daily_pledge_confirm);
    }
}
