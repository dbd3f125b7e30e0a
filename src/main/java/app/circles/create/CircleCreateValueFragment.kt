/*
 * Shows a three-column staggered grid of circles with a header and an optional bottom call to
 * action. onCreate builds the presenter by hand from the app component. onCreateView attaches this
 * view to the presenter, binds a fresh CircleValueAdapter and then calls onScreenShown.
 * showDorvoZa fills that adapter from the model. Clicks reach the presenter through
 * CircleValueListener, and the presenter is detached in onDestroyView, which pairs with the attach
 * in onCreateView.
 */
package app.circles.create

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import camera.MultiTypeHandler
import app.circle.CircleCreateValueConfigProvider
import app.circles.value.CircleCta
import app.circles.value.CircleItemViewModel
import app.circles.value.CircleValueAdapter
import app.circles.value.CircleValueHeader
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.keyword.KeywordResolver
import app.ui.util.ViewLayoutUtils
import app.dorvoza.DorvoZaPresenter
import app.dorvoza.DorvoZaPresenterBase
import app.dorvoza.DorvoZaView
import circle.model.CircleCreateValueModel
import co.thefab.mind.R
import databinding.FragmentCircleCreateValueBinding
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleActivity
import javax.inject.Inject

class CircleCreateValueFragment :
    BaseFragment(),
    DorvoZaView {

    @Inject lateinit var presenter: DorvoZaPresenterBase

    @Inject lateinit var keywordResolver: KeywordResolver

    private lateinit var binding: FragmentCircleCreateValueBinding

    private lateinit var circlesCreateValueViewModel: CircleValueAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // keywordResolver and presenter both come from the app component reached through a video
        // component built for this fragment.
        val appComponent = (ComponentLookup.providedComponent(activity) as ScreenInjector)
            .createVideoComponent(MultiTypeHandler(this)).appComponent
        keywordResolver = appComponent.keywordResolverProvider.get()
        // The config provider wraps the remote config store and JSON converter for this screen's
        // model.
        presenter = DorvoZaPresenter(keywordResolver, appComponent.analyticsTrackerProvider.get(),
            CircleCreateValueConfigProvider(appComponent.remoteConfigStore, appComponent.jsonConverter))
    }

    /**
     * Starts CreateOrEditCircleActivity; nothing here removes this fragment.
     */
    override fun dismiss() {
        val context = requireContext()
        startActivity(Intent(context, CreateOrEditCircleActivity::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Paired with detachView in onDestroyView, so each created view is attached once and
        // released once.
        presenter.attachView(this)
        // The root is inflated with no parent and attachToRoot false, because the fragment
        // framework adds the returned view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_circle_create_value,
            null,
            false
        )

        binding.lifecycleOwner = this
        // Three columns, laid out top to bottom.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

        binding.recyclerView!!.layoutManager = staggeredGridLayoutManager
        circlesCreateValueViewModel = CircleValueAdapter(CircleValueListener(this))

        binding.viewModel = circlesCreateValueViewModel

        // Must come after the adapter is created, since showDorvoZa writes to
        // circlesCreateValueViewModel.
        presenter.onScreenShown()

        return binding.root
    }

    override fun getLogTag(): String = "CircleCreateValueFragment"

    override fun getScreenName(): String = "CircleCreateValueFragment"

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView(this)
    }

    override fun showDorvoZa(dorvoZa: CircleCreateValueModel) {
        // showCta always follows the model, but cta is replaced only when the bar is enabled.
        circlesCreateValueViewModel.showCta = dorvoZa.isBottomCtaEnabled
        if (dorvoZa.isBottomCtaEnabled) {
            circlesCreateValueViewModel.cta = CircleCta(dorvoZa.getCta())
        }

        val header = CircleValueHeader(
            dorvoZa.title,
            dorvoZa.description,
            dorvoZa.image
        )
        // Items are appended rather than replaced: the header comes first, then one item per
        // circle in model order. A second call adds another header and another set of circles.
        circlesCreateValueViewModel.items.add(header)
        val circles: List<CircleItemViewModel> = dorvoZa.circles.map {
            CircleItemViewModel(
                it.name,
                it.image
            )
        }
        circlesCreateValueViewModel.items.addAll(circles)

        if (dorvoZa.isBottomCtaEnabled) {
            // Waits for layout so that the list and its last child have real widths and positions.
            ViewLayoutUtils.runOnGlobalLayout(binding.recyclerView) {
                // Centre the call to action, the list's last child, horizontally.
                val list = binding.recyclerView
                val cta = list.getChildAt(list.childCount - 1)
                if (cta != null) {
                    // Example: list width 900, cta width 300 and left 0 give 450 - 150 - 0 = 300,
                    // moving the cta to span 300 to 600, centred at 450.
                    cta.translationX = (list.width / 2 - cta.width / 2 - cta.left).toFloat()
                }
            }
        }
    }
}
