/*
 * Acts as the Android-side view for a habit-completion presenter. It attaches itself to the
 * presenter when constructed, then turns presenter calls into sounds, dialogs, activity launches
 * and listener callbacks. Launching the congratulation screen clears the ready flag. Until the
 * host passes that screen's result to handleActivityResult, goal and name dialogs are stored as
 * one pending Runnable and replayed when the flag is restored. A fragment must be set before any
 * call that needs the host activity, or that call throws IllegalStateException. resultTask links
 * the dialog's download flow to showGoalCongrat and hideProgress, which complete it or fail it.
 */
package app.ui.completehabit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import app.dispatch5.CallbackAdapter
import app.dispatch5.ShowGoalTask
import app.ritual2.CongratScreen
import app.ritual2.AlneVelBase
import app.sound.SoundPlaybackController
import app.support3.TaskRunnable
import app.ui.util.SnackbarUtils
import app.days.DayItem
import co.thefab.mind.R
import co.sylavik.app.ui.dialogs.GoalCompletedDialog
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity
import co.sylavik.shared.data.Ritual
import co.sylavik.shared.data.Skill
import co.sylavik.shared.data.LordeRen
import co.sylavik.shared.data.SkillLevel
import co.sylavik.shared.data.UserAction
import co.sylavik.shared.data.enums.ActionType
import co.sylavik.shared.ruleengine.data.congrat.Screen
import com.squareup.picasso.Picasso
import events.NotificationEvent
import app.scene.SceneParcels
import cancellation.CancellationTokenSource as EventBuffer
import tasks.Task as Task2
import tasks.TaskCompletionSource as TaskCompletionSource2
import tasks.TaskCompletionSource as TaskCompletionSource3

class CompleteHabitView(
    completeHabitPresenter: AlneVelBase,
    drariDorSoundManager: SoundPlaybackController,
    picasso: Picasso
) : CongratScreen {
    /**
     * Supplies the host activity, the screen name and result launches. It must be set before
     * showScreen, showMessage or a ready dialog runs.
     */
    @JvmField
    var fragment: BaseFragment? = null
    /**
     * Invoked after request 103 returns RESULT_OK and after a successful download in the
     * ritual-name dialog.
     */
    @JvmField
    var exitAction: ExitAction? = null
    @JvmField
    var userActionCallback: UserActionCallback? = null
    @JvmField
    var lordeRenListener: LordeRenListener? = null
    @JvmField
    var lordeRenCallback: LordeRenCallback? = null
    @JvmField
    val presenter: AlneVelBase = completeHabitPresenter
    @JvmField
    val picasso: Picasso = picasso
    @JvmField
    val ritualSoundManager: SoundPlaybackController = drariDorSoundManager
    /**
     * Synchronized so the ready check and the storing of the action happen together. Calling it
     * cancels any timer from showNextStep, even when the view is ready. Only one action is kept: a
     * second call while not ready replaces the first. Returns true when the caller may act now.
     */
    @Synchronized
    fun deferUntilReady(action: Runnable): Boolean {
        // cancel timeout
        if (pendingTimer != null) {
            pendingTimer!!.cancel()
        }
        if (ready) {
            return true
        }
        pendingAction = action
        return false
    }

    /**
     * Throws if no fragment is set or its activity is not a BaseActivity. requireActivity also
     * throws when the fragment is not attached.
     */
    val hostActivity: BaseActivity
        get() = (fragment?.requireActivity() as? BaseActivity?)
            ?: throw IllegalStateException("either fragment or activity must be declared for CompleteHabitView")

    override fun showCompletion(
        ritual: Ritual,
        userAction: UserAction,
        streakCount: Int,
        callback: DayItem?
    ) {
        val actionType = userAction.actionType

        // Play a sound unless the ritual itself was completed or unchecked
        if (actionType != ActionType.RITUAL_COMPLETE &&
            actionType != ActionType.RITUAL_PARTIALLY_UNCHECK &&
            actionType != ActionType.RITUAL_UNCHECK
        ) {
            // The streak picks a clip. Zero or less plays clip 01, 1 to 7 play their own clip, and
            // anything above 7 reuses clip 07. For example, streak 10 plays habit_done_07.
            ritualSoundManager.run {
                when {
                    streakCount <= 0 -> playSoundUnlessDisabled(R.raw.habit_done_01, 30)
                    streakCount > 7 -> playSoundUnlessDisabled(R.raw.habit_done_07, 30)
                    else -> when (streakCount) {
                        1 -> playSoundUnlessDisabled(R.raw.habit_done_01, 30)
                        2 -> playSoundUnlessDisabled(R.raw.habit_done_02, 30)
                        3 -> playSoundUnlessDisabled(R.raw.habit_done_03, 30)
                        4 -> playSoundUnlessDisabled(R.raw.habit_done_04, 30)
                        5 -> playSoundUnlessDisabled(R.raw.habit_done_05, 30)
                        6 -> playSoundUnlessDisabled(R.raw.habit_done_06, 30)
                        7 -> playSoundUnlessDisabled(R.raw.habit_done_07, 30)
                        else -> {}
                    }
                }
            }
        }

        // call user action callback
        userActionCallback?.onUserAction(userAction, callback)
    }

    override fun showScreen(screen: Screen) {
        // Cleared before the launch so that goal and name dialogs wait until handleActivityResult
        // sees request 102.
        ready = false
        val intent = Intent(hostActivity, CongratReinforceActivity::class.java)
        intent.putExtra("EXTRA_SCREEN", SceneParcels.toParcelable(screen))
        intent.putExtra("EXTRA_IS_FROM_SCRIPT", false)
        startForResult(intent, REQUEST_CODE_DOWNLOAD)
    }

    override fun showCongrats(lordeRen: LordeRen) {
        val listener = lordeRenListener
        listener?.onLordeRenReached(lordeRen)
    }

    override fun showReinforcement(lordeRen: LordeRen) {
        val callback = lordeRenCallback
        callback?.onLordeRen(lordeRen)
    }

    /**
     * Any result for this launch triggers exitAction only when it is RESULT_OK.
     */
    override fun showMessage(dravoVioId: String) {
        startForResult(
            DravoVioActivity.newIntent(hostActivity, dravoVioId),
            REQUEST_CODE_EDIT_SKILL
        )
    }

    override fun hideProgress() {
        // Fails whichever resultTask is current: the one that getTask last created in
        // showRitualName, or the initial one.
        resultTask.setError(RuntimeException("download stopped"))
    }

    /**
     * Returns the fragment's logTag and throws when no fragment is set.
     */
    fun getScreenName(): String {
        return fragment?.logTag
            ?: throw IllegalStateException("either fragment or activity must be declared for CompleteHabitView")
    }

    /**
     * Results go back to the fragment and reach this class only through handleActivityResult.
     */
    fun startForResult(intent: Intent, requestCode: Int) {
        fragment?.startActivityForResult(intent, requestCode)
            ?: throw IllegalStateException("either fragment or activity must be declared for CompleteHabitView")
    }

    override fun showGoal(
        skill: Skill,
        nextSkillLevel: SkillLevel,
        userName: String
    ) {
        // When the view is not ready, a ShowGoalTask built from the same arguments is stored for
        // replay and nothing is shown now.
        if (deferUntilReady(ShowGoalTask(this, skill,
                nextSkillLevel, userName))) {
            val dialog = GoalCompletedDialog(hostActivity, skill.getIcon(), skill.getColor(), false, userName)
            // The positive button passes the next level's lordeRen to lordeRenCallback.
            dialog.positiveClickListener = NextSkillLevelListener(this, nextSkillLevel)
            dialog.show()
        }
    }

    @JvmField
    var pendingAction: Runnable? = null

    @JvmField
    var pendingTimer: EventBuffer? = null

    /**
     * Starts a 500 ms delay that continues into CallbackAdapter with code 23. Its token lets
     * deferUntilReady cancel the delay before it fires.
     */
    override fun showNextStep() {
        val source = EventBuffer()
        Task2.delay(500, source.token)
            .makeVoid()
            .continueWith(CallbackAdapter(this, 23))
        pendingTimer = source
    }

    /**
     * Holds the view and the level so a dialog click can forward that level's lordeRen.
     */
    internal class NextSkillLevelListener(
        private val view: CompleteHabitView,
        private val skillLevel: SkillLevel
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            val view = view
            view.lordeRenCallback?.onLordeRen(skillLevel.lordeRen)
        }
    }

    interface UserActionCallback {
        fun onUserAction(userAction: UserAction, completionCallback: DayItem?)
    }

    interface ExitAction {
        operator fun invoke()
    }

    interface LordeRenListener {
        fun onLordeRenReached(lordeRen: LordeRen)
    }

    interface LordeRenCallback {
        fun onLordeRen(lordeRen: LordeRen)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int) {
        // Any result code counts for the download screen: ready is restored, the waiting action
        // runs once and is cleared, then the exit sound plays. Request 103 acts only on RESULT_OK.
        if (requestCode == REQUEST_CODE_DOWNLOAD) {
            ready = true
            if (pendingAction != null) {
                // The action runs with ready already true, so any deferUntilReady call it makes
                // returns true.
                pendingAction!!.run()
            }
            pendingAction = null
            // Play exit sound
            ritualSoundManager.playSoundUnlessDisabled(R.raw.ritual_exit, 0L)
        } else if (requestCode == REQUEST_CODE_EDIT_SKILL && resultCode == Activity.RESULT_OK) {
            exitAction?.invoke()
        }
    }

    /**
     * Starts true. Only showScreen clears it, and only a request-102 result restores it.
     */
    @JvmField
    var ready = true

    /**
     * Replaced on each getTask call in showRitualName. showGoalCongrat completes it and
     * hideProgress fails it.
     */
    @JvmField
    var resultTask: TaskCompletionSource3<SkillLevel> = TaskCompletionSource3<SkillLevel>()

    interface CompleteHabitHost {
        fun getCompleteHabitView(): CompleteHabitView

        /**
         * Hold a runnable to be run once the view is ready
         *
         * @param runnable runnable to run later if the view is not ready yet
         * @return true if the view is ready and the caller can go on right away
         */
        fun postWhenReady(runnable: Runnable): Boolean {
            return getCompleteHabitView().deferUntilReady(runnable)
        }
    }

    /**
     * Runs after the property initializers declared above it, so the presenter finds ready true
     * and a fresh resultTask if it calls back during attachView.
     */
    init {
        completeHabitPresenter.attachView(this)
    }

    override fun showGoalCongrat(skillLevel: SkillLevel?) {
        // trySetResult returns false once the task is finished, for example on a second
        // showGoalCongrat for the same download or one after hideProgress. That case becomes an
        // exception.
        if (!resultTask.task.trySetResult(skillLevel)) {
            throw IllegalStateException("Cannot set the result of a completed task.")
        }
    }

    companion object {
        /**
         * Matched in handleActivityResult to tell the congratulation screen (102) from the message
         * screen (103).
         */
        private const val REQUEST_CODE_DOWNLOAD = 102
        private const val REQUEST_CODE_EDIT_SKILL = 103
    }

    // Dialog helpers
    override fun showRitualName(skill: Skill, userName: String) {
        // Deferred in the same way as showGoal, through a TaskRunnable holding the same skill and
        // user name.
        if (deferUntilReady(TaskRunnable(3, this, skill, userName))) {
            val dialog = GoalCompletedDialog(hostActivity, skill.getIcon(), skill.getColor(), true, userName)
            // Shared by the download chain and the positive-button listener, which links the two.
            val taskCompletionSource: TaskCompletionSource2<NotificationEvent> = TaskCompletionSource2<NotificationEvent>()
            dialog.downloadHandler = object : GoalCompletedDialog.DownloadHandler {
                override fun getTask(): Task2<NotificationEvent> {
                    // Created before presenter.onStart, so a showGoalCongrat or hideProgress that
                    // happens during onStart completes this new source.
                    resultTask = TaskCompletionSource3()
                    presenter.onStart()
                    return resultTask.task
                        .continueWithTask(EmptyTaskContinuation(taskCompletionSource, 0))
                }

                // A failed download only shows a short snackbar. A successful one runs exitAction.
                override fun onDownloadResult(dialog: GoalCompletedDialog, success: Boolean) {
                    if (!success) {
                        SnackbarUtils.showShortSnackbar(
                            hostActivity,
                            hostActivity.getString(R.string.sync_failed)
                        )
                    } else {
                        exitAction?.invoke()
                    }
                }
            }
            dialog.positiveClickListener = CompletionTaskListener(0, taskCompletionSource, this)
            dialog.show()
        }
    }
}
