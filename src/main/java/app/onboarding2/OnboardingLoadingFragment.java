/*
 * Shows the onboarding loading screen and moves the host on when loading finishes. onCreateView
 * inflates the layout and, if the arguments carry an error message, shows it in place of the
 * action button. It then starts the runtime info holder and plays the intro of a
 * DownloadAnimationController, kept as loadingTask. onResume continues the flow if that controller
 * is already done, and onDestroyView stops it.
 */
package app.onboarding2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.BaseFragment;

import databinding.FragmentOnboardingLoadingBinding;
import camera.MultiTypeHandler;
import kotlin.jvm.internal.Intrinsics;
import app.di3.AppComponentImpl;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.ui.dialogs.DialogClickHandler;
import onboarding4.OnboardingPresenter;
import text.StringUtils;

public class OnboardingLoadingFragment extends BaseFragment implements StepListener {
    public static final int DEFAULT_VALUE = 0;
    public FragmentOnboardingLoadingBinding binding;
    public OnboardingAnimationController loadingTask;
    public RuntimeInfoHolder presenter;
    public OnboardingPresenter presenterFactory;

    /**
     * Only an OnboardingFlowHost activity is told to continue. When the fragment is detached and
     * the activity is null, isInstance returns false and nothing happens.
     */
    public final void onLoadingComplete() {
        Class<OnboardingFlowHost> hostClass = OnboardingFlowHost.class;
        FragmentActivity activity = getActivity();
        if (hostClass.isInstance(activity)) {
            ((OnboardingFlowHost) activity).onContinue();
        }
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void setCallback(OnBoardingStepCallback onBoardingStepCallback) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponentImpl appComponent = ((ScreenInjector) ComponentLookup.providedComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this)).appComponentImpl;
        this.presenterFactory = appComponent.onboardingPresenterProvider.get();
        this.presenter = appComponent.runtimeInfoHolderProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentOnboardingLoadingBinding onboardingLoadingBinding = (FragmentOnboardingLoadingBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_onboarding_loading, viewGroup, false, null);
        this.binding = onboardingLoadingBinding;
        onboardingLoadingBinding.actionButton.setOnClickListener(new DialogClickHandler(this, 22));
        String string = getArguments() != null ? getArguments().getString("errorMessage") : null;
        // With a message, the message view is shown (0 is View.VISIBLE) and the action button
        // removed (8 is View.GONE).
        if (!StringUtils.isEmpty(string)) {
            this.binding.messageView.setText(string);
            this.binding.messageView.setVisibility(0);
            this.binding.actionButton.setVisibility(8);
        }
        RuntimeInfoHolder runtimeInfoHolder = this.presenter;
        FragmentOnboardingLoadingBinding onboardingLoadingBinding2 = this.binding;
        runtimeInfoHolder.getClass();
        // Throws if the binding is null.
        Intrinsics.checkNotNullParameter(onboardingLoadingBinding2, "binding");
        runtimeInfoHolder.runtimeInfo.start();
        // A new controller is built on every onCreateView, so a recreated view replaces the
        // earlier reference.
        DownloadAnimationController downloadAnimationController = new DownloadAnimationController(this, onboardingLoadingBinding2);
        this.loadingTask = downloadAnimationController;
        downloadAnimationController.playIntro();
        notifyActivity();
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops the controller's work when the view it animates is destroyed.
        this.loadingTask.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        OnboardingAnimationController onboardingAnimationController = this.loadingTask;
        // Null before the first onCreateView. If the controller already reports done when the
        // fragment resumes, the flow continues at once.
        if (onboardingAnimationController != null && onboardingAnimationController.isDone()) {
            onLoadingComplete();
        }
    }

    @Override
    public final String getLogTag() {
        return "OnboardingLoadingFragment";
    }
}
