/*
 * Drives a circle-picking screen and serves as the view of a CircleOnboardingBase presenter.
 * onCreate gets the presenter and item factory from the activity's component, and onCreateView
 * attaches this view, binds a new PickCirclesViewModel and wires the continue button to
 * checkCanJoin. onViewCreated then starts the presenter, and onDestroyView detaches it. The
 * presenter calls back to fill the list, sync selection, set the loading flag, show or hide the
 * bottom bar, update the header and progress texts, and finish or open login. Tile taps reach the
 * presenter through PickCircleSelectionListener, which reads presenter from this fragment.
 */
package app.circles.pick

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import circles.CircleSection
import circles.CircleSectionItems
import circles.DiscoverHeader
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.circles.welcome.pick.PickInitialCirclesActivity
import co.sylavik.app.ui.screen.login.LoginActivity
import databinding.FragmentCirclesPickInitialBinding
import app.ui.dialogs.AlertDialogs
import app.circles4.DiscoverSection
import app.ui.click.launchOnClick
import app.feed3.FeedItemFactory
import generator.CircleItemGenerator
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import camera.MultiTypeHandler
import androidx.transition.Slide
import androidx.transition.TransitionManager
import onboarding.circle.CircleOnboardingBase
import onboarding.circle.CircleOnboardingView
import app.ui.fade.ScrollHintScrollListener
import app.ui.util.DimensionUtils
import java.util.ArrayList
import java.util.HashSet

class PickInitialCirclesFragment : BaseFragment(), CircleOnboardingView {

    lateinit var binding: FragmentCirclesPickInitialBinding
    lateinit var slideDownAndUpTitleScrollListener: ScrollHintScrollListener
    lateinit var viewModelFactory: FeedItemFactory
    lateinit var viewModel: PickCirclesViewModel
    /**
     * Set in onCreate, so it exists before onCreateView attaches this view;
     * PickCircleSelectionListener reads it directly.
     */
    lateinit var presenter: CircleOnboardingBase

    /**
     * Built lazily on first use, after binding is set. Reading it before onCreateView would hit
     * the uninitialized binding. One Slide instance is shared by enableNext and disableNext.
     */
    val stateLazy: Lazy<Slide> = lazy {
        val stateController = Slide()
        // the list itself is excluded from the transition
        val recycler: RecyclerView? = binding.recycler
        if (recycler != null) {
            stateController.excludeTarget(recycler, true)
        }
        stateController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with detachView in onDestroyView, so the presenter holds this view only while a
        // view hierarchy exists.
        presenter.attachView(this)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_circles_pick_initial,
            container,
            false,
            null
        )

        val selectionHandler = PickCircleSelectionListener(this)
        // A fresh view model per view creation, so the list is empty until the presenter calls
        // showCircleList again.
        viewModel = PickCirclesViewModel(selectionHandler)
        binding.setViewModel(viewModel)

        // The title view belongs to the hosting activity's layout; the !! throws if that layout
        // lacks it.
        val titleTextView = requireActivity().findViewById<TextView>(R.id.toolbarTitleTextView)!!
        slideDownAndUpTitleScrollListener = ScrollHintScrollListener(titleTextView)
        // Kept in a field so onResume can refresh its visibility for the current scroll position.
        binding.recycler.addOnScrollListener(slideDownAndUpTitleScrollListener)

        binding.continueButton.launchOnClick {
            presenter.checkCanJoin()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView(this)
    }

    override fun onResume() {
        super.onResume()
        slideDownAndUpTitleScrollListener.updateVisibility(binding.recycler)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started only after the view exists, so callbacks such as showCircleList find binding and
        // viewModel ready.
        presenter.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity's provided component must be a ScreenInjector, or the cast throws.
        val videoComponent =
            (ComponentLookup.providedComponent(activity) as ScreenInjector).createVideoComponent(MultiTypeHandler(this))
        presenter = videoComponent.appComponentImpl.circleOnboardingPresenterProvider.get()
        viewModelFactory = videoComponent.appComponent.feedItemFactoryProvider.get()
    }

    /**
     * Shows a non-cancelable error alert with a title and description, then clears the loading
     * flag. Its positive action calls checkCanJoin again.
     */
    override fun showProgress() {
        val dialogBuilder = AlertDialogs.createReportIssueDialog(requireActivity(), positiveAction = {
            presenter.checkCanJoin()
        })
        dialogBuilder.cancelable = false
        dialogBuilder.setNeutralText(R.string.retry)
        dialogBuilder.setPositiveTextColor(R.color.lipstick_red)
        dialogBuilder.setPositiveText(R.string.close)
        dialogBuilder.setNegativeTextColor(R.color.code_gray_2)
        val titleStep = dialogBuilder.TextSectionBuilder(dialogBuilder)
        titleStep.setText(R.string.alert_error_title)
        val contentStep = titleStep.toTextMessage()
        contentStep.setText(R.string.alert_error_description)
        showDialog(contentStep.buildDialog())
        // Setting the field alone does not update the layout. The notification below pushes it.
        viewModel.isLoading = false
        // 40 is the binding id of the loading flag
        viewModel.notifyPropertyChanged(40)
    }

    override fun showCircleList(sections: List<DiscoverSection>) {
        viewModel.sectionList = sections
        // Tiles are built from the stored selectedCircleIds, so a selection set earlier by
        // showCircles carries into the rebuilt list.
        val arrangedItems =
            CircleItemGenerator.arrangeCircleSectionForPick(
                viewModel.selectedCircleIds,
                sections
            )
        // Replacing every item also drops the header from index 0. The next updateProgress call
        // finds index 0 no longer holds headerSection and inserts a new header.
        viewModel.items.clear()
        viewModel.items.addAll(arrangedItems)
    }

    /**
     * Updates existing tiles in place instead of rebuilding. In each CircleSectionItems section, a
     * tile's selectionState becomes true exactly when its circleId is in the set. Other section
     * kinds, such as the header, are skipped.
     */
    override fun showCircles(selectedCircleIds: HashSet<*>) {
        viewModel.selectedCircleIds = selectedCircleIds as HashSet<String>
        val sections = ArrayList<CircleSection>()
        for (item in viewModel.items) {
            if (item is CircleSectionItems) {
                sections.add(item)
            }
        }

        sections.forEach {
            (it as CircleSectionItems).sectionItems.forEach {
                // For example, with the set {"a"}, tile "a" becomes true and tile "b" becomes
                // false.
                it.selectionState.value = selectedCircleIds.contains(it.circleId)
            }
        }
    }

    override fun hideProgress() {
        // Sets the loading flag to true and notifies the layout through the same id used by
        // showProgress and showCompletion.
        viewModel.isLoading = true
        viewModel.notifyPropertyChanged(40)
    }

    override fun disableNext() {
        // The transition must begin before the visibility change, so the Slide animates the bottom
        // container while the recycler stays excluded.
        TransitionManager.beginDelayedTransition(binding.container, stateLazy.value)
        binding.bottomContainer.setVisibility(View.GONE)
        setListBottomPadding(false)
    }

    override fun showCompletion() {
        viewModel.isLoading = false
        viewModel.notifyPropertyChanged(40)
    }

    override fun enableNext() {
        TransitionManager.beginDelayedTransition(binding.container, stateLazy.value)
        binding.bottomContainer.setVisibility(View.VISIBLE)
        setListBottomPadding(true)
    }

    /**
     * With the bottom bar shown, the list gets 106 dp of bottom padding so its last tiles can
     * scroll clear of the bar. With it hidden, the padding drops to 24 dp.
     */
    fun setListBottomPadding(hasFab: Boolean) {
        if (hasFab) {
            binding.recycler
                .setPadding(0, 0, 0, DimensionUtils.dpToPx(106))
        } else {
            binding.recycler
                .setPadding(0, 0, 0, DimensionUtils.dpToPx(24))
        }
    }

    override fun getScreenName(): String {
        return "PickInitialCirclesFragment"
    }

    override fun getLogTag(): String {
        return "PickInitialCirclesFragment"
    }

    override fun navigateToNext() {
        val activity: Activity = requireActivity()
        // Reports RESULT_OK to whatever started the hosting activity before closing it.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun updateProgress(joinedCircleCount: Int, targetCircleCount: Int) {
        // Throws if the fragment is hosted by any other activity.
        val activity = requireActivity() as PickInitialCirclesActivity
        val title = getString(R.string.circles_welcome_pick_title, targetCircleCount)
        val description = getString(R.string.circles_welcome_pick_description)
        val newTitle = DiscoverHeader(title, description)
        // The header lives at index 0. It is inserted when index 0 does not hold the current
        // header, and replaced afterwards so repeated updates never stack headers.
        if (viewModel.headerSection == null || viewModel.items.isEmpty() ||
            viewModel.items[0] !== viewModel.headerSection
        ) {
            // After showCircleList replaces the items, index 0 holds a circle section, not the
            // stored header, so this branch runs again.
            viewModel.items.add(0, newTitle)
        } else {
            viewModel.items[0] = newTitle
        }
        viewModel.headerSection = newTitle
        // The toolbar shows the compact title formatted with targetCircleCount.
        activity.binding.toolbarTitleTextView.setText(
            activity.getString(
                R.string.circles_welcome_pick_title_compact,
                targetCircleCount
            )
        )

        // Formatted with joinedCircleCount first, then targetCircleCount.
        activity.binding.progressTextView.setText(
            activity.getString(
                R.string.circles_welcome_joined_progress,
                joinedCircleCount,
                targetCircleCount
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1 is the login request
        when (requestCode) {
            1 -> {
                when (resultCode) {
                    // Only an OK result for request 1 makes the presenter re-check circles. Other
                    // codes and results are ignored.
                    Activity.RESULT_OK -> presenter.checkCircles()
                }
            }
        }
    }

    override fun close() {
        // Opens login for a result with request code 1, which onActivityResult matches.
        this.startActivityForResult(LoginActivity.createIntent(this.requireContext(), true), 1)
    }
}
