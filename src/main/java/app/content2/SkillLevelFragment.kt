package app.content2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.scene.AssetRegistry
import camera.MultiTypeHandler
import co.sylavik.app.R
import co.sylavik.app.manager.VideoPlayerWrapper
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.skilllevel.content.ContentContractManager
import co.sylavik.shared.data.SkillLevel
import databinding.FragmentContentVideoBinding

/**
 * Written from its callers (ContentFragment): the parent fragment that hosts content pages. The
 * pages register themselves in contentFragments while attached, and a nested page refreshes the
 * parent's options menu when the reader reaches the end of the content.
 *
 * A CONTENT_VIDEO level's screen (SkillLevelActivity hands it the "skillLevelId" argument): the
 * level's video on top, played by the app's VideoPlayerWrapper, and its letter (a ContentFragment)
 * below. Its ContentContractManager loads the level, which it plays and hands on to its pages. The video played to its end counts as the letter read to its end (the level's
 * presenter is told, the complete button glows); the complete button marks the level complete.
 */
open class SkillLevelFragment : BaseFragment(), ContentHost, ContentListener, VideoPlayerWrapper.PlayerStateListener {

    val contentFragments: MutableList<ContentFragment> = ArrayList()

    open val optionsMenu: ContentOptionsMenu by lazy { ContentOptionsMenu(true) }

    /** The pager of the content pages; page 0 is the root page. */
    @JvmField var pager: ViewPager? = null

    /** True while the pager shows its first (root) page. */
    fun isRootFragment(): Boolean = (pager?.currentItem ?: 0) == 0

    /** Posts the delayed hiding of the header while the system bars show. */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /** The header and the toolbar that slide away with the system bars. */
    @JvmField var headerView: View? = null
    @JvmField var toolbarView: View? = null

    /** Whether the shown bars hide again by themselves after a while. */
    @JvmField var autoHide = false

    fun isAutoHideEnabled(): Boolean = autoHide

    /** Slides the header up by its own and the toolbar's height and fades it out. */
    fun onSystemUiHidden() {
        val header = headerView ?: return
        header.animate().alpha(0.0f).translationY((-header.height - (toolbarView?.height ?: 0)).toFloat())
    }

    @JvmField var binding: FragmentContentVideoBinding? = null

    /** The level's video player, attached to the view's player. */
    @JvmField var videoPlayer: VideoPlayerWrapper? = null

    /** Loads the level (its presenter) and hands it to this fragment, which passes it on to its pages. */
    lateinit var contractManager: ContentContractManager

    override fun getLogTag(): String = "SkillLevelFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The letter below is not its screen's root: this fragment shows the complete button.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        optionsMenu.createMenu(requireContext(), menu, inflater) {
            contractManager.skillLevelContentPresenter.onCompleteClicked()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentContentVideoBinding.inflate(inflater, container, false)
        this.binding = binding
        val skillLevelId = requireArguments().getString("skillLevelId")!!
        if (savedInstanceState == null) {
            val letter = ContentFragment()
            letter.arguments = Bundle().apply { putString("skillLevelId", skillLevelId) }
            childFragmentManager.beginTransaction().replace(R.id.contentContainer, letter).commit()
        }
        val component = (ComponentLookup.providedComponent(activity) as ScreenInjector)
            .createVideoComponent(MultiTypeHandler(this))
        val player = component.createVideoPlayer()
        videoPlayer = player
        player.attach(lifecycle, binding.videoPlayer)
        player.listener = this
        contractManager = ContentContractManager(this, true, skillLevelId, component.appComponent.repository, this)
            .also { lifecycle.addObserver(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The level is loaded: its video plays, its pages show it. */
    override fun onDataChanged(oldSkillLevel: SkillLevel, newSkillLevel: SkillLevel) {
        val video = oldSkillLevel.get(SkillLevel.VIDEO)
        if (video != null && binding != null) {
            videoPlayer?.playVideoPath(AssetRegistry.resolve(SkillLevel::class.java, video))
        }
        contentFragments.forEach { it.onDataChanged(oldSkillLevel, newSkillLevel) }
    }

    override fun onClear() {
        contentFragments.forEach { it.onClear() }
    }

    override fun onIdle() {}

    override fun onBuffering() {}

    override fun onReady() {}

    /** The video played to its end (or failed to play): as at the letter's end, the presenter is told and the complete button glows. */
    override fun onEnded() {
        contractManager.skillLevelContentPresenter.onScrolledToEnd()
        optionsMenu.refreshGlow()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
