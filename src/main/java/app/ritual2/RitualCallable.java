package app.ritual2;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Challenge;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.DayState;
import co.sylavik.shared.data.enums.LockState;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;

import calendar.LocalDay;
import challenges.ChallengePresenter;
import clock.DayCalculator;
import clock.TimeSource;
import history.HabitHistory;
import info.ChallengeInfo;
import lists.ListPresenter;
import mvp.BasePresenter;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import repository.SkillGoalRepository;
import repository.StatsRepository;
import skills.SkillLevelPresenter;
import skills.SkillLevelState;
import stats.RitualStatsLoader;
import steps.StepLoader;
import tasks.ValueHolder;
import today.HolderConsumer;

// Runs one of several background computations, chosen by kind, for the given presenter.
public final class RitualCallable implements Callable {
    public final int kind;
    public final BasePresenter presenter;
    /**
     * The meaning and type of first, second and third depend on kind. A mismatched presenter or
     * argument throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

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
            // Kind 0 resolves a congrat for the presenter's ritual, or returns Optional.empty().
            // It requires premium plus both "congrat_reinforce" flags.
            case 0: {
                final RitualSyncHandler handler = (RitualSyncHandler) presenter;
                final LordeRen goal = (LordeRen) first;
                final LockState lockState = (LockState) second;
                final UserAction completion = (UserAction) third;
                if (handler.premiumChecker.getValue()) {
                    final Feature feature = handler.features;
                    if (feature.evaluateFlag("congrat_reinforce") && feature.evaluateFlag("congrat_reinforce_in_ritual_details")) {
                        // Without the priority flag, a goal that is completed, or in progress and
                        // already tracked, suppresses the congrat. Here && binds tighter than ||.
                        if (!feature.evaluateFlag("congrat_reinforce_priority") && goal != null && lockState != null
                                && (lockState == LockState.COMPLETED
                                || lockState == LockState.IN_PROGRESS && handler.analytics.isProgressTracked(goal))) {
                            return Optional.empty();
                        }
                        // Only a ritual completion gets a congrat. The completion must be non-null
                        // at this point.
                        if (completion.getActionType() != ActionType.RITUAL_COMPLETE) {
                            return Optional.empty();
                        }
                        return handler.clock.buildCongratScreen(handler.ritual, handler.date, null, false, false);
                    }
                }
                return Optional.empty();
            }
            case 1: {
                final ListPresenter listPresenter = (ListPresenter) presenter;
                final ValueHolder selection = (ValueHolder) first;
                final ValueHolder items = (ValueHolder) second;
                final List list = (List) third;
                // Kind 1 passes the current selection, if there is one, to selection, and the
                // mapped list to items.
                listPresenter.selectionSource.getCurrent().ifPresent(new HolderConsumer(selection, 20));
                items.set(listPresenter.mapItems(list));
                return null;
            }
            case 2: {
                final ChallengePresenter challengePresenter = (ChallengePresenter) presenter;
                final ValueHolder step = (ValueHolder) first;
                final ValueHolder info = (ValueHolder) second;
                final ValueHolder mapped = (ValueHolder) third;
                final Challenge challenge = challengePresenter.challenge;
                // Kind 2 loads info only when a step was found, and maps it only when info was
                // set.
                step.set(challengePresenter.stepFinder.find("challenge", null, challenge.getSteps()).orElse(null));
                if ((step.get() != null)) {
                    final String id = challengePresenter.challenge.getId();
                    final Optional optional = java.util.Optional.ofNullable(step.get());
                    info.set(((StepLoader.Result) challengePresenter.resultLoader.load(id, optional).get()).getInfo());
                    if ((info.get() != null)) {
                        final ChallengeInfo challengeInfo = (ChallengeInfo) info.get();
                        mapped.set(challengePresenter.infoMapper.map(challengeInfo).orElse(null));
                    }
                }
                return null;
            }
            case 3: {
                final RitualStatsLoader statsLoader = (RitualStatsLoader) presenter;
                final Ritual ritual = (Ritual) first;
                final ValueHolder actions = (ValueHolder) second;
                final ValueHolder stats = (ValueHolder) third;
                // Kind 3 returns habit histories for the current week and also fills actions and
                // stats for the ritual.
                final ArrayList list = new ArrayList<>();
                final RepositoryProvider provider = statsLoader.repositoryProvider;
                final List<UserHabit> userHabits = provider.getProgressRepository().findByRitual(ritual.getId());
                // The current week, from its first day to the same day one week later.
                final LocalDay weekStart = new LocalDay().withDayOfWeek(1);
                final LocalDay weekEnd = weekStart.withMillis(weekStart.chronology.weeks().add(1, weekStart.millis));
                for (UserHabit userHabit : userHabits) {
                    final ArrayList habitActions = provider.getUserActionRepository().findActions(weekStart, weekEnd, userHabit.getId(), userHabit.getHabit().getUid());
                    // Habits with no actions this week are left out of the returned list.
                    if (!habitActions.isEmpty()) {
                        list.add(new HabitHistory(userHabit, habitActions));
                    }
                }
                actions.set(provider.getUserActionRepository().findForRitual(ritual));
                final StatsRepository statsRepository = provider.getStatsRepository();
                final RitualRepository ritualRepository = provider.getEventRepository();
                stats.set(statsRepository.computeStats(ritualRepository, ritual));
                return list;
            }
            // The default kind fills today, the goal's progress and per-day states for the
            // presenter's skill level.
            default: {
                final SkillLevelPresenter skillLevelPresenter = (SkillLevelPresenter) presenter;
                final ValueHolder stats = (ValueHolder) first;
                final ValueHolder progress = (ValueHolder) second;
                final ValueHolder dayStates = (ValueHolder) third;
                DayCalculator.initialize();
                // stats receives today's day here. For levels that are neither UNLOCKED nor
                // LOCKED, a second set call below passes goal stats.
                stats.set(DayCalculator.toDay(TimeSource.now()));
                final SkillLevel skillLevel = ((SkillLevelState) skillLevelPresenter.getState()).skillLevel;
                final LordeRen lordeRen = skillLevel.getLordeRen();
                final SkillGoalRepository lordeRenRepository = skillLevelPresenter.lordeRenRepository;
                progress.set(lordeRenRepository.getProgress(lordeRen));
                ArrayList list;
                // Levels that are UNLOCKED or LOCKED get getDayCount() NONE entries. For example,
                // 21 days gives 21 NONE states.
                if (skillLevel.getState() != LockState.UNLOCKED && skillLevel.getState() != LockState.LOCKED) {
                    stats.set(lordeRenRepository.getStats(lordeRen));
                    list = lordeRenRepository.getDayStates(lordeRen);
                } else {
                    list = new ArrayList<>();
                    for (int i = 0; i < lordeRen.getValue().intValue(); i++) {
                        list.add(DayState.NONE);
                    }
                }
                dayStates.set(list);
                return null;
            }
        }
    }
}
