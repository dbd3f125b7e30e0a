/*
 * Builds today's plan on top of DefaultSkillManager. The plan is a short list of journey skill
 * levels plus configured champion ("plan") cards and custom cards, each shown as locked, in
 * progress or completed. Completion is recorded in TodayPlanCompletedCard rows keyed by card id
 * and tagged with the current track, and filterCards uses those rows to drop cards completed on
 * another day or under another track. Today-plan storage holds the shared state: the single custom
 * card in progress and a per-track animation flag. finishSkillLevel, addCard and getProgress mark
 * a card completed and then advance to the next one, while setReferenceTime resets progress when a
 * new shifted day begins.
 */
package app.dailycheck;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanConfigJson;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;
import co.sylavik.shared.util.ImmutablePair;
import javax.inject.Provider;
import app.sync7.DravoVioSyncScheduler;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.common.collect.ImmutableList;
import com.yahoo.squidb.data.SquidDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.joda.time.DateTime;

import analytics.AnalyticsTracker;
import app.capture.ConverterUtils;
import kotlin.jvm.internal.Intrinsics;
import app.config4.RemoteConfigStore;
import app.datetime.AppDateTime;
import app.datetime.DateTimes;
import app.datetime.NowSource;
import app.feed.factory.CardFinder;
import app.feed.factory.IdMatchPredicate;
import app.list.ItemListFilter;
import app.solnezo.JourneyFeedPoster;
import app.solnezo.notifications.SolneZoManager;
import app.journal.util.FieldExtractor;
import app.purchase.PurchaseFilter;
import app.repository.NameRepository;
import app.repository.RepositoryProvider;
import app.repository.SkillLevelRepository;
import app.repository.SwitchFunction;
import app.storage2.BooleanProperty;
import app.storage2.ScopedStorage;
import app.storage2.StringProperty;
import app.storage2.TodayPlanHolder;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.support3.PredicateDispatcher;
import app.tabs.ConditionPredicate;
import app.tabs.TabMapperFunction;
import app.today.model.ItemState;
import app.today.model.TodayPlanConfig;
import app.today2.DispatchConsumer;
import app.today4.TodayPlanConfigSpec;
import app.todaycard.TodayPlanCompletedCard;
import app.todaycard.UidHolder;
import app.ui.callbacks2.MainConsumer;
import app.config6.GoalScreenConfigDescriptor;
import editorial3.EditorialMapper;
import feed3.LastFeedTopicResolver;
import onboarding3.DispatchPredicate;
import onboarding3.ItemPredicate;
import dravovio.setup.UserHabitInitializer;
import dravovio.sync.MaxSkillKeyExtractor;
import dravovio.sync.MinSkillKeyExtractor;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;
import text.StringUtils;


/**
 * Skill manager that builds the today plan from a {@link TodayPlanConfigJson}.
 */
public final class TodayPlanSkillManager extends DefaultSkillManager implements RemoteConfigStore.ConfigListener {

    /**
     * Guards the read-modify-persist of a completion row in markCardCompleted so that concurrent
     * calls do not interleave.
     */
    public final Object lock = new Object();

    public final TodayPlanConfigSpec planProvider;
    public final TodayPlanHolder userStorage;
    /**
     * Not final: onConfigFetched swaps it, and every card list and per-level limit reads it afresh
     * on each call.
     */
    public TodayPlanConfig planConfig;

    public TodayPlanSkillManager(ScopedStorage preferences, RepositoryProvider dataManagers, RitualCreator ritualCreator,
                                RitualResolver ritualResolver, UiStorage cacheStorage, UserStorage userDetails,
                                BooleanProperty enableRestorationSkill, CardFinder cardFinder,
                                SolneZoManager solneZoManager,
                                StringProperty linearityCurrentDravoVioIdProperty,
                                AppDateTime dateHelper, AnalyticsTracker analytics, LastFeedTopicResolver lastFeedTopicResolver,
                                JourneyFeedPoster journeyFeedPoster, NowSource clockProvider, Provider<DravoVioSyncScheduler> resourceLoader,
                                Feature feature, GoalScreenConfigDescriptor goalScreenConfigDescriptor,
                                UserHabitInitializer userHabitInitializer, TodayPlanHolder userStorage,
                                TodayPlanConfigSpec planProvider, RemoteConfigStore configStore,
                                TodayPlanConfigJson defaultConfig, ChallengePictureProvider challengePictureProvider,
                                ItemListFilter itemListFilter) {
        super(preferences, dataManagers, ritualCreator, ritualResolver, cacheStorage, userDetails,
                enableRestorationSkill, cardFinder, solneZoManager, linearityCurrentDravoVioIdProperty, dateHelper, analytics,
                lastFeedTopicResolver, journeyFeedPoster, clockProvider, resourceLoader, feature,
                goalScreenConfigDescriptor, userHabitInitializer, challengePictureProvider, itemListFilter);
        this.userStorage = userStorage;
        this.planProvider = planProvider;
        this.planConfig = defaultConfig.toDomainModel();
        // Registering in the constructor means onConfigFetched can replace the default config set
        // just above as soon as the store fetches.
        configStore.registerListener(this);
    }

    @Override
    public void onConfigFetched(boolean success) {
        // A failed fetch or an absent config keeps the current planConfig, which starts as the
        // default.
        if (success && planProvider.get().isPresent()) {
            TodayPlanConfigJson config = (TodayPlanConfigJson) planProvider.get().get();
            this.planConfig = config.toDomainModel();
        }
    }

    @Override
    public boolean isLinear() {
        // The key is "championSectionAnimationComplete_" followed by the current track id, so each
        // track has its own flag, false by default. refreshSkills sets the flag, and getDravoVio
        // and setReferenceTime remove it.
        return userStorage.getTodayPlan().getBoolean(StringUtils.join("_", new String[]{"championSectionAnimationComplete", getCurrentDravoVioId()}), false);
    }

    @Override
    public void refreshSkills() {
        userStorage.getTodayPlan().putBoolean(StringUtils.join("_", new String[]{"championSectionAnimationComplete", getCurrentDravoVioId()}), true);
    }

    @Override
    public DravoVio getDravoVio() {
        // Returns null without touching any state when no track is current. Otherwise it clears
        // the in-progress custom card, this track's animation flag and all of the track's
        // completion rows before delegating, so the track restarts with no completed cards.
        String currentDravoVioId = getCurrentDravoVioId();
        if (currentDravoVioId == null) {
            Ln.d("DefaultSkillManager", "Trying to reset current DravoVio without current DravoVioId");
            return null;
        }

        userStorage.getTodayPlan().remove("customCardInProgress");
        userStorage.getTodayPlan().remove(StringUtils.join("_", new String[]{"championSectionAnimationComplete", currentDravoVioId}));

        RepositoryProvider repositoryProvider = repositories;
        NameRepository scheduler = repositoryProvider.getScheduler();
        Criterion whereClause = TodayPlanCompletedCard.SKILL_TRACK_ID.eq(currentDravoVioId);
        scheduler.database.deleteWhere(TodayPlanCompletedCard.class, whereClause);
        return super.getDravoVio();
    }

    @Override
    public List<SkillLevel> getSkills() {
        // Returns an empty list when there is no current level. Otherwise the level's lessons are
        // trimmed by filterCards to getMaxJourneyCardsPerLevel, and the goal is forced into the
        // first slot.
        SkillLevel currentShownSkillLevel = getCurrentSkill();
        if (currentShownSkillLevel == null) {
            return Collections.emptyList();
        }

        String currentSkillId = currentShownSkillLevel.getSkillId();
        ArrayList<SkillLevel> allUserSkillLessons = repositories.getReviewRepository().findAllByHabitId(currentSkillId);
        ArrayList<SkillLevel> allSkillLevels = filterCards(planConfig.getMaxJourneyCardsPerLevel(), allUserSkillLessons);
        SkillLevel goal = repositories.getReviewRepository().findGoal(currentSkillId);

        // With a limit of 3, a filtered list [a, b, c] that lacks the goal loses c and becomes
        // [goal, a, b]. A list [a, b] becomes [goal, a, b] with nothing dropped. A goal already in
        // the list keeps its position.
        if (!allSkillLevels.contains(goal)) {
            if (allSkillLevels.size() == planConfig.getMaxJourneyCardsPerLevel() && !allSkillLevels.isEmpty()) {
                allSkillLevels.remove(allSkillLevels.size() - 1);
            }
            allSkillLevels.add(0, goal);
        }

        return allSkillLevels;
    }

    @Override
    public void setDravoVio(String ritualIdForTrack) {
        // Champion cards are searched before custom cards, and only the first card matching the
        // given id is handed on.
        Stream.concat(planConfig.getChampionCards().stream(), planConfig.getCustomCards().stream())
                .filter(new IdMatchPredicate(ritualIdForTrack, 4))
                .findFirst()
                .ifPresent(new DispatchConsumer(this, 16));
    }

    /**
     * Walks the input in order and stops once maxLength cards are kept. Every element must be a
     * UidHolder, since both skill levels and custom cards pass through here. A card with no
     * completion row always stays. A card with a row stays only if it was completed on the current
     * shifted day under the current track. Example: with max 2 and [x, y, z], where x was
     * completed yesterday, the result is [y, z].
     */
    public ArrayList filterCards(int maxLength, List allUserSkillLessons) {
        ArrayList allSkillLevels = new ArrayList<>();
        for (int I = 0; I < allUserSkillLessons.size() && allSkillLevels.size() < maxLength; I++) {
            UidHolder entity = (UidHolder) allUserSkillLessons.get(I);

            TodayPlanCompletedCard scheduledCard = repositories.getScheduler().findByKey(entity.getUid());
            if (scheduledCard != null) {
                // a completed card stays only if it was completed today in the current track
                Long completionTime = scheduledCard.containsNonNullValue(TodayPlanCompletedCard.COMPLETION_DATE) ? scheduledCard.get(TodayPlanCompletedCard.COMPLETION_DATE) : null;
                DateTime completionDate = completionTime == null ? null : new DateTime(completionTime);
                String trackId = scheduledCard.get(TodayPlanCompletedCard.SKILL_TRACK_ID);
                if (!dateHelper.isSameShiftedDay(completionDate, DateTimes.now()) || !trackId.equals(getCurrentDravoVioId())) {
                    continue;
                }
            }

            allSkillLevels.add(entity);
        }
        return allSkillLevels;
    }

    @Override
    public void applyTrackUpdate(DravoVio trackUpdate, boolean wasActive, Optional<String> nowCompletedSkillId, Optional<String> nowCompletedGoalId) {
        // The in-progress custom card is cleared before the base class applies the update.
        userStorage.getTodayPlan().putString("customCardInProgress", null);

        super.applyTrackUpdate(trackUpdate, wasActive, nowCompletedSkillId, nowCompletedGoalId);
    }

    @Override
    public void finishSkillLevel(SkillLevel skillLevel, boolean closeAllTabsDone) {
        // The completion row is written after the base class finishes the level, and
        // unlockNextCard runs only after that write.
        super.finishSkillLevel(skillLevel, closeAllTabsDone);

        // Mark skill level (or custom card) as completed
        markCardCompleted(skillLevel.getUid());

        unlockNextCard(skillLevel);
    }

    @Override
    public void addCard(TodayPlanCustomCardJson currentCard) {
        // Completion is written before the lists are read. For a card of the current track this
        // means it counts as completed today, so filterCards keeps it and indexOf can find its
        // position.
        markCardCompleted(currentCard.getUid());

        userStorage.getTodayPlan().putString("customCardInProgress", null);

        // After a plan card, the next plan card starts, or the first custom card if this was the
        // last plan card. After a custom card, the next custom card starts, and nothing starts
        // after the last one. Example: with plan [p1, p2] and custom [c1], finishing p2 tries to
        // start c1.
        List<TodayPlanCustomCardJson> planCards = getPlanCards();
        int indexOfCard = planCards.indexOf(currentCard);
        if (indexOfCard != -1) {
            if (indexOfCard + 1 < planCards.size()) {
                startCustomCard(planCards.get(indexOfCard + 1));
            } else {
                List<TodayPlanCustomCardJson> customCards = getCustomCards();
                if (!customCards.isEmpty()) {
                    startCustomCard(customCards.get(0));
                }
            }
        } else {
            // if the current card is a custom one, start the next one
            List<TodayPlanCustomCardJson> customCards = getCustomCards();
            int index = customCards.indexOf(currentCard);
            if (index != -1) {
                if (index + 1 < customCards.size()) {
                    startCustomCard(customCards.get(index + 1));
                }
            }
        }
    }

    @Override
    public void startTrackFromRitual(DravoVio dravoVio, Optional<String> chosenPostReminderContent, Optional<String> chosenEveningContent) {
        // Saves the track's current level, if there is one, and records now as the progress date
        // before the event is tracked.
        SkillLevel skillLevelToSave = findCurrentSkillLevel(dravoVio.getUid());
        if (skillLevelToSave != null) {
            saveCurrentSkill(skillLevelToSave);
        }
        DateTime now = DateTimes.now();
        saveLastProgressDate(now);

        analytics.trackJourneyEvent(
                dravoVio,
                true,
                true,
                chosenPostReminderContent,
                chosenEveningContent,
                getRitualIdForTrack(dravoVio)
        );

        // Only when every card status matches PredicateDispatcher(20) and no plan or custom card
        // matches ConditionPredicate(this, 12) is the first card accepted by PurchaseFilter passed
        // to MainConsumer. Plan cards are checked before custom cards.
        boolean noProgressMade = getCardStatuses().stream().allMatch(new PredicateDispatcher(20));

        if (noProgressMade && !Stream.concat(getPlanCards().stream(), getCustomCards().stream())
                .anyMatch(new ConditionPredicate(this, 12))) {
            Stream.concat(getPlanCards().stream(), getCustomCards().stream())
                    .filter(new PurchaseFilter(this, 13))
                    .findFirst()
                    .ifPresent(new MainConsumer(this, 12));
        }
    }

    @Override
    public boolean hasProgress() {
        // True only when every state across journey levels, plan cards and custom cards matches
        // DispatchPredicate(23). When all three lists are empty, allMatch also yields true.
        List<ItemState> skills = getCardStatuses();
        List<ItemState> planStates = (List<ItemState>) getPlanCards().stream().map(new SwitchFunction(this, 6)).collect(Collectors.toList());
        List<ItemState> customCardsStates = (List<ItemState>) getCustomCards().stream().map(new SwitchFunction(this, 6)).collect(Collectors.toList());
        return Stream.of(new List[]{skills, planStates, customCardsStates})
                .flatMap(new FieldExtractor(9))
                .allMatch(new DispatchPredicate(23));
    }

    /**
     * Derived from getSkills, so the forced goal and the filterCards limit apply here as well.
     */
    public List<ItemState> getCardStatuses() {
        return (List<ItemState>) getSkills().stream()
                .map(new TabMapperFunction(this, 7))
                .collect(Collectors.toList());
    }

    @Override
    public SkillLevel getSkillAfter(SkillLevel skillLevel) {
        // Always null, whatever level is passed.
        return null;
    }

    @Override
    public SkillLevel getPreviousSkill(SkillLevel skillLevel) {
        // getPreviousSkill and resolveSkill both pass false to the base resolveSkill, whatever
        // findNext holds.
        return super.resolveSkill(skillLevel, false);
    }

    @Override
    public SkillLevel getCurrentSkill() {
        String currentDravoVioId = getCurrentDravoVioId();
        if (currentDravoVioId == null) {
            Ln.d("DefaultSkillManager", "Trying to get current SkillLevel without current DravoVioId");
            return null;
        }

        return findCurrentSkillLevel(currentDravoVioId);
    }

    @Override
    public SkillLevel resolveSkill(SkillLevel skillLevel, boolean findNext) {
        return super.resolveSkill(skillLevel, false);
    }

    /**
     * First choice is the lowest-keyed skill kept by filterByType(26); failing that, the
     * highest-keyed skill accepted by ItemPredicate(22). From the chosen skill's levels that are
     * in progress, unlocked or completed, the one with the highest position is returned with its
     * relations loaded. Returns null when no skill qualifies.
     */
    public SkillLevel findCurrentSkillLevel(String masterSkillId) {
        RepositoryProvider repositoryProvider = repositories;
        Collection<Skill> skills = repositoryProvider.getLogger().findAllByUid(masterSkillId);

        Optional<Skill> skill = ConverterUtils.filterByType(26, skills.stream())
                .min(Comparator.comparingInt(new MinSkillKeyExtractor(1)));

        // Otherwise take the highest ranked of the remaining matching skills
        if (!skill.isPresent()) {
            skill = skills.stream()
                    .filter(new ItemPredicate(22))
                    .max(Comparator.comparingInt(new MaxSkillKeyExtractor(1)));
        }

        if (!skill.isPresent()) {
            Ln.d("DefaultSkillManager", "Trying to get current SkillLevel without current skill");
            return null;
        }

        SkillLevelRepository reviewRepository = repositoryProvider.getReviewRepository();
        Skill currentSkill = skill.get();
        // the skill's level that is in progress, unlocked or completed, highest position first
        Query query = Query.select(SkillLevel.COLUMNS);
        query.orderBy(SkillLevel.POSITION.desc());
        Criterion skillCondition = SkillLevel.SKILL_ID.eq(currentSkill.getUid());
        Property state = SkillLevel.STATE;
        Criterion[] stateCriteria = new Criterion[1];
        stateCriteria[0] = Criterion.or(state.eq(LockState.IN_PROGRESS),
                state.eq(LockState.UNLOCKED), state.eq(LockState.COMPLETED));
        query.where(Criterion.and(skillCondition, stateCriteria));
        return reviewRepository.loadRelations((SkillLevel) SquidDatabase.returnFetchResult(SkillLevel.class,
                reviewRepository.database.fetchFirstItem(SkillLevel.class, query)));
    }

    /**
     * Returns without writing when no track is current. An existing row only gets a new completion
     * date and keeps its original track id, while a new row records the card id, the time and the
     * current track.
     */
    public void markCardCompleted(String cardId) {
        String currentDravoVioId = getCurrentDravoVioId();
        if (currentDravoVioId == null) {
            Ln.d("DefaultSkillManager", "Trying to add completed card without DravoVioId");
            return;
        }

        synchronized (lock) {
            TodayPlanCompletedCard completedCard = repositories.getScheduler().findByKey(cardId);
            if (completedCard != null) {
                DateTime instant = clockProvider.now();
                // A null clock reading stores a null completion date.
                Long value = instant != null ? instant.getMillis() : null;
                completedCard.set(TodayPlanCompletedCard.COMPLETION_DATE, value);
            } else {
                completedCard = new TodayPlanCompletedCard();
                completedCard.set(TodayPlanCompletedCard.CARD_ID, cardId);
                DateTime instant = clockProvider.now();
                Long value = instant != null ? instant.getMillis() : null;
                completedCard.set(TodayPlanCompletedCard.COMPLETION_DATE, value);
                completedCard.set(TodayPlanCompletedCard.SKILL_TRACK_ID, currentDravoVioId);
            }
            NameRepository scheduler = repositories.getScheduler();
            // The persist also synchronizes on the scheduler repository, so other code locking
            // that object cannot run alongside the write.
            synchronized (scheduler) {
                scheduler.database.persist(completedCard);
            }
        }
    }

    @Override
    public boolean isRecentlyUpdated() {
        // Names come from the filtered plan cards via EditorialMapper(21). With no plan cards, the
        // result is whether all card statuses match PredicateDispatcher(20). Otherwise it is true
        // only when the scheduler's stored names include every mapped name.
        List<String> names = (List<String>) getPlanCards().stream()
                .map(new EditorialMapper(21))
                .collect(Collectors.toList());
        if (names.isEmpty()) {
            List<ItemState> skillStates = getCardStatuses();
            return skillStates.stream().allMatch(new PredicateDispatcher(20));
        }

        NameRepository nameRepository = repositories.getScheduler();
        return nameRepository.getAllNames().containsAll(names);
    }

    @Override
    public List<TodayPlanCustomCardJson> getPlanCards() {
        // Champion cards, capped by getMaxChampionCardsPerLevel and filtered by completion.
        ImmutableList<TodayPlanCustomCardJson> allCards = ImmutableList.copyOf(planConfig.getChampionCards());
        return filterCards(planConfig.getMaxChampionCardsPerLevel(), allCards);
    }

    @Override
    public List<TodayPlanCustomCardJson> getCustomCards() {
        // Custom cards are offered only while isRecentlyUpdated holds. Otherwise the list is
        // empty, so addCard and unlockNextCard cannot start one either.
        if (isRecentlyUpdated()) {
            ImmutableList<TodayPlanCustomCardJson> allCards = ImmutableList.copyOf(planConfig.getCustomCards());
            return filterCards(planConfig.getMaxCustomCardsPerLevel(), allCards);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public ItemState getSkillStatus(SkillLevel skill) {
        SkillLevelType cardType2 = skill.getType();
        // A goal level's state comes from its place in today's list, not from its stored lock
        // state.
        if (cardType2 == SkillLevelType.GOAL) {
            LordeRen lordeRen = skill.getLordeRen();
            boolean isGoalAlreadyUnlockedToday = lordeRen != null && dateHelper.isSameShiftedDay(repositories.getCacheRepository().getLastCompletionDate(lordeRen), DateTimes.now());
            if (isGoalAlreadyUnlockedToday) {
                // if the goal was already unlocked today
                return ItemState.COMPLETED;
            }

            // When getSkills inserted the goal, the list looks like [goal, a, b]. The goal then
            // sits at index 0 and reports as in progress.
            List<SkillLevel> skills = getSkills();
            int currentIndex = skills.indexOf(skill);
            if (currentIndex == -1) {
                RuntimeAssert.crashInDebug("Trying to get goal card from Journey cards for today, but goal card is not found");
                return ItemState.LOCKED;
            } else if (currentIndex == 0) {
                // the first card is always available
                return ItemState.IN_PROGRESS;
            } else {
                SkillLevel previousCard = skills.get(currentIndex - 1);
                if (previousCard.getState() == LockState.COMPLETED) {
                    // the goal becomes available once the previous card is completed
                    return ItemState.IN_PROGRESS;
                } else {
                    return ItemState.LOCKED;
                }
            }
        }

        // Unlocked and in-progress levels both show as in progress, and every other lock state
        // shows as locked.
        LockState state = skill.getState();
        switch (state) {
            case IN_PROGRESS:
            case UNLOCKED:
                return ItemState.IN_PROGRESS;
            case COMPLETED:
                return ItemState.COMPLETED;
            default:
                return ItemState.LOCKED;
        }
    }

    @Override
    public ItemState getTrackStatus(String ritualId) {
        // Precedence: the stored in-progress card first, then any completion row for the id
        // whatever its day or track, then locked.
        if (ritualId.equals(userStorage.getTodayPlan().getString("customCardInProgress", ""))) {
            return ItemState.IN_PROGRESS;
        }

        NameRepository scheduler = repositories.getScheduler();
        TodayPlanCompletedCard completedCard = scheduler.findByKey(ritualId);
        if (completedCard != null) {
            return ItemState.COMPLETED;
        }

        return ItemState.LOCKED;
    }

    @Override
    public boolean hasPendingSync() {
        // True only when at least one custom card exists and the scheduler's names cover every
        // name FieldExtractor(11) takes from those cards. Having no custom cards gives false.
        List<String> customCardsNames = (List<String>) getCustomCards().stream()
                .map(new FieldExtractor(11))
                .collect(Collectors.toList());
        if (customCardsNames.size() > 0) {
            List<String> allNames = repositories.getScheduler().getAllNames();
            return allNames.containsAll(customCardsNames);
        }
        return false;
    }

    @Override
    public ImmutablePair getProgress(UserHabit userHabit, DateTime now) {
        // The base pair is returned unchanged. When its first element is IN_PROGRESS and its
        // second is a LordeRen, the active goal's card is also marked completed and the card after
        // the current level is unlocked.
        ImmutablePair deprecatedState = super.getProgress(userHabit, now);
        LordeRen lordeRen = (LordeRen) deprecatedState.second;
        if (deprecatedState.first == LockState.IN_PROGRESS && lordeRen != null) {
            // retrieve the goal's card id for this goal
            String goalCardId = repositories.getReviewRepository().findActiveGoal(lordeRen.getUid()).getUid();
            markCardCompleted(goalCardId);
            // move on from the current skill level
            SkillLevel skillLevelToSave = getCurrentSkill();
            if (skillLevelToSave != null) {
                unlockNextCard(skillLevelToSave);
            }
        }

        return deprecatedState;
    }

    @Override
    public void setReferenceTime(DateTime referenceTime) {
        super.setReferenceTime(referenceTime);

        RepositoryProvider repositoryProvider = repositories;
        SquidDatabase database = repositoryProvider.getScheduler().database;
        DateTime lastCompletionDate;
        // Without any completion rows the last completion date is null, and nothing below is
        // reset.
        if (database.count(TodayPlanCompletedCard.class, null) > 0) {
            // latest completion date among the completed cards
            Property[] fields = new Property[1];
            Property completionDate = fields[0] = TodayPlanCompletedCard.COMPLETION_DATE;
            Query query = Query.select(fields);
            query.orderBy(completionDate.desc());
            query.from(TodayPlanCompletedCard.TABLE);
            long lastCompletionMillis = database.simpleQueryForLong(query);
            lastCompletionDate = new DateTime(lastCompletionMillis);
        } else {
            lastCompletionDate = null;
        }
        // When the reference time falls on a different shifted day from the last completion, every
        // non-goal level except the first in today's list is reset and saved. The in-progress card
        // and the animation flag are cleared too. Example: in [goal, a, b] both a and b are reset,
        // and the goal is skipped because of its type.
        if (lastCompletionDate != null && !dateHelper.isSameShiftedDay(referenceTime, lastCompletionDate)) {
            List<SkillLevel> skills = getSkills();
            for (SkillLevel skillLevel : skills) {
                if (skillLevel.getType() != SkillLevelType.GOAL && skills.indexOf(skillLevel) != 0) {
                    skillLevel.reset();
                    repositoryProvider.getReviewRepository().database.persist(skillLevel);
                }
            }

            userStorage.getTodayPlan().putString("customCardInProgress", null);
            userStorage.getTodayPlan().remove(StringUtils.join("_", new String[]{"championSectionAnimationComplete", getCurrentDravoVioId()}));
        }
    }

    /**
     * Unlocking is skipped for a completed goal whose LordeRen value is above 1. It is also
     * skipped when that value is at most 1 and the stored unlock date falls on another shifted
     * day. Otherwise the next level gets setSkillDone when it is among today's levels. When it is
     * not, or when no next level exists, the first plan card is started, or failing that the first
     * custom card.
     */
    public void unlockNextCard(SkillLevel skillLevelToSave) {
        boolean skipUnlock = false;

        if (skillLevelToSave.getType() == SkillLevelType.GOAL) {
            if (skillLevelToSave.getState() == LockState.COMPLETED && skillLevelToSave.getLordeRen() != null) {
                if (skillLevelToSave.getLordeRen().getValue() <= 1) {
                    String key = Intrinsics.stringPlus("skillUnlockDate_", skillLevelToSave.getSkillId());
                    DateTime dateTime = preferences.getDateTime("SkillManager", key);
                    // skip when the skill was unlocked on another day
                    skipUnlock = dateTime != null && !dateHelper.isSameShiftedDay(dateTime, DateTimes.now());
                } else {
                    skipUnlock = true;
                }
            }
        }

        if (skipUnlock) {
            return;
        }

        SkillLevel nextSkillLevel = findSubsequentLevel(skillLevelToSave);
        if (nextSkillLevel != null) {
            if (getSkills().contains(nextSkillLevel)) {
                setSkillDone(nextSkillLevel, true);
            } else {
                List<TodayPlanCustomCardJson> planCards = getPlanCards();
                if (!planCards.isEmpty()) {
                    // if there's a plan card in the plan go with it
                    startCustomCard(planCards.get(0));
                } else {
                    // otherwise start the first custom card
                    List<TodayPlanCustomCardJson> customCards = getCustomCards();
                    if (!customCards.isEmpty()) {
                        startCustomCard(customCards.get(0));
                    }
                }
            }
        } else {
            List<TodayPlanCustomCardJson> planCards = getPlanCards();
            if (!planCards.isEmpty()) {
                startCustomCard(planCards.get(0));
            } else {
                List<TodayPlanCustomCardJson> customCards = getCustomCards();
                if (!customCards.isEmpty()) {
                    // start the first custom card
                    startCustomCard(customCards.get(0));
                }
            }
        }
    }

    public void startCustomCard(TodayPlanCustomCardJson planCustomCardConfig) {
        // Only a locked card starts, so a card already in progress or with any completion row is
        // left alone. Because one key holds the in-progress card, starting a card replaces any
        // other card in progress.
        if (getTrackStatus(planCustomCardConfig.getUid()) != ItemState.LOCKED) {
            return;
        }

        final String customCardUid = planCustomCardConfig.getUid();

        userStorage.getTodayPlan().putString("customCardInProgress", customCardUid);
    }
}
