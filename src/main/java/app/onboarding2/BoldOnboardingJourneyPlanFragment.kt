/*
 * Shows an onboarding step presenting a journey plan, built from a serialized step in the fragment
 * arguments. onAttach records the activity as host when it implements OnboardingFlowHost, and
 * onCreate takes Picasso and the keyword resolver from the activity's component. onCreateView then
 * resolves every text of the step into a bound model and wires the listeners, and onStart may post
 * a deferred action to the root view.
 */
package app.onboarding2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.PostedAction
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import databinding.FragmentBoldOnboardingJourneyPlanBinding
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.dispatch5.CallbackAdapter
import app.keyword.KeywordResolver
import app.onboarding2.model.JourneyPlanUiModel
import app.ui.dialogs.DispatchClickListener
import camera.MultiTypeHandler
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.shared.data.OnboardingStepJourneyPlan
import co.sylavik.shared.util.RuntimeAssert
import com.squareup.picasso.Picasso

class BoldOnboardingJourneyPlanFragment : BaseFragment(),
        StepListener {

    @JvmField
    val journeyPlan: Lazy<OnboardingStepJourneyPlan> = lazy {
        // Read on the first access of value, in onCreateView; the !! and the cast throw if the
        // argument is missing or of another type.
        requireArguments().getSerializable("extra_step_journey_plan")!! as OnboardingStepJourneyPlan
    }
    /**
     * Stays null when the attached context is not an OnboardingFlowHost.
     */
    @JvmField
    var host: OnboardingFlowHost? = null
    lateinit var picasso: Picasso
    lateinit var binding: FragmentBoldOnboardingJourneyPlanBinding
    lateinit var keywordResolver: KeywordResolver

    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Only puts the given callback into its loading state; the callback is not kept.
     */
    override fun setCallback(onBoardingStepCallback: OnBoardingStepCallback) {
        onBoardingStepCallback.setLoading(true)
    }

    override fun getLogTag(): String = "BoldOnboardingJourneyPlanFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnboardingFlowHost) {
            host = context
        } else {
            // On a wrong host, host is left null rather than cast.
            RuntimeAssert.crashInDebug("fragment attached to wrong activity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which reads the lateinit keywordResolver.
        val component =
                (ComponentLookup.providedComponent(activity) as ScreenInjector)
                        .createVideoComponent(MultiTypeHandler(this)).appComponent
        picasso = component.picassoProvider.get() as Picasso
        keywordResolver = component.keywordResolverProvider.get()
    }

    override fun onCreateView(
            layoutInflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.fragment_bold_onboarding_journey_plan,
                container,
                false,
                null
        ) as FragmentBoldOnboardingJourneyPlanBinding

        val stepJourneyPlan = journeyPlan.value
        val keywordResolver = this.keywordResolver
        // Each text is passed through the keyword resolver before binding, in the order the
        // model's constructor takes them.
        val viewModel = JourneyPlanUiModel(
                keywordResolver.resolve(stepJourneyPlan.welcomeText),
                keywordResolver.resolve(stepJourneyPlan.chipText),
                keywordResolver.resolve(stepJourneyPlan.planTitle),
                keywordResolver.resolve(stepJourneyPlan.planSubtitle),
                keywordResolver.resolve(stepJourneyPlan.weeksBottomText),
                keywordResolver.resolve(stepJourneyPlan.buttonText)
        )
        binding.setModel(viewModel)

        // Scroll changes and continue clicks are handed to adapters built around this fragment.
        binding.scrollView.setOnScrollChangeListener(CallbackAdapter(this, 28))
        binding.continueButton.setOnClickListener(DispatchClickListener(this, 21))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Once the content layout is visible, later starts post nothing.
        if (binding.contentLayout.visibility != View.VISIBLE) {
            binding.root.post(PostedAction(this, 21))
        }
    }

    /**
     * A single interpolator shared by every instance of this fragment.
     */
    companion object {
        @JvmField
        val decelerateInterpolator = DecelerateInterpolator()
    }
}
