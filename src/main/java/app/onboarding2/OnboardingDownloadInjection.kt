package app.onboarding2

import app.di3.VideoPlayerComponent
import lottie.LottieLoader

/** Fills the download step's injected fields from the screen's component. */
fun VideoPlayerComponent.inject(fragment: OnboardingDownloadFragment) {
    fragment.keywordResolver = appComponent.keywordResolverProvider.get()
    fragment.lottieLoader = LottieLoader(appComponent.application, appComponent.transportBackendProvider.get())
    fragment.tracker = appComponent.transportBackendProvider.get()
    fragment.picasso = appComponent.picassoProvider.get()
}
