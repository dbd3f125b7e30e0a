/*
 * Holds typed references to the six id-bearing views of the fragment_onboarding_loading layout,
 * among them two Buttons, a Lottie animation and a ProgressBar, and declares no layout variables.
 * mapBindings collects the views once into a six-slot array, and the private constructor casts
 * them into final fields. The dirty mask only records whether a bind pass is still pending, and
 * that pass just clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.airbnb.lottie.LottieAnimationView;

/** Binding of the data-binding layout fragment_onboarding_loading.xml: its views with ids and its variables. */
public class FragmentOnboardingLoadingBinding extends ViewDataBinding {
    /**
     * Slot numbers here index the array the private constructor reads. For example,
     * R.id.retry_button is slot 5 and is read as a Button.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 0);
        sViewsWithIds.put(R.id.animation_view, 1);
        sViewsWithIds.put(R.id.error_text, 2);
        sViewsWithIds.put(R.id.message_view, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.retry_button, 5);
    }

    public final Button actionButton;
    public final LottieAnimationView animationView;
    public final TextView errorText;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final Button retryButton;

    /**
     * Starts at -1, with every bit set, until the first pass clears it.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingLoadingBinding(DataBindingComponent bindingComponent, View root) {
        // 6 covers slots 0 to 5, and null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentOnboardingLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButton = (Button) bindings[0];
        // The view at R.id.animation_view must be a LottieAnimationView, or this cast throws.
        this.animationView = (LottieAnimationView) bindings[1];
        this.errorText = (TextView) bindings[2];
        this.messageView = (TextView) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        this.retryButton = (Button) bindings[5];
        setRootTag(root);
        // Schedules the first pass right after the root is tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Held under the lock so the reset cannot be lost between a pass reading and zeroing the
        // mask.
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero mask means a pass is still owed.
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
            // The pass reads and zeroes the mask in one locked step and binds nothing else.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentOnboardingLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates this layout with the given binding component. root is the parent only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentOnboardingLoadingBinding>inflateInternal(inflater, R.layout.fragment_onboarding_loading, root, attachToRoot, component);
    }

    public static FragmentOnboardingLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingLoadingBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the root view receives no layout parameters from a container.
        return ViewDataBinding.<FragmentOnboardingLoadingBinding>inflateInternal(inflater, R.layout.fragment_onboarding_loading, null, false, component);
    }

    public static FragmentOnboardingLoadingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingLoadingBinding bind(View view, Object component) {
        return (FragmentOnboardingLoadingBinding) bind(component, view, R.layout.fragment_onboarding_loading);
    }
}
