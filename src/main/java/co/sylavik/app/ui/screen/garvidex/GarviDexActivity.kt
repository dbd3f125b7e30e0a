/*
 * Shows one coaching series. onCreate creates the lazy view model, attaches its store, loads the
 * series whose id comes from the intent and gives a Compose screen a set of callbacks. Those
 * callbacks start audio or video coaching through one result launcher, show confirmation or error
 * dialogs whose actions get this activity, or open the subscribe dialog and the support screen.
 * Reading viewModel reads the lateinit garviDexPresenter, so injection must have set it before
 * onCreate first touches viewModel.
 */
package co.sylavik.app.ui.screen.garvidex

import actions.CoachingSeriesActions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.callback.CallbackDispatcher
import co.sylavik.app.R
import co.sylavik.app.billing.AndroidPurchaseManager
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity
import co.sylavik.app.ui.screen.coaching.video.CynoDexActivity
import co.sylavik.app.ui.screen.feedback.SupportNavigator
import co.sylavik.shared.data.enums.DailyCoachingType
import co.sylavik.shared.data.enums.MediaType
import app.coaching4.GarviDexEntryKey
import app.coaching4.GarviDexPresenter
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext
import coaching.CoachingPresenterBase
import app.ui.screen.GarviDexScreen
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import app.ui.dialogs.AlertDialogs
import state.CoachingSeriesUiState
import app.ui.util.ColorUtils
import viewmodel.CancelDownloadAction
import viewmodel.CoachingSeriesViewModel
import viewmodel.GenericErrorCancelAction
import viewmodel.GenericErrorRetryAction
import viewmodel.ItemActionMenuDismissal
import viewmodel.SubscribeResultAction
import viewmodel.UnableToDownloadRetryAction
import viewmodel.UnableToPlayRetryAction

class GarviDexActivity : BaseActivity(), ComponentProvider<Any> {

    lateinit var garviDexPresenter: GarviDexPresenter
    lateinit var purchaseManager: AndroidPurchaseManager
    lateinit var supportNavigator: SupportNavigator
    /**
     * This is set in setupActivityComponent and returned by provideComponent. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var component: ScreenInjector

    /**
     * The !! throws when the intent has no EXTRA_COACHING_SERIES_ID extra. The deep-link template
     * below uses the same key as a path placeholder.
     */
    val seriesId by lazy {
        intent.getStringExtra("EXTRA_COACHING_SERIES_ID")!!
    }

    /**
     * This combines the BlackGray resource with the optional "color" extra. The same value colours
     * the screen and the generic error dialog.
     */
    private val color by lazy {
        ColorUtils.parseColor(
            getColor(R.color.BlackGray),
            intent.getStringExtra("color"),
        )
    }

    /**
     * garviDexPresenter is lateinit, so viewModel must not be touched before injection has
     * set it, or the read throws.
     */
    val viewModel by lazy {
        CoachingSeriesViewModel(
            presenter = garviDexPresenter,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first read of viewModel, so the view model is built here. Its store is
        // attached before the series is requested.
        viewModel.store.attach(viewModel.entryPoint)
        viewModel.store.loadSeries(seriesId)

        // Each screen event maps to a member reference here. Back and close go straight to
        // onBackPressed and finish.
        setContent {
            GarviDexScreen(
                uiState = viewModel,
                color = color,
                actions = CoachingSeriesActions(
                    onPlayAudioClicked = ::showCoachingAudioScreen,
                    onPlayVideoClicked = ::showCynoDexScreen,
                    onFailureRetry = ::showGenericError,
                    onPlayErrorRetry = ::showUnableToPlayDialog,
                    onDownloadErrorRetry = ::showUnableToDownloadDialog,
                    onDownloadCancelled = ::showCancelDownloadDialog,
                    onActionsDismissed = ::onItemActionMenuDismissRequest,
                    onDownloadAgainNegativeButtonClick = ::dismissDialog,
                    onDownloadAgainPositiveButtonClick = ::showSubscribeScreen,
                    onBackClicked = ::onBackPressed,
                    onCloseClicked = ::finish,
                    onContactSupportClicked = ::showFeedbackScreen,
                )
            )
        }
    }

    override fun getScreenName(): String {
        return "GarviDexActivity"
    }

    override fun setupActivityComponent() {
        // The injector is looked up for this activity, used to inject it, and only then stored for
        // provideComponent.
        val screenInjector = ComponentLookup.getScreenInjector(this)
        screenInjector.injectGarviDexActivity(this)
        component = screenInjector
    }

    override fun provideComponent(): Any {
        return component
    }

    private fun showFeedbackScreen() {
        supportNavigator.showSupport(this)
    }

    private fun showCoachingAudioScreen(id: String) {
        // Audio and video share one launcher. createIntent below picks the target activity from
        // the MediaType in CoachingData.
        launcher.launch(CoachingData(id, MediaType.AUDIO))
    }

    private fun showCynoDexScreen(id: String) {
        launcher.launch(CoachingData(id, MediaType.VIDEO))
    }

    /**
     * The same retryEnabled flag goes to both the retry and the cancel action, and each also gets
     * this activity.
     */
    private fun showGenericError(retryEnabled: Boolean) {
        showDialog(
            AlertDialogs.DialogFactory.createErrorDialog(
                this,
                color,
                GenericErrorRetryAction(this, retryEnabled),
                GenericErrorCancelAction(this, retryEnabled)
            )
        )
    }

    private fun showUnableToPlayDialog(id: String) {
        val title = getString(R.string.coaching_series_play_failed_title)
        val message = getString(R.string.coaching_series_play_failed_description)
        val positiveAction = getString(R.string.coaching_series_try_again)
        val negativeAction = getString(R.string.cancel)
        // The factory takes the negative label before the positive one. For example, "Try again"
        // is the fifth argument and "Cancel" the fourth.
        showDialog(
            AlertDialogs.DialogFactory.createSimpleConfirmationDialog(
                this,
                title,
                message,
                negativeAction,
                positiveAction,
                UnableToPlayRetryAction(this, id)
            )
        )
    }

    private fun showUnableToDownloadDialog(id: String) {
        val title = getString(R.string.coaching_series_download_failed_title)
        val message =
            getString(R.string.coaching_series_download_failed_description_without_report)
        val positiveAction = getString(R.string.coaching_series_try_again)
        val negativeAction = getString(R.string.coaching_series_cancel_download)

        showDialog(
            AlertDialogs.DialogFactory.createSimpleConfirmationDialog(
                this,
                title,
                message,
                negativeAction,
                positiveAction,
                UnableToDownloadRetryAction(this, id)
            )
        )
    }

    /**
     * In this dialog the positive label is the cancel choice and the negative label keeps the
     * download going. This is the reverse of the retry dialog above.
     */
    private fun showCancelDownloadDialog(id: String) {
        val title = getString(R.string.coaching_series_cancel_download)
        val message = getString(R.string.coaching_series_cancel_download_description)
        val positiveAction = getString(R.string.coaching_series_cancel_download)
        val negativeAction = getString(R.string.coaching_series_continue_downloading)

        showDialog(
            AlertDialogs.DialogFactory.createSimpleConfirmationDialog(
                this,
                title,
                message,
                negativeAction,
                positiveAction,
                CancelDownloadAction(this, id)
            )
        )
    }

    /**
     * The id goes to the purchase dialog. The action type travels with this activity inside
     * SubscribeResultAction, which handles the result.
     */
    private fun showSubscribeScreen(action: GarviDexEntryKey.ActionType, id: String) {
        purchaseManager.showSphereSubscribeDialog(supportFragmentManager,
            id,
            SubscribeResultAction(this, action)
        )
    }

    private fun onItemActionMenuDismissRequest() {
        // Dismissal is sent as a state update wrapping the view model itself.
        viewModel.updateState(ItemActionMenuDismissal(viewModel))
    }

    /**
     * The {EXTRA_COACHING_SERIES_ID} and {color} placeholders match the extra keys read by
     * seriesId and color.
     */
    object DeepLinkIntents {
        @JvmStatic
        @AppDeepLink("garviDex/{EXTRA_COACHING_SERIES_ID}?color={color}")
        fun getDeepLinkIntent(context: Context): Intent {
            return Intent(context, GarviDexActivity::class.java)
        }
    }

    /**
     * This carries the item id and its media type from the click callbacks into the launcher's
     * createIntent.
     */
    private data class CoachingData(val id: String, val type: MediaType)

    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * activity is being constructed. This meets AndroidX's rule that registerForActivityResult be
     * called before the activity is started. Results go to CallbackDispatcher(this, 1), cast to
     * the Unit callback type.
     */
    private val launcher: ActivityResultLauncher<CoachingData> =
        registerForActivityResult(object : ActivityResultContract<CoachingData, Unit>() {
            override fun createIntent(
                context: Context,
                item: CoachingData,
            ): Intent {
                // The current UI state is cast to CoachingSeriesUiState, and the cast throws if it
                // is any other type. When no series is loaded yet, a null uid and a null title go
                // to CoachingContext.create.
                val coachingContext = CoachingContext.create(
                    (viewModel.uiState.value as CoachingSeriesUiState).series?.uid,
                    (viewModel.uiState.value as CoachingSeriesUiState).series?.title
                )
                // Because when is used as an expression, it must cover every MediaType value, so a
                // new media type needs its own branch here.
                return when (item.type) {
                    // Only the audio intent takes a DailyCoachingType, which here is SERIES. Both
                    // branches pass BUTTON_TAP and true.
                    MediaType.AUDIO -> CoachingAudioActivity.createIntent(
                        context,
                        item.id,
                        coachingContext,
                        DailyCoachingType.SERIES,
                        CoachingPresenterBase.CoachingTrigger.BUTTON_TAP,
                        true,
                    )

                    MediaType.VIDEO -> CynoDexActivity.createIntent(
                        context,
                        item.id,
                        coachingContext,
                        CoachingPresenterBase.CoachingTrigger.BUTTON_TAP,
                        true
                    )
                }
            }

            /**
             * The contract's result type is Unit, so the result code and any returned intent are
             * ignored.
             */
            override fun parseResult(
                resultCode: Int,
                intent: Intent?,
            ) { /* No-op */
            }
        }, CallbackDispatcher(this, 1) as ActivityResultCallback<Unit>)
}
