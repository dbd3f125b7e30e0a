/*
 * Wraps an inflated activity_daily_pledge layout in a data-binding object whose public fields give
 * typed access to twelve tagged views. Among them are text labels, image views, two circle views,
 * a participants avatar view and two frame layouts. The public constructor collects the tagged
 * views into a twelve-slot array, and the private one casts each slot into its field, tags the
 * root and schedules a first pass. No variables or expressions are bound, so the dirty-flag
 * methods only set, report and clear state. The static inflate and bind overloads pass the layout
 * id to the framework and default the component when none is given.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import co.sylavik.app.ui.views.avatars.ScalableHorizontalAvatarsView;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout activity_daily_pledge.xml: its views with ids and its variables. */
public class ActivityDailyPledgeBinding extends ViewDataBinding {
    /**
     * Slot numbers follow the alphabetical order of the ids, from avatars_progress_count at 0 to
     * title at 11. Each slot is cast to one field in the private constructor, so a change on one
     * side needs the same change on the other.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatars_progress_count, 0);
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.fingerprint, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.inner_circle, 4);
        sViewsWithIds.put(R.id.instructions, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.outer_circle, 7);
        sViewsWithIds.put(R.id.participants, 8);
        sViewsWithIds.put(R.id.pledge_background, 9);
        sViewsWithIds.put(R.id.pledge_image, 10);
        sViewsWithIds.put(R.id.title, 11);
    }

    public final TextView avatarsProgressCount;
    public final ImageView closeButton;
    public final ImageView fingerprint;
    public final ImageView image;
    public final View innerCircle;
    public final TextView instructions;
    public final TextView message;
    public final View outerCircle;
    public final ScalableHorizontalAvatarsView participants;
    public final FrameLayout pledgeBackground;
    public final FrameLayout pledgeImage;
    public final TextView title;

    private long mDirtyFlags = -1;

    public ActivityDailyPledgeBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots, one for each entry in sViewsWithIds. The includes argument is null because
        // this layout has no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityDailyPledgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero as the count of observed local fields, since the layout watches no
        // observable values.
        super(bindingComponent, root, 0);
        this.avatarsProgressCount = (TextView) bindings[0];
        this.closeButton = (ImageView) bindings[1];
        this.fingerprint = (ImageView) bindings[2];
        this.image = (ImageView) bindings[3];
        // innerCircle and outerCircle are typed as plain View, so callers get only View methods on
        // them.
        this.innerCircle = (View) bindings[4];
        this.instructions = (TextView) bindings[5];
        this.message = (TextView) bindings[6];
        this.outerCircle = (View) bindings[7];
        // Casts to the app's avatar view class. If the view with this id is of another class, the
        // cast throws ClassCastException.
        this.participants = (ScalableHorizontalAvatarsView) bindings[8];
        this.pledgeBackground = (FrameLayout) bindings[9];
        this.pledgeImage = (FrameLayout) bindings[10];
        this.title = (TextView) bindings[11];
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With all bits set, every part of the binding is marked dirty.
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so false is returned for every id.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resets the flags under the same lock that invalidateAll uses. Nothing else is
            // updated because no view depends on data.
            mDirtyFlags = 0;
        }
    }

    public static ActivityDailyPledgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDailyPledgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, the parent only supplies layout params; with true, the inflated
        // view is added to it.
        return ViewDataBinding.<ActivityDailyPledgeBinding>inflateInternal(inflater, R.layout.activity_daily_pledge, root, attachToRoot, component);
    }

    public static ActivityDailyPledgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDailyPledgeBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent, so no parent layout params are applied.
        return ViewDataBinding.<ActivityDailyPledgeBinding>inflateInternal(inflater, R.layout.activity_daily_pledge, null, false, component);
    }

    public static ActivityDailyPledgeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDailyPledgeBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from activity_daily_pledge.
        return (ActivityDailyPledgeBinding) bind(component, view, R.layout.activity_daily_pledge);
    }
}
