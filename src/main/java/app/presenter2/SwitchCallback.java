/*
 * Dispatches many small callbacks through one class: the kind number picks a branch, and the
 * payload is cast to whatever that branch needs. run passes the payload to a view, accept forwards
 * a delivered value to a presenter, mostly through runOnView, and apply turns a value into a
 * result. Only kinds handled by the called method make sense there, because every unlisted kind
 * falls into that method's default branch, and a mismatched payload throws ClassCastException.
 * Kind 8 in accept shows the chaining: it wraps the skill level in a new kind 9 instance that run
 * later shows as a goal congratulation.
 */
package app.presenter2;

import analytics.Analytics;

import app.agenda.MultiActionHandler;
import app.callbacks4.ActionHandler;
import app.challenge5.ChallengeListPresenter;
import app.circles.data.TabCollector;
import app.coaching.DailyCoachingPresenter;
import app.garvidex.GarviDexListPresenter;
import app.congrat.CongratBackgroundTask;
import app.dailycheck.DefaultSkillManager;
import app.dailycheck.RitualCreator;
import app.dispatch2.LorviTroView;
import app.home.HomeView;
import app.home.ScreenActionHandler;
import app.hometop.HomeTopImageState;
import app.list.ItemListFilter;
import app.onboarding.ProgressDependencies;
import app.lorvitro.LorviTroHabitData;
import app.presenter.base.LoadScreenPresenter;
import app.presenter.base.ScreenView;
import app.presenter.feature.SkillLevelGoalPresenter;
import app.presenter.feature.SkillLevelPresenter2;
import app.presenter.feature.SkillLevelPresenterBase;
import app.presenter.feature.SkillLevelPresenterData;
import app.presenter.feature.SkillLevelScreenView;
import app.profile.edit.ProfilePresenterImpl;
import app.ritual4.ActionDispatcher;
import app.ritual4.HabitsInteractor;
import app.ritual2.CongratScreen;
import app.ritual2.RitualSyncHandler;
import app.settings3.SettingsSyncTask;
import app.support2.ChatbotFeedbackPresenter;
import app.support3.BackgroundTask;
import app.survey.SurveyPresenter;
import app.sync6.MetadataSyncer;
import app.tabs4.MultiTaskHandler;
import app.today.model.CustomCardItem;

import co.sylavik.app.deeplink.TaggedCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingStepBodyMeasurement;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserPublicProfile;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;

import com.google.common.collect.ImmutableList;

import app.repository.SortComparator;

import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;

import home.items.CurrentRitualItem;
import home.items.DailyCoachingItem;
import home.items.RateItem;
import home.items.RitualSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import login.LoginView;

import message.PrimaryActionMessage;

import mvp.BasePresenter;
import mvp.View2;

import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;

import ritual2.AlneVelImpl;
import ritual2.RitualView;

import dravovio.sync.DravoVioSyncSource;

import tasks.Task;

public final class SwitchCallback implements ResultListener, Consumer2, BasePresenter.ViewAction {
    /**
     * Selects the branch. The same number is read separately by run, accept and apply, so it must
     * match the method the instance is handed to.
     */
    public final int kind;
    /**
     * Cast in each branch to the type that kind expects; its type is never checked before the
     * cast.
     */
    public final Object payload;

    public SwitchCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Runs against the view supplied by the presenter. Kinds 5, 9, 10, 12 to 23 and 26 have
     * branches, and any other kind is treated as a skill level placement for a
     * SkillLevelScreenView.
     */
    @Override
    public final void run(View2 view) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 5:
                AlneVelImpl alneVel = (AlneVelImpl) payload;
                ((RitualView) view).showRitual(alneVel.ritual);
                // Opening the detail also logs an analytics event carrying the screen name taken
                // from the payload.
                Analytics.track("Ritual Detail Start", new Analytics.EventProperties("Screen", alneVel.getScreenName()), true);
                break;
            case 9:
                SkillLevel skillLevel = (SkillLevel) payload;
                ((CongratScreen) view).showGoalCongrat(skillLevel);
                break;
            case 10:
                HabitsInteractor habitsInteractor = (HabitsInteractor) payload;
                ((app.ritual4.RitualView) view).showReminders(habitsInteractor.cachedEntries, habitsInteractor.loaded);
                break;
            case 12:
                Exception exception = (Exception) payload;
                ((LoginView) view).showError(exception);
                break;
            case 13:
                Ritual ritual = (Ritual) payload;
                ((HomeView) view).showNote(ritual.getName());
                break;
            case 14:
                HomeTopImageState homeTopImageState = (HomeTopImageState) payload;
                ((HomeView) view).showSource(homeTopImageState);
                break;
            case 15:
                DailyCoachingItem dailyCoachingItem = (DailyCoachingItem) payload;
                ((HomeView) view).showReminderItem(dailyCoachingItem);
                break;
            case 16:
                CustomCardItem customCardItem = (CustomCardItem) payload;
                ((HomeView) view).showDescription(customCardItem.customCard.deeplink);
                break;
            case 17:
                RateItem rateItem = (RateItem) payload;
                ((HomeView) view).showOfferItem(rateItem);
                break;
            case 18:
                RitualSummary ritualSummary = (RitualSummary) payload;
                ((HomeView) view).showStatItem(ritualSummary);
                break;
            case 19:
                CurrentRitualItem currentRitualItem = (CurrentRitualItem) payload;
                ((HomeView) view).showId(currentRitualItem.source.getId());
                break;
            case 20:
                PrimaryActionMessage primaryActionMessage = (PrimaryActionMessage) payload;
                ((HomeView) view).showFilter(primaryActionMessage);
                break;
            case 21:
                OnboardingStepBodyMeasurement measurement = (OnboardingStepBodyMeasurement) payload;
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingView.showBodyMeasurement(measurement);
                break;
            case 22:
                LoadScreenPresenter loadScreenPresenter = (LoadScreenPresenter) payload;
                ScreenView screenView = (ScreenView) view;
                ProgressDependencies dependencies = loadScreenPresenter.loader;
                // Fails at once on the calling thread when the presenter has no loader, rather
                // than inside the background task.
                dependencies.getClass();
                // Loader work runs via Task.runInBackground. The continuation is run on
                // Task.UI_THREAD_EXECUTOR with the presenter.
                Task.callInBackground(new BackgroundTask(dependencies, 14)).continueWith(new SettingsSyncTask(loadScreenPresenter, 2), Task.UI_THREAD_EXECUTOR, null);
                break;
            case 23:
                LorviTroHabitData lorviTroHabitData = (LorviTroHabitData) payload;
                ((LorviTroView) view).showCongratulation(lorviTroHabitData);
                break;
            case 26:
                SkillLevelPresenterBase skillLevelPresenter = (SkillLevelPresenter2) payload;
                SkillLevelScreenView skillLevelScreenView = (SkillLevelScreenView) view;
                // openRitual takes only an id, so the target ritual is unwrapped from the
                // presenter data and cast to Ritual; checkTargetRitual is called on the presenter
                // before that read.
                skillLevelPresenter.checkTargetRitual();
                skillLevelScreenView.openRitual(((Ritual) ((SkillLevelPresenterData) skillLevelPresenter.data()).targetRitual.get()).getId());
                break;
            default:
                // Reached by every kind without its own case, including 0 to 4, so a wrong kind
                // ends here as a ClassCastException unless the payload is a placement.
                SkillLevelPresenterBase.SkillLevelPlacement skillLevelPlacement = (SkillLevelPresenterBase.SkillLevelPlacement) payload;
                ((SkillLevelScreenView) view).showPlacement(skillLevelPlacement);
                break;
        }
    }

    /**
     * Handles kinds 3, 6, 7, 8, 11, 24, 25 and 28. Any other kind treats payload as a
     * SurveyPresenter and value as an OnboardingStepSolviVex. Except kind 3, each branch
     * reaches the view only through runOnView.
     */
    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 3:
                ItemListFilter itemListFilter = (ItemListFilter) payload;
                String text = (String) value;
                // The text goes straight to the filter's callback on whatever thread delivered it.
                itemListFilter.callback.onItemAdded(text);
                break;
            case 6:
                ChallengeListPresenter challengeListPresenter = (ChallengeListPresenter) payload;
                Exception exception = (Exception) value;
                // Each getClass() call in these branches is a null check: a missing presenter
                // throws before anything is scheduled.
                challengeListPresenter.getClass();
                // The exception travels into the view action together with the presenter.
                challengeListPresenter.runOnView(new MultiActionHandler(25, challengeListPresenter, exception));
                break;
            case 7:
                DailyCoachingPresenter dailyCoachingPresenter = (DailyCoachingPresenter) payload;
                Exception exception2 = (Exception) value;
                dailyCoachingPresenter.getClass();
                // The error is logged with its cause, and the view action built next carries no
                // data about the failure.
                Ln.e("DailyCoachingPresenter", exception2, "Cannot get today daily coaching.");
                dailyCoachingPresenter.runOnView(new ActionHandler(18));
                break;
            case 8:
                RitualSyncHandler ritualSyncHandler = (RitualSyncHandler) payload;
                SkillLevel skillLevel = (SkillLevel) value;
                ritualSyncHandler.getClass();
                // Re-enters this class: the new kind 9 instance later runs in run, where the skill
                // level goes to showGoalCongrat.
                ritualSyncHandler.runOnView(new SwitchCallback(skillLevel, 9));
                break;
            case 11:
                GarviDexListPresenter coachingListPresenter = (GarviDexListPresenter) payload;
                List items = (List) value;
                coachingListPresenter.getClass();
                coachingListPresenter.runOnView(new TabCollector(items, 2));
                break;
            case 24:
                ChatbotFeedbackPresenter chatbotFeedbackPresenter = (ChatbotFeedbackPresenter) payload;
                Exception exception3 = (Exception) value;
                chatbotFeedbackPresenter.getClass();
                // The exception itself is not passed on; the view action is built from a fixed
                // kind only.
                chatbotFeedbackPresenter.runOnView(new MultiTaskHandler(6));
                break;
            case 25:
                ProfilePresenterImpl profilePresenter = (ProfilePresenterImpl) payload;
                UserPublicProfile userProfile = (UserPublicProfile) value;
                profilePresenter.getClass();
                profilePresenter.runOnView(new ActionDispatcher(9, profilePresenter, userProfile));
                break;
            case 28:
                SkillLevelGoalPresenter skillLevelGoalPresenter = (SkillLevelGoalPresenter) payload;
                Boolean bool = (Boolean) value;
                skillLevelGoalPresenter.getClass();
                skillLevelGoalPresenter.runOnView(new TaggedCallback(bool, 9));
                break;
            default:
                SurveyPresenter surveyPresenter = (SurveyPresenter) payload;
                OnboardingStepSolviVex solviVexStep = (OnboardingStepSolviVex) value;
                surveyPresenter.getClass();
                surveyPresenter.runOnView(new ScreenActionHandler(18, surveyPresenter, solviVexStep));
                break;
        }
    }

    /**
     * Kinds 0 to 2 return a computed value or the shared NotificationEvent instance, and every
     * other kind starts a background task and returns that task.
     */
    @Override
    public final Object apply(Object value) {
        int kind = this.kind;
        Object payload = this.payload;
        Object result;
        switch (kind) {
            case 0:
                StateBundle stateBundle = (StateBundle) payload;
                Map map = (Map) value;
                stateBundle.getClass();
                // Copies the values, so the caller's map is not changed by the sort; an empty map
                // yields an empty list.
                ArrayList list = new ArrayList(map.values());
                list.sort(new SortComparator(4));
                result = list;
                break;
            case 1:
                DravoVioSyncSource dravoVioSyncSource = (DravoVioSyncSource) payload;
                NotificationEvent notificationEvent = (NotificationEvent) value;
                // The incoming event only triggers the reset; its content is not read.
                dravoVioSyncSource.settings.reset();
                // Returns the shared NotificationEvent instance whatever the input was.
                result = NotificationEvent.INSTANCE;
                break;
            case 2:
                MetadataSyncer metadataSyncer = (MetadataSyncer) payload;
                String string = (String) value;
                // Stores the value under the key lastUrl in the flags' cached storage, replacing
                // the previous value.
                metadataSyncer.syncFlags.getCachedStorage().putString("lastUrl", string);
                result = NotificationEvent.INSTANCE;
                break;
            default:
                DefaultSkillManager defaultSkillManager = (DefaultSkillManager) payload;
                Ritual ritual = (Ritual) value;
                RitualCreator ritualCreator = defaultSkillManager.notifier;
                ritualCreator.getClass();
                // Returns the task itself rather than waiting for it, so the background work may
                // still be running after apply has returned.
                return Task.callInBackground(new CongratBackgroundTask(ritualCreator, ritual, "DefaultSkillManager"));
        }
        return result;
    }
}
