/*
 * Links TypeForm deeplink handling back to the regular web view fragment. A submitted form
 * dismisses the onboarding step, and tracked events are forwarded to the fragment's analytics
 * tracker.
 */
package onboarding2;

import analytics.Analytics;

import co.sylavik.app.deeplink.handler.TypeFormDeeplinkHandler;

import navigation.ResultsKt;

public final class OnboardingTypeFormCallback implements TypeFormDeeplinkHandler.TypeFormCallback {
    public final OnboardingRegularWebViewFragment fragment;

    public OnboardingTypeFormCallback(OnboardingRegularWebViewFragment onboardingRegularWebViewFragment) {
        this.fragment = onboardingRegularWebViewFragment;
    }

    @Override
    public final void onSubmitted() {
        OnboardingRegularWebViewFragment onboardingRegularWebViewFragment = this.fragment;
        ResultsKt.dismissStep(onboardingRegularWebViewFragment.getActivity(), this.fragment);
    }

    @Override
    public final void onTrackEvent(String eventName, Analytics.EventProperties eventProperties) {
        // The tracker is assigned in the fragment's onCreate, so events can only be forwarded
        // after that has run.
        this.fragment.tracker.trackEventLogged(eventName, eventProperties);
    }
}
