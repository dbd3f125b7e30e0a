/*
 * Shows one skill level's letter-style content: a cover image, a title and subtitle, an HTML body
 * in a WebView, and a done block at the bottom that is revealed once the reader nears the end.
 * onCreate takes the dependencies and the skill level id. onCreateView builds the views and a
 * ContentContractManager. onDataChanged, the ContentListener entry point, fills the views from a
 * skill level and its goal. Scroll callbacks fade the title, set the host's alpha and loading
 * flag, and reveal the done block. When a gesture ends they hide or show the system bars and
 * update bottomInsetState, which the done block content reads.
 */
package app.content2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.compose.runtime.mutableIntStateOf
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import app.animation2.DurationFormatter
import app.animation2.MonthNames
import app.animation2.WebViewBridge
import app.inappmessage.ContentTaskCallable
import databinding.FragmentContentBinding
import app.di3.AppComponent
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.presenter.feature.SkillLevelPresenterBase
import camera.MultiTypeHandler
import app.draridor.DrariDorActionRunnable
import scroll.MotivatorView
import com.github.ksoichiro.android.observablescrollview.ScrollState
import tasks.Task as Task2
import text.StringUtils
import app.datetime.DateTimes
import app.ui.cutout.DisplayCutoutHelper
import app.ui.dialogs.TaskDispatcher
import app.ui.doneblock.animateDoneBlock
import app.ui.doneblock.setDoneBlockContent
import app.ui.util.ColorUtils
import app.ui.util.DimensionUtils
import app.ui.util.WindowHelper
import app.storage2.UserStorage
import web.BaseWebViewClient
import co.thefab.mind.R
import co.sylavik.app.deeplink.handler.ContentLetterDeeplinkHandler
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.ShareManager
import co.sylavik.app.ui.screen.skilllevel.WebViewHelper
import co.sylavik.app.ui.screen.skilllevel.content.ContentContractManager
import co.sylavik.shared.Ln
import co.sylavik.shared.config.Feature
import co.sylavik.shared.data.SkillLevel
import co.sylavik.shared.data.enums.LockState
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import org.joda.time.format.DateTimeFormat
import skilllevel.SkillLevelView

class ContentFragment : BaseFragment(), MotivatorView, ContentListener {

    companion object {
        /**
         * Pixel distance derived from 400dp. In onUpOrCancelMotionEvent, any remaining scroll
         * below this counts as reaching the end.
         */
        @JvmField
        val SCROLL_THRESHOLD = DimensionUtils.dpToPx(400)

        /**
         * Argument key for the skill level id. onCreateView dereferences the id with !!, so the
         * arguments must carry it.
         */
        const val SKILL_LEVEL_ID = "skillLevelId"
        /**
         * Argument key read into showAcceptDialog in onCreate.
         */
        const val SHOW_ACCEPT_DIALOG = "showAcceptDialog"
    }

    /**
     * These fields are filled in onCreate from the activity's component. Reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userStorage: UserStorage
    lateinit var picasso: Picasso
    lateinit var shareManager: ShareManager
    lateinit var customTabActivityHelper: WebViewBridge
    lateinit var timeHelper: DurationFormatter
    lateinit var feature: Feature

    lateinit var binding: FragmentContentBinding
    var showAcceptDialog = false
    private var skillLevelId: String? = null
    private var skillLevelColor: Int? = null
    /**
     * Pixels of content still below the viewport, recomputed on every scroll change. For example,
     * a last-child bottom of 3000, a view height of 1000 and scrollY 1800 give 200.
     */
    var scrollDistance: Int = 0
    /**
     * Computed lazily by computeScrollFraction, and computed again while it is not positive.
     */
    private var maxScrollHeight: Int = 0
    private var parentCallback: SkillLevelView? = null
    private var parentVideoFragment: SkillLevelFragment? = null
    /**
     * Stays false until the first scroll change, so releasing a touch without scrolling cannot
     * report the end of the content.
     */
    private var hasScrolled: Boolean = false
    lateinit var contractManager: ContentContractManager
    private val menuHelper = ContentOptionsMenu(false).also { it.updateConfig(this, it.config) }
    /**
     * Bottom inset handed to setDoneBlockContent. It holds the cutout's safe bottom inset while
     * the system bars are hidden and is reset to 0 when they are shown.
     */
    private val bottomInsetState = mutableIntStateOf(0)

    override fun getLogTag(): String = "ContentFragment"

    fun hideProgress() {

    }

    /**
     * Reveals the done block at most once. A VISIBLE block is left alone; otherwise the block is
     * kept INVISIBLE (laid out but not drawn) and animateDoneBlock receives its height and 0f.
     */
    fun updateDoneBlockVisibility() {
        if (binding.doneBlock.visibility == View.VISIBLE) {
            return
        }
        binding.doneBlock.visibility = View.INVISIBLE
        val doneBlock = binding.doneBlock
        // Without a measured width the height is not yet meaningful, so the animation waits for a
        // layout pass.
        if (doneBlock.measuredWidth > 0) {
            animateDoneBlock(binding.doneBlock, binding.doneBlock.height, 0f)
        } else {
            doneBlock.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (doneBlock.measuredWidth > 0) {
                        // The listener is removed first so the animation starts once, not on every
                        // later layout.
                        doneBlock.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        animateDoneBlock(binding.doneBlock, binding.doneBlock.height, 0f)
                    }
                }
            })
        }
    }

    /**
     * Clearing reuses the reveal path, so the done block appears even if the reader never scrolled
     * down to it.
     */
    override fun onClear() {
        updateDoneBlockVisibility()
    }

    override fun onScrollChanged(scrollY: Int, isPage: Boolean) {
        val ratio = computeScrollFraction(scrollY)
        // The host fades in as the title scrolls away, and it is told it is loading only at the
        // full fraction 1f.
        parentCallback?.let {
            it.setAlpha(ratio)
            it.setLoading(ratio == 1f)
        }
        // The title and subtitle fade out together; at fraction 0.25 both sit at alpha 0.75.
        binding.titleText.alpha = 1f - ratio
        binding.subtitleText.alpha = 1f - ratio

        // Uses the scroll view's last child, so the value is the gap between the end of the
        // content and the bottom of the viewport.
        scrollDistance =
            binding.scrollView.getChildAt(binding.scrollView.childCount - 1).bottom - (binding.scrollView.height + scrollY)
        hasScrolled = true

        if (binding.doneBlock.visibility == View.VISIBLE) {
            // Already visible
            return
        }

        binding.doneBlock.visibility = View.INVISIBLE
        if (binding.doneBlock.measuredWidth > 0) {
            // When the remaining scroll is no larger than the block's height, the block is
            // revealed; for example, 200 pixels left against a block 250 high.
            if (scrollDistance <= binding.doneBlock.height) {
                updateDoneBlockVisibility()
            }
        } else {
            // Until the block is measured, ScrollFitListener receives the block and this fragment
            // so the check can happen after layout.
            binding.doneBlock.viewTreeObserver.addOnGlobalLayoutListener(ScrollFitListener(binding.doneBlock, this))
        }
    }

    /**
     * Maps scrollY onto 0..1 over a span equal to the title margin minus the status and action bar
     * heights. With a span of 300, scrollY 150 gives 0.5, 450 is capped to 1.0, and negative
     * overscroll gives 0.
     */
    fun computeScrollFraction(scrollY: Int): Float {
        if (maxScrollHeight <= 0) {
            val titleMargin = resources.getDimensionPixelOffset(R.dimen.letter_fragment_title_margin)
            val actionBarHeight = DimensionUtils.getActionBarHeight(requireActivity())
            val activityResources = requireActivity().resources
            // The status bar height comes from the platform dimension resource. If that resource
            // is missing, the identifier is 0 and the height counts as 0.
            val identifier = activityResources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (identifier != 0) activityResources.getDimensionPixelSize(identifier) else 0
            maxScrollHeight = titleMargin - (statusBarHeight + actionBarHeight)
        }
        val capped = Math.min(Math.max(scrollY, 0), maxScrollHeight)
        return capped.toFloat() / maxScrollHeight.toFloat()
    }

    /**
     * Runs when a touch ends. Near the end of the content it reports that end and restores the
     * bars; otherwise the gesture direction decides whether the bars hide or show.
     */
    override fun onUpOrCancelMotionEvent(state: ScrollState?) {
        val insets = bottomInsetState
        // Needs both a prior scroll and fewer than SCROLL_THRESHOLD pixels left. This branch wins
        // even when the state is UP.
        if (hasScrolled && scrollDistance < SCROLL_THRESHOLD) {
            contractManager.skillLevelContentPresenter.onScrolledToEnd()
            // A root fragment refreshes its own menu glow. A nested one refreshes its parent's
            // options menu, but only if onAttach set parentVideoFragment.
            if (isRootFragment) {
                menuHelper.refreshGlow()
            } else {
                parentVideoFragment?.let { it.optionsMenu.refreshGlow() }
            }
            WindowHelper.showSystemBars(requireActivity().window)
            insets.intValue = 0
        } else if (state == ScrollState.UP) {
            if (binding.scrollView.scrollY == 0) {
                // No need to hide nav/status bar yet
                return
            }
            val window = requireActivity().window
            // Once the bars are hidden, content is drawn behind them, and a swipe brings them back
            // only transiently.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // Display cutout insets are read only on API 28 and above; older devices get a bottom
            // inset of 0.
            insets.intValue =
                if (Build.VERSION.SDK_INT >= 28)
                    DisplayCutoutHelper.getDisplayCutout(requireActivity())?.safeInsetBottom ?: 0
                else
                    0
        } else if (state == ScrollState.DOWN) {
            WindowHelper.showSystemBars(requireActivity().window)
            insets.intValue = 0
        }
    }

    /**
     * True for a fragment with no parent, or with any parent that is not a SkillLevelFragment.
     */
    val isRootFragment: Boolean
        get() = parentFragment == null || parentFragment !is SkillLevelFragment

    /**
     * Rebuilds the screen from a skill level and its goal: menu config, cover, header and HTML
     * body. It also builds the goal box HTML, which goes to a background task with the body and
     * today's date.
     */
    override fun onDataChanged(skillLevel: SkillLevel, skillLevelGoal: SkillLevel) {
        // The complete action is enabled only for a root fragment, and it is marked done when the
        // level is COMPLETED.
        menuHelper.updateConfig(
            this,
            menuHelper.config.copy(
                enabled = isRootFragment,
                markCompleteDone = skillLevel.state == LockState.COMPLETED
            )
        )

        // Parsed with 0 as the fallback argument, then reused as the cover fill and the header
        // icon tint.
        skillLevelColor = ColorUtils.parseColor(0, skillLevel.skill.color)

        // With no headline image, the cover is a solid fill of the skill color.
        if (StringUtils.isEmpty(skillLevel.headlineImage)) {
            val skillLevelColorDrawable = ColorDrawable(skillLevelColor!!)
            binding.coverImage.setImageDrawable(skillLevelColorDrawable)
        } else {
            val request = picasso.load(skillLevel.headlineImage)
            // Bypasses Picasso's memory cache for both lookup and storage.
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            request.placeholder(ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.chambray)))
            request.fit()
            request.centerCrop()
            request.into(binding.coverImage, null)
        }

        binding.letterContent.headerIcon.setColorFilter(skillLevelColor!!)
        val now = DateTimes.now()
        // Today's date in the locale's long format. It fills the header date and is also passed to
        // the background task.
        val accepted = now.toString(DateTimeFormat.longDate())
        val acceptLink = "app.example://deeplink/acceptgoal/" + skillLevel.uid
        val accept = getString(R.string.challenge_accepted)
        val acceptText = getString(R.string.challenge_accept)
        // An in-progress goal gets a flat grey button with the accepted label. Any other goal gets
        // a raised accent button whose onclick switches it to that grey style and label. Both
        // branches dereference lordeRen with !!, so the goal must have it.
        val activeGoal = if (skillLevelGoal.state == LockState.IN_PROGRESS) {
            StringBuilder("<div class=\"box\">")
                .append(" <center class='title'>")
                .append(skillLevelGoal.lordeRen?.title)
                .append("</center>").append("<center class='subtitle'>")
                .append(MonthNames.formatGoalSubtitle(resources, skillLevelGoal.lordeRen!!))
                .append("</center>").append("<hr>")
                .append("<center class='description'>").append(skillLevelGoal.lordeRen?.description)
                .append("</center>")
                .append("</br>")
                .append(" <center>").append(
                    "<a class=\'mdl-button mdl-button--flat mdl-button--grey\' href=\"$acceptLink\">$accept</a>"
                )
                .append("</center>")
                .append("</div>")
                .toString()
        } else {
            StringBuilder("<div class=\"box\">")
                .append(" <center class='title'>")
                .append(skillLevelGoal.lordeRen?.title)
                .append("</center>")
                .append("<center class='subtitle'>")
                .append(MonthNames.formatGoalSubtitle(resources, skillLevelGoal.lordeRen!!))
                .append("</center>")
                .append("<hr>")
                .append("<center class='description'>")
                .append(skillLevelGoal.lordeRen?.description)
                .append("</center>")
                .append("</br>")
                .append(" <center>")
                .append(
                    "<a class=\'mdl-button mdl-js-button mdl-button--raised mdl-js-ripple-effect mdl-button--accent\' onclick=\'this.className = \"mdl-button mdl-button--flat mdl-button--grey\"; this.innerHTML=\"%s\"\' href=\"%s\"> %s</a>"
                        .format(accept, acceptLink, acceptText)
                )
                .append("</center>")
                .append("</div> ")
                .toString()
        }

        val heading = MonthNames.formatLevelTitle(resources, skillLevel)
        binding.subtitleText.text = heading
        binding.titleText.text = skillLevel.contentTitle

        // With no headline, the header text and date are hidden.
        if (!StringUtils.isEmpty(skillLevel.headline)) {
            binding.letterContent.headerText.text = skillLevel.get(SkillLevel.HEADLINE) as String
            binding.letterContent.dateText.text = accepted
        } else {
            binding.letterContent.headerText.visibility = View.GONE
            binding.letterContent.dateText.visibility = View.GONE
        }

        val html = skillLevel.content
        // Logged before the !! below, so a null body is logged as empty and then throws.
        Ln.i("ContentFragment", "Webview loads %s in content screen", html ?: "")
        val webviewClient = object : BaseWebViewClient(html!!, false) {
            override fun onPageLoaded(view: WebView, url: String) {
                WebViewHelper.onPageFinished(view)
            }

            // The accept link is consumed here and loads the presenter with the HTML_EMBEDDED
            // placement. Every other URL goes to ContentLetterDeeplinkHandler, and its result is
            // returned.
            override fun handleUrl(view: WebView, url: String): Boolean {
                return if (url == acceptLink) {
                    contractManager.skillLevelContentPresenter.loadForPlacement(SkillLevelPresenterBase.SkillLevelPlacement.HTML_EMBEDDED)
                    true
                } else {
                    ContentLetterDeeplinkHandler(baseActivity, shareManager).process(url)
                }
            }
        }

        // The WebView is set up before loading. The load receives the body, the user's mail and
        // the skill color parsed again.
        WebViewHelper.setup(binding.letterContent.webView)
        WebViewHelper.loadContent(
            requireActivity(),
            customTabActivityHelper,
            binding.letterContent.webView,
            webviewClient,
            WebViewHelper.ContentConfig(
                html,
                userStorage.userMail,
                ColorUtils.parseColor(0, skillLevel.skill.color)
            )
        )

        // Runs ContentTaskCallable off the main thread with the body, date and goal box, then
        // continues on the UI thread through TaskDispatcher.
        Task2.callInBackground(
            ContentTaskCallable(
                this,
                html,
                accepted,
                activeGoal,
                1
            )
        ).continueWith(TaskDispatcher(this, 8), Task2.UI_THREAD_EXECUTOR)
    }

    /**
     * Registers this fragment in a SkillLevelFragment parent's contentFragments list; onDetach
     * removes the entry. parentCallback is set only when the host Context implements
     * SkillLevelView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SkillLevelView) {
            parentCallback = context
        }
        if (parentFragment is SkillLevelFragment) {
            val fragment = parentFragment as SkillLevelFragment
            fragment.contentFragments.add(this)
            // parentVideoFragment is kept only when the parent is also a ContentHost; the nested
            // menu glow refresh depends on it.
            if (parentFragment is ContentHost) {
                parentVideoFragment = parentFragment as SkillLevelFragment
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity's component must implement ScreenInjector, or the cast throws
        // ClassCastException.
        val component = (ComponentLookup.getComponent(activity) as ScreenInjector)
            .createVideoComponent(MultiTypeHandler(this))
        userStorage = component.appComponent.userStorageProvider.get()
        picasso = component.appComponent.picassoProvider.get() as Picasso
        shareManager = AppComponent.provideShareManager(component.appComponent)
        customTabActivityHelper = WebViewBridge()
        timeHelper = component.appComponent.repository
        feature = component.appComponent.featureProvider.get()
        // If the arguments are missing, skillLevelId stays null and onCreateView throws.
        val args = arguments
        if (args != null) {
            skillLevelId = args.getString(SKILL_LEVEL_ID)
            showAcceptDialog = args.getBoolean(SHOW_ACCEPT_DIALOG)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val context = requireContext()
        // The menu's complete action calls back into the presenter through onCompleteClicked.
        menuHelper.createMenu(context, menu, inflater, ::onCompleteClicked)
    }

    private fun onCompleteClicked() {
        contractManager.skillLevelContentPresenter.onCompleteClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scroll callbacks are attached here so scrolling drives the fade and the reveal from the
        // first frame.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_content, container, false, null)
        binding.scrollView.setScrollViewCallbacks(this)

        val fragmentHeight = DimensionUtils.getScreenHeight(requireActivity())
        val dimensionPixelOffset =
            resources.getDimensionPixelOffset(R.dimen.letter_fragment_title_margin)

        // The title placeholder fills the screen below the title margin; for example, a screen
        // height of 2000 and a margin of 600 give 1400.
        val placeholderHeight = fragmentHeight - dimensionPixelOffset
        binding.titlePlaceholder.minimumHeight = placeholderHeight
        // Created here because it needs isRootFragment, which depends on the attached parent, and
        // the id read in onCreate. As a lifecycle observer it receives this fragment's lifecycle
        // events.
        contractManager = ContentContractManager(
            this,
            isRootFragment,
            skillLevelId!!,
            this.timeHelper,
            this
        ).also { lifecycle.addObserver(it) }
        if (!isRootFragment && Build.VERSION.SDK_INT >= 30) {
            // Handle window insets when hosted inside a skill level fragment
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, ContentInsetsListener(this))
        }
        binding.doneBlock.visibility = View.INVISIBLE
        // A bottom padding equal to the done block's height keeps the last content from sitting
        // under the block. A freshly inflated view is unmeasured, so the padding usually comes
        // from ScrollPaddingListener after layout.
        if (binding.doneBlock.measuredWidth > 0) {
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft,
                binding.scrollView.paddingTop,
                binding.scrollView.paddingRight,
                binding.doneBlock.height
            )
        } else {
            binding.doneBlock.viewTreeObserver.addOnGlobalLayoutListener(ScrollPaddingListener(binding.doneBlock, this))
        }
        // The done block content receives bottomInsetState, so inset changes made in
        // onUpOrCancelMotionEvent reach it.
        setDoneBlockContent(
            binding.doneBlock,
            bottomInsetState,
            DrariDorActionRunnable(this, 1)
        )
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // With these references cleared, later scroll events no longer reach the old host.
        parentCallback = null
        parentVideoFragment = null
        if (parentFragment is SkillLevelFragment) {
            (parentFragment as SkillLevelFragment).contentFragments.remove(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Guarded because the binding may never have been inflated. Detaching the callbacks stops
        // scroll events while the fragment is paused.
        if (::binding.isInitialized) {
            binding.scrollView.setScrollViewCallbacks(null)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val context = requireContext()
        menuHelper.prepareMenu(context, menu, feature)
    }

    override fun onResume() {
        super.onResume()
        notifyActivity()
        if (::binding.isInitialized) {
            binding.scrollView.setScrollViewCallbacks(this)
        }
        // Recomputes the fraction from the current scroll position so the host's alpha and loading
        // flag match the restored position.
        val progress = computeScrollFraction(binding.scrollView.currentScrollY)
        parentCallback?.let {
            it.setAlpha(progress)
            it.setLoading(progress == 1f)
        }
        // Forces the WebView to redraw after resuming.
        binding.letterContent.webView.invalidate()
    }
}
