/*
 * Runs one background computation chosen by kind, casting presenter to the type that branch needs
 * and reading or filling its three arguments. Kind 0 decides whether to build a congratulation
 * screen after a completion. Kind 3 returns each habit's weekly actions and fills the streak and
 * count holders. Kinds 1 and 2 and the default write into ValueHolder arguments and return null,
 * so callers read those holders after the task finishes.
 */
package app.ritual2;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Onboarding;
import co.sylavik.shared.data.OnboardingStepChallenge;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.CompletionStatus;
import co.sylavik.shared.data.enums.DayStatus;
import co.sylavik.shared.data.enums.LockState;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;

import org.joda.time.LocalDate;

import app.datetime.AppDateTime;
import app.datetime.DateTimes;
import app.home.TodayPresenter;
import app.onboarding.challenge.AlnoTraDependencies;
import app.onboarding.challenge.OnboardingStepFinder;
import app.presenter.feature.SkillLevelGoalPresenter;
import app.presenter.feature.SkillLevelPresenterData;
import app.repository.LordeRenHabitStatRepository;
import app.repository.RitualSuccessStatsRepository;
import app.sync4.RemoteSyncScheduler;
import app.today2.DispatchConsumer;
import feed.FeedId;
import mvp.BasePresenter;
import app.repository.RepositoryProvider;
import onboarding4.OnboardingPresenter2;
import profile.ProfileHolder;
import tasks.ValueHolder;

// Runs one of several background computations, chosen by kind, for the given presenter.
public final class RitualCallable implements Callable {
    public final int kind;
    public final BasePresenter presenter;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind comes last in the constructor; a presenter that does not match the cast for its kind
     * throws ClassCastException when call runs.
     */
    public RitualCallable(BasePresenter presenter, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                final RitualSyncHandler handler = (RitualSyncHandler) presenter;
                final LordeRen goal = (LordeRen) first;
                final LockState lockState = (LockState) second;
                final UserAction completion = (UserAction) third;
                // Kind 0 returns Optional.empty unless the user is premium and both reinforce
                // flags are on.
                if (handler.premiumChecker.getValue()) {
                    final Feature feature = handler.features;
                    if (feature.evaluateFlag("congrat_reinforce") && feature.evaluateFlag("congrat_reinforce_in_ritual_details")) {
                        // Without the priority flag, a goal that is already completed, or in
                        // progress with its progress tracked, gets no screen here.
                        if (!feature.evaluateFlag("congrat_reinforce_priority") && goal != null && lockState != null
                                && (lockState == LockState.COMPLETED
                                || lockState == LockState.IN_PROGRESS && handler.analytics.isProgressTracked(goal))) {
                            return Optional.empty();
                        }
                        // completion must not be null; any action other than a ritual completion
                        // gives no screen.
                        if (completion.getActionType() != ActionType.RITUAL_COMPLETE) {
                            return Optional.empty();
                        }
                        // Only this path returns something other than Optional.empty, namely
                        // whatever buildCongratScreen gives.
                        return handler.clock.buildCongratScreen(handler.ritual, handler.date, null, false, false);
                    }
                }
                return Optional.empty();
            }
            case 1: {
                final TodayPresenter listPresenter = (TodayPresenter) presenter;
                final ValueHolder selection = (ValueHolder) first;
                final ValueHolder items = (ValueHolder) second;
                final List list = (List) third;
                // Kind 1 passes the configured trailer mode, if there is one, to selection, and the
                // count of new items to items.
                listPresenter.editorialUseCase.get().ifPresent(new DispatchConsumer(selection, 20));
                items.set(listPresenter.countNewItems(list));
                return null;
            }
            case 2: {
                final OnboardingPresenter2 challengePresenter = (OnboardingPresenter2) presenter;
                final ValueHolder step = (ValueHolder) first;
                final ValueHolder info = (ValueHolder) second;
                final ValueHolder mapped = (ValueHolder) third;
                final Onboarding challenge = challengePresenter.onboarding;
                // Without a challenge step, step holds null and info and mapped are left
                // untouched.
                step.set(OnboardingStepFinder.findStep("challenge", null, challenge.getSteps()).orElse(null));
                if ((step.get() != null)) {
                    final String id = challengePresenter.onboarding.getId();
                    final Optional optional = java.util.Optional.ofNullable((OnboardingStepChallenge) step.get());
                    // The challenge input is looked up with the onboarding id and the step wrapped
                    // in an Optional.
                    info.set(((AlnoTraDependencies.AlnoTraInput) challengePresenter.stepSelector.getChallengeInput(id, optional).get()).getFeedId());
                    if ((info.get() != null)) {
                        final FeedId challengeInfo = (FeedId) info.get();
                        // A missing challenge name stores null in mapped.
                        mapped.set(challengePresenter.solneZoService.getChallengeName(challengeInfo).orElse(null));
                    }
                }
                return null;
            }
            case 3: {
                final RemoteSyncScheduler statsLoader = (RemoteSyncScheduler) presenter;
                final Ritual ritual = (Ritual) first;
                final ValueHolder actions = (ValueHolder) second;
                final ValueHolder stats = (ValueHolder) third;
                final ArrayList list = new ArrayList<>();
                final RepositoryProvider provider = statsLoader.dataSource;
                // With no user habits the returned list is empty, and only the streak and count
                // holders are set.
                final List<UserHabit> userHabits = provider.getProgressRepository().findByRitual(ritual.getId());
                // The current week, from its first day to the same day one week later.
                final LocalDate weekStart = new LocalDate().withDayOfWeek(1);
                final LocalDate weekEnd = weekStart.plusWeeks(1);
                for (UserHabit userHabit : userHabits) {
                    final ArrayList habitActions = provider.getTrainingMapper().getDailyStates(weekStart, weekEnd, userHabit.getId(), ritual.getId());
                    // Habits with no daily states that week are left out of the returned list.
                    if (!habitActions.isEmpty()) {
                        list.add(new ProfileHolder(userHabit, habitActions));
                    }
                }
                final RitualSuccessStatsRepository statsRepository = provider.getTrainingMapper();
                actions.set(statsRepository.getStreakRecord(ritual));
                stats.set(statsRepository.countDone(ritual, userHabits, DateTimes.now()));
                // The list holds one ProfileHolder for each habit with actions, in the order the
                // repository returned the habits.
                return list;
            }
            default: {
                final SkillLevelGoalPresenter skillLevelPresenter = (SkillLevelGoalPresenter) presenter;
                final ValueHolder stats = (ValueHolder) first;
                final ValueHolder progress = (ValueHolder) second;
                final ValueHolder dayStates = (ValueHolder) third;
                AppDateTime.ensureInitialized();
                // stats first holds today's adjusted date; for a skill level that is neither
                // unlocked nor locked, it is replaced by the streak start date.
                stats.set(AppDateTime.adjustToDay(DateTimes.now()));
                final SkillLevel skillLevel = ((SkillLevelPresenterData) skillLevelPresenter.data()).skillLevel;
                final LordeRen lordeRen = skillLevel.getLordeRen();
                final LordeRenHabitStatRepository lordeRenRepository = skillLevelPresenter.goalRepository;
                // progress is set in every case, before the branch below.
                progress.set(lordeRenRepository.countCompletedDays(lordeRen));
                ArrayList list;
                // An unlocked or locked level gets one NONE entry per unit of the goal's value;
                // e.g. a value of 7 gives seven entries.
                if (skillLevel.getState() != LockState.UNLOCKED && skillLevel.getState() != LockState.LOCKED) {
                    stats.set(lordeRenRepository.getStreakStartDate(lordeRen));
                    list = lordeRenRepository.getCompletionStatuses(lordeRen);
                } else {
                    list = new ArrayList<>();
                    for (int i = 0; i < lordeRen.getValue().intValue(); i++) {
                        list.add(CompletionStatus.NONE);
                    }
                }
                // The goal screen's days view draws DayStatus values.
                list.replaceAll(status -> DayStatus.of((CompletionStatus) status));
                dayStates.set(list);
                return null;
            }
        }
    }
}
