/*
 * A single View.OnClickListener serves many screens. The constructor stores a target object and an
 * integer kind, and onClick switches on kind, casts the target to the class that kind expects and
 * runs that screen's click action on it. Only the callers keep each kind paired with the right
 * target type, so a mismatched target throws ClassCastException when the view is tapped, not when
 * the handler is built. Both fields are final, so an instance runs the same branch on every tap.
 * Several branches check optional data or a nullable field first and do nothing when it is absent.
 */
package app.ui.dialogs;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import co.thefab.mind.R;
import co.sylavik.app.ui.dialogs.RitualImageDialog;
import co.sylavik.app.ui.screen.addhabit.HabitAdapter;
import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity;
import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleFragment;
import co.sylavik.app.ui.screen.circles.dailypledge.DailyPledgeActivity;
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity;
import co.sylavik.app.ui.screen.createhabit.CreateHabitFragment;
import co.sylavik.app.ui.screen.editritual.EditRitualFragment;
import co.sylavik.app.ui.screen.habitdetail.HabitDetailActivity;
import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.login.LoginDetailRequestFragment;
import co.sylavik.app.ui.screen.login.LoginFragment;
import co.sylavik.app.ui.screen.login.LoginWelcomeBackFragment;
import co.sylavik.app.ui.screen.main.today.viewholder.ContentViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.GoalViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.InternetRequiredViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.MakeMeFabulousViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.RitualViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.GarvoLixViewHolder;
import co.sylavik.app.ui.screen.onboarding.BoldOnboardingFragmentQuestion;
import co.sylavik.app.ui.screen.lorvitro.PlayHabitAdapter;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;
import co.sylavik.app.ui.views.AudioPlaybackController;
import co.sylavik.app.ui.views.BoldOnboardingQuestionView;
import co.sylavik.app.ui.views.ScaleFloatingActionButton;
import co.sylavik.app.ui.views.StreakView;
import co.sylavik.shared.util.InstanceConsumers;

import java.util.List;
import java.util.Optional;

import analytics.Analytics;
import synoro.LorviTroAnimatorEndListener;
import co.sylavik.shared.feature.backup.domain.model.BackupData;
import app.support.CommunityFragment;
import app.callbacks.CallbackDispatcher;
import app.home.HomePresenter;
import app.ui.dialogs2.MainFabController;
import app.onboarding2.OnboardingJourneyPlanFragment;
import app.onboarding2.OnboardingWritingFragment;
import app.draridor.DayPagerAdapter;
import app.profile.list.ProfileSectionAdapter;
import home.items.ContentItem;
import home.items.InternetRequiredItem;
import home.items.MakeMeFabulousItem;
import home.items.GarvoLixItem;
import utils.KotlinUtility;
import onboarding2.OnboardingRegularWebViewFragment;

public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 through 28 each have their own case, and every other value,
     * negative or larger, falls to the DayPagerAdapter default.
     */
    public final int kind;

    /**
     * The object the chosen branch casts and acts on; its runtime class must match the class that
     * kind's case casts to.
     */
    public final Object target;

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads kind and target into locals once; streakView starts null and is assigned only in the
     * kind 27 branch.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        StreakView streakView = null;
        Object o = this.target;
        // kind selects which screen's click action runs on target
        switch (kind) {
            case 0:
                WhyAmIDoingDialog whyAmIDoingDialog = (WhyAmIDoingDialog)o;
                // Properties are alternating key and value pairs (Category, Screen, ParentName,
                // Value) naming the challenge intro screen and the button pressed.
                Analytics.EventProperties eventProperties = new Analytics.EventProperties(
                        "Category",
                        "Challenges Feature",
                        "Screen",
                        "ChallengeIntroActivity",
                        "ParentName",
                        "Challenge Details",
                        "Value",
                        "Ok Got it");
                Analytics.track("Dialog Button Tap", eventProperties, true);
                // The event is tracked before dismiss, so it is recorded even though the dialog
                // closes right after.
                whyAmIDoingDialog.dismiss();
                break;
            case 1:
                SwitchJourneyDialog wAD_i = (SwitchJourneyDialog)o;
                wAD_i.dismiss();
                break;
            case 2:
                HabitAdapter.ButterknifeViewHolder lambda_2 = (HabitAdapter.ButterknifeViewHolder)o;
                lambda_2.toggleHabitState();
                break;
            case 3:
                FullScreenAlarmActivity lambda_3 = (FullScreenAlarmActivity)o;
                ScaleFloatingActionButton swipeToStartView = lambda_3.binding.launchButton;
                // The binding's launchButton can be null, so its animation is stopped only when
                // the button exists.
                if (swipeToStartView != null) {
                    swipeToStartView.stopAnimation();
                }

                // The flag is set before the presenter call, so any code reached from
                // scheduleReminder already sees it as true.
                lambda_3.leaveHintSeen = true;
                lambda_3.presenter.scheduleReminder();
                break;
            case 4:
                BackupRestoreActivity lambda_4 = (BackupRestoreActivity)o;
                BackupData lambda_4_dataBackup = lambda_4.backupData;
                // A backup already chosen is restored directly. Otherwise the list decides: null
                // or empty does nothing, a single entry restores get(0) at once, and two or more
                // open a picker, e.g. three backups show the dialog.
                if (lambda_4_dataBackup != null) {
                    lambda_4.onRestoreNowClicked(lambda_4_dataBackup);
                } else {
                    List<BackupData> lambda_4_backkup = lambda_4.backupsList;
                    if (lambda_4_backkup != null && !lambda_4_backkup.isEmpty()) {
                        if (lambda_4.backupsList.size() > 1) {
                            // The picker gets the activity, the full list, a dispatcher built with
                            // code 13, and the premium flag; it is stored in restoreOptions before
                            // show so the activity keeps a reference to it.
                            lambda_4.restoreOptions = new BackupDeviceDialog(
                                    lambda_4,
                                    lambda_4.backupsList,
                                    new app.dispatch5.CallbackDispatcher(lambda_4, 13),
                                    lambda_4.userManager.isPremium());
                            lambda_4.restoreOptions.show();
                        } else {
                            lambda_4.onRestoreNowClicked(lambda_4.backupsList.get(0));
                        }
                    }
                }
                break;
            case 5:
                ChallengeIntroActivity lambda_5 = (ChallengeIntroActivity)o;
                // onDownloadFailed is the presenter's "Start Closed Live Challenge Onboarding" step.
                lambda_5.getPresenter().onDownloadFailed();
                break;
            case 6:
                CreateOrEditCircleFragment lambda_6 = (CreateOrEditCircleFragment)o;
                lambda_6.openCoverPicker();
                break;
            case 7:
                DailyPledgeActivity lambda_7 = (DailyPledgeActivity)o;
                lambda_7.finish();
                break;
            case 8:
                CoachingAudioActivity lambda_8 = (CoachingAudioActivity)o;
                AudioPlaybackController audioPlaybackController = lambda_8.audioController;
                audioPlaybackController.togglePlayPause();
                break;
            case 9:
                ((CreateHabitFragment)o).presenter.onDone();
                break;
            case 10:
                EditRitualFragment lambda_10 = (EditRitualFragment)o;
                // A new dialog is built on each tap from the fragment's activity, its Picasso
                // instance, the current ritual image and the ringtone options, and is kept in
                // imageDialog before it is shown.
                lambda_10.imageDialog = new RitualImageDialog(
                        lambda_10.getActivity(),
                        lambda_10.picasso,
                        lambda_10.ritual.getImage(),
                        lambda_10.ringtoneOptions,
                        new EditRitualFragment.RitualImageListener(lambda_10));
                lambda_10.imageDialog.show();
                break;
            case 11:
                // The work is done by a static method on the activity class that takes the
                // activity as its argument.
                HabitDetailActivity.handleFabAction((HabitDetailActivity)o);
                break;
            case 12:
                LoginDetailRequestFragment lambda_12 = (LoginDetailRequestFragment)o;
                // Moves the login flow to the full-name step, passing false as showStep's second
                // argument.
                lambda_12.getLoginActivity().showStep(LoginActivity.Step.DETAIL_FULL_NAME, false);
                break;
            case 13:
                LoginFragment lambdaloginFragment = (LoginFragment)o;
                lambdaloginFragment.startGoogleSignIn();
                break;
            case 14:
                LoginWelcomeBackFragment lambda_14 = (LoginWelcomeBackFragment)o;
                // Sends the login flow to the password-reset step, again with false as the second
                // argument.
                lambda_14.getLoginActivity().showStep(LoginActivity.Step.PASSWORD_RESET, false);
                break;
            case 15:
                CommunityFragment communityFragmentLambda = (CommunityFragment)o;
                FragmentActivity fragmentActivity = communityFragmentLambda.requireActivity();
                Intent intent = LoginActivity.Companion.createIntent(fragmentActivity);
                // The intent is started on the hosting activity rather than the fragment, with
                // request code 14, so the login result comes back to that activity's
                // onActivityResult under that code.
                communityFragmentLambda.requireActivity().startActivityForResult(intent, 14);
                break;
            case 16:
                ((MainFabController)o).presenter.onLaunchTapped();
                break;
            case 17:
                ContentViewHolder contentViewHolder = (ContentViewHolder)o;
                Optional optional = contentViewHolder.getItem();
                HomePresenter contentViewHolder_homePresenter = contentViewHolder.presenter;
                // getItem returns an Optional; when the holder has no item the tap does nothing,
                // and otherwise the item is cast to ContentItem and sent to showSummary.
                if (optional.isPresent()) {
                    contentViewHolder_homePresenter.showSummary((ContentItem) optional.get());
                }
                break;
            case 18:
                GoalViewHolder.onGoalClicked((GoalViewHolder)o);
                break;
            case 19:
                InternetRequiredViewHolder lambdainternetRequiredViewHolder = (InternetRequiredViewHolder)o;
                Optional opt = lambdainternetRequiredViewHolder.getItem();

                HomePresenter internetRequiredViewHolder_homePresenter = lambdainternetRequiredViewHolder.presenter;

                // Same empty check as the content holder: with no item nothing happens, otherwise
                // the item is cast to InternetRequiredItem for showSaved.
                if (opt.isPresent()) {
                    internetRequiredViewHolder_homePresenter.showSaved((InternetRequiredItem)opt.get());
                }
                break;
            case 20:
                MakeMeFabulousViewHolder lambdamakeMeFabulousViewHolder = (MakeMeFabulousViewHolder)o;
                Optional lambdamakeMeFabulousViewHolder_optional = lambdamakeMeFabulousViewHolder.getItem();

                HomePresenter makeMeFabulousViewHolder_homepresenter = lambdamakeMeFabulousViewHolder.presenter;

                // With no item the tap is ignored; otherwise it is cast to MakeMeFabulousItem and
                // passed to showCount.
                if (lambdamakeMeFabulousViewHolder_optional.isPresent()) {
                    makeMeFabulousViewHolder_homepresenter.showCount((MakeMeFabulousItem)lambdamakeMeFabulousViewHolder_optional.get());
                }
                break;
            case 21:
                RitualViewHolder ritualViewHolder = (RitualViewHolder)o;
                ritualViewHolder.onRitualClicked();
                break;
            case 22:
                GarvoLixViewHolder garvoLixViewHolder = (GarvoLixViewHolder)o;
                Optional garvoLixViewHolder_optional = garvoLixViewHolder.getItem();

                HomePresenter garvoLixHomePresenter = garvoLixViewHolder.presenter;

                // An absent item is ignored; a present one is cast to GarvoLixItem and passed to
                // showTip.
                if (garvoLixViewHolder_optional.isPresent()) {
                    garvoLixHomePresenter.showTip((GarvoLixItem)garvoLixViewHolder_optional.get());
                }
                break;
            case 23:
                BoldOnboardingFragmentQuestion boldOnboardingFragmentQuestion = (BoldOnboardingFragmentQuestion)o;
                BoldOnboardingQuestionView boldOnboardingQuestionview = boldOnboardingFragmentQuestion.getAnswersView();

                // Only answers that pass validate are submitted; when validation fails this branch
                // does nothing further.
                boolean isValid = boldOnboardingQuestionview.validate();
                if (isValid) {
                    // The answers view is fetched again and passed to onAnswerSubmitted with true
                    // as the second argument.
                    BoldOnboardingQuestionView BoldOnboardingQuestionView2 = boldOnboardingFragmentQuestion.getAnswersView();

                    boldOnboardingFragmentQuestion.onAnswerSubmitted(BoldOnboardingQuestionView2, true);
                }
                break;
            case 24:
                OnboardingJourneyPlanFragment onboardingJourneyPlanFragment = (OnboardingJourneyPlanFragment)o;
                // Continuing is handed to the fragment's listener field rather than to a method on
                // the fragment.
                onboardingJourneyPlanFragment.listener.continueOnboarding();
                break;
            case 25:
                OnboardingWritingFragment onboardingWritingFragment = (OnboardingWritingFragment)o;
                onboardingWritingFragment.onContinueClicked();
                break;
            case 26:
                OnboardingRegularWebViewFragment onBoardingRegularWebViewFragment = (OnboardingRegularWebViewFragment)o;
                // Closes this fragment through KotlinUtility, giving it the fragment's own
                // activity.
                KotlinUtility.closeFragment(onBoardingRegularWebViewFragment.getActivity(), onBoardingRegularWebViewFragment);
                break;
            case 27:
                PlayHabitAdapter playHabitAdapter = (PlayHabitAdapter)o;
                // The handler removes itself from the clicked view before anything else, so later
                // taps on that view do nothing even when the listener below is null.
                view.setOnClickListener(null);
                PlayHabitAdapter.Listener playHabitAdapterListener = playHabitAdapter.listener;
                // With no listener set, the tap only clears the view's click handler.
                if (playHabitAdapterListener != null) {
                    // The adapter's listener must be a LorviTroFragment, or this cast throws.
                    LorviTroFragment lorviTroFragment = (LorviTroFragment)playHabitAdapterListener;
                    // The completion sound plays only when connectionChecker's value is true; the
                    // steps after it run either way.
                    if (lorviTroFragment.connectionChecker.getValue()) {
                        lorviTroFragment.soundPlayer.playSound(R.raw.select_done, 0, null);
                    }
                    // expandedView can be null, and then streakView keeps its initial null.
                    View lorviTroFragmentExpandedView = lorviTroFragment.binding.expandedView;
                    if (lorviTroFragmentExpandedView != null) {
                        streakView = (StreakView)lorviTroFragmentExpandedView.findViewById(R.id.streakView);
                    }

                    // Without a streak view, the next step goes straight to the hosting activity,
                    // and only when it is a LorviTroActivity. With one, the step waits for the
                    // streak animation to end.
                    if (streakView == null) {
                        // The dispatcher is built with code 9 and passed to ifInstance along with
                        // the fragment's activity and the LorviTroActivity class.
                        CallbackDispatcher lorviTroFragmentCallback = new CallbackDispatcher(9);
                        InstanceConsumers.ifInstance(lorviTroFragment.getActivity(), LorviTroActivity.class, lorviTroFragmentCallback);
                    } else {
                        streakView.animateTodayDone(new LorviTroAnimatorEndListener(lorviTroFragment));
                    }
                }
                break;
            case 28:
                ProfileSectionAdapter.ProfileItemListener profileItemListener = (ProfileSectionAdapter.ProfileItemListener)o;
                profileItemListener.onInviteFriendClicked();
                break;
            default:
                // Reached by every kind without its own case, so the target must be a
                // DayPagerAdapter; the branch calls invoke on its dateFormatter with no arguments.
                DayPagerAdapter dayPagerAdapter = (DayPagerAdapter)o;
                dayPagerAdapter.dateFormatter.invoke();
                break;
        }
    }
}
