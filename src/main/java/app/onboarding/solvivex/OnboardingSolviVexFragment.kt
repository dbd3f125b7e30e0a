/*
 * Shows an onboarding step as a header above a staggered grid of selectable cards, built from the
 * OnboardingStepSolviVex passed in the arguments. onCreate builds a SolviVexListViewModel whose
 * SelectionObserver saves the chosen entries through SolviVexSaver, per survey when a survey id is
 * present, and then calls host.showFragment. onCreateView binds the layout, fills the model's
 * items with the header and one card per data entry, and wires the floating button to report the
 * selection. The observer's onRefresh fades the button in or out and changes the list's bottom
 * padding to match. The calls must come in order: onAttach sets host, onCreate builds the view
 * model, and only after onCreateView may anything touch binding.
 */
package app.onboarding.solvivex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import animation.AnimationInterpolators
import databinding.FragmentOnboardingPickInterestBinding
import camera.MultiTypeHandler
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.views.ViewUtils
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex
import co.sylavik.shared.data.solvivex.TextAlignment
import co.sylavik.shared.util.RuntimeAssert
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.melrarel.SolviVexSaver
import app.onboarding2.OnBoardingStepCallback
import app.onboarding2.OnboardingFlowHost
import app.onboarding2.StepListener
import app.solvivex.CardTextMetrics
import app.solvivex.HeaderTextMetrics
import app.solvivex.SolviVexCardViewModel
import app.solvivex.SolviVexHeader
import app.solvivex.SolviVexListViewModel
import app.solvivex.SelectionObserver
import app.solvivex.Spacing
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.ui.util.DimensionUtils
import app.ui.viewutil.isVisible

class OnboardingSolviVexFragment : BaseFragment(), StepListener {

    companion object {
        @JvmField
        val bottomInset = DimensionUtils.dpToPx(24)
    }

    /**
     * Reading this throws if the arguments lack "solviVexKey", because the null result is cast
     * to a non-null type.
     */
    val config by lazy {
        arguments?.getSerializable("solviVexKey") as OnboardingStepSolviVex
    }
    val surveyId by lazy {
        arguments?.getString("surveyId")
    }

    lateinit var binding: FragmentOnboardingPickInterestBinding
    lateinit var viewModel: SolviVexListViewModel
    lateinit var presenter: SolviVexSaver
    /**
     * True when there is no maximum and the minimum is 0; onRefresh then never changes the button.
     */
    var initiallyEmpty = false

    /**
     * Lazy because it targets a view in binding, so it can only be built after onCreateView.
     */
    val fabTransition by lazy {
        Fade().apply {
            interpolator = AnimationInterpolators.SLIDE
            duration = 400
            addTarget(binding.floatingButtonContainer)
        }
    }

    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?., so it does nothing
     * while the fragment is detached.
     */
    var host: OnboardingFlowHost? = null

    override fun isEnabled() = false

    /**
     * The step callback is ignored; this step's only outgoing calls are to host.showFragment.
     */
    override fun setCallback(callback: OnBoardingStepCallback) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the activity does not implement OnboardingFlowHost.
        host = context as OnboardingFlowHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (ComponentLookup.providedComponent(activity) as ScreenInjector).createVideoComponent(MultiTypeHandler(this))
        presenter = component.solviVexSaverProvider.get()
        val keywordResolver = component.appComponent.keywordResolverProvider.get()
        viewModel = SolviVexListViewModel(
            object : SelectionObserver {
                override fun onSelectionUpdated(questionId: String, selectedValues: ArrayList<*>) {
                    // surveyId is a lazy val, so the !! below cannot fail after this check.
                    if (surveyId != null) {
                        presenter.saveInterestsFor(surveyId!!, questionId, selectedValues)
                    } else {
                        presenter.saveInterests(questionId, selectedValues)
                    }
                    host?.showFragment(this@OnboardingSolviVexFragment)
                }

                override fun onRefresh() {
                    if (!initiallyEmpty) {
                        // End the transitions still running on the root before a new one may start
                        val root = binding.root as ViewGroup
                        TransitionManager.endTransitions(root)
                        // With no maximum and a minimum of 2, one pick hides the button and two
                        // show it; with a maximum set, any single pick shows it.
                        val shouldShowFab: Boolean = if (viewModel.maximumSelectionCount == null) {
                            viewModel.selectedCount >= viewModel.minimumSelectionCount
                        } else {
                            viewModel.selectedCount > 0
                        }
                        // Only a change in visibility runs the fade and the padding update, so
                        // padding is not added again on each refresh.
                        if (shouldShowFab != binding.floatingButtonContainer.isVisible()) {
                            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, fabTransition)
                            binding.floatingButtonContainer.visibility = if (shouldShowFab) View.VISIBLE else View.INVISIBLE
                            if (shouldShowFab) {
                                val paddingBottom = binding.recyclerView.paddingBottom
                                // Adds the button's height to the current padding; the same side
                                // is reset to bottomInset when the button hides.
                                ViewUtils.setPaddingSide(binding.recyclerView, 3, binding.floatingButtonContainer.height + paddingBottom)
                            } else {
                                ViewUtils.setPaddingSide(binding.recyclerView, 3, bottomInset)
                            }
                        }
                    }
                }
            },
            config.key,
            keywordResolver.resolve(config.title),
            keywordResolver.resolve(config.subtitle),
            config.backgroundColor,
            config.bottomViewColor,
            config.bottomButtonColor,
            config.bottomButtonTextColor,
            config.buttonText,
            config.minimumSelectionCount.toInt(),
            config.maxSelectionCount,
            config.getColumnCount().toInt(),
            config.getOrderedData(),
            config.textAlignment,
            (if (config.getColumnCount() <= 2) Spacing.LargeSpacing else Spacing.SmallSpacing).spacing)
        // Matches the check in onCreateView, where a step that needs no pick reports itself at
        // once.
        initiallyEmpty = config.maxSelectionCount == null && config.minimumSelectionCount.toInt() == 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentOnboardingPickInterestBinding>(inflater, R.layout.fragment_onboarding_pick_interest, null, false, null)
        binding.setViewModel(viewModel)
        if (viewModel.maximumSelectionCount == null && viewModel.minimumSelectionCount == 0) {
            // Posted so that host.showFragment runs after the view has been laid out, not during
            // inflation.
            binding.floatingButtonContainer.post {
                host?.showFragment(this@OnboardingSolviVexFragment)
            }
        }
        // The picked cards' data are the step's answer, saved under its key; the flow then goes on.
        binding.floatingButtonContainer.setOnClickListener {
            // The type check skips the header. Data is then filtered in data order, so with keys
            // a, b and c and picks c then b, the list is [b, c].
            val picked = viewModel.items.filter { it is SolviVexCardViewModel && it.selected }.map { (it as SolviVexCardViewModel).key }
            viewModel.itemClickListener.onSelectionUpdated(viewModel.key, ArrayList(viewModel.data.filter { it.key in picked }))
        }
        // Jumps straight to the expanded state, then sets the collapse transition to be used from
        // there.
        binding.motionLayout.transitionToState(R.id.expanded)
        binding.motionLayout.setTransition(R.id.collapseTransition)
        val columnCount = config.getColumnCount()
        val layoutManager = StaggeredGridLayoutManager(columnCount.toInt(), StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager

        val items = viewModel.items
        // Items should still be empty here. If onCreateView runs again with the same view model,
        // the list is cleared, after a crash in debug builds, so the header and cards are not
        // doubled.
        if (items.any()) {
            RuntimeAssert.crashInDebug("initialiseItems() should be called only once on the view model")
            items.clear()
        }
        // Added first so the header sits at index 0, above all cards.
        val solviVexHeader = SolviVexHeader(
            viewModel.title, viewModel.subtitle,
            (if (viewModel.columnCount <= 2) HeaderTextMetrics.LargeMetrics else HeaderTextMetrics.SmallMetrics).value)
        items.add(solviVexHeader)

        // Two or fewer columns select the large text metrics, matching the large spacing chosen in
        // onCreate. Cards with no text alignment fall back to BOTTOM.
        items.addAll(viewModel.data.map { data ->
            SolviVexCardViewModel(
                data.key,
                data.text,
                data.textColor,
                data.backgroundColor,
                data.imagePath,
                data.hasDarkScrim(),
                if (viewModel.columnCount <= 2) CardTextMetrics.LargeMetrics else CardTextMetrics.SmallMetrics,
                viewModel.textAlignment ?: TextAlignment.BOTTOM
            )
        })
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun getLogTag() = "OnboardingSolviVexFragment"
}
