/*
 * Routes a view click to one of many screen-specific actions, picked by the integer type fixed at
 * construction and applied to the target object. Each case casts target to the class it expects
 * and then calls into that object's presenter, listener, binding or repositories. A type that does
 * not match the target's class throws a ClassCastException at click time, so callers must pair the
 * two correctly. The dispatcher keeps no state beyond these two fields. Any type outside 0 to 28
 * falls into the else branch, which treats target as a PlayHabitAdapter.
 */
package app.ui.dialogs

import action.ActionButtonHolder
import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.CheckBox
import androidx.core.app.NotificationManagerCompat
import app.callbacks.CallbackDispatcher
import app.feedback.SendFeedbackFragment
import app.onboarding2.BoldOnboardingEndFragment
import app.onboarding2.OnboardingVideoFragment
import app.postdetails.PostDetailsFragment
import skilllevel.GoalProgressListener
import tasks.Continuation
import tasks.Task
import app.ui.callback.AlarmPopupDismissListener
import app.ui.callback.SnoozeSelectionListener
import app.ui.util.KeyboardHelper
import app.ui.util.SnackbarUtils
import app.ui.viewutil.isVisible
import app.util.support.ConnectivityUtils
import app.tasks2.DispatchCallback
import challengelist.ChallengeListCallback
import co.thefab.mind.R
import co.sylavik.app.ui.screen.addhabit.HabitAdapter
import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity
import co.sylavik.app.ui.screen.challengelist.ChallengeListActivity
import co.sylavik.app.ui.screen.alnotra.ChooseDaysFragment
import co.sylavik.app.ui.screen.alnotra.NewHabitNameFragment
import co.sylavik.app.ui.screen.alnotra.superpower.SuperPowerListFragment
import co.sylavik.app.ui.screen.circles.feed.TortaNoFragment
import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity
import co.sylavik.app.ui.screen.createhabit.CreateHabitActivity
import co.sylavik.app.ui.screen.habitdetail.HabitDetailActivity
import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment
import co.sylavik.app.ui.screen.login.LoginActivity
import co.sylavik.app.ui.screen.login.LoginFragment
import co.sylavik.app.ui.screen.login.LoginPasswordResetFragment
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.app.ui.screen.main.stat.StatFragment
import co.sylavik.app.ui.screen.main.today.viewholder.AlarmSavingModeViewHolder
import co.sylavik.app.ui.screen.main.today.viewholder.EnableAlarmsViewHolder
import co.sylavik.app.ui.screen.main.today.viewholder.ReminderViewHolder
import co.sylavik.app.ui.screen.notemanaging.NoteManagingActivity
import co.sylavik.app.ui.screen.onboarding.BoldOnboardingFragmentQuestion
import co.sylavik.app.ui.screen.onboarding.OnboardingFragmentQuestion
import co.sylavik.app.ui.screen.lorvitro.PlayHabitAdapter
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment
import co.sylavik.app.ui.views.SnoozeListPopupWindow
import co.sylavik.shared.Ln
import co.sylavik.shared.util.InstanceConsumers
import co.sylavik.shared.mvp.tabs.domain.model.Tab
import editorial.EditorialTabsController
import home.items.AlarmSavingModeItem
import home.items.EnableAlarmsItem
import home.items.ReminderItem
import report.DeviceInfoPart
import report.FilePart
import report.KeyValuePart
import report.LogPart
import report.ReportPart
import text.StringUtils
import java.io.IOException
import java.util.Objects

/**
 * Click listener shared by several screens; [type] selects the handling applied to [target].
 */
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : View.OnClickListener {
    /**
     * v is the clicked view, and only some branches read it: 7 takes its context, 13 reads a tag
     * from it, 27 casts it to a CheckBox, and the else branch clears its listener.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (target as GoalAcceptedDialog).let {
                    // The dialog is dismissed before the listener hears of the acceptance.
                    it.dismiss()
                    it.listener.onAccepted()
                }
            }
            1 -> {
                val dialog = target as RingtoneChooserDialog
                // The list's music handler is released before the dialog closes, so a ringtone
                // preview does not keep playing after it; the ?. skips the release when no handler
                // is set.
                dialog.ringtoneListView.musicHandler?.release()
                dialog.dismiss()
            }
            2 -> {
                (target as SkipGoalDialog).let {
                    // After dismissal, the listener must be a GoalProgressListener or the cast
                    // throws; its fragment's presenter then marks everything as viewed.
                    it.dismiss()
                    (it.listener as GoalProgressListener).fragment.presenter.markAllViewed()
                }
            }
            3 -> {
                (target as HabitAdapter.ButterknifeViewHolder).toggleHabitState()
            }
            4 -> {
                (target as FullScreenAlarmActivity).let {
                    // The popup is anchored to the snooze button, and both a selection and a
                    // dismissal are routed back to the activity through wrapper listeners; show
                    // runs last, after the wiring is in place.
                    val snoozePopupWindow = SnoozeListPopupWindow(it)
                    snoozePopupWindow.anchorView = it.binding.snoozeButton
                    snoozePopupWindow.listener = SnoozeSelectionListener(it)
                    snoozePopupWindow.setOnDismissListener(AlarmPopupDismissListener(it))
                    snoozePopupWindow.show()
                }
            }
            5 -> {
                (target as BackupRestoreActivity).let {
                    // Two notifications are cancelled by fixed id with a null tag before the
                    // screen acts, whichever state it is in.
                    val notificationManager = NotificationManagerCompat.from(it)
                    notificationManager.cancel(null, 256704)
                    notificationManager.cancel(null, 513408)
                    // A currentState of 1 leaves for the main screen. Any other value starts
                    // restore work, which needs backupData to be non-null or the !! throws.
                    if (it.currentState == 1) {
                        it.goToMainScreen()
                    } else {
                        it.startRestoreWork(it.backupData!!)
                    }
                }
            }
            6 -> {
                (target as SendFeedbackFragment).let {
                    // The !! throws if the message layout has no edit text.
                    val feedback = it.binding.messageLayout.editText!!.text.toString()
                    val email = it.binding.emailEditText.text.toString()
                    // Both fields are pushed to the presenter before validation, so its state
                    // matches the current text even when the input is rejected; invalid input does
                    // nothing more here.
                    it.presenter.onFeedbackChanged(feedback)
                    it.presenter.onEmailChanged(email)
                    if (it.presenter.isInputValid(feedback, email)) {
                        // After sendFeedback, a separate report is built from parts and sent
                        // through reporter.
                        it.presenter.sendFeedback(
                            email, feedback, it.isPremium.value, it.skillLevelOptional.value, it.screenshotOptional.value
                        )
                        // The report parts go in this order: device info, an optional screenshot,
                        // the log, then key-value pairs.
                        val extraInfo = ArrayList<ReportPart>()
                        extraInfo.add(DeviceInfoPart(it.requireActivity()))
                        // The screenshot is read from screenshotOptional and attached only when
                        // hasShownError is set.
                        if (it.hasShownError) {
                            val image = it.screenshotOptional.value.get()
                            extraInfo.add(FilePart(image, "screenshot.png"))
                        }
                        extraInfo.add(LogPart())
                        extraInfo.add(KeyValuePart("USER_FEEDBACK", feedback))
                        extraInfo.add(KeyValuePart("PLATFORM", "android"))
                        extraInfo.add(KeyValuePart("MODEL", Build.MODEL))
                        extraInfo.add(KeyValuePart("PHONE_FAMILY", Build.MANUFACTURER))
                        extraInfo.add(KeyValuePart("ANDROID_VERSION", Build.VERSION.SDK_INT))
                        extraInfo.add(KeyValuePart("SHOULD_OVERWRITE_IS_PREMIUM", it.isPremium.value))
                        // Skill keys are added only when an id is present and the repository finds
                        // that skill; an unknown id adds nothing.
                        if (it.skillLevelOptional.value.isPresent) {
                            it.skillLevelRepository.getSkillById(it.skillLevelOptional.value.get())?.let { skill ->
                                extraInfo.add(KeyValuePart("BUG_REPORT_SKILL_LEVEL_ID", skill.uid))
                                extraInfo.add(KeyValuePart("SKILL_ID", skill.skillId))
                            }
                        }
                        if (!StringUtils.isEmpty(it.userRepository.currentSkillLevelId)) {
                            // Unlike the optional skill above, a non-empty current id that the
                            // repository cannot resolve makes the !! throw.
                            val skillLevel = it.skillLevelRepository.getSkillById(it.userRepository.currentSkillLevelId)!!
                            extraInfo.add(KeyValuePart("CURRENT_SKILL_LEVEL_ID", skillLevel.uid))
                        }
                        // An IOException from send is only logged, so the screen still returns
                        // RESULT_OK and finishes; other exceptions propagate.
                        try {
                            it.reporter.send(*extraInfo.toTypedArray())
                        } catch (e: IOException) {
                            Ln.e("SendFeedbackFragment", e, "Failed to send report")
                        }
                        // The result is set before finish so the calling activity receives
                        // RESULT_OK.
                        it.requireActivity().setResult(Activity.RESULT_OK)
                        it.requireActivity().finish()
                    }
                }
            }
            7 -> {
                (target as ChallengeListActivity).let {
                    val context = v.context
                    // The dialog is created only while it.rollTheDiceDialog is null. Until that field is
                    // reset, further taps neither open a second dialog nor log the event again.
                    if (it.rollTheDiceDialog == null) {
                        it.rollTheDiceDialog = RollTheDiceDialog(context).apply {
                            // ChallengeListCallback codes 0 and 1 separate a positive tap from a
                            // dismissal of the dialog.
                            positiveListener = ChallengeListCallback(it, 0)
                            setOnDismissListener(ChallengeListCallback(it, 1))
                        }
                        it.rollTheDiceDialog?.show()
                        // The analytics event is recorded only on the tap that actually opens the
                        // dialog.
                        it.analytics.trackEventLogged(
                            "Dialog Open", Analytics.EventProperties(arrayOf<Any>(
                                "Category",
                                "Challenges Feature",
                                "Source",
                                "Button Tap",
                                "Name",
                                "Random Challenge"
                            ))
                        )
                    }
                }
            }
            8 -> {
                (target as ChooseDaysFragment).let {
                    // The tap is logged before proceed, with the challenge uid as Id; that value
                    // may be null, which is why the array holds Any?.
                    Analytics.trackEvent("Fab Tap", Analytics.EventProperties(arrayOf<Any?>(
                        "Category",
                        "Challenges Feature",
                        "Screen",
                        "ChooseDaysFragment",
                        "Id",
                        it.challengeUid,
                    )), true)
                    it.proceed()
                }
            }
            9 -> {
                (target as NewHabitNameFragment).let {
                    // The event is logged even for an empty name, but navigation needs a non-empty
                    // one. For example, with currentName "" the event is recorded with Value "",
                    // the keyboard stays up and nothing advances.
                    Analytics.trackEvent("Fab Tap", Analytics.EventProperties(arrayOf<Any?>(
                        "Category",
                        "Challenges Feature",
                        "Screen",
                        "NewHabitNameFragment",
                        "Id",
                        it.challengeUid,
                        "Value",
                        it.currentName,
                    )), true)
                    if (it.currentName.isNotEmpty()) {
                        // The keyboard is hidden before proceed moves to the next step.
                        KeyboardHelper.hideKeyboard(it.activity)
                        it.proceed()
                    }
                }
            }
            10 -> {
                (target as SuperPowerListFragment).presenter.onSelectionComplete()
            }
            11 -> {
                (target as TortaNoFragment).let {
                    // The circle id is the launcher input, and the outcome returns through the
                    // fragment's registered result callback.
                    val launchInput = it.circleId
                    it.resultLauncher.launch(launchInput)
                }
            }
            12 -> {
                (target as CongratReinforceActivity).let {
                    // The container is disabled first so further taps are ignored during the
                    // transition. A non-empty ctaDeeplink wins: the activity finishes, then the
                    // deeplink launches. Otherwise the last scene just finishes. Otherwise the
                    // current scene goes to the presenter, and if there is none, nothing happens
                    // and the container stays disabled.
                    it.setContainerEnabled(false)
                    if (!it.screen.ctaDeeplink.isNullOrEmpty()) {
                        it.finish()
                        it.deeplinkLauncher.launchDeeplink(Uri.parse(it.screen.ctaDeeplink))
                    } else if (it.isLastScene) {
                        it.finish()
                    } else {
                        it.currentScene?.let { scene ->
                            it.presenter.onSceneAdded(it.screen, scene)
                        }
                    }
                }
            }
            13 -> {
                (target as EditorialTabsController).let {
                    // Taps are ignored while locked. The view's tag under tag_editorial_tab must
                    // be a String, or the cast throws. selectedTab is set before updateTabs so the
                    // redraw sees the new choice, and onTabSelected receives it afterwards.
                    if (!it.locked) {
                        it.selectedTab = v.getTag(R.id.tag_editorial_tab) as String
                        it.updateTabs()
                        it.onTabSelected?.invoke(it.selectedTab)
                    }
                }
            }
            14 -> {
                (target as PostDetailsFragment).let {
                    // A non-null circleId leads to changeName with the post and circle ids;
                    // otherwise requestSubmitComment is called with the post and feed ids.
                    val presenter = it.presenter
                    // Loads the post again, as the retry of ReportDialogListener does.
                    val circleId = it.circleId
                    if (circleId != null) presenter.changeName(it.postId, circleId) else presenter.requestSubmitComment(it.postId, it.feedId)
                }
            }
            15 -> {
                (target as HabitDetailActivity).let {
                    // CreateHabitActivity opens with the habit uid under "habitId" and request
                    // code 1, so its result arrives in HabitDetailActivity's onActivityResult.
                    val habitId = it.habit.uid
                    val intent = Intent(it, CreateHabitActivity::class.java).apply {
                        putExtra("habitId", habitId)
                        putExtra("habitId", it.habit.uid)
                    }
                    it.startActivityForResult(intent, 1)
                }
            }
            16 -> {
                (target as InterstitialLifeSumFragment).let {
                    // LoginActivity is opened with triggerGoogleSignIn set to true, through the
                    // fragment's own launcher.
                    val intent = Intent(it.requireActivity(), LoginActivity::class.java).apply {
                        putExtra("triggerGoogleSignIn", true)
                    }
                    it.activityLauncher.launch(intent)
                }
            }
            // Switches the hosting login activity to the email-login screen, passing false as the
            // second argument.
            17 -> {
                (target as LoginFragment).loginActivity.showScreen(LoginActivity.Screen.LOGIN_WITH_EMAIL, false)
            }
            18 -> {
                (target as LoginPasswordResetFragment).let {
                    // valid becomes true only when the email is non-empty, well-formed and the
                    // device is connected. The format check comes first: "abc" shows the field
                    // error even offline, while a valid address offline shows a snackbar and sends
                    // nothing.
                    var valid = false
                    val email = it.view.inputText
                    if (!(StringUtils.isNotEmpty(email) && StringUtils.isValidEmail(email))) {
                        it.view.setError(it.resources.getString(R.string.login_with_email_error))
                    } else if (!ConnectivityUtils.isConnected(it.activity)) {
                        SnackbarUtils.showLongSnackbar(
                            it.activity,
                            it.getString(R.string.card_internet_required_title)
                        )
                    } else {
                        valid = true
                    }
                    if (valid) {
                        // The loading state is shown before the request starts.
                        it.view.showLoading("", 2)
                        // The submit result is handled by DispatchCallback code 4, which receives the
                        // same email.
                        it.authRepository.setNameAndSave(email).continueWith(DispatchCallback(4, it, email) as Continuation<Void, Any?>)
                    }
                }
            }
            19 -> {
                (target as StatFragment).let {
                    // This runs only when the host activity is a MainActivity, and
                    // navigationRouter must be non-null or the !! throws.
                    InstanceConsumers.ifInstance(
                        it.activity,
                        MainActivity::class.java,
                        // The timeline of today's habits opens the home tab.
                        InstanceConsumers.Consumer<MainActivity> { main -> main.navigationRouter!!.selectTab(Tab.HOME) }
                    )
                }
            }
            // Forwards the click straight to the holder's listener.
            20 -> {
                (target as ActionButtonHolder).listener.onActionClicked()
            }
            21 -> {
                (target as AlarmSavingModeViewHolder).let {
                    // Three view-holder cases share one shape: the bound item is optional and the
                    // presenter is required. requireNonNull throws when the presenter is null, so
                    // the later ?. never skips the call. The item must be an AlarmSavingModeItem,
                    // or the cast throws.
                    val item = it.getItem()
                    val listener = it.presenter
                    Objects.requireNonNull(listener)
                    if (item.isPresent) {
                        listener?.showBadge(item.get() as AlarmSavingModeItem)
                    }
                }
            }
            22 -> {
                (target as EnableAlarmsViewHolder).let {
                    // Same pattern as the alarm-saving case; with no bound item, the click does
                    // nothing.
                    val item = it.getItem()
                    val listener = it.presenter
                    Objects.requireNonNull(listener)
                    if (item.isPresent) {
                        // The bound item must be an EnableAlarmsItem, or the cast throws.
                        listener?.showDialog(item.get() as EnableAlarmsItem)
                    }
                }
            }
            23 -> {
                (target as ReminderViewHolder).let {
                    // Same pattern again; the bound item must be a ReminderItem, or the cast
                    // throws.
                    val item = it.getItem()
                    val listener = it.presenter
                    Objects.requireNonNull(listener)
                    if (item.isPresent) {
                        listener?.showCard(item.get() as ReminderItem)
                    }
                }
            }
            // The presenter refreshes with the current note, and only when note is non-null.
            24 -> {
                (target as NoteManagingActivity).let {
                    // Nothing is deleted while the note is null.
                    it.note?.let { note ->
                        it.presenter.refresh(note)
                    }
                }
            }
            25 -> {
                (target as BoldOnboardingEndFragment).let {
                    // Nothing happens when no listener is attached.
                    it.listener?.continueOnboarding()
                }
            }
            // checkNotNull throws an IllegalStateException if answersView is null when the tap
            // arrives.
            26 -> {
                (target as BoldOnboardingFragmentQuestion).let {
                    // Submits the shown answer as the skip button does: the host is notified,
                    // then the next question follows.
                    it.onAnswerSubmitted(checkNotNull(it.answersView), true)
                }
            }
            27 -> {
                (target as OnboardingFragmentQuestion).let {
                    // The preference is stored inverted from the box: checked stores
                    // shouldSendEmails false, unchecked stores true. So ticking the box opts the
                    // user out of emails.
                    if ((v as CheckBox).isChecked) {
                        it.userManager.preferences.putBoolean("shouldSendEmails", false)
                    } else {
                        it.userManager.preferences.putBoolean("shouldSendEmails", true)
                    }
                }
            }
            28 -> {
                (target as OnboardingVideoFragment).let {
                    // The close button is revealed on tap only when it is not shown permanently
                    // and the step allows tap-reveal. If the button is already visible, nothing
                    // happens and no new timer starts.
                    val showCloseButton = it.onboardingStepVideo.shouldShowCloseButton()
                    if (!showCloseButton && it.onboardingStepVideo.shouldShowCloseButtonOnTap()) {
                        val buttonClose = it.binding.closeButton
                        if (!buttonClose.isVisible()) {
                            val buttonClose2 = it.binding.closeButton
                            if (!buttonClose2.isVisible()) {
                                // The button fades in over 200 ms; 5000 ms later the continuation
                                // hides it on the UI thread executor.
                                OnboardingVideoFragment.fadeIn(it.binding.closeButton, 200L, 0)
                            }
                            Task.delay(5000L)
                                .continueWith(Continuation<Void, Unit> { _ ->
                                    // Hides the revealed close button again.
                                    it.binding.closeButton.visibility = View.GONE
                                }, Task.UI_THREAD_EXECUTOR)
                        }
                    }
                }
            }
            else -> {
                (target as PlayHabitAdapter).let {
                    // This view's listener is cleared before anything else, so later taps on it do
                    // nothing. The listener must be a LorviTroFragment, and the callback runs
                    // only when its activity is a LorviTroActivity.
                    v.setOnClickListener(null)
                    // With a null listener, clearing the click listener is the only effect;
                    // otherwise CallbackDispatcher code 10 receives the LorviTroActivity.
                    it.listener?.let { listener ->
                        InstanceConsumers.ifInstance(
                            (listener as LorviTroFragment).activity,
                            LorviTroActivity::class.java,
                            CallbackDispatcher(10) as InstanceConsumers.Consumer<LorviTroActivity>
                        )
                    }
                }
            }
        }
    }
}
