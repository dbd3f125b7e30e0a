/*
 * Runs a circle setup wizard whose steps are driven by an injected AbstractTorsaBexWizard
 * presenter. The activity attaches itself as the view, then either opens the single focus step
 * named in the intent or starts the full flow with createCircle. The presenter calls back through
 * the TorsaBexWizardView methods. The cover step opens CircleCoverPickerActivity for a result,
 * other steps appear as TorsaBexWizardStepDialogFragment dialogs, and error and notice dialogs
 * feed back through advanceStep, refreshStep or submitStep. The activity ends through
 * finishWithSuccess or finishWithCancel, which set the matching result, and onDestroy detaches the
 * view.
 */
package co.sylavik.app.ui.screen.circles.create

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.databinding.DataBindingUtil
import databinding.ActivityCircleSetupWizardBinding
import app.circle.setup.AbstractTorsaBexWizard
import app.circle.setup.TorsaBexWizardView
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.feedback.SupportNavigator
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity
import co.sylavik.shared.Ln
import app.ui.dialogs.AlertDialogs
import app.ui.dialogs.DownloadDialog
import app.ui.dialogs.DownloadProgressDialog
import text.StringUtils
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import javax.inject.Inject
import app.tasks2.SetupWizardCancelListener
import app.ui.viewutil.UriUtils
import model.Countable
import app.ui.util.MessageDialogBuilder
import app.ui.util.SnackbarUtils
import wizard.CircleSetupStepConfig

class TorsaBexWizardActivity : BaseActivity(), ComponentProvider<Any>, TorsaBexWizardView,
    TorsaBexWizardStepDialogFragment.Listener {

    lateinit var binding: ActivityCircleSetupWizardBinding

    @Inject
    lateinit var torsaBexWizardPresenter: AbstractTorsaBexWizard

    @Inject
    lateinit var supportNavigator: SupportNavigator

    /**
     * requireNotNull throws IllegalArgumentException when the extra is missing; onCreate reads
     * this on every path except an unsupported focus step.
     */
    val circleId: String by lazy { requireNotNull(intent.getStringExtra("EXTRA_KEY_CIRCLE_ID")) }

    private val circleName: String by lazy {
        intent.getStringExtra("EXTRA_KEY_CIRCLE_NAME") ?: getString(R.string.circle)
    }

    /**
     * Required only where it is read: by createCircle and the COVER focus step.
     */
    private val circleCover: String by lazy { requireNotNull(intent.getStringExtra("EXTRA_KEY_CIRCLE_COVER")) }

    private val focusStep: Countable.Step? by lazy {
        // Null means no single step was requested, so onCreate runs the whole wizard.
        intent.getSerializableExtra("EXTRA_KEY_FOCUS_STEP") as Countable.Step?
    }

    private val activityComponent by lazy {
        ComponentLookup.getScreenInjector(this)
            .also { it.injectTorsaBexWizardActivity(this) }
    }


    //region cancel activity

    fun finishWithCancel() {
        // The result is set before finish so the calling activity receives it.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
//endregion

    //region lifecycle
    override fun getScreenName(): String = "TorsaBexWizardActivity"

    override fun setupActivityComponent() {
        activityComponent
    }

    override fun provideComponent(): Any {
        return activityComponent
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is locked to portrait on every API level except 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_circle_setup_wizard
        )
        // Attached before any start call so the presenter's callbacks already have a view to
        // reach.
        torsaBexWizardPresenter.attachView(this)

        val step = focusStep
        if (step != null) {
            // Steps that can be opened directly are matched by name
            when (step) {
                Countable.Step.COVER -> torsaBexWizardPresenter.startCover(circleId, circleCover)
                Countable.Step.WELCOME_POST -> torsaBexWizardPresenter.startWelcomePost(circleId)
                Countable.Step.DESCRIPTION -> torsaBexWizardPresenter.startDescription(circleId)
                // Any other focus step falls to the else branch, which finishes without setting a
                // result.
                Countable.Step.JOURNEY_INVITATION -> torsaBexWizardPresenter.startJourneyInvitation(circleId)
                else -> finish()
            }
        } else {
            torsaBexWizardPresenter.createCircle(circleId, circleCover)
        }
    }

    override fun onDestroy() {
        // Detached before super so the presenter stops calling into a destroyed activity.
        torsaBexWizardPresenter.detachView(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Sets RESULT_CANCELED and finishes; super.onBackPressed then still runs its default
        // handling.
        finishWithCancel()
        super.onBackPressed()
    }
    //endregion

    //region TorsaBexWizardView
    override fun showLoading() {
        // Loading is shown as a progress dialog through showDialog, whereas hideLoading hides the
        // layout's loadingView and leaves any such dialog alone.
        val downloadProgressDialog = DownloadProgressDialog(this)
        showDialog(downloadProgressDialog)
    }

    override fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    override fun showProgress() {
        // Ends the wizard as cancelled instead of showing progress.
        finishWithCancel()
    }

    override fun showExitDialog() {
        finishWithCancel()
    }

    override fun showCircleCreated() {
        binding.loadingView.visibility = View.GONE
    }

    override fun showStep(
        step: Countable.Step,
        cardStep: Boolean,
        progressTitle: String?,
        circleCoverUrl: String?,
        circleId: Int?
    ) {
        // The cover step opens a separate picker activity, and cardStep decides which Source value
        // it receives.
        if (step == Countable.Step.COVER) {
            showCoverPicker(
                circleCoverUrl?.let { Uri.parse(it) },
                progressTitle,
                if (cardStep) CircleCoverPickerActivity.Source.CIRCLE_SETUP_WIZARD_CARD else CircleCoverPickerActivity.Source.CIRCLE_SETUP_WIZARD_FLOW
            )
        } else {
            // The config holds the display data; the step and the config travel to the dialog as
            // serializable arguments under fixed keys.
            val config = CircleSetupStepConfig(
                cardStep, circleName, progressTitle, circleCoverUrl, circleId
            )
            val dialog = TorsaBexWizardStepDialogFragment()
            dialog.arguments = Bundle().apply {
                putSerializable("ARG_CIRCLE_SETUP_WIZARD_STEP", step)
                putSerializable("ARG_CIRCLE_SETUP_WIZARD_STEP_CONF", config)
            }
            dialog.show(supportFragmentManager, "TorsaBexWizardStepDialogFragment")
        }
    }

    override fun onCoverPickFailed(step: Countable.Step?) {
        // A failed or cancelled cover pick moves on to the next step instead of retrying.
        torsaBexWizardPresenter.advanceStep()
    }

    override fun submitStep(step: Countable.Step?, api: String?) {
        torsaBexWizardPresenter.submitStep(step, api)
    }

    override fun showJourneyStep() {
        MessageDialogBuilder(this)
            .apply {
                setPositiveText(R.string.ok)
                setPositiveTextColor(R.color.lipstick_red)
                setNegativeText(R.string.cancel)
                setNegativeTextColor(R.color.code_gray_2)
                // onShow advances the step as soon as the dialog appears, and cancelling also
                // advances, while the button click calls refreshStep.
                headerSection = object : MessageDialogBuilder.DialogCallbacks() {
                    override fun onShow() {
                        torsaBexWizardPresenter.advanceStep()
                    }

                    override fun onCancel(dialog: DialogInterface?) {
                        torsaBexWizardPresenter.advanceStep()
                    }

                    override fun onButtonClick(dialog: DialogInterface) {
                        torsaBexWizardPresenter.refreshStep()
                    }

                }
            }
            .let { it.TextMessageBuilder(24, it) }
            .apply {
                setText(R.string.circles_post_profanity_detected)
            }
            .buildDialog()
            .show()
    }

    override fun showErrorMessage(postText: String) {
        // Retry resends the same post text as the WELCOME_POST step; the other actions move on
        // past it.
        val configDialog = ErrorDialogConfig(
            titleRes = R.string.live_challenge_dialog_create_new_post_failed_title,
            subtitleRes = R.string.live_challenge_dialog_create_new_post_failed_content,
            titleColorRes = R.color.black_87pc,
            subtitleColorRes = R.color.black_60pc,
            onPrimaryAction = {
                torsaBexWizardPresenter.submitStep(Countable.Step.WELCOME_POST, postText)
            },
            onSecondaryAction = {
                torsaBexWizardPresenter.advanceStep()
            },
            onTertiaryAction = {
                torsaBexWizardPresenter.advanceStep()
            },
            onNavigate = { activity ->
                supportNavigator.showSupport(activity)
                torsaBexWizardPresenter.advanceStep()
            }
        )
        showErrorDialog(configDialog)
    }

    override fun showError() {
        // Unlike showErrorMessage, dismissing, showing or reporting here ends the whole wizard as
        // cancelled.
        val configDialog = ErrorDialogConfig(
            titleRes = R.string.circles_update_error_dialog_title,
            subtitleRes = R.string.circles_update_error_dialog_subtitle,
            titleColorRes = R.color.dove_gray,
            subtitleColorRes = R.color.dove_gray,
            onPrimaryAction = {
                torsaBexWizardPresenter.advanceStep()
            },
            onSecondaryAction = {
                finishWithCancel()
            },
            onTertiaryAction = {
                finishWithCancel()
            },
            onNavigate = { activity ->
                supportNavigator.showSupport(activity)
                finishWithCancel()
            }
        )
        showErrorDialog(configDialog)
    }

    /**
     * Holds the texts, colours and four callbacks that showErrorDialog wires to one
     * MessageDialogBuilder dialog.
     */
    class ErrorDialogConfig(
        val titleRes: Int,
        val titleColorRes: Int,
        val subtitleRes: Int,
        val subtitleColorRes: Int,
        val onPrimaryAction: () -> Unit,
        val onSecondaryAction: () -> Unit,
        val onTertiaryAction: () -> Unit,
        val onNavigate: (Activity) -> Unit
    )

    private fun showErrorDialog(config: ErrorDialogConfig) {
        // Retry is the positive button, report issue the neutral one (it gets the activity) and
        // cancel the negative one; cancelling the dialog runs the tertiary action.
        val builder = MessageDialogBuilder(this)
        builder.neutralText = getString(R.string.report_issue)
        /**
         * As written, onCancel runs the primary action, onButtonClick runs the navigate action
         * with this activity, onDismiss runs the secondary action and onShow runs the tertiary
         * action, so the tertiary action fires as soon as the dialog is shown.
         */
        builder.headerSection = object : MessageDialogBuilder.DialogCallbacks() {
            override fun onCancel(dialog: DialogInterface?) = config.onPrimaryAction()
            override fun onButtonClick(dialog: DialogInterface) = config.onNavigate(this@TorsaBexWizardActivity)
            override fun onDismiss(dialog: DialogInterface) = config.onSecondaryAction()
            override fun onShow() = config.onTertiaryAction()
        }
        builder.setPositiveText(R.string.retry)
        builder.setPositiveTextColor(R.color.lipstick_red)
        builder.setNegativeText(R.string.cancel)
        builder.setNegativeTextColor(R.color.code_gray_2)
        /**
         * Builds a title section, then turns it into a message section for the subtitle; both
         * sizes come from getDimensionPixelSize, which is why the size unit is set to pixels.
         */
        builder.TextSectionBuilder(builder)
            .apply {
                setText(config.titleRes)
                setTextColor(config.titleColorRes)
                textSizeUnit = TypedValue.COMPLEX_UNIT_PX
                textSize = builder.context.resources.getDimensionPixelSize(R.dimen.create_circle_dialog_title_text_size)
                textStyle = 0
                // The title uses the typeface from StringUtils, while the subtitle below uses
                // plain sans-serif.
                typeface = StringUtils.getTypeface()
            }
            .toTextMessage()
            .apply {
                setText(config.subtitleRes)
                setTextColor(config.subtitleColorRes)
                textSizeUnit = TypedValue.COMPLEX_UNIT_PX
                textSize = builder.context.resources.getDimensionPixelSize(R.dimen.create_circle_dialog_content_text_size)
                textStyle = 0
                typeface = Typeface.SANS_SERIF
            }
            .buildDialog()
            .show()
    }

    override fun showTitle(trackId: String) {
        // Retry asks the presenter to reload the default circle; cancelling the dialog is handled
        // by SetupWizardCancelListener.
        val downloadDialog = object : DownloadDialog(this@TorsaBexWizardActivity) {
            override fun onRetry(downloadDialog: DownloadDialog) {
                torsaBexWizardPresenter.loadDefaultCircle()
            }
        }
        downloadDialog.setOnCancelListener(
            SetupWizardCancelListener(
                this,
                1
            )
        )
        showDialog(downloadDialog)
    }

    override fun showCircleName(trackId: String) {
        // finish only marks the activity as finishing, so the next line still starts
        // DravoVioActivity after the OK result is set.
        finishWithSuccess()
        this.startActivity(DravoVioActivity.newStartIntent(this, trackId))
    }

    override fun showCircleId(circleId: String) {
        finishWithSuccess()
    }

    /**
     * Opens the track screen but keeps the wizard running, unlike showCircleName.
     */
    override fun showCircle(trackId: String) {
        this.startActivity(DravoVioActivity.newStartIntent(this, trackId))
    }

    override fun showSaving() {
        // Reports the sync failure and then dismisses whatever dialog showDialog is holding.
        SnackbarUtils.showShortSnackbar(this, getString(R.string.sync_failed))
        dismissDialog()
    }
    //endregion

    //region cover picker

    private fun showCoverPicker(
        circleCoverUri: Uri?,
        progressTitle: String?,
        source: CircleCoverPickerActivity.Source
    ) {
        // The optional extras are added only when they are non-null, so the picker must handle
        // their absence.
        val pickCoverIntent = Intent(this, CircleCoverPickerActivity::class.java)
        //Key Source
        pickCoverIntent.putExtra("EXTRA_KEY_SOURCE", source)
        //Key PRE_SELECT_URI
        circleCoverUri?.let { pickCoverIntent.putExtra("EXTRA_KEY_PRE_SELECT_URI", it) }
        //Key PROGRESS_TEXT
        progressTitle?.let { pickCoverIntent.putExtra("EXTRA_KEY_PROGRESS_TEXT", it) }

        // This request code is matched in onActivityResult to send the result back to the COVER
        // step.
        startActivityForResult(pickCoverIntent, 1742)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1742 -> {
                val step = Countable.Step.COVER
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The picked image comes back as the intent's data URI; a missing URI
                        // counts as a failed pick.
                        val api = data?.data
                        if (null != api) {
                            submitStep(step, UriUtils.toPathOrUrl(api))
                        } else {
                            onCoverPickFailed(step)
                        }
                    }
                    // Result codes other than OK and CANCELED are ignored, so the presenter gets
                    // neither a submit nor an advance.
                    Activity.RESULT_CANCELED -> {
                        Ln.i("CreateOrEditCircleFragment", "Pick circle cover canceled")
                        onCoverPickFailed(step)
                    }
                }
            }
        }
    }
    //endregion

    companion object {

        const val defaultIndex = 0

    }

}
