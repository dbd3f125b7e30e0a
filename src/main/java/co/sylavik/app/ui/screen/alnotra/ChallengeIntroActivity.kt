/*
 * Drives the challenge introduction screen as the view side of ChallengeIntroPresenter. The
 * activity reads its launch extras, attaches itself to the presenter in onCreate, and on every
 * onResume asks the presenter to load a hosted, a live-feed or a regular challenge. The presenter
 * then calls back into the ChallengeIntroView overrides, which switch between the loading, error
 * and content layouts, style the screen from the colors stored by showContent, fill the
 * live-challenge countdown badge and start follow-up activities. showContent must run before
 * showInfoState and before showNotice with GOAL_DESCRIPTION, because both check the stored
 * challenge. Two AsyncDialog flows share syncDialog, and a new dialog is only created while that
 * field is null.
 */
package co.sylavik.app.ui.screen.alnotra

import app.ui.dialogs.AsyncDialog
import app.ui.dialogs.SwitchJourneyDialog
import app.ui.dialogs.ViewClickHandler
import app.ui.dialogs.WhyAmIDoingDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import text.StringUtils
import analytics.AnalyticsTracker
import co.sylavik.app.R
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.onboarding.OnboardingStandaloneNewDravoVioActivity
import co.sylavik.app.ui.views.SolneZoBadge
import co.sylavik.app.ui.views.TimeLeftInfo
import co.sylavik.app.ui.views.ViewUtils
import co.sylavik.shared.Ln
import co.sylavik.shared.data.DravoVio
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus
import co.sylavik.shared.util.RuntimeAssert
import com.squareup.picasso.Picasso
import app.animation2.GoalFallbackSupplier
import live.model.HostingUserDataValue
import live.model.SolneZo
import live.model.SolneZoModel
import challenge.Challenge
import reflect.FeatureFlags
import app.alnotra.ChallengeIntroClickListener
import app.alnotra.ChallengeIntroHostClickListener
import app.alnotra.ChallengeIntroProgressListener
import app.alnotra.ChallengeIntroNavClickListener
import app.alnotra.DialogClickHandler
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import app.circles.viewmodel.HostChipViewModel
import app.spans.CustomTypefaceSpan
import app.ui.util.ActivityUtils
import app.ui.util.ColorUtils
import app.ui.util.CornerBackgroundDrawable
import app.ui.util.DimensionUtils
import app.ui.util.HtmlFormatter as HtmlUtils
import app.ui.util.SnackbarUtils
import app.ui.util.SpannableBuilder
import app.ui.viewutil.setVisibleOrGone
import toolbar.ToolbarUtils
import databinding.ActivityChallengeIntroActivityBinding
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import tasks.Task as Task2
import app.datetime.NowSource
import app.challenge6.ChallengeButtonType
import app.challenge6.ChallengeInfoState
import app.challenge6.ChallengeIntroContent
import app.challenge6.ChallengeIntroPresenter
import app.challenge6.ChallengeIntroView
import app.challenge6.ChallengeJoinMode
import app.challenge6.ChallengeNotice
import app.challenge6.ChallengeState
import app.challenge6.ChallengeType
import app.challenge6.ToolbarAction
import java.util.Optional
import javax.inject.Inject
import androidx.core.graphics.ColorUtils as AndroidColorUtils

/**
 * Serves as the ChallengeIntroView the presenter drives, and also hands out its lazily built
 * ScreenInjector through provideComponent.
 */
class ChallengeIntroActivity : BaseActivity(), ComponentProvider<ScreenInjector>, ChallengeIntroView {

    /**
     * The injected fields are lateinit and are only filled when activityComponent is first
     * resolved, so they cannot be read before that.
     */
    @Inject
    lateinit var presenter: ChallengeIntroPresenter

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var trackingHelper: AnalyticsTracker

    /**
     * Read once in onCreate to fix the badge's reference time for all later countdowns.
     */
    @Inject
    lateinit var dateTimeFactory: NowSource

    /**
     * The first access looks up the injector and injects this activity into it. Later accesses
     * return the cached instance without injecting again.
     */
    private val activityComponent: ScreenInjector by lazy {
        ComponentLookup.getScreenInjector(this).also { it.injectChallengeIntroActivity(this) }
    }
    /**
     * Assigned in onCreate; every view override and the layout listener read it, so none of them
     * may run before onCreate.
     */
    lateinit var binding: ActivityChallengeIntroActivityBinding
    /**
     * Non-null while a sync dialog from showInviteScreen or showSyncDialog exists. The dismiss
     * listener resets it to null, and that null check is what stops a second dialog from opening.
     */
    @JvmField var syncDialog: AsyncDialog<DravoVio>? = null
    /**
     * Holds the last content passed to showContent and stays null until then; showInfoState and
     * showNotice check it before using its colors or goal description.
     */
    var challenge: ChallengeIntroContent? = null
    /**
     * Each lazy extra is read from the intent on first access and then cached, so a different
     * intent set later is not seen by these properties.
     */
    val isHosting: Boolean by lazy { intent.getBooleanExtra("EXTRA_IS_HOSTING", false) }
    private val isPartOfOnboarding: Boolean by lazy { intent.getBooleanExtra("EXTRA_IS_PART_OF_ONBOARDING", false) }
    /**
     * Passed to the presenter as is, possibly null. Its key matches the placeholder in the
     * beginChallenge deep link.
     */
    private val dravoVioIdExtra: String? by lazy { intent.getStringExtra("EXTRA_CHALLENGE_DRAVOVIO_ID") }
    private val sourceExtra: String? by lazy { intent.getStringExtra("EXTRA_SOURCE") }
    /**
     * The deprecated extra wins when present; it is the one filled by the beginSolneZo deep
     * link. Otherwise a missing extra, or a serializable extra that is not a Challenge feed id, yields
     * null through the safe cast.
     */
    private val liveFeedIdExtra: Challenge? by lazy {
        if (intent.hasExtra("EXTRA_DEPRECATED_LIVE_CHALLENGE_FEED_ID")) {
            // This extra arrives as an encoded string, so it is decoded and then parsed rather
            // than deserialized like the other key.
            val feedIdStr = ActivityUtils.getDecodedExtra(intent, "EXTRA_DEPRECATED_LIVE_CHALLENGE_FEED_ID")
            FeatureFlags.parseChallenge(feedIdStr)
        } else {
            intent.getSerializableExtra("EXTRA_LIVE_CHALLENGE_FEED_ID") as? Challenge
        }
    }
    /**
     * Only forwarded by showGoalState when the join mode is not JOIN; it can be null there.
     */
    private val hostingSequenceId: String? by lazy { intent.getStringExtra("HOSTING_SEQUENCE_ID") }
    /**
     * showSyncDialog sets this to false when it creates a dialog and to true once that dialog's
     * load starts. showInviteScreen does not touch it.
     */
    @JvmField var isSyncing: Boolean = false
    /**
     * Present while a WhyAmIDoingDialog is showing and emptied by its dismiss listener, which lets
     * showShareText open at most one at a time.
     */
    @JvmField var descriptionDialog: Optional<WhyAmIDoingDialog> = Optional.empty()
    /**
     * Created in onCreate with the screen's start time; showRetry and showSolneZoStatus both work
     * through its binding.
     */
    private lateinit var solneZoBadge: SolneZoBadge

    // Shows the description background only where the challenge image overlaps the description.
    private val challengeImageLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val descriptionBackground = binding.descriptionBackground
        val challengeImage = binding.challengeImage
        val description = binding.description

        // Because the offset is zero, the two additions below leave the description's location
        // unchanged.
        val shadowOffset = 0

        // getLocationOnScreen fills index 0 with x and index 1 with y, so both views are compared
        // in the same screen coordinates.
        val challengeImageOnScreenLocation = IntArray(2)
        challengeImage.getLocationOnScreen(challengeImageOnScreenLocation)
        val descriptionOnScreenLocation = IntArray(2)
        description.getLocationOnScreen(descriptionOnScreenLocation)

        descriptionOnScreenLocation[0] += shadowOffset
        descriptionOnScreenLocation[1] += shadowOffset

        // For example, an image at (0, 0) sized 100 by 200 and a description at (0, 150) sized 100
        // by 50 overlap between y 150 and 200, so the background is shown; with the description at
        // y 250 they do not, so it is gone.
        val challengeImageRect = Rect(
            challengeImageOnScreenLocation[0],
            challengeImageOnScreenLocation[1],
            challengeImageOnScreenLocation[0] + challengeImage.width,
            challengeImageOnScreenLocation[1] + challengeImage.height
        )
        val descriptionRect = Rect(
            descriptionOnScreenLocation[0],
            descriptionOnScreenLocation[1],
            descriptionOnScreenLocation[0] + description.width,
            descriptionOnScreenLocation[1] + description.height
        )
        // Rect.intersect also shrinks challengeImageRect to the overlap. Both rects are rebuilt on
        // every layout pass, so that change is not carried over.
        descriptionBackground.setVisibleOrGone(challengeImageRect.intersect(descriptionRect))
    }

    /**
     * Opens a sync dialog only when none exists. It loads through presenter.loadChallengeData, and
     * on success hands control back with handleGoalState in HOST mode for a hosting launch, JOIN
     * otherwise. On error it only shows a snackbar and, unlike showSyncDialog, does not retry.
     */
    override fun showInviteScreen() {
        if (syncDialog == null) {
            syncDialog = AsyncDialog(this, object : AsyncDialog.Callback<DravoVio> {
                override fun load(): Task2<DravoVio> {
                    return presenter.loadChallengeData()
                }

                override fun onSuccess(result: DravoVio) {
                    presenter.handleGoalState(if (isHosting) ChallengeJoinMode.HOST else ChallengeJoinMode.JOIN)
                }

                override fun onError() {
                    SnackbarUtils.showShortSnackbar(this@ChallengeIntroActivity, getString(R.string.sync_failed))
                }
            })
                .also { it.setOnDismissListener { syncDialog = null } }
            // The field was assigned just above, so the non-null assertion holds here.
            syncDialog!!.show()
        }
    }

    /**
     * Starts the standalone onboarding screen for the given id and finishes this one, so going
     * back does not return to the intro.
     */
    override fun showTitle(dravoVioId: String) {
        val intent = Intent(this, OnboardingStandaloneNewDravoVioActivity::class.java)
        intent.putExtra("EXTRA_DRAVOVIO_ID", dravoVioId)
        startActivity(intent)
        finish()
    }

    /**
     * Inside apply, binding resolves to the badge's own binding rather than the activity's, so
     * these lines hide the four badge views and bring the badge back to the state onCreate leaves
     * it in.
     */
    override fun showRetry() {
        solneZoBadge.apply {
            binding.details.visibility = View.GONE
            binding.state.visibility = View.GONE
            binding.badgeBackground.visibility = View.GONE
            binding.icon.visibility = View.GONE
        }
    }

    override fun showJoinButton() {
        Ln.i(TAG, "Not implemented for Android")
    }

    /**
     * Shows only the error layout. It is one of three overrides, with showLoading and hideLoading,
     * that each leave exactly one of the loading, error and content layouts visible.
     */
    override fun hideJoinButton() {
        binding.loadingLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
    }

    /**
     * A single toolbar button is reused for every action, so each visible branch sets its own
     * text, icon and listener. HIDDEN_TOP_BUTTON only hides the button and leaves whatever it held
     * before.
     */
    override fun showToolbarAction(action: ToolbarAction) {
        when (action) {
            ToolbarAction.HIDDEN_TOP_BUTTON -> {
                binding.toolbarActionButton.visibility = View.GONE
            }
            ToolbarAction.HELP -> {
                binding.toolbarActionButton.setText(R.string.challenge_onboarding_why)
                binding.toolbarActionButton.setIconResource(R.drawable.ic_challenge_info)
                binding.toolbarActionButton.setOnClickListener(ChallengeIntroClickListener(this, 0))
                binding.toolbarActionButton.visibility = View.VISIBLE
            }
            ToolbarAction.INVITE -> {
                binding.toolbarActionButton.icon = AppCompatResources.getDrawable(this, R.drawable.ic_tab_community)
                binding.toolbarActionButton.setText(R.string.live_challenge_invite)
                binding.toolbarActionButton.setOnClickListener(ChallengeIntroHostClickListener(this, 0))
                binding.toolbarActionButton.visibility = View.VISIBLE
            }
        }
    }

    override fun showGoalPicker() {
        // Always the pause dialog and always in JOIN mode, regardless of the hosting flag.
        SwitchJourneyDialog(this, pausing = true, beginType = ChallengeJoinMode.JOIN, isHosted = false).apply {
            negativeListener = DialogClickHandler(this@ChallengeIntroActivity, 0)
        }.show()
    }

    /**
     * invitedFriends is shown only for CHALLENGE_CLOSED. participationStatus is shown with a
     * subscribed or joined message for the two middle states and hidden otherwise.
     */
    override fun showFriendList(state: ChallengeState) {
        when (state) {
            ChallengeState.HIDDEN -> {
                binding.participationStatus.visibility = View.GONE
                binding.invitedFriends.visibility = View.GONE
            }
            ChallengeState.NOTIFY_CONFIRMATION -> {
                binding.participationStatus.setText(R.string.live_challenge_subscribed_status)
                binding.participationStatus.visibility = View.VISIBLE
                binding.invitedFriends.visibility = View.GONE
            }
            ChallengeState.CHALLENGE_JOINED -> {
                binding.participationStatus.setText(R.string.live_challenge_joined_status)
                binding.participationStatus.visibility = View.VISIBLE
                binding.invitedFriends.visibility = View.GONE
            }
            ChallengeState.CHALLENGE_CLOSED -> {
                binding.participationStatus.visibility = View.GONE
                binding.invitedFriends.visibility = View.VISIBLE
            }
        }
    }

    override fun showDescription(deepLink: String) {
        Ln.w(TAG, "Share dialog is not implemented yet, ignoring dialog with deep link: %s", deepLink)
    }

    override fun showChallengeType(type: ChallengeType) {
        when (type) {
            ChallengeType.FABULOUS_CHALLENGE -> binding.challengeTypeLabel.setText(R.string.fabulous_challenge)
            ChallengeType.LIVE_CHALLENGE -> binding.challengeTypeLabel.setText(R.string.live_challenge)
        }
    }

    /**
     * Passing null clears the host chip binding, the counterpart of showChallengeInfo.
     */
    override fun showEmptyState() {
        binding.setHostChip(null)
    }

    /**
     * Only the close button's visibility is toggled; GONE also frees its space in the layout.
     */
    override fun setJoinEnabled(enabled: Boolean) {
        binding.closeButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showImage(deepLink: String) {
        ActivityUtils.openDeeplinkByString(this, deepLink)
    }

    /**
     * Pairs the current user with the hosting user in one chip model for the layout binding.
     */
    override fun showChallengeInfo(hostingUserInfo: HostingUserDataValue) {
        val currentUserInfo = hostingUserInfo.currentUser
        val hostInfo = hostingUserInfo.hostingUser
        binding.setHostChip(HostChipViewModel(currentUserInfo, hostInfo))
    }

    override fun showNotice(notice: ChallengeNotice) {
        when (notice) {
            ChallengeNotice.GOAL_DESCRIPTION -> {
                // Only GOAL_DESCRIPTION needs the stored challenge; the other two notices use
                // fixed HTML strings.
                check(challenge != null) {
                    "You must use `showChallenge` before trying to `prepareBodyDescription`"
                }
                // GoalFallbackSupplier is called only when goalDescription is empty, and the
                // result is cast so the binding receives a CharSequence.
                binding.setBodyDescription(challenge!!.goalDescription().orElseGet(GoalFallbackSupplier(this, 1)) as CharSequence)
            }
            ChallengeNotice.CHALLENGE_WILL_OPEN -> {
                binding.setBodyDescription(HtmlUtils.fromHtml(getString(R.string.live_challenge_intro_challenge_will_open)))
            }
            ChallengeNotice.CHALLENGE_ALREADY_CLOSED -> {
                binding.setBodyDescription(HtmlUtils.fromHtml(getString(R.string.live_challenge_intro_challenge_is_already_closed)))
            }
        }
    }

    override fun showError(error: ChallengeButtonType) {
        when (error) {
            ChallengeButtonType.HIDDEN_BOTTOM_BUTTON -> {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when it comes back.
                binding.beginButton.visibility = View.INVISIBLE
            }
            ChallengeButtonType.NOTIFY_ME -> {
                binding.beginButton.setText(R.string.live_challenge_subscribe)
                binding.beginButton.visibility = View.VISIBLE
                binding.beginButton.setOnClickListener(ChallengeIntroNavClickListener(this, 0))
            }
            ChallengeButtonType.JOIN -> {
                // A live-feed launch reads as joining a live challenge, while a regular launch
                // reads as beginning one.
                val text = if (liveFeedIdExtra == null) R.string.begin_the_challenge else R.string.live_challenge_join
                binding.beginButton.setText(text)
                binding.beginButton.visibility = View.VISIBLE
                binding.beginButton.setOnClickListener(ChallengeIntroClickListener(this, 1))
            }
            ChallengeButtonType.HOST -> {
                binding.beginButton.setText(R.string.live_challenge_host)
                binding.beginButton.visibility = View.VISIBLE
                binding.beginButton.setOnClickListener(ChallengeIntroHostClickListener(this, 1))
            }
            ChallengeButtonType.OK_LETS_GO -> {
                binding.beginButton.setText(R.string.live_challenge_intro_ok_lets_go)
                binding.beginButton.visibility = View.VISIBLE
                binding.beginButton.setOnClickListener(ViewClickHandler(this, 5))
            }
            ChallengeButtonType.LETS_DO_IT -> {
                binding.beginButton.setText(R.string.live_challenge_intro_lets_do_it)
                binding.beginButton.visibility = View.VISIBLE
                binding.beginButton.setOnClickListener(ChallengeIntroNavClickListener(this, 1))
            }
        }
    }

    /**
     * Hosting takes priority: with EXTRA_IS_HOSTING set, the presenter is asked to host even if a
     * live feed id is also present. Otherwise a live feed id picks the live path and anything else
     * falls back to the regular join. This runs on every onResume and after a successful sync.
     */
    fun loadChallenge() {
        if (isHosting) {
            presenter.inviteFriend(dravoVioIdExtra, Optional.ofNullable(sourceExtra))
        } else {
            if (liveFeedIdExtra != null) {
                // A lazy delegate cannot be smart-cast, so the assertion is needed; the cached
                // value was just checked as non-null.
                presenter.showInviteResult(isPartOfOnboarding, liveFeedIdExtra!!, Optional.ofNullable(sourceExtra))
            } else {
                presenter.joinChallenge(dravoVioIdExtra, Optional.ofNullable(sourceExtra), isPartOfOnboarding)
            }
        }
    }

    /**
     * TAG also serves as the log tag, so screen tracking and logs share one name.
     */
    override fun getScreenName(): String =
        TAG

    /**
     * Shows the content and hides the other two layouts.
     */
    override fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    override fun showSuccess() {

    }

    override fun showCloseButton() {
        Ln.i(TAG, "Not implemented for Android")
    }

    override fun hideCloseButton() {
        Ln.i(TAG, "Not implemented for Android")
    }

    override fun showBackButton() {
        Ln.i(TAG, "Not implemented for Android")
    }

    override fun close() {
        finish()
    }

    /**
     * Both modes start AlnoTraActivity with the challenge id. Any mode other than JOIN also marks
     * the launch as hosting and forwards hostingSequenceId, which can be null.
     */
    override fun showGoalState(dravoVioId: String, beginType: ChallengeJoinMode) {
        Ln.i(TAG, "Starting Challenge Onboarding for Regular Challenge with dravoVioId: %s", dravoVioId)
        val intent: Intent
        if (beginType == ChallengeJoinMode.JOIN) {
            intent = Intent(this, AlnoTraActivity::class.java)
            intent.putExtra("challengeId", dravoVioId)
        } else {
            val hostedChallengeId = hostingSequenceId
            intent = Intent(this, AlnoTraActivity::class.java)
            intent.putExtra("challengeId", dravoVioId)
            intent.putExtra("isHosting", true)
            intent.putExtra("hostingSequenceId", hostedChallengeId)
        }
        startActivity(intent)
    }

    /**
     * The live-challenge counterpart of showGoalState: it forwards the feed id and the source
     * extra, and the source can be null.
     */
    override fun showCtaColor(dravoVioId: String, feedId: String) {
        Ln.i(TAG, "Starting Challenge Onboarding for Live Challenge with feedId: %s", feedId)
        val extraSource = sourceExtra
        val intent = Intent(this, AlnoTraActivity::class.java)
        intent.putExtra("challengeId", dravoVioId)
        intent.putExtra("feedId", feedId)
        intent.putExtra("source", extraSource)
        startActivity(intent)
    }

    /**
     * Both builders return a bare intent for this activity. The path placeholders use the same
     * names as the extra keys read above, and the beginSolneZo one is the string form that
     * liveFeedIdExtra decodes and parses.
     */
    object DeeplinkIntents {
        @JvmStatic
        @AppDeepLink("beginChallenge/{EXTRA_CHALLENGE_DRAVOVIO_ID}")
        fun getDeepLinkIntent(context: Context): Intent {
            return Intent(context, ChallengeIntroActivity::class.java)
        }

        @JvmStatic
        @AppDeepLink("beginSolneZo/{EXTRA_DEPRECATED_LIVE_CHALLENGE_FEED_ID}")
        fun getDeepLinkIntentForSolneZo(context: Context): Intent {
            return Intent(context, ChallengeIntroActivity::class.java)
        }
    }

    /**
     * TAG names both the log output and the analytics screen.
     */
    companion object {
        const val DEFAULT_STATE = 0
        private const val TAG = "ChallengeIntroActivity"
    }

    /**
     * Order matters here: binding is set first because everything below uses it, and the badge is
     * built and hidden before the presenter is attached. Attaching last means presenter callbacks
     * find binding and badge ready. Loading itself only starts in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_challenge_intro_activity)

        ToolbarUtils.onTopInset(binding.rootLayout, ChallengeIntroProgressListener(this))

        // The badge views start hidden until showSolneZoStatus fills them.
        val badgeBinding = binding.solneZoBadge
        // The badge captures "now" once, and showSolneZoStatus measures every countdown from
        // badge.now. Time left is therefore relative to when the screen was created, even if it
        // stays open for a long time.
        solneZoBadge = SolneZoBadge(badgeBinding, dateTimeFactory.now())
        badgeBinding.apply {
            details.visibility = View.GONE
            state.visibility = View.GONE
            badgeBackground.visibility = View.GONE
            icon.visibility = View.GONE
        }

        binding.closeButton.setOnClickListener(ChallengeIntroNavClickListener(this, 2))
        binding.retryButton.setOnClickListener(ChallengeIntroClickListener(this, 2))

        // The listener runs on every layout pass, so the overlap check follows size and position
        // changes of the image and the description.
        binding.challengeImage.viewTreeObserver.addOnGlobalLayoutListener(challengeImageLayoutListener)

        presenter.attach(this)
    }

    /**
     * Removes the layout listener added in onCreate and detaches the presenter, so neither keeps
     * calling into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.challengeImage.viewTreeObserver.removeOnGlobalLayoutListener(challengeImageLayoutListener)
        presenter.detach(this)
    }

    /**
     * Reloads on every resume, including the return from any activity this screen started, so the
     * presenter can refresh its state.
     */
    override fun onResume() {
        super.onResume()
        loadChallenge()
    }

    override fun provideComponent(): ScreenInjector {
        return activityComponent
    }

    /**
     * Retries a sync until it succeeds. On success the whole challenge is reloaded. On error the
     * recursive call only opens a new dialog if the old one has already been dismissed and cleared
     * syncDialog; while the field is still set, the null check makes it return without effect.
     */
    fun showSyncDialog() {
        if (syncDialog == null) {
            isSyncing = false
            syncDialog = AsyncDialog(this, object : AsyncDialog.Callback<DravoVio> {
                    override fun load(): Task2<DravoVio> {
                        isSyncing = true
                        return presenter.loadChallengeData()
                    }

                    override fun onSuccess(result: DravoVio) {
                        loadChallenge()
                    }

                    override fun onError() {
                        SnackbarUtils.showShortSnackbar(this@ChallengeIntroActivity, getString(R.string.sync_failed))
                        showSyncDialog()
                    }
                })
                .also { it.setOnDismissListener { syncDialog = null } }
            syncDialog!!.show()
        }
    }

    override fun showInfoState(infoState: ChallengeInfoState) {
        // Throws IllegalStateException until showContent has stored a challenge. GOAL and CHALLENGE_OPENING_SOON
        // need its color; CHALLENGE_IS_CLOSED does not.
        check(challenge != null) {
            "You must use `showChallenge` before trying to `prepareBodyTitle`"
        }
        when (infoState) {
            ChallengeInfoState.GOAL -> {
                binding.infoIcon.setImageResource(R.drawable.ic_challenge_goal)
                binding.infoTitle.setText(R.string.goal)
                binding.setInfoColor(ColorUtils.parseColor(0, challenge!!.backgroundColor()))
            }
            ChallengeInfoState.CHALLENGE_OPENING_SOON -> {
                binding.infoIcon.setImageResource(R.drawable.ic_challenge_upcoming_info)
                binding.infoTitle.setText(R.string.live_challenge_intro_challenge_opening_soon)
                binding.setInfoColor(ColorUtils.parseColor(0, challenge!!.backgroundColor()))
            }
            ChallengeInfoState.CHALLENGE_IS_CLOSED -> {
                binding.infoIcon.setImageResource(R.drawable.ic_challenge_closed_warning)
                binding.infoTitle.setText(R.string.live_challenge_intro_challenge_is_closed)
                // CHALLENGE_IS_CLOSED always uses this fixed red instead of the challenge's background color.
                binding.setInfoColor(ColorUtils.parseColor(0, "#e10000"))
            }
        }
    }

    override fun showSolneZoStatus(config: SolneZo, status: SolneZoStatus, currentDay: Int) {
        val badge = solneZoBadge
        val endDate = when (status) {
            // Before the challenge opens, the countdown runs to the start time instead of the end
            // date. The cast throws ClassCastException for any SolneZo that is not a
            // SolneZoModel.
            SolneZoStatus.UPCOMING, SolneZoStatus.UPCOMING_SUBSCRIBED -> (config as SolneZoModel).startDateTime
            SolneZoStatus.CLOSED -> config.endDate
            SolneZoStatus.OPEN -> config.endDate
            SolneZoStatus.JOINED -> config.endDate
        }
        // Each value is the whole-unit total between badge.now and endDate, not a remainder. With
        // 1 day and 3 hours left, days is 1, hours is 27 and minutes is 1620. Once endDate has
        // passed, all three are zero or negative.
        val days = Days.daysBetween(badge.now, endDate).days
        val hours = Hours.hoursBetween(badge.now, endDate).hours
        val minutes = Minutes.minutesBetween(badge.now, endDate).minutes
        val timeLeftInfo = TimeLeftInfo(days, hours, minutes)
        // The join count is only shown for challenges that have neither a hosting user nor a
        // hosting company.
        val shouldShowJoinCount = (config.hostingUser != null || config.hostingCompany != null).not()

        // The defaults are the upcoming styling, which is why the upcoming branch below is empty.
        var progressVisibility = View.GONE
        var timerTextColor = Color.WHITE
        // -1 marks that no left icon is shown; the later check hides the icon view for it.
        var leftIconRes = -1
        var backgroundColor = SolneZoBadge.COLOR_UPCOMING

        when (status) {
            SolneZoStatus.UPCOMING, SolneZoStatus.UPCOMING_SUBSCRIBED -> {
            }
            SolneZoStatus.CLOSED -> {
                leftIconRes = R.drawable.ic_locked_challenge
                backgroundColor = SolneZoBadge.COLOR_CLOSED
            }
            SolneZoStatus.OPEN -> {
                progressVisibility = View.VISIBLE
                backgroundColor = SolneZoBadge.COLOR_OPEN
            }
            SolneZoStatus.JOINED -> {
                progressVisibility = if (shouldShowJoinCount) View.VISIBLE else View.GONE
                leftIconRes = R.drawable.ic_joined_challenge
                timerTextColor = SolneZoBadge.COLOR_JOINED_TEXT
                backgroundColor = SolneZoBadge.COLOR_JOINED_BACKGROUND
            }
        }

        badge.binding.apply {
            // This cast throws ClassCastException unless the badge background is a
            // GradientDrawable.
            val shape = badgeBackground.background as GradientDrawable
            shape.setColor(backgroundColor)

            if (leftIconRes == -1) {
                icon.visibility = View.GONE
            } else {
                val leftIcon = AppCompatResources.getDrawable(state.context, leftIconRes)
                icon.visibility = View.VISIBLE
                icon.setImageDrawable(leftIcon)
            }
            state.setTextColor(timerTextColor)
            state.visibility = View.VISIBLE
            badgeBackground.visibility = View.VISIBLE

            // details only becomes visible for OPEN, and for JOINED when the join count is shown.
            details.visibility = progressVisibility
        }

        badge.binding.apply {
            val context = state.context
            when (status) {
                SolneZoStatus.UPCOMING, SolneZoStatus.UPCOMING_SUBSCRIBED -> {
                    // Picks the largest non-zero unit. With 0 days and 5 hours, hours wins and
                    // reads as 5 hours. Under one minute left counts as 1 minute. A negative
                    // count, meaning the start has passed, reaches the else branch and gives an
                    // empty string.
                    val timeLeft = when {
                        days > 0 -> context.resources.getQuantityString(R.plurals.day, days, days)
                        hours > 0 -> context.resources.getQuantityString(R.plurals.hour, hours, hours)
                        minutes > 0 -> context.resources.getQuantityString(R.plurals.minute, minutes, minutes)
                        minutes == 0 -> context.resources.getQuantityString(R.plurals.minute, 1, 1)
                        else -> {
                            RuntimeAssert.crashInDebug("Unhandled case for $status: $timeLeftInfo")
                            ""
                        }
                    }
                    state.text = context.getString(R.string.live_challenge_coming, timeLeft)
                }
                SolneZoStatus.CLOSED -> {
                    state.text = context.getString(R.string.live_challenge_closed)
                }
                SolneZoStatus.OPEN -> {
                    state.text = context.getString(R.string.live_challenge_open)
                    // The same unit choice in short form, so with 2 days and 50 hours, days is
                    // used.
                    val timeLeft = when {
                        days > 0 -> context.getString(R.string.live_challenge_day_short, days)
                        hours > 0 -> context.getString(R.string.live_challenge_hour_short, hours)
                        minutes > 0 -> context.getString(R.string.live_challenge_minute_short, minutes)
                        minutes == 0 -> context.getString(R.string.live_challenge_minute_short, 1)
                        else -> {
                            RuntimeAssert.crashInDebug("Unhandled case for $status: $timeLeftInfo")
                            ""
                        }
                    }
                    // The label after the number depends only on whether whole days remain,
                    // matching the unit chosen above.
                    val timeLeftRes = if (days > 0) {
                        R.string.live_challenge_left_days
                    } else {
                        R.string.live_challenge_left_hours_minutes
                    }

                    details.text = buildJoinDaysRemainingSpannable(context, shouldShowJoinCount, timeLeft, timeLeftRes, currentDay)
                }
                SolneZoStatus.JOINED -> {
                    state.text = context.getString(R.string.live_challenge_joined)
                    // When the join count is hidden, nothing is appended and details gets no text.
                    details.text = buildJoinCountSpannable(context, shouldShowJoinCount, currentDay)
                }
            }
        }
    }

    /**
     * The content is stored first so later showInfoState and showNotice calls pass their checks;
     * the colors parsed here style every tinted view on the screen.
     */
    override fun showContent(data: ChallengeIntroContent) {
        challenge = data
        binding.setChallenge(data)

        val backgroundColor = ColorUtils.parseColor(0, data.backgroundColor())
        val ctaColor = ColorUtils.parseColor(0, data.ctaColor())

        binding.setBackgroundColor(backgroundColor)
        binding.setCtaColor(ctaColor)
        // With BOTTOM_TOP the first color sits at the bottom, so the gradient fades from ctaColor
        // at alpha 153 of 255 at the bottom to opaque ctaColor at the top.
        ViewCompat.setBackground(binding.descriptionBackground, GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(AndroidColorUtils.setAlphaComponent(ctaColor, 153), ctaColor)))
        binding.challengeTypeLabel.background = CornerBackgroundDrawable(DimensionUtils.dpToPx(20)).apply {
            color = backgroundColor
        }

        // Alpha 25 of 255 gives the toolbar button a faint tint of the background color.
        val whyAmIButtonColor = AndroidColorUtils.setAlphaComponent(backgroundColor, 25)
        binding.toolbarActionButton.backgroundTintList = ColorStateList.valueOf(whyAmIButtonColor)

        ViewUtils.setBackgroundTint(backgroundColor, binding.beginButton)

        // The image is decoded as ARGB_8888 and loaded without a callback, so a load failure gets
        // no handling here.
        picasso.load(data.imageUrl())
            .config(Bitmap.Config.ARGB_8888)
            .into(binding.challengeImage, null)
    }

    override fun setupActivityComponent() {
        // Resolving the component injects this activity.
        activityComponent
    }

    /**
     * Shows only the loading layout while the presenter loads.
     */
    override fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }

    /**
     * Opens the description dialog only when none is showing; its dismiss listener empties the
     * Optional so the next call can open a new one.
     */
    override fun showShareText(description: String) {
        if (!descriptionDialog.isPresent) {
            descriptionDialog = Optional.of(WhyAmIDoingDialog(this, description))
            descriptionDialog.get().setOnDismissListener {
                descriptionDialog = Optional.empty()
            }
            descriptionDialog.get().show()
        }
    }

    override fun showChallengeStatus(beginType: ChallengeJoinMode, isJoined: Boolean) {
        // Unlike showGoalPicker, this is not the pause dialog, and it takes its join mode from
        // the caller.
        SwitchJourneyDialog(this, pausing = false, beginType = beginType, isHosted = isJoined).apply {
            negativeListener = DialogClickHandler(this@ChallengeIntroActivity, 0)
        }.show()
    }

    /**
     * Builds the OPEN badge details: an optional current-day prefix, then the time left in the
     * StringUtils typeface and black, then a space and the remaining-time label in sans serif
     * grey.
     */
    private fun buildJoinDaysRemainingSpannable(context: Context, shouldShowJoinCount: Boolean, timeLeft: String, daysRemainingRes: Int, currentDay: Int): CharSequence {
        val builder = SpannableBuilder()

        if (shouldShowJoinCount) {
            SolneZoBadge.appendCurrentDay(context, builder, currentDay, true)
        }

        builder.openSpan(CustomTypefaceSpan(StringUtils.getTypeface()))
        builder.openSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)))
        builder.text.append(timeLeft)
        // Spans close in the reverse order they were opened, so the typeface and color cover only
        // the time-left text.
        builder.closeLastSpan()
        builder.closeLastSpan()
        builder.openSpan(CustomTypefaceSpan(Typeface.SANS_SERIF))
        builder.openSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.brownish_grey_two)))
        builder.text.append(" ")
        builder.text.append(context.getString(daysRemainingRes))

        return builder.build()
    }

    /**
     * Returns only the current-day text when the join count is shown; otherwise nothing is
     * appended before build.
     */
    private fun buildJoinCountSpannable(context: Context, shouldShowJoinCount: Boolean, currentDay: Int): CharSequence {
        val builder = SpannableBuilder()

        if (shouldShowJoinCount) {
            SolneZoBadge.appendCurrentDay(context, builder, currentDay, false)
        }

        return builder.build()
    }
}
