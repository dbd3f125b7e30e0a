/*
 * On completion, asks the hosting activity to continue, but only while the download fragment is
 * resumed and its activity implements OnboardingFlowHost.
 */
package app.onboarding2

import co.sylavik.app.ui.views.CompletionListener

class FragmentActivityNotifier(@JvmField val fragment: OnboardingDownloadFragment) :
    CompletionListener {

    override fun onComplete() {
        if (fragment.isResumed &&
            OnboardingFlowHost::class.java.isInstance(fragment.activity)
        ) {
            (fragment.activity as OnboardingFlowHost).onContinue()
        }
    }
}
