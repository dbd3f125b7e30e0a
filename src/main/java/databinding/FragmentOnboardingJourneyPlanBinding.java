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

/** Binding of the data-binding layout fragment_onboarding_journey_plan.xml: its views with ids and its variables. */
public class FragmentOnboardingJourneyPlanBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anchor_view, 0);
        sViewsWithIds.put(R.id.chip, 1);
        sViewsWithIds.put(R.id.plan_subtitle, 2);
        sViewsWithIds.put(R.id.plan_title, 3);
        sViewsWithIds.put(R.id.plan_view, 4);
    }

    public final View anchorView;
    public final View chip;
    public final TextView planSubtitle;
    public final TextView planTitle;
    public final View planView;

    private long mDirtyFlags = -1;

    public FragmentOnboardingJourneyPlanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentOnboardingJourneyPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.anchorView = (View) bindings[0];
        this.chip = (View) bindings[1];
        this.planSubtitle = (TextView) bindings[2];
        this.planTitle = (TextView) bindings[3];
        this.planView = (View) bindings[4];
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentOnboardingJourneyPlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingJourneyPlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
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
        return (FragmentOnboardingJourneyPlanBinding) bind(component, view, R.layout.fragment_onboarding_journey_plan);
    }
}
