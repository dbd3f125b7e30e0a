/*
 * Gives typed access to the sixteen id-bearing views of the fragment_onboarding_journey_plan
 * layout and declares no variables. The public constructor has mapBindings walk the inflated tree
 * once and fill a 16-slot array. The private constructor casts each slot to its field, tags the
 * root and marks the binding dirty. With no expressions, the bind pass only clears the dirty mask,
 * so any content on these views has to be set through the fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_onboarding_journey_plan.xml: its views with ids and its variables. */
public class FragmentOnboardingJourneyPlanBinding extends ViewDataBinding {
    /**
     * Id-to-slot table for mapBindings, where each slot number is the index the private
     * constructor reads. Adding a view needs a new entry, a larger count and a matching cast. For
     * example, R.id.weeks_list is slot 14 and is read as a RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anchor_view, 0);
        sViewsWithIds.put(R.id.bottom_bar, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.chip, 3);
        sViewsWithIds.put(R.id.headerView, 4);
        sViewsWithIds.put(R.id.loading_animation, 5);
        sViewsWithIds.put(R.id.loading_subtitle, 6);
        sViewsWithIds.put(R.id.loading_title, 7);
        sViewsWithIds.put(R.id.plan_container, 8);
        sViewsWithIds.put(R.id.plan_content, 9);
        sViewsWithIds.put(R.id.plan_subtitle, 10);
        sViewsWithIds.put(R.id.plan_title, 11);
        sViewsWithIds.put(R.id.plan_view, 12);
        sViewsWithIds.put(R.id.weeks_bottom_text, 13);
        sViewsWithIds.put(R.id.weeks_list, 14);
        sViewsWithIds.put(R.id.welcome_text, 15);
    }

    public final View anchorView;
    public final View bottomBar;
    public final TextView button;
    public final TextView chip;
    public final View headerView;
    public final View loadingAnimation;
    public final TextView loadingSubtitle;
    public final TextView loadingTitle;
    public final FrameLayout planContainer;
    public final View planContent;
    public final TextView planSubtitle;
    public final TextView planTitle;
    public final View planView;
    public final TextView weeksBottomText;
    public final RecyclerView weeksList;
    public final TextView welcomeText;

    /**
     * -1 sets all bits, so the binding starts out with a pending pass.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingJourneyPlanBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the array length and covers slots 0 to 15. null passes no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentOnboardingJourneyPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.anchorView = (View) bindings[0];
        this.bottomBar = (View) bindings[1];
        this.button = (TextView) bindings[2];
        this.chip = (TextView) bindings[3];
        this.headerView = (View) bindings[4];
        this.loadingAnimation = (View) bindings[5];
        this.loadingSubtitle = (TextView) bindings[6];
        this.loadingTitle = (TextView) bindings[7];
        // planContainer is read as a FrameLayout and weeksList as a RecyclerView, so the views at
        // those ids must have those types or the cast throws.
        this.planContainer = (FrameLayout) bindings[8];
        this.planContent = (View) bindings[9];
        this.planSubtitle = (TextView) bindings[10];
        this.planTitle = (TextView) bindings[11];
        this.planView = (View) bindings[12];
        this.weeksBottomText = (TextView) bindings[13];
        this.weeksList = (RecyclerView) bindings[14];
        this.welcomeText = (TextView) bindings[15];
        // Tags the root view with this binding before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Resets every bit under the lock so the reset cannot interleave with the read-and-clear
        // in executeBindings, then requests a pass.
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until a pass zeroes the mask.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask is all the pass does.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentOnboardingJourneyPlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingJourneyPlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root supplies layout parameters and becomes the parent only when attachToRoot is true.
        return ViewDataBinding.<FragmentOnboardingJourneyPlanBinding>inflateInternal(inflater, R.layout.fragment_onboarding_journey_plan, root, attachToRoot, component);
    }

    public static FragmentOnboardingJourneyPlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingJourneyPlanBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentOnboardingJourneyPlanBinding>inflateInternal(inflater, R.layout.fragment_onboarding_journey_plan, null, false, component);
    }

    public static FragmentOnboardingJourneyPlanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingJourneyPlanBinding bind(View view, Object component) {
        // Binds an already inflated view of this layout and casts the result to this type.
        return (FragmentOnboardingJourneyPlanBinding) bind(component, view, R.layout.fragment_onboarding_journey_plan);
    }
}
