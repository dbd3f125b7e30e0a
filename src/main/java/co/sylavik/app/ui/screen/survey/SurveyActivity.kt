/*
 * Shows a survey one step at a time. The injected presenter loads the survey for the id in the
 * intent and calls back the show methods, each of which builds a fragment for its step and swaps
 * it into the container. Answers from the fragments go to the presenter through onAnswer, and a
 * dismissed fragment moves the presenter to the next step. Reading activityComponent is what
 * performs injection, so it must happen before onCreate touches the presenter.
 */
package co.sylavik.app.ui.screen.survey

import app.analytics2.EventTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import co.sylavik.app.R
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment
import co.sylavik.app.ui.screen.interstitial.InterstitialSource
import co.sylavik.app.ui.screen.webview.PayWebFragment
import co.sylavik.shared.Ln
import co.sylavik.shared.data.OnboardingStepAllJourneys
import co.sylavik.shared.data.OnboardingStepGoalChoice
import co.sylavik.shared.data.OnboardingStepInterstitial
import co.sylavik.shared.data.OnboardingStepVideo
import co.sylavik.shared.data.OnboardingStepWebView
import co.sylavik.shared.data.OnboardingStepWriting
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex
import co.sylavik.shared.util.RuntimeAssert
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import javax.inject.Inject
import logging.LazyUtils
import onboarding.AnswerListener
import app.onboarding2.OnboardingGoalChoiceFragment
import app.onboarding2.OnboardingVideoFragment
import app.onboarding2.OnboardingWritingFragment
import onboarding2.OnboardingRegularWebViewFragment
import onboarding2.OnboardingStepWebViewFragment
import app.onboarding.solvivex.OnboardingSolviVexFragment
import app.survey.BaseSurveyPresenter
import app.survey.SurveyView

class SurveyActivity : BaseActivity(), ComponentProvider<ScreenInjector>, SurveyView, AnswerListener {

    @Inject lateinit var presenter: BaseSurveyPresenter
    @Inject lateinit var eventTracker: EventTracker
    @Inject lateinit var deepLinkLauncher: AndroidDeeplinkLauncher

    /**
     * Null when the intent lacks the extra, and passed to the presenter as it is; the key matches
     * the placeholder in the deep link template below.
     */
    private val surveyId: String? by LazyUtils.immutable { intent.getStringExtra("EXTRA_SURVEY_ID") }
    /**
     * The first read looks up the screen injector and injects this activity; later reads return
     * the same instance without injecting again.
     */
    private val activityComponent: ScreenInjector by LazyUtils.immutable {
        ComponentLookup.getScreenInjector(this).apply {
            injectSurveyActivity(this@SurveyActivity)
        }
    }

    override fun getScreenName(): String = "SurveyActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_screen)
        // Attached before loading so the presenter's step callbacks can reach this view.
        presenter.attach(this)
        presenter.loadSurvey(surveyId)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach(this)
    }

    override fun provideComponent(): ScreenInjector {
        return activityComponent
    }

    override fun setupActivityComponent() {
        // Reading the lazy property triggers injection; the value itself is not used.
        activityComponent
    }

    override fun showWebViewStep(onboardingStepWebView: OnboardingStepWebView?) {

        // A null step gives a null engine and falls into else, which passes the null step to the
        // regular web view fragment.
        when (onboardingStepWebView?.webEngine) {
            OnboardingStepWebView.WebEngine.ONBOARDING -> {
                showFragment(OnboardingStepWebViewFragment.newInstance(onboardingStepWebView))
            }
            OnboardingStepWebView.WebEngine.PAY -> {
                // PAY and PREMIUM both use PayWebFragment but through different factory methods.
                showFragment(PayWebFragment.PayWebFragmentFactory.createPayWeb(onboardingStepWebView))
            }
            OnboardingStepWebView.WebEngine.PREMIUM -> {
                showFragment(PayWebFragment.PayWebFragmentFactory.createWeb(onboardingStepWebView))
            }
            else -> {
                showFragment(OnboardingRegularWebViewFragment.newInstance(onboardingStepWebView))
            }
        }
    }

    override fun showGoalChoiceStep(step: OnboardingStepGoalChoice) {
        val fragment = OnboardingGoalChoiceFragment().apply {
            arguments = Bundle().apply {
                // Each step is handed to its fragment as a Serializable under a key specific to
                // that fragment.
                putSerializable("onboardingStepGoalBoldChoiceArgumentKey", step)
            }
        }
        showFragment(fragment)
    }

    override fun showWritingStep(stepWriting: OnboardingStepWriting) {
        val fragment = OnboardingWritingFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARG_ON_BOARDING_STEP_WRITING", stepWriting)
            }
        }
        showFragment(fragment)
    }

    override fun showAllJourneysStep(onboardingStepAllJourneys: OnboardingStepAllJourneys?) {
        // No fragment is shown and the presenter is not told to move on, so the current step stays
        // on screen.
        Ln.i(TAG, "Not implemented for Android")
    }

    override fun showVideoStep(video: OnboardingStepVideo) {
        val fragment = OnboardingVideoFragment().apply {
            arguments = Bundle().apply {
                putSerializable("onboardingStepVideoArgumentKey", video)
            }
        }
        showFragment(fragment)
    }

    override fun showInterstitialStep(interstitial: OnboardingStepInterstitial) {
        val fragment = InterstitialLifeSumFragment.newInstance(InterstitialSource.OnboardingStep(interstitial))
        showFragment(fragment)
    }

    override fun showCompletion() {
        // Reports the unexpected call, then asks the presenter to move on so the survey can
        // continue.
        RuntimeAssert.crashInDebugAndLogWtf("goalMultiChoice is not implemented for Android.")
        presenter.onNextStep()
    }

    override fun showError(deeplink: String?) {
        // A null or empty deeplink only finishes the activity; the !! cannot fail after this
        // check.
        if (!deeplink.isNullOrEmpty()) {
            deepLinkLauncher.launchDeeplink(deeplink!!)
        }
        finish()
    }

    override fun showSolviVexStep(step: OnboardingStepSolviVex, surveyId: String) {
        val fragment = OnboardingSolviVexFragment().apply {
            arguments = Bundle().apply {
                putSerializable("solviVexKey", step)
                putString("surveyId", surveyId)
            }
        }
        showFragment(fragment)
    }

    override fun onFragmentDismissed(fragment: Fragment?) {
        // Any dismissal moves the survey forward; which fragment was dismissed is not checked.
        presenter.onNextStep()
    }

    override fun onAnswer(answer: String?, questionKey: String) {
        presenter.saveAnswer(answer, questionKey)
    }

    override fun onGoalChoiceSelected(selectedChoice: OnboardingStepGoalChoice.Choice, key: String) {
        // The chosen value is saved under the given key, just like a typed answer.
        onAnswer(selectedChoice.value, key)
    }

    /**
     * Back does nothing, so the user cannot leave or return to an earlier step with the back key.
     */
    override fun onBackPressed() {
        // prevent rollback by default back action
    }

    private fun showFragment(fragment: BaseFragment) {
        // put the step fragment into the container
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes the previous step's fragment, and with no back stack entry no step can
        // be popped back.
        transaction.replace(R.id.container, fragment, null)
        // commit is asynchronous, so the new fragment is attached on a later pass of the main
        // thread.
        transaction.commit()
    }

    object DeeplinkIntents {
        @JvmStatic
        @AppDeepLink("survey/{EXTRA_SURVEY_ID}")
        fun createPostDeepLink(context: Context): Intent {
            return Intent(context, SurveyActivity::class.java)
        }
    }

    companion object {
        private const val TAG = "SurveyActivity"
        const val DEFAULT_INDEX = 0
    }
}
