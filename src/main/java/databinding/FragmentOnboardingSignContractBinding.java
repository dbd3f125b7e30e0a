/*
 * Binds the sign-contract layout, exposing fourteen views with ids as public fields: background
 * images and scrim, fingerprint and circles, phase texts, hint and call-to-action. A
 * SignContractState can be stored as viewModel. Setting it raises bit 0x1 and requests a rebind,
 * but executeBindings only clears the flags. This binding never copies the state into any view, so
 * callers read it back through getViewModel and drive the views through the fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import onboardingui.SignContractState;

/** Binding of the data-binding layout fragment_onboarding_sign_contract.xml: its views with ids and its variables. */
public class FragmentOnboardingSignContractBinding extends ViewDataBinding {
    /**
     * Table from id to slot for mapBindings. Slot numbers 0 to 13 must match the indexes cast in
     * the private constructor, and the count 14 passed below must cover them all.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_container, 0);
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.compose_view, 2);
        sViewsWithIds.put(R.id.dark_scrim, 3);
        sViewsWithIds.put(R.id.default_background_image, 4);
        sViewsWithIds.put(R.id.fingerprint, 5);
        sViewsWithIds.put(R.id.inner_circle, 6);
        sViewsWithIds.put(R.id.outer_circle, 7);
        sViewsWithIds.put(R.id.phase_four_text, 8);
        sViewsWithIds.put(R.id.phase_three_text, 9);
        sViewsWithIds.put(R.id.phase_two_text, 10);
        sViewsWithIds.put(R.id.hint, 11);
        sViewsWithIds.put(R.id.cta_text, 12);
        sViewsWithIds.put(R.id.cta_button, 13);
    }

    public final FrameLayout backgroundContainer;
    public final ImageView backgroundImage;
    public final ComposeView composeView;
    public final View darkScrim;
    public final ImageView defaultBackgroundImage;
    public final ImageView fingerprint;
    public final View innerCircle;
    public final View outerCircle;
    public final TextView phaseFourText;
    public final TextView phaseThreeText;
    public final TextView phaseTwoText;
    public final TextView hint;
    public final TextView ctaText;
    public final View ctaButton;

    /**
     * Held only so callers can read it back through getViewModel; executeBindings never reads it.
     */
    protected SignContractState mViewModel;

    /**
     * -1 marks every binding dirty; setViewModel raises bit 0x1, and executeBindings clears all
     * bits without testing any.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingSignContractBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FragmentOnboardingSignContractBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backgroundContainer = (FrameLayout) bindings[0];
        this.backgroundImage = (ImageView) bindings[1];
        // Each cast assumes the view found for that id has the declared type, for example
        // compose_view being a ComposeView; otherwise construction throws ClassCastException.
        this.composeView = (ComposeView) bindings[2];
        this.darkScrim = (View) bindings[3];
        this.defaultBackgroundImage = (ImageView) bindings[4];
        this.fingerprint = (ImageView) bindings[5];
        this.innerCircle = (View) bindings[6];
        this.outerCircle = (View) bindings[7];
        this.phaseFourText = (TextView) bindings[8];
        this.phaseThreeText = (TextView) bindings[9];
        this.phaseTwoText = (TextView) bindings[10];
        this.hint = (TextView) bindings[11];
        this.ctaText = (TextView) bindings[12];
        this.ctaButton = (View) bindings[13];
        setRootTag(root);
        // Leaves the binding pending until the first executeBindings pass clears the flags.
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
        // Only viewModel is accepted; other ids return false, and a value that is not a
        // SignContractState makes the cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((SignContractState) variable);
            return true;
        }
        return false;
    }

    /**
     * Null is accepted. notifyPropertyChanged tells observers of this binding about the new model,
     * although no view is rewritten.
     */
    public void setViewModel(SignContractState viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public SignContractState getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, but the copy is never tested, so a pass
        // ends the pending state without touching any view.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The default-component overloads delegate here; passing a root with attachToRoot false uses
     * the parent only for layout parameters.
     */
    public static FragmentOnboardingSignContractBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingSignContractBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentOnboardingSignContractBinding>inflateInternal(inflater, R.layout.fragment_onboarding_sign_contract, root, attachToRoot, component);
    }

    public static FragmentOnboardingSignContractBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingSignContractBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentOnboardingSignContractBinding>inflateInternal(inflater, R.layout.fragment_onboarding_sign_contract, null, false, component);
    }

    public static FragmentOnboardingSignContractBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Succeeds only for a view inflated from fragment_onboarding_sign_contract.
     */
    public static FragmentOnboardingSignContractBinding bind(View view, Object component) {
        return (FragmentOnboardingSignContractBinding) bind(component, view, R.layout.fragment_onboarding_sign_contract);
    }
}
