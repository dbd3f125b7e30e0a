package cd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import app.circles.data.CircleRepository
import app.circles.model.CircleOrigin
import app.circles2.JoinCircleHolder
import app.circles4.DiscoverSection
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import camera.MultiTypeHandler
import circle2.CircleSelectionListener
import circle2.CircleTileState
import circles.CircleSection
import circles.CircleSectionItems
import circles.DiscoverHeader
import co.sylavik.app.BR
import co.sylavik.app.R
import databinding.FragmentCirclesDiscoverBinding
import events.NotificationEvent
import generator.CircleItemGenerator
import tasks.Continuation
import tasks.Task
import java.util.Optional
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * The circles discovery page shown inside CirclesDiscoverActivity: the discover sections of the
 * circles repository (each section's heading, then its circles' tiles, a joined circle's tile
 * ticked); ticking a tile's box joins its circle.
 */
class CirclesDiscoverFragment : Fragment(), CircleSelectionListener {
    var binding: FragmentCirclesDiscoverBinding? = null
    lateinit var repository: CircleRepository
    lateinit var joinCircleHolder: JoinCircleHolder
    val items: ObservableArrayList<CircleSection> = ObservableArrayList()
    /** The rows' layouts, as the pick screen's list binds them; the tiles tell this fragment of their taps. */
    val itemBinding: ItemBinding<CircleSection> = ItemBinding.of { binding, _, item ->
        when (item) {
            is DiscoverHeader -> binding.set(BR.viewModel, R.layout.layout_circles_discover_section_header)
            is CircleSectionItems -> binding.set(BR.viewModel, R.layout.layout_circles_discover_tile_row).bindExtra(BR.listener, this)
            else -> throw IllegalStateException("Unhandled item=" + item.javaClass.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentLookup.providedComponent<ScreenInjector>(activity)
            .createVideoComponent(MultiTypeHandler(this)).appComponent
        repository = component.repositoryProvider.mediaRepository
        joinCircleHolder = component.newJoinCircleHolder()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = FragmentCirclesDiscoverBinding.inflate(inflater, container, false)
        binding = inflated
        inflated.setItems(items)
        inflated.setItemBinding(itemBinding)
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSections()
    }

    fun loadSections() {
        repository.suggestions.continueWith(Continuation<List<DiscoverSection>, Unit> { task ->
            if (task.isFaulted || task.isCancelled) {
                return@Continuation
            }
            showSections(task.result ?: emptyList())
        }, Task.UI_THREAD_EXECUTOR)
    }

    fun showSections(sections: List<DiscoverSection>) {
        val joinedCircleIds = sections.flatMap { it.circles }.filter { it.isJoined }.map { it.circle.id }.toSet()
        items.clear()
        items.addAll(CircleItemGenerator.arrangeCircleSectionForPick(joinedCircleIds, sections))
    }

    /**
     * A tile not yet ticked joins its circle (the join reaches the backend, and the joined
     * circles are synced); the sections are then loaded again.
     */
    override fun onCircleToggled(viewModel: CircleTileState) {
        if (viewModel.selectionState.value == true) {
            return
        }
        joinCircleHolder.joinUseCase.join(viewModel.circleId, Optional.empty(), false, CircleOrigin.UNKNOWN, true)
            .continueWith(Continuation<NotificationEvent, Unit> { loadSections() }, Task.UI_THREAD_EXECUTOR)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
