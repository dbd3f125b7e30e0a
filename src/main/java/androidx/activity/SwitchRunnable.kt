/*
 * Runs one of many unrelated actions, picked by an integer kind, against a target object that each
 * branch casts to the type it expects. Callers pair a target with its kind when they create the
 * runnable, and a mismatched pair fails at the cast when run() executes. Any kind without its own
 * branch falls to the header-layout branch at the end. The runnable holds only its two constructor
 * values. Several branches read and change state owned by the target, such as an input command
 * queue, an emoji loader's lock and callback, or a training service's timer and notification.
 */
package androidx.activity

import app.capture.k1_2
import app.capture.r0_2
import app.capture.SurfaceProvision
import app.capture.x1_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.core.app.ActivityCompat
import androidx.core.widget.ContentLoadingProgressBar
import app.congrat.layerscene.AnimationCallback
import co.sylavik.app.android.LorviTroService
import co.sylavik.app.android.TrainingService
import co.sylavik.app.ui.screen.CurrentActivityTracker
import co.sylavik.app.ui.screen.habitdetail.HabitDetailActivity
import co.sylavik.app.ui.screen.login.LoginActivity
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.app.ui.screen.onboarding.OnboardingFragmentQuestion
import co.sylavik.app.ui.screen.draridor.DrariDorFragment
import co.sylavik.shared.Ln
import co.sylavik.shared.data.TrainingStep
import com.google.common.collect.ImmutableList
import textinput.TextInputCommandService
import app.ui.dialogs2.PressFeedbackClickListener
import app.onboarding2.BoldOnboardingJourneyPlanFragment
import app.onboarding2.OnboardingJourneyPlanFragment
import app.onboarding2.OnboardingWritingFragment
import app.onboarding2.StartAnimationsAction
import app.profile.list.ProfileSectionAdapter
import app.sound.AudioSource
import text.StringUtils
import app.util.support.HabitHeadController
import app.today2.TodayFragment
import app.support3.TrainingServiceAction
import app.dispatch5.CaptureSession
import app.ui.util.KeyboardHelper
import feature.player.CynoDexPlayer

/**
 * target is cast with a plain as in every branch, so a null target throws as soon as a branch
 * casts or dereferences it, and kind alone chooses the branch.
 */
class SwitchRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
			0 -> (target as FullyDrawnReporter).run {
				// Reports fully drawn once no reporter is left, as the reporter's own posted report does.
				addReporter()
				removeReporter()
			}

			1 -> {
				// The same object is cast both to the session and to its callback, so it must
				// implement both types, and it is passed to itself as the finished session.
				val session = target as CaptureSession
				(target as CaptureSession.StateCallback).onSessionFinished(session)
			}

			2 -> (target as k1_2).g()

			3 -> (target as r0_2.j_2).b()

			4 -> (target as SurfaceProvision).surfaceFuture.cancel(true)

			5 -> (target as x1_2).C()

			6 -> (target as l0.b_2).b()

			8 -> k1.o_2.a(target as k1.o_2)

			9 -> {
				// Applies the batched input commands once per posted run, and drops them without
				// any effect when the view has lost focus.
				val inputService = target as TextInputCommandService
				inputService.frameCallback = null
				val focused = inputService.view.isFocused
				val queue = inputService.commandQueue
				if (!focused) {
					queue.clear()
				} else {
					var restartInput: Boolean? = null
					var showKeyboard: Boolean? = null
					val size = queue.size
					// The guard is needed because the do-while body always runs once, and an empty
					// queue would fail on index 0.
					if (size > 0) {
						val commands = queue
						var index = 0
						do {
							val command = commands[index]
							// Later commands override earlier ones. Ordinal 0 sets both flags true
							// and ordinal 1 sets both false. Ordinals 2 and 3 set only the
							// keyboard flag, and are ignored after an ordinal 1. For example, [0,
							// a non-ShowKeyboard 2/3] restarts input and then hides the keyboard,
							// while [ShowKeyboard, 1] hides the keyboard and then restarts.
							when (command.ordinal) {
								0 -> {
									showKeyboard = true
									restartInput = true
								}

								1 -> {
									showKeyboard = false
									restartInput = false
								}

								2, 3 -> {
									if (restartInput != false) {
										showKeyboard = command == TextInputCommandService.Command.ShowKeyboard
									}
								}
							}
						} while (++index < size)
					}
					// The queue is emptied before any input calls are made, so commands queued
					// during those calls wait for a later run.
					queue.clear()
					// restartInput() runs only if ordinal 0 or 1 was seen. After ordinal 0 it runs before the
					// keyboard call; after ordinal 1 it runs after it.
					if (restartInput == true) {
						inputService.restartInput()
					}
					val keyboardVisible = showKeyboard
					if (keyboardVisible != null) {
						if (keyboardVisible) {
							inputService.showSoftInput()
						} else {
							inputService.hideSoftInput()
						}
					}
					if (restartInput == false) {
						inputService.restartInput()
					}
				}
			}

			10 -> {
				val activity = target as Activity
				// An activity that is already finishing is left alone rather than recreated.
				if (!activity.isFinishing) {
					// From API 28 the activity recreates itself; below it, the relaunch goes through
					// the activity thread, falling back to a plain recreate.
					ActivityCompat.recreate(activity)
				}
			}

			11 -> {
				// Shows the bar after a 500 ms delay; repeated runs schedule it once and cancel a
				// pending hide.
				(target as ContentLoadingProgressBar).show()
			}

			12 -> {
				val emojiLoader = target as emoji.FontMetadataLoader
				// Loading is skipped entirely when no callback is registered at the time of the
				// check.
				synchronized(emojiLoader.lock) {
					if (emojiLoader.callback == null) {
						return
					}
				}
				// Each beginSection is paired with an endSection in a finally block, so the trace
				// sections stay balanced even when typeface or repo creation throws.
				try {
					val familyResult = emojiLoader.retrieveFontInfo()
					val resultCode: Int = familyResult.resultCode
					if (resultCode == 2) {
						synchronized(emojiLoader.lock) {}
					}
					// Any non-zero result becomes a failure. It reaches onFailed through the catch
					// below, which also handles a missing buffer or typeface.
					if (resultCode != 0) {
						throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
					}
					val metadataRepo = try {
						androidx.core.os.TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
						val typeface = androidx.core.graphics.TypefaceCompat.createFromFontInfo(emojiLoader.context, null, arrayOf(familyResult), 0)
						val buffer = androidx.core.graphics.TypefaceCompatUtil.mmap(emojiLoader.context, null, familyResult.uri)
						if (buffer == null || typeface == null) {
							throw RuntimeException("Unable to open file.")
						}
						androidx.core.os.TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
						try {
							androidx.emoji2.text.MetadataRepo.create(typeface, buffer)
						} finally {
							androidx.core.os.TraceCompat.endSection()
						}
					} finally {
						androidx.core.os.TraceCompat.endSection()
					}
					// callback is re-read under the lock because it can be cleared while fonts load.
					// Both outcomes end with cleanUp().
					synchronized(emojiLoader.lock) {
						emojiLoader.callback?.onLoaded(metadataRepo)
					}
					emojiLoader.cleanUp()
					return
				} catch (throwable: Throwable) {
					synchronized(emojiLoader.lock) {
						emojiLoader.callback?.onFailed(throwable)
					}
					emojiLoader.cleanUp()
				}
			}

			13 -> androidx.profileinstaller.ProfileInstaller.writeProfile(target as Context)

			14 -> {
				target!!
				// The required receiver is always missing here, so this kind always fails.
				throw NullPointerException()
			}

			15 -> {
				// The tracker is no longer initialised and every observed table's trigger is reset.
				room.AutoCloseReset.onAutoClose(target as androidx.room.InvalidationTracker)
			}

			// Stops the delayed work on the handler's serial executor.
			16 -> (target as androidx.work.impl.background.systemalarm.DelayMetCommandHandler)
				.onAllConstraintsNotMet(emptyList())

			17 -> {
				val binding = (target as LorviTroService).binding
				// Nothing happens when the service has no binding.
				if (binding != null) {
					// The floating head scales back down to its normal size.
					binding.habitHeadContainer.animate().scaleX(1f).scaleY(1f).start()
				}
			}

			18 -> {
				val service = target as TrainingService
				// Advances only while a later step exists. For example, with 5 steps at index 3, 4
				// < 5 moves to index 4; at index 4, 5 < 5 fails and training completes.
				if (service.currentStepIndex + 1 < service.steps.size) {
					// The step moves first, so the notification, sound, speech and timer below all
					// read the new current step.
					service.moveToNextStep()
					val notification = service.persistentNotification
					if (notification != null) {
						val step = service.currentStep
						notification.currentStep = step
						Ln.i(
							"TrainingPersistentNotification",
							"notifyNextTrainingStep() called with %s",
							step.get(TrainingStep.text) as String?
						)
						notification.refresh()
					}
					// Sound plays only for a non-empty URL, and it loops when the step has a
					// duration. The service's TrainingServiceAction runs when playback ends or
					// fails.
					if (!StringUtils.isEmpty(service.currentStep.getSoundUrl())) {
						val str: String = service.currentStep.getSoundUrl()
						val audioSource = AudioSource.Path(str)
						val loop: Boolean = !service.currentStep.hasNoDuration()
						val soundEnabled: Boolean = service.soundEnabled
						val musicHandler = service.musicHandler
						val context: Context = service.applicationContext
						val successOrFail = TrainingServiceAction(service, soundEnabled)
						musicHandler.play(context, audioSource, loop) { successOrFail.invoke() }
					}
					// Speech is requested only for non-empty text, and only when a text-to-speech
					// manager exists.
					if (!StringUtils.isEmpty(service.currentStep.get(TrainingStep.tts) as String?)) {
						val str: String? = service.currentStep.get(TrainingStep.tts) as String?
						val textToSpeechManager = service.textToSpeech
						textToSpeechManager?.speak(str, false)
					}
					// Each step gets a fresh controller built from the step duration and 100L,
					// replacing the old timer. The service listens to it, and the countdown starts
					// while holding the controller's monitor.
					val duration: Long = service.stepDuration
					service.timer = HabitHeadController(duration, 100L)
					service.timer.addListener(service)
					val timerTask = service.timer
					synchronized(timerTask) {
						timerTask.startCountdown(timerTask.millisInFuture)
					}
				} else {
					// Completion stops the step before marking training complete.
					service.stopStep()
					service.completeTraining(true)
					// The notification becomes completed and non-ongoing only when completion was
					// not already handled and no activity is being tracked.
					if (!service.completionHandled && !CurrentActivityTracker.Holder.instance.hasActivity()) {
						val notification = service.persistentNotification
						Ln.i("TrainingPersistentNotification", "notifyTrainingCompleted() called")
						if (notification != null) {
							notification.completed = true
							notification.notificationBuilder.setOngoing(false)
							notification.refresh()
						}
					}
					// The completion broadcast is sent whether or not the notification was
					// updated.
					service.broadcastManager.sendBroadcast(Intent("BROADCAST_TRAINING_COMPLETED"))
				}
			}

			19 -> {
				val videoView = (target as CynoDexPlayer)
				// onBuffering fires only for player states 1 and 2. The callback may be null.
				if (videoView.player.playbackState == 2 || videoView.player.playbackState == 1) {
					videoView.callback?.onBuffering()
				}
			}

			20 -> (target as AnimationCallback).onFinished()

			21 -> {
				val habitDetailActivity = target as HabitDetailActivity
				// The flag makes the scroller open only on the first run; later runs do nothing.
				if (!habitDetailActivity.habitEdited) {
					habitDetailActivity.habitEdited = true
					habitDetailActivity.scroller.open()
				}
			}

			22 -> (target as LoginActivity).hideLoading()

			23 -> {
				val todayFragment = target as TodayFragment
				// As with the habit flag, the refresh is requested only once, on the first run.
				if (!todayFragment.refreshAllowed) {
					todayFragment.refreshAllowed = true
					todayFragment.requestRefresh()
				}
			}

			24 -> {
				val pressFeedbackClickListener = target as PressFeedbackClickListener
				val fabController = pressFeedbackClickListener.menuListener.host
				// The fab's pressed state is cleared before the click is forwarded to the
				// activity.
				fabController.tertiaryFab.isPressed = false
				val activity = fabController.activity
				activity.onMmfFabClicked()
			}

			25 -> {
				val onboardingJourneyPlanFragment = target as BoldOnboardingJourneyPlanFragment

				// The loading views fade out over 200 ms only while the fragment is added. The
				// plan list and the animations below run either way.
				if (onboardingJourneyPlanFragment.isAdded) {
					onboardingJourneyPlanFragment.binding.loadingAnimation.animate().setDuration(200).alpha(0f)
						.withEndAction(PostedAction(onboardingJourneyPlanFragment.binding.loadingAnimation, 22))
						.start()
					onboardingJourneyPlanFragment.binding.loadingTitle.animate().setDuration(200).alpha(0f)
						.start()
					onboardingJourneyPlanFragment.binding.loadingSubtitle.animate().setDuration(200).alpha(0f)
						.start()
				}
				val binding = onboardingJourneyPlanFragment.binding
				val weeks = onboardingJourneyPlanFragment.journeyPlan.value.getWeeks()
				binding.weeksList
					.setAdapter(OnboardingJourneyPlanFragment.JourneyPlanAdapter(
						onboardingJourneyPlanFragment.picasso,
						weeks
					))
				onboardingJourneyPlanFragment.binding.planContainer.visibility = View.VISIBLE
				val showAfterAllAnimationDone =
					StartAnimationsAction(onboardingJourneyPlanFragment)
				val animatedBinding = onboardingJourneyPlanFragment.binding
				// Title, subtitle and description start 100 px lower and transparent, then rise
				// over 300 ms with start delays of 0, 200 and 400 ms. Only the description's
				// animator gets the end action, so the action runs after about 700 ms.
				val views: List<View> = ImmutableList.of(
					animatedBinding.title,
					animatedBinding.subtitle,
					animatedBinding.description
				)
				for (view in views) {
					view.translationY = 100f
					view.alpha = 0f
				}
				for (i in views.indices) {
					val view = views[i]
					val last = i == views.size - 1
					val delay = 200L * i
					val animator: ViewPropertyAnimator = view.animate().alpha(1f).translationY(0f)
						.setDuration(300).setInterpolator(BoldOnboardingJourneyPlanFragment.decelerateInterpolator)
						.setStartDelay(delay)
					if (last) {
						val runnable = Runnable { showAfterAllAnimationDone() }
						animator.withEndAction(runnable)
					}
					animator.start()
				}
				// The bottom bar is pushed down by its own current height, then slides back up
				// over 300 ms.
				onboardingJourneyPlanFragment.binding.bottomBar
					.translationY = onboardingJourneyPlanFragment.binding.bottomBar.getHeight().toFloat()
				onboardingJourneyPlanFragment.binding.bottomBar.visibility = View.VISIBLE
				onboardingJourneyPlanFragment.binding.bottomBar.animate().translationY(0f)
					.setInterpolator(BoldOnboardingJourneyPlanFragment.decelerateInterpolator).setDuration(300).start()
			}

			26 -> OnboardingFragmentQuestion.swapToNextQuestion(target as OnboardingFragmentQuestion)

			27 -> {
				val onboardingWritingFragment = target as OnboardingWritingFragment
				val context: Context = onboardingWritingFragment.requireContext()
				// The keyboard is opened for the fragment's edit text using the fragment's
				// context; requireContext throws if the fragment is not attached.
				KeyboardHelper.showKeyboard(context, onboardingWritingFragment.binding.editText)
			}

			28 -> {
				(target as ProfileSectionAdapter).itemListener.onInviteFriendClicked()
			}

			else -> {
				// Any kind not listed above, including 7, treats target as a DrariDorFragment.
				// For example, a 300 px header with minHeaderOffset 80 gives a 220 px spacer, a
				// content margin of 300 and a toolbar margin of 80.
				val fragment = target as DrariDorFragment
				// The header's laid-out height is used, which is 0 before layout, so the sizes
				// below are correct only once the header has been laid out.
				fragment.maxHeaderOffset = fragment.binding.header.height
				// The spacer's params object is changed in place and never reassigned, so this
				// line by itself does not request a new layout.
				fragment.binding.headerSpace.layoutParams.height =
					fragment.maxHeaderOffset - fragment.minHeaderOffset
				val ritualLayoutParams: ViewGroup
						.MarginLayoutParams =
					fragment.binding.content.layoutParams as ViewGroup.MarginLayoutParams
				// Params are reassigned only when the margin actually differs, because setting
				// layoutParams requests a layout pass.
				if (ritualLayoutParams.topMargin != fragment.maxHeaderOffset) {
					ritualLayoutParams.topMargin = fragment.maxHeaderOffset
					fragment.binding.content
						.layoutParams = ritualLayoutParams
				}
				val layoutParams: ViewGroup.MarginLayoutParams =
					fragment.binding.toolbarContent.layoutParams as ViewGroup.MarginLayoutParams
				// The toolbar margin follows the same rule, changing only when it differs from
				// minHeaderOffset.
				if (layoutParams.topMargin != fragment.minHeaderOffset) {
					layoutParams.topMargin = fragment.minHeaderOffset
					fragment.binding.toolbarContent
						.layoutParams = layoutParams
				}
			}
        }
    }
}
