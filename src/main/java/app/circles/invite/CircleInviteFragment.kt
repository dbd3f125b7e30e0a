/*
 * Shows the invite screen for one circle and runs its sharing through a share presenter. onCreate
 * takes the presenter, media provider, deeplink resolver and launcher from the injected
 * components. onCreateView then attaches the view, builds the list view model, resolves the
 * circle's deeplink and passes it to the presenter. The presenter calls back into showShareOptions
 * to fill the invite items, and into showShareData or showShareSheet after shareWithMedia picks a
 * target. Results and progress go to the host activity, which must implement ShareResultListener.
 */
package app.circles.invite

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.circles.deeplink.CircleDeeplinks
import app.circles.viewmodel.CirclesInviteViewModel
import app.circles.viewmodel.InviteItemViewModel
import databinding.FragmentCirclesInviteBinding
import app.deeplink3.DeeplinkContext
import app.deeplink3.DeeplinkUrlResolver
import app.di3.AppComponent
import app.di3.ComponentLookup
import app.di3.AppComponentImpl
import app.di3.ScreenInjector
import camera.MultiTypeHandler
import app.share2.SharePresenter
import app.share2.ShareView
import app.sharemedia.ShareMedia
import shareprovider.ShareMediaProvider
import co.thefab.mind.R
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.circles.feed.TortaNoActivity
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.shared.config.share.model.ShareData
import co.sylavik.shared.config.share.model.ShareOption
import co.sylavik.shared.config.share.model.ShareOptionItem

class CircleInviteFragment : BaseFragment(), ShareView {
    companion object {
        const val INITIAL_VALUE = 0
        /**
         * Copies the picked medium's option into the stored shareData and asks the presenter to
         * share with it. shareData is lateinit, so a call made before showShareOptions has run
         * throws UninitializedPropertyAccessException.
         */
        fun shareWithMedia(
            syriRixFragment: CircleInviteFragment,
            shareMedia: ShareMedia
        ) {
            with(syriRixFragment) {
                shareData.option = shareMedia.shareOption
                presenter.shareViaOption(shareData, null, emptyMap())
            }
        }
        }
    /**
     * Read lazily from the arguments and false when absent. It configures the view model and
     * decides whether Done asks the circle screen to launch its setup wizard.
     */
    private val isOnboarding  by lazy {
        requireArguments().getBoolean(
            "IS_ONBOARDING", false
        )
    }
    /**
     * The !! makes the first read throw if the argument is missing. That first read happens in
     * onCreateView, when the deeplink is built.
     */
    private val circleId by lazy {
        requireArguments().getString(
            "CIRCLE_ID"
        )!!
    }

    lateinit var presenter: SharePresenter
    lateinit var shareMediaProvider: ShareMediaProvider
    lateinit var deeplinkResolver: DeeplinkUrlResolver

    lateinit var deeplinkLauncher: AndroidDeeplinkLauncher

    /**
     * Set to the host in onAttach and cleared in onDetach, so the safe calls drop any callback
     * that arrives while detached.
     */
    var shareResultListener: ShareResultListener? = null

    lateinit var binding: FragmentCirclesInviteBinding
    lateinit var circlesInviteViewModel: CirclesInviteViewModel
    lateinit var shareData: ShareData
    lateinit var shareMedias: List<ShareMedia>
    /**
     * The resolved circle link, set in onCreateView and used again by showShareData to build the
     * share URI.
     */
    lateinit var deeplinkUri: String

    override fun getScreenName(): String {
        return "CircleInviteFragment"
    }

    /**
     * Progress is reported through the result callback, with resultOk false and the visibility
     * passed as keepOpen.
     */
    override fun setProgressVisible(visible: Boolean) {
        shareResultListener?.onShareResult(false, visible)
    }

    override fun showShareOptions(shareOptions: List<ShareOptionItem>, shareData: ShareData) {

        // Both lists are kept in full, including the copy medium, because onCopyLinkClicked later
        // looks that medium up in shareMedias.
        val shareMedias = shareMediaProvider.getShareMedias(shareOptions)
        this.shareData = shareData
        this.shareMedias = shareMedias

        val circlesInviteViewModel = this.circlesInviteViewModel
        val shareLink = shareData.config.shareLink
        // The copy option is offered separately, so it is left out of the listed share targets
        val otherShareMedias = shareMedias.filterNot { it.shareOption === ShareOption.COPY }
        // Only InviteItemViewModel entries receive targets. addAll appends, so each call adds to
        // the media an item already holds.
        for (item in circlesInviteViewModel.items) {
            if (item is InviteItemViewModel) {
                item.shareMedias.addAll(otherShareMedias)
                item.shareLink = shareLink
                // Raises a data binding change notification so the bound views read the updated
                // item again.
                item.notifyPropertyChanged(24)
            }
        }
    }

    /**
     * Builds a share URI from the chosen option and the stored deeplink, then launches it for a
     * result. The same request code is matched in onActivityResult to report the outcome.
     */
    override fun showShareData(shareData: ShareData) {
        val shareMedia =
            shareMediaProvider.getShareMedia(shareData.option)
        deeplinkLauncher.launchDeeplinkForResult(
                ShareMedia.createShareUri(
                    shareMedia.shareOption, Uri.parse(deeplinkUri)
                ), 6000
        )
    }

    /**
     * The chosen medium presents its own share UI on the host activity. The cast throws if the
     * host is not a BaseActivity.
     */
    override fun showShareSheet(shareData: ShareData, deeplinkContext: DeeplinkContext?) {
        val shareOption = shareMediaProvider.getShareMedia(shareData.option)
        shareOption.share(
            activity as BaseActivity,
            shareData,
            deeplinkContext
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request from showShareData is handled. RESULT_OK is reported as success, any
        // other code as failure, and keepOpen is false in both cases.
        if (requestCode == 6000) {
            shareResultListener?.onShareResult(resultCode == Activity.RESULT_OK, false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ShareResultListener, or this cast throws ClassCastException at
        // attach time.
        shareResultListener = context as ShareResultListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dependencies are built here because onCreateView uses presenter and deeplinkResolver
        // right away. The activity's component must be a ScreenInjector.
        val activityComponent = ComponentLookup.providedComponent<ScreenInjector>(activity)
        // A component created with this fragment supplies both the app-level component and the
        // screen component that the fields below come from.
        val videoComponent = (activityComponent as ScreenInjector).createVideoComponent(
            MultiTypeHandler(this)
        )
        val appComponent: AppComponent = videoComponent.appComponent
        val screenComponent: AppComponentImpl = videoComponent.appComponentImpl
        this.presenter = screenComponent.sharePresenterProvider.get()

        this.shareMediaProvider = screenComponent.shareMediaProviderProvider.get()
        this.deeplinkResolver = AppComponent.createDeeplinkUrlResolver(appComponent)
        this.deeplinkLauncher = screenComponent.deeplinkLauncherProvider.get()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.circle_invite, menu)
        val item = menu.findItem(R.id.action_done)
        val view = item.actionView as TextView
        view.setText(R.string.circles_invite_done)
        view.setTypeface(Typeface.DEFAULT_BOLD)
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.lipstick_red))
        // A custom action view receives clicks in place of the menu item, so a listener holding
        // this fragment and the item is attached to it.
        view.setOnClickListener(MenuActionClickListener(0, this, item))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is attached first because handleDeepLink below may call back into it. The view
        // model must also exist before then, since showShareOptions reads it.
        presenter.attachView(this)
        binding = FragmentCirclesInviteBinding.inflate(inflater)
        binding.lifecycleOwner = this
        setHasOptionsMenu(true)
        circlesInviteViewModel = CirclesInviteViewModel(CircleInviteShareListener(this), isOnboarding)
        binding.setViewModel(circlesInviteViewModel)
        // The link is stored before handleDeepLink so that showShareData can read deeplinkUri
        // later.
        val resolvedUri = deeplinkResolver.resolve(CircleDeeplinks.forCircle(circleId))
        deeplinkUri = resolvedUri
        presenter.handleDeepLink(resolvedUri, null, true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onCreateView, so the presenter no longer calls into a destroyed
        // view.
        presenter.detachView(this)
    }

    override fun onDetach() {
        shareResultListener = null
        super.onDetach()
    }

    /**
     * Done rebuilds the task. MainActivity starts with NEW_TASK and CLEAR_TASK, which clears the
     * current stack, and the circle screen opens on top of it. Back from the circle screen
     * therefore leads to main and not to this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_done) {
            return super.onOptionsItemSelected(item)
        }
        val circleId = circleId
        val activity: FragmentActivity? = activity
        // While detached nothing starts, but the item is still reported as handled.
        activity?.run {
            TaskStackBuilder.create(requireContext())
                .addNextIntent(Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                .addNextIntent(
                    TortaNoActivity.createIntent(
                        this,
                        circleId,
                        launchSetupWizard = isOnboarding
                    )
                )
                .startActivities()
        }
        return true
    }

    override fun getLogTag(): String {
        return "CircleInviteFragment"
    }
}
