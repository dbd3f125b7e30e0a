/*
 * Binds include_onboarding_bold_cta, exposing a MaterialCardView, ctaLayout, and a MaterialButton,
 * ctaButton, with no variables. The static map assigns each id a slot. mapBindings fills those
 * slots from the view tree, and the private constructor casts them into the final fields before
 * tagging the root and invalidating. The state shared by the lifecycle methods is mDirtyFlags,
 * which is read and written only inside synchronized blocks.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout include_onboarding_bold_cta.xml: its views with ids and its variables. */
public class IncludeOnboardingBoldCtaBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers 0 and 1 tie these ids to bindings[0] and bindings[1] in the
        // constructor. Renumbering one requires changing the other.
        sViewsWithIds.put(R.id.ctaLayout, 0);
        sViewsWithIds.put(R.id.ctaButton, 1);
    }

    /**
     * Final fields are set once in the constructor from the mapped views.
     */
    public final MaterialCardView ctaLayout;
    public final MaterialButton ctaButton;

    /**
     * Starts with all bits set, so the first executeBindings is needed before hasPendingBindings
     * turns false.
     */
    private long mDirtyFlags = -1;

    public IncludeOnboardingBoldCtaBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 must include every slot used in sViewsWithIds; a slot of 2 or higher would
        // not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private IncludeOnboardingBoldCtaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ctaLayout = (MaterialCardView) bindings[0];
        // If the view with id ctaButton is not a MaterialButton, construction fails with
        // ClassCastException.
        this.ctaButton = (MaterialButton) bindings[1];
        setRootTag(root);
        // Runs after the fields are assigned, so any rebind it schedules finds the binding fully
        // built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains. For example, after construction the flags are -1, so this
     * is true until executeBindings sets them to 0.
     */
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
        // Rejects every variable id, because none are declared.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the entire pass, since no view values derive from variables.
            mDirtyFlags = 0;
        }
    }

    public static IncludeOnboardingBoldCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeOnboardingBoldCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true, the inflated views are added to root; otherwise root only
        // supplies layout params.
        return ViewDataBinding.<IncludeOnboardingBoldCtaBinding>inflateInternal(inflater, R.layout.include_onboarding_bold_cta, root, attachToRoot, component);
    }

    public static IncludeOnboardingBoldCtaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeOnboardingBoldCtaBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<IncludeOnboardingBoldCtaBinding>inflateInternal(inflater, R.layout.include_onboarding_bold_cta, null, false, component);
    }

    public static IncludeOnboardingBoldCtaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeOnboardingBoldCtaBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from include_onboarding_bold_cta.
        return (IncludeOnboardingBoldCtaBinding) bind(component, view, R.layout.include_onboarding_bold_cta);
    }
}
