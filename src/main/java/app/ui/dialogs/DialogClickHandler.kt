/*
 * Routes clicks from many unrelated screens through one View.OnClickListener that pairs a target
 * object with an action number fixed at construction. The clicked view passed to onClick is
 * ignored, so all behaviour comes from those two values. Most branches forward straight to a
 * method of the target. A few do their own work: building a time picker, building and showing a
 * delete-confirmation dialog, validating an email before a login lookup, and retrying onboarding
 * only when the device is online.
 */
package app.ui.dialogs

import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import android.widget.EditText
import app.async.ContinuationDispatcher
import auth.AuthProvider
import tasks.Continuation
import co.thefab.mind.R
import app.congrat.layerscene.VideoSceneFragment
import app.challenge.ChallengeHostViewHolder
import completion.DravoVioStartFragment
import app.dispatch5.GoalActions
import app.ui.completehabit.CompleteHabitView
import co.sylavik.shared.data.SkillLevel
import app.feedback.SendFeedbackFragment
import app.onboarding2.OnboardingLoadingFragment
import app.postdetails.PostDetailsFragment
import app.profile.list.ProfileSectionAdapter
import app.today2.TodayFragment
import app.ui.dialogs2.MainFabController
import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleFragment
import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity
import co.sylavik.app.ui.screen.createritual.CreateRitualFragment
import co.sylavik.app.ui.screen.feed.createpost.CreatePostActivity
import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment
import co.sylavik.app.ui.screen.habitdetail.HabitDetailActivity
import co.sylavik.app.ui.screen.sydetor.SydeTorActivity
import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment
import co.sylavik.app.ui.screen.login.LoginWithEmailFragment
import co.sylavik.app.ui.screen.main.today.viewholder.LetterFromFoundersViewHolder
import co.sylavik.app.ui.screen.main.today.viewholder.MotivatorViewHolder
import co.sylavik.app.ui.screen.main.today.viewholder.ReminderViewHolder
import home.items.ReminderItem
import home.items.HomeItem
import co.sylavik.app.ui.screen.notemanaging.NoteManagingActivity
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment
import co.sylavik.app.ui.screen.draridor.DrariDorFragment
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment
import app.ui.util.MessageDialogBuilder
import app.util.support.ConnectivityUtils
import app.ui.util.SnackbarUtils
import co.sylavik.shared.ruleengine.data.congrat.VideoScene
import text.StringUtils
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog

/**
 * One listener class serves many screens: `action` picks the branch, and `target` must have the
 * type that branch casts to, or onClick throws ClassCastException. Any action outside 0 to 28
 * falls to the else branch and is cast to DravoVioStartFragment.
 */
class DialogClickHandler(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Dismisses first and then tells the listener. onDismissed is a no-op by default in
            // GoalAcceptedListener unless the listener overrides it.
            0 -> { val t = target as GoalAcceptedDialog; t.dismiss(); t.listener.onDismissed() }
            1 -> { val t = target as GoalRelatedHabitDialog
                t.dismiss()
                // GoalActions carries the view in first and the SkillLevel in second. Both are
                // cast, so a listener of any other shape throws here.
                val goal = (t.listener as GoalActions)
                val view = goal.first as CompleteHabitView
                view.startForResult(SkillLevelActivity.createIntent(view.hostActivity, goal.second as SkillLevel), 101)
            }
            2 -> { val t = target as SkipGoalDialog; t.dismiss()
                // Only requires a listener to be set; nothing is called on it.
                t.listener.javaClass
            }
            3 -> { val t = target as FullScreenAlarmActivity
                // Toggles on the activity's current muted flag, so each tap flips between muted
                // and unmuted.
                if (t.muted) t.unmuteAlarm() else t.muteAlarm()
            }
            4 -> { val t = target as BackupRestoreActivity; val supportNavigator = t.supportNavigator; supportNavigator.showSupport(t, false) }
            5 -> { val t = target as SendFeedbackFragment
                t.binding.screenshotContainer.visibility = View.GONE; t.hasShownError = false
            }
            6 -> { val t = target as ChallengeHostViewHolder
                val activity = t.itemView.context
                // SINGLE_TOP reuses a SydeTorActivity already on top of the stack
                // instead of stacking another one.
                val intent = Intent(activity, SydeTorActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
            7 -> { val t = target as CreateOrEditCircleFragment
                t.openCoverPicker()
            }
            8 -> { val t = target as CongratReinforceActivity
                // A VideoScene is completed with isLastScene passed along. Any other current
                // scene, including null, finishes the activity.
                val s = t.currentScene; if (s is VideoScene) t.onVideoSceneCompleted(s, t.isLastScene) else t.finish()
            }
            9 -> { val t = target as VideoSceneFragment
                // listener may be null, in which case the click does nothing.
                t.listener?.onVideoSceneSkipped()
            }
            10 -> {
                val t = target as CreateRitualFragment
                val activity = t.activity
                val is24Hour = DateFormat.is24HourFormat(activity)
                // timeMinute is split into hours and minutes, so 450 gives hour 7 and minute 30.
                val hour = (t.timeMinute / 60).toInt()
                val minute = (t.timeMinute % 60).toInt()
                val listener = CreateRitualFragment.TimeSetListener(t)
                // Each value is set both on the dialog and on its timePickerLayout when that
                // layout exists, so the picker opens on the stored time in the device's 12-hour or
                // 24-hour format.
                val dialog = TimePickerDialog(activity)
                dialog.is24Hour = is24Hour
                val pickerLayout = dialog.timePickerLayout
                pickerLayout?.set24Hour(is24Hour)
                dialog.minute = minute
                pickerLayout?.setMinute(minute)
                dialog.hour = hour
                pickerLayout?.setHour(hour)
                // There is no cancel listener, so dismissing the picker reports nothing back. Only
                // TimeSetListener passes a chosen time to the fragment.
                dialog.cancelListener = null
                dialog.timeSetListener = listener
                dialog.show()
            }
            11 -> { val t = target as CreatePostActivity
                (t.supportFragmentManager.findFragmentById(R.id.container) as? CreatePostFragment)?.presenter?.onBackPressed()
                t.finish()
            }
            12 -> { val t = target as PostDetailsFragment
                t.focusCommentInput()
            }
            13 -> {
                val t = target as HabitDetailActivity
                // Builds and shows the delete-habit confirmation at once. The delete and cancel
                // texts go on the neutral and positive buttons, and DialogDismissListener receives
                // the dialog callbacks together with the activity.
                val builder = MessageDialogBuilder(t)
                builder.setNeutralText(R.string.delete_now)
                builder.setPositiveText(R.string.cancel)
                builder.enabled = true
                builder.cancelable = true
                builder.headerSection = co.sylavik.app.ui.screen.habitdetail.DialogDismissListener(t)
                val titleSection = builder.TextSectionBuilder(builder)
                titleSection.setText(R.string.delete_custom_habit_title)
                val messageSection = titleSection.toTextMessage()
                messageSection.text = t.getString(R.string.delete_custom_habit_text)
                messageSection.buildDialog().show()
            }
            14 -> { val t = target as InterstitialLifeSumFragment; t.closeScreen() }
            15 -> { val t = target as LoginWithEmailFragment
                var valid = true
                val email = t.view.getInputText()
                // The email check runs first, so invalid or empty input shows the field error and
                // makes no connectivity check. The network is checked only for a valid email.
                if (!(StringUtils.isNotEmpty(email) && StringUtils.isValidEmail(email))) {
                    valid = false; t.view.setError(t.resources.getString(R.string.login_with_email_error))
                } else if (!ConnectivityUtils.isConnected(t.activity)) {
                    valid = false; SnackbarUtils.showLongSnackbar(t.view, t.getString(R.string.card_internet_required_title))
                }
                // The login result is handled by ContinuationDispatcher, which is given the fragment and
                // the email.
                if (valid) { t.view.showLoading("", 2); t.authRepository.fetchProviderType(email).continueWith(ContinuationDispatcher(5, t, email) as Continuation<AuthProvider.ProviderType, Any?>) }
            }
            // Cases 16 and 17 forward straight to a presenter method with no checks.
            16 -> (target as TodayFragment).presenter.openDetails()
            17 -> (target as MainFabController).bubblePresenter.openRitual()
            18 -> { val t = target as LetterFromFoundersViewHolder
                // getItem returns an optional card. When it is empty the click does nothing, and
                // the same holds for cases 19 and 20.
                val largeCard = t.getItem()
                val viewBinder = t.presenter
                if (largeCard.isPresent) viewBinder.showResult(largeCard.get())
            }
            19 -> { val t = target as MotivatorViewHolder
                val card = t.getItem()
                val viewBinder = t.presenter
                // Cases 19 and 20 also cast the card to the type their presenter method takes,
                // HomeItem or ReminderItem.
                if (card.isPresent) viewBinder.showSummary(card.get() as HomeItem)
            }
            20 -> { val t = target as ReminderViewHolder
                val reminderCard = t.getItem()
                val viewBinder = t.presenter
                if (reminderCard.isPresent) viewBinder.showCard(reminderCard.get() as ReminderItem)
            }
            // saveNote is called as a static helper, with the activity passed in.
            21 -> NoteManagingActivity.saveNote(target as NoteManagingActivity)
            22 -> { val t = target as OnboardingLoadingFragment
                val onboardingActivity = t.activity
                // When online, the error text and retry button are hidden and onboarding is
                // fetched again. When offline, only an OnBoardingActivity host gets showSkip, and
                // a null or other host sees nothing happen.
                if (ConnectivityUtils.isConnected(t.requireActivity())) {
                    t.binding.errorText.setVisibility(View.INVISIBLE); t.binding.retryButton.setVisibility(View.INVISIBLE); t.presenterFactory.fetchOnboarding()
                } else if (onboardingActivity is OnBoardingActivity) onboardingActivity.showSkip()
            }
            23 -> { val t = target as LorviTroActivity
                t.handleTrainingAction()
            }
            24 -> { val t = target as LorviTroFragment; t.toggleControls(true) }
            25 -> { val t = target as ProfileSectionAdapter.ProfileItemListener
                t.onPremiumClicked()
            }
            26 -> { val t = target as DrariDorFragment
                // Moves the pager one page forward from its current item.
                t.binding.viewPager.currentItem = t.binding.viewPager.currentItem + 1
            }
            27 -> { val t = target as EditText
                // Clears the field's Editable in place rather than setting new text.
                t.text.clear()
            }
            28 -> { val t = target as ContentAudioFragment
                t.toggleAudioPlayback()
            }
            else -> { val t = target as DravoVioStartFragment
                t.completeStartTrack(false)
            }
        }
    }

}
