/*
 * Drives the screen that restores a backup chosen before it opened. It reads one backup or a list
 * of backups from the intent, animates a header between its layouts, and on confirmation hands the
 * backup to a WorkManager job. Restore progress and errors come back through
 * BackupRestoreListener, which is added to RestoreController's listener list in onCreate, removed
 * in onDestroy, and posts each event to the main thread. currentState records which layout is
 * shown: showInitialLayout sets it to 0, startRestoreWork sets it to 3, and onBackPressed chooses
 * its action from it. A restore runs from onRestoreNowClicked through the subscription check and
 * showRestoreWarningDialog to startRestoreWork.
 */
package co.sylavik.app.ui.screen.backup

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import animation.AnimationInterpolators
import co.sylavik.app.R
import co.sylavik.app.billing.AndroidPurchaseManager
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.feedback.SupportNavigator
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.app.work.worker.BackupRestoreWorker
import co.sylavik.shared.util.RuntimeAssert
import com.google.android.material.snackbar.Snackbar
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import databinding.ActivityBackupRestoreBinding
import app.ui.dialogs.BackupDeviceDialog
import app.ui.dialogs.ViewClickHandler
import backup.restore.RestoreController
import co.sylavik.shared.feature.backup.domain.model.BackupData
import app.tasks2.SubscribeCallback
import animation.BackupProgressUpdater
import animation.BackupResultUpdater
import animation.ButtonStateListener
import animation.RestoreAnimationController
import scheduler.WorkScheduler
import app.storage2.BooleanProperty
import app.storage2.UserStorage
import app.ui.util.DimensionUtils
import app.ui.util.MessageDialogBuilder
import app.ui.util.ViewLayoutUtils
import app.util.support.ConnectivityUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream

class BackupRestoreActivity : BaseActivity(), ComponentProvider<Any> {
    /**
     * These lateinit fields are set by injectBackupRestoreActivity in setupActivityComponent;
     * reading one before injection throws UninitializedPropertyAccessException.
     */
    lateinit var userManager: UserStorage
    lateinit var onboardingState: BooleanProperty
    lateinit var workScheduler: WorkScheduler
    lateinit var backupManager: RestoreController
    lateinit var purchaseManager: AndroidPurchaseManager
    lateinit var supportNavigator: SupportNavigator

    /**
     * Set from the intent extras in onCreate, which fills at most one of backupsList and
     * backupData.
     */
    @JvmField var backupsList: List<BackupData>? = null
    @JvmField var backupData: BackupData? = null
    /**
     * Device-choice dialog. When it is showing, a confirmed restore dismisses it, and a completed
     * purchase updates its restoreMode.
     */
    @JvmField var restoreOptions: BackupDeviceDialog? = null
    private var activityComponent: ScreenInjector? = null

    lateinit var presenter: RestoreAnimationController
    lateinit var binding: ActivityBackupRestoreBinding
    private lateinit var actionBar: ActionBar
    private lateinit var decorView: View

    /**
     * Tells which layout is shown: 0 is the initial layout and 3 a running restore, during which
     * back presses are ignored; onBackPressed also handles 1 and 2.
     */
    @JvmField var currentState: Int = 0

    /**
     * Kept in a field so that onDestroy removes the same instance that onCreate added.
     */
    private val progressListener: RestoreController.RestoreListener = BackupRestoreListener(this)

    /**
     * Each callback runs an updater through runOnUiThread, so views are touched only on the main
     * thread whatever thread the controller reports from; onError also passes whether the failure
     * is a purchase issue.
     */
    class BackupRestoreListener(@JvmField val activity: BackupRestoreActivity) : RestoreController.RestoreListener {
        override fun onProgress(progress: Int) {
            activity.runOnUiThread(BackupProgressUpdater(activity, progress))
        }

        override fun onError(e: Exception?, purchaseIssue: Boolean) {
            activity.runOnUiThread(BackupResultUpdater(activity, purchaseIssue, e))
        }

        override fun onComplete() {}
    }

    override fun getScreenName() = "BackupRestoreActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_backup_restore)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        actionBar = supportActionBar!!

        actionBar.setDisplayHomeAsUpEnabled(false)
        actionBar.setDisplayShowCustomEnabled(false)

        presenter = RestoreAnimationController(binding, actionBar, this)

        // Only one of the two extras is read. With only a list, backupData stays null and the
        // restore button restores the list's one backup or offers its devices.
        if (intent.hasExtra("backupsList")) {
            // The cast is unchecked, so a list with other element types fails only when an element
            // is later read as BackupData.
            backupsList = intent.getSerializableExtra("backupsList") as List<BackupData>?
        } else if (intent.hasExtra("backup")) {
            backupData = intent.getSerializableExtra("backup") as BackupData?
        } else {
            RuntimeAssert.crashInDebug("BackupRestoreActivity must be created with list of backups or BackupData")
        }

        binding.textJourney.text = getString(R.string.backup_restore_journey_text, userManager.displayName)
        decorView = window.decorView
        // Hides the status bar and dims the system bars while the screen is shown;
        // startRestoreWork applies the same flags again.
        decorView.systemUiVisibility = RESTORE_UI_FLAGS

        // Waits for the first layout pass so that iconLayout has a measured height, which
        // showInitialLayout needs to centre the icon.
        ViewLayoutUtils.runOnGlobalLayout(binding.iconLayout) { showInitialLayout() }

        binding.restoreNowButton.setOnClickListener(ViewClickHandler(this, 4))
        binding.backupResultButton.setOnClickListener { goToMainScreen() }
        binding.textBack.setOnClickListener { showInitialLayout() }

        backupManager.progressListeners.add(progressListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        backupManager.progressListeners.remove(progressListener)
    }

    /**
     * Returns the views to the pre-restore layout from any state. It resets the state to 0, hides
     * Up, animates the icon margin and the header height over 500 ms, hides the result button and
     * back text, and fades the content and restore button in over 300 ms.
     */
    fun showInitialLayout() {
        currentState = 0
        val layoutBinding = presenter.binding
        presenter.actionBar.setDisplayHomeAsUpEnabled(false)

        // move the icon back to the middle of the header
        val iconLayoutParams = layoutBinding.iconLayout.layoutParams as LinearLayout.LayoutParams
        // The target margin centres the icon in a 260 dp header. For example, if dpToPx(260) gives
        // 780 and the icon is 120 px tall, the margin animates from its current value to 390 - 60
        // = 330.
        val marginAnimator = ValueAnimator.ofInt(
            iconLayoutParams.topMargin,
            DimensionUtils.dpToPx(260) / 2 - layoutBinding.iconLayout.height / 2
        )
        marginAnimator.duration = 500L
        marginAnimator.interpolator = AnimationInterpolators.STANDARD
        // The params are read again on each frame and reassigned, because setting layoutParams is
        // what requests the new layout.
        marginAnimator.addUpdateListener { animation ->
            val params = layoutBinding.iconLayout.layoutParams as LinearLayout.LayoutParams
            params.topMargin = animation.animatedValue as Int
            layoutBinding.iconLayout.layoutParams = params
        }
        marginAnimator.start()

        // restore the header height
        val heightAnimator = ValueAnimator.ofInt(layoutBinding.headerLayout.height, DimensionUtils.dpToPx(260))
        heightAnimator.duration = 500L
        heightAnimator.interpolator = AnimationInterpolators.STANDARD
        heightAnimator.addUpdateListener { animation ->
            layoutBinding.headerLayout.layoutParams.height = animation.animatedValue as Int
            layoutBinding.headerLayout.requestLayout()
        }
        heightAnimator.start()

        layoutBinding.backupResultButton.visibility = View.GONE
        val backView = layoutBinding.textBack
        // Made clickable again because startRestoreWork disables the back text when it leaves the
        // result layout.
        backView.isClickable = true
        backView.isEnabled = true
        backView.visibility = View.GONE
        presenter.fadeInDefault(layoutBinding.contentLayout, 300L)
        presenter.fadeInDefault(layoutBinding.restoreNowButton, 300L)
    }

    /**
     * Builds a two-section message dialog whose body text depends on whether onboarding is done;
     * confirming it starts the restore of the given backup.
     */
    fun showRestoreWarningDialog(backup: BackupData) {
        val builder = MessageDialogBuilder(this)
        builder.setPositiveText(R.string.backup_restore_warning_restore)
        builder.setPositiveTextColor(R.color.theme_color_accent)
        builder.setNegativeText(R.string.backup_restore_warning_dont_restore)
        builder.setNegativeTextColor(R.color.warm_grey_five)
        // The builder hands a positive click to DialogCallbacks.onCancel.
        builder.headerSection = object : MessageDialogBuilder.DialogCallbacks() {
            override fun onCancel(dialog: DialogInterface) {
                // restoreOptions is null when no device dialog was opened.
                if (restoreOptions != null && restoreOptions!!.isShowing) {
                    restoreOptions!!.dismiss()
                }

                startRestoreWork(backup)
            }
        }

        val sectionBuilder = builder.TextSectionBuilder(builder)
        sectionBuilder.text = getString(R.string.backup_restore_warning_title)

        val backupNoticeSectionBuilder = sectionBuilder.toTextMessage()
        backupNoticeSectionBuilder.text = if (onboardingState.value)
            getString(R.string.backup_restore_warning_text_post_onboarding)
        else
            getString(R.string.backup_restore_warning_text_pre_onboarding)
        backupNoticeSectionBuilder.setTextColor(R.color.black_35pc)
        backupNoticeSectionBuilder.buildDialog().show()
    }

    /**
     * Cancels two notifications by fixed id, then starts MainActivity as the root of a cleared
     * task and finishes, so back does not return here.
     */
    fun goToMainScreen() {
        NotificationManagerCompat.from(this).cancel(513408)
        NotificationManagerCompat.from(this).cancel(256704)
        val intent = Intent(this@BackupRestoreActivity, MainActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        startActivity(intent)
        finish()
    }

    /**
     * Without a connection it only shows a snackbar and returns, leaving currentState and the
     * layout unchanged.
     */
    fun startRestoreWork(data: BackupData) {
        if (!ConnectivityUtils.isConnected(this)) {
            val rootView = (findViewById<ViewGroup>(android.R.id.content))!!.getChildAt(0) as ViewGroup
            val snackbar = Snackbar.make(rootView, getString(R.string.card_internet_required_title), Snackbar.LENGTH_LONG)
            snackbar.show()
            return
        }

        // From state 0 the entrance animations run. From any other state the result layout fades
        // out and the progress views fade in: the result button and back text over 500 ms, the
        // progress and status text after 1300 ms, and the indicator after 1800 ms.
        if (currentState == 0) {
            presenter.playEntranceAnimations()
        } else {
            // switch from the result layout to the progress layout
            val layoutBinding = presenter.binding
            presenter.fadeOut(layoutBinding.backupResultButton, 500L, listener = ButtonStateListener(presenter))
            val backView = layoutBinding.textBack
            // The back text stays disabled during the restore; showInitialLayout enables it again.
            backView.isClickable = false
            backView.isEnabled = false
            presenter.fadeOut(backView, 500L, 0L, true)
            presenter.fadeInDefault(layoutBinding.textProgress, 500L, 1300L)
            val statusView = layoutBinding.textStatus
            statusView.text = ""
            presenter.fadeInDefault(statusView, 500L, 1300L, true)
            RestoreAnimationController.animateProgressIn(layoutBinding.indicatorProgress, 1800L)
        }
        // State 3 makes onBackPressed ignore the back key until the state changes.
        currentState = 3
        decorView.systemUiVisibility = RESTORE_UI_FLAGS

        val scheduler = workScheduler
        // A per-backup tag; for example, userId u1 and backupId b7 give
        // BackupRestoreWorkerTag_u1_b7.
        val uniqueTag = "BackupRestoreWorkerTag_${data.userId}_${data.backupId}"
        val requestBuilder = OneTimeWorkRequest.Builder(BackupRestoreWorker::class.java)
        // the backup is handed to the worker in serialized form
        val byteStream = ByteArrayOutputStream()
        var serializedData: ByteArray? = null
        try {
            val objectStream = ObjectOutputStream(byteStream)
            // Java serialization needs BackupData to be Serializable, which reading it with
            // getSerializableExtra in onCreate also requires.
            objectStream.writeObject(data)
            objectStream.flush()
            serializedData = byteStream.toByteArray()
        } catch (e: IOException) {
        }
        requestBuilder.setInputData(workDataOf("BACKUP_DATA" to serializedData))
        val request = requestBuilder.addTag(uniqueTag).addTag("BackupRestoreWorkerTag").build()
        // Every restore uses the same unique work name, so with REPLACE a new request cancels any
        // unfinished restore and takes its place.
        scheduler.workManager.enqueueUniqueWork("BackupRestoreWorkerTag", ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Premium users go straight to the warning dialog. Others first see the subscribe dialog, and
     * continuing from it leads to the same warning.
     */
    fun onRestoreNowClicked(backup: BackupData) {
        if (userManager.isPremium) {
            showRestoreWarningDialog(backup)
        } else {
            analytics.logEvent("BackupRestoreActivity", "restoreNowButton click")
            purchaseManager.showSphereSubscribeDialog(supportFragmentManager, "onboarding_backup_restore", object : SubscribeCallback() {
                override fun onDialogContinueClicked() {
                    showRestoreWarningDialog(backup)
                }

                // After a purchase, the device dialog's restoreMode is set from
                // userManager.isPremium as read at that moment; no restore is started here.
                override fun onSuccess(productId: String, isPromoCode: Boolean) {
                    if (restoreOptions != null) {
                        restoreOptions!!.restoreMode = userManager.isPremium
                    }
                }
            })
        }
    }

    /**
     * State 1 leaves for the main screen, 2 goes back to the initial layout and 3 swallows the key
     * during a restore. Any other state, including 0, closes the activity normally.
     */
    override fun onBackPressed() {
        when (currentState) {
            1 -> goToMainScreen()
            2 -> showInitialLayout()
            3 -> return
            else -> super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up returns to the initial layout rather than leaving the activity.
        if (item.itemId == android.R.id.home) {
            showInitialLayout()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun provideComponent(): Any {
        setupActivityComponent()
        return activityComponent!!
    }

    /**
     * Looks up the injector and injects only on the first call; later calls, including those from
     * provideComponent, reuse it.
     */
    override fun setupActivityComponent() {
        if (activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this)
            activityComponent!!.injectBackupRestoreActivity(this)
        }
    }

    companion object {
        /** Request code of this screen's results; no result is requested with it yet. */
        const val UNUSED_CODE = 0

        /**
         * Keeps the layout stable while the status bar is hidden and the system bars are dimmed.
         */
        private val RESTORE_UI_FLAGS = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }
}
