/*
 * Onboarding web view step built on GarvoLixFragment. newInstance turns the step's fields into
 * GarvoLixFragmentParams and stores them with an isAnimate flag, hideCloseButton and stepId.
 * onCreate reads hideCloseButton back, and it drives the close button's visibility, isEnabled and
 * setCallback. createDeeplinkHandler combines the base class's purchase, paywall, analytics and
 * params fields with a subscribe callback. A successful or already-existing subscription dismisses
 * the step, and so do markOpened and a permitted setCallback.
 */
package onboarding2;

import app.ui.dialogs.DispatchClickListener;

import app.tasks2.SubscribeCallback;

import android.os.Bundle;

import text.StringUtils;

import analytics.Analytics;

import app.onboarding2.OnBoardingStepCallback;
import app.onboarding2.StepListener;

import app.garvolix.GarvoLixFragment;
import app.garvolix.GarvoLixFragmentParams;

import co.sylavik.app.deeplink.handler.InterceptingDeeplinkHandler;
import co.sylavik.app.deeplink.handler.OnboardingWebViewDeeplinkHandler;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingStepWebView;

import deeplink.PayDeepLink;

import com.github.ksoichiro.android.observablescrollview.ScrollState;

import navigation.ResultsKt;

import databinding.FragmentSphereLetterBinding;

public class OnboardingStepWebViewFragment extends GarvoLixFragment implements StepListener {
    public static final int DEFAULT_VALUE = 0;
    public boolean hideCloseButton;

    public static OnboardingStepWebViewFragment newInstance(OnboardingStepWebView onboardingStepWebView) {
        // The trial reminder is shown when the step asks for it or when the floating button's pay deep link does.
        boolean showTrialReminder;
        if (onboardingStepWebView.shouldShowTrialReminderDialog()) {
            showTrialReminder = true;
        } else if (!PayDeepLink.parse(onboardingStepWebView.getFloatingButtonDeepLink()).isPresent()) {
            showTrialReminder = false;
        } else {
            try {
                // The link is parsed again to read its flag. For example, a step flag of false and
                // a pay link whose showTrialReminder is true gives true. A parse failure is logged
                // and falls back to false.
                showTrialReminder = PayDeepLink.parseOrThrow(onboardingStepWebView.getFloatingButtonDeepLink()).showTrialReminder;
            } catch (Exception e) {
                Ln.wtf("GarvoLixFragment", "Invalid Pay deep link in Onboarding WebView step: %s", onboardingStepWebView.getFloatingButtonDeepLink());
                showTrialReminder = false;
            }
        }
        // Every optional text and colour field goes through nullToEmpty, so these params never
        // carry null strings. The url, the sizes and the button delay are passed unchanged.
        GarvoLixFragmentParams garvoLixFragmentParams = new GarvoLixFragmentParams(onboardingStepWebView.getUrl(), StringUtils.nullToEmpty(onboardingStepWebView.getModule()), StringUtils.nullToEmpty(onboardingStepWebView.getFloatingButtonText()), StringUtils.nullToEmpty(onboardingStepWebView.getButtonColor()), StringUtils.nullToEmpty(onboardingStepWebView.getCtaColor()), StringUtils.nullToEmpty(onboardingStepWebView.getFloatingButtonDeepLink()), StringUtils.nullToEmpty(onboardingStepWebView.getBackgroundColor()), StringUtils.nullToEmpty(onboardingStepWebView.getTopSubprintText()), StringUtils.nullToEmpty(onboardingStepWebView.getTopSubprintColor()), onboardingStepWebView.getTopSubprintSize(), StringUtils.nullToEmpty(onboardingStepWebView.getSubprintText()), StringUtils.nullToEmpty(onboardingStepWebView.getSubprintColor()), onboardingStepWebView.getSubprintSize(), onboardingStepWebView.getShowWebfloatingButtonDelay(), showTrialReminder);
        Bundle bundle = new Bundle();
        bundle.putParcelable("GarvoLixFragmentParams", garvoLixFragmentParams);
        bundle.putBoolean("isAnimate", false);
        bundle.putBoolean("hideCloseButton", onboardingStepWebView.shouldHideCloseButton());
        bundle.putString("stepId", onboardingStepWebView.getStepId());
        OnboardingStepWebViewFragment onboardingStepWebViewFragment = new OnboardingStepWebViewFragment();
        onboardingStepWebViewFragment.setArguments(bundle);
        return onboardingStepWebViewFragment;
    }

    public final void dismissWebView() {
        // The dismissal event is logged only when a stepId argument exists; the step is dismissed
        // either way.
        if (getArguments() != null && getArguments().containsKey("stepId")) {
            String string = getArguments().getString("stepId");
            this.analytics.trackEventLogged("User Dismissed WebView", new Analytics.EventProperties("Id", string));
        }
        ResultsKt.dismissStep(getActivity(), this);
    }

    @Override
    public final InterceptingDeeplinkHandler createDeeplinkHandler() {
        return new OnboardingWebViewDeeplinkHandler(this, getBaseActivity(), this.purchaseManager, this.paywallHelper, this.params.module, this.params.url, this.params.floatingButtonEnabled, this.analytics, new SubscribeCallback() {

            @Override
            public final void onSuccess(String productId, boolean value) {
                OnboardingStepWebViewFragment onboardingStepWebViewFragment = OnboardingStepWebViewFragment.this;
                ResultsKt.dismissStep(onboardingStepWebViewFragment.getActivity(), OnboardingStepWebViewFragment.this);
            }

            @Override
            public final void onUserAlreadySubscribed() {
                // A user who already subscribed also ends the step, the same as a new purchase.
                OnboardingStepWebViewFragment onboardingStepWebViewFragment = OnboardingStepWebViewFragment.this;
                ResultsKt.dismissStep(onboardingStepWebViewFragment.getActivity(), OnboardingStepWebViewFragment.this);
            }
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.hideCloseButton = getArguments() != null && getArguments().getBoolean("hideCloseButton", false);
    }

    @Override
    public final void markOpened() {
        // Opening this step through markOpened dismisses it immediately.
        ResultsKt.dismissStep(getActivity(), this);
    }

    @Override
    public final boolean isEnabled() {
        return !this.hideCloseButton;
    }

    @Override
    public final void setCallback(OnBoardingStepCallback onBoardingStepCallback) {
        // Only a step whose close button is shown is dismissed here, and it goes through
        // dismissWebView so the dismissal is logged.
        if (!this.hideCloseButton) {
            dismissWebView();
        }
    }

    @Override
    public final void hideFloatingSubprint(FragmentSphereLetterBinding garvoLixBinding) {
        // 8 is View.GONE and 0 is View.VISIBLE, matching the hideCloseButton flag read in
        // onCreate.
        garvoLixBinding.closeButtonLayout.closeButtonContainer.setVisibility(this.hideCloseButton ? 8 : 0);
        garvoLixBinding.closeButtonLayout.closeButton.setOnClickListener(new DispatchClickListener(this, 23));
    }

    @Override
    public final void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
