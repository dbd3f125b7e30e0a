package app.onboarding2

import app.di3.VideoPlayerComponent

/** Fills the sign-contract step's injected fields from the screen's component. */
fun VideoPlayerComponent.inject(fragment: OnboardingSignContractFragment) {
    fragment.viewModelFactory = appComponentImpl.onboardingPresenterProvider.get()
    fragment.keywordResolver = appComponent.keywordResolverProvider.get()
    fragment.picasso = appComponent.picassoProvider.get()
}
