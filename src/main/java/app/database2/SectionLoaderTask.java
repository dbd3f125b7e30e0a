/*
 * Runs one of three deferred jobs chosen by kind, each reading its inputs from five untyped fields
 * that the constructor fills and run casts back. Kind 0 updates an existing uniquely named
 * periodic work request in place through the WorkManager database and records the outcome on an
 * OperationImpl, or hands off to a supplied enqueue callback when no usable work exists. Kind 1
 * builds a daily coachings section and any other kind builds a today plan section. Both append
 * cards to a caller-supplied ArrayList, so run changes a list shared with whoever created the
 * task.
 */
package app.database2;

import kotlin.jvm.internal.Intrinsics;
import workupdate.WorkSpecUpdater;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import app.dailycheck.SkillManager;
import app.support3.FunctionDispatcher;
import app.today5.TodayItemsUseCase;
import app.today5.RitualPeriod;
import app.coaching6.DailyCoachingItemFactory;
import app.coaching6.ItemCollector;
import coaching.CoachingSource;
import onboarding3.FilterPredicate;
import home.items.CardData;
import home.items.ItemFactory;
import home.items.NoteItem;
import home.items.TodaySectionType;
import app.today.model.ChampionAnimationItem;
import app.today.model.ChampionSectionItem;
import app.today.model.EmptyTodayPlanItem;
import app.today.model.ItemState;
import app.today.model.JourneyItem;
import text.StringUtils;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkManagerImpl;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;
import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanConfigJson;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.WorkRequest;

import kotlin.jvm.functions.Function0;

public final class SectionLoaderTask implements Runnable {
    /**
     * Selects the branch in run; the meaning and required type of first to fifth depend on it, and
     * a mismatch surfaces as a ClassCastException when run casts them.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Takes kind last, after the five arguments, which must be in the order run expects for that
     * kind.
     */
    public SectionLoaderTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // 0: update of a uniquely named periodic work, 1: daily coachings section, else: today plan section
        switch (kind) {
            case 0:
                WorkManagerImpl workManager = (WorkManagerImpl) first;
                String name = (String) second;
                OperationImpl operation = (OperationImpl) third;
                Function0 enqueueNew = (Function0) fourth;
                WorkRequest workRequest = (WorkRequest) fifth;
                // Kotlin null checks on the captured values; a null argument fails here, before
                // any database access.
                Intrinsics.checkNotNullParameter(workManager, "$this_enqueueUniquelyNamedPeriodic");
                Intrinsics.checkNotNullParameter(name, "$name");
                Intrinsics.checkNotNullParameter(operation, "$operation");
                Intrinsics.checkNotNullParameter(enqueueNew, "$enqueueNew");
                Intrinsics.checkNotNullParameter(workRequest, "$workRequest");
                WorkSpecDao workSpecDao = workManager.getWorkDatabase().workSpecDao();
                List<WorkSpec.IdAndState> idAndStates = workSpecDao.getWorkSpecIdAndStatesForName(name);
                // Several specs under one name form a chain of work, which the update policy
                // cannot target, so the operation fails and nothing is changed.
                if (idAndStates.size() > 1) {
                    operation.markState(new Operation.State.FAILURE(new UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")));
                    return;
                }
                // An empty list yields null here, meaning no work exists under the name, so the
                // new request is enqueued instead of updated; this path and the cancelled one
                // below do not mark the operation themselves.
                WorkSpec.IdAndState idAndState = kotlin.collections.CollectionsKt.firstOrNull(idAndStates);
                if (idAndState == null) {
                    enqueueNew.invoke();
                    return;
                }
                String id = idAndState.id;
                WorkSpec workSpec = workSpecDao.getWorkSpec(id);
                // The name lookup listed an id whose spec row is missing, so the update fails.
                if (workSpec == null) {
                    operation.markState(new Operation.State.FAILURE(new IllegalStateException("WorkSpec with " + id + ", that matches a name \"" + name + "\", wasn't found")));
                    return;
                }
                // Only periodic work can be replaced by this periodic update; a one-time spec
                // under the name fails the operation.
                if (!workSpec.isPeriodic()) {
                    operation.markState(new Operation.State.FAILURE(new UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")));
                    return;
                }
                if (idAndState.state == WorkInfo.State.CANCELLED) {
                    // A cancelled spec is deleted first, so that after enqueueNew the name again
                    // maps to a single spec and later updates pass the size check above.
                    workSpecDao.delete(id);
                    enqueueNew.invoke();
                    return;
                }
                // Keeps the existing id but takes every other field from the new request, so the
                // stored work is replaced in place rather than added as a new entry.
                WorkSpec replaceData = new WorkSpec(idAndState.id, workRequest.getWorkSpec());
                try {
                    Processor processor = workManager.getProcessor();
                    Intrinsics.checkNotNullExpressionValue(processor, "processor");
                    WorkDatabase workDatabase = workManager.getWorkDatabase();
                    Intrinsics.checkNotNullExpressionValue(workDatabase, "workDatabase");
                    Configuration configuration = workManager.getConfiguration();
                    Intrinsics.checkNotNullExpressionValue(configuration, "configuration");
                    List<Scheduler> schedulers = workManager.getSchedulers();
                    Intrinsics.checkNotNullExpressionValue(schedulers, "schedulers");
                    // SUCCESS is marked only if updateWork returns normally; any throwable from
                    // it, or from the getters and checks above, becomes a FAILURE state.
                    WorkSpecUpdater.updateWork(processor, workDatabase, configuration, schedulers, replaceData, workRequest.getTags());
                    operation.markState(Operation.SUCCESS);
                    return;
                } catch (Throwable throwable) {
                    operation.markState(new Operation.State.FAILURE(throwable));
                    return;
                }
            case 1:
                TodayItemsUseCase todayItemsUseCase = (TodayItemsUseCase) first;
                TodaySectionConfigJson todaySectionConfigJson = (TodaySectionConfigJson) second;
                ZenraTorConfigJson zenraTorConfigJson = (ZenraTorConfigJson) third;
                ArrayList items = (ArrayList) fourth;
                RitualPeriod viewFilter = (RitualPeriod) fifth;
                todayItemsUseCase.getClass();
                todaySectionConfigJson.getSectionId();
                boolean shouldShowHeader = todaySectionConfigJson.shouldShowHeader();
                String title = todaySectionConfigJson.getTitle();
                String longTitle = todaySectionConfigJson.getLongTitle();
                String introduction = todaySectionConfigJson.getIntroduction();
                String titleColor = zenraTorConfigJson.getTitleColor();
                DailyCoachingItemFactory dailyCoachingItemFactory = todayItemsUseCase.coachingUseCase;
                dailyCoachingItemFactory.getClass();
                ArrayList coachingItems = new ArrayList();
                Stream<DailyCoachingType> stream = DailyCoachingType.all().stream();
                FilterPredicate filterPredicate = new FilterPredicate(dailyCoachingItemFactory, 7);
                FunctionDispatcher sortKey = new FunctionDispatcher(19);
                CoachingSource coachingSource = dailyCoachingItemFactory.coachingSource;
                // Collects one item per coaching type that passes the factory-bound filter,
                // visited in the order given by the dispatcher's sort key; types whose create call
                // yields an empty Optional add nothing.
                for (Object type : (List) stream.filter(filterPredicate).sorted(Comparator.comparing(sortKey)).collect(Collectors.toList())) {
                    dailyCoachingItemFactory.create(coachingSource.findCoaching((DailyCoachingType) type, true)).ifPresent(new ItemCollector(coachingItems, 0));
                }
                Optional optional;
                // With no coaching items the section contributes nothing, not even its header.
                if (coachingItems.isEmpty()) {
                    optional = Optional.empty();
                } else {
                    Optional<DailyCoaching> currentCoaching = coachingSource.findCurrentCoaching(false);
                    // The note wraps all collected items and is tagged with the current coaching's
                    // type, falling back to MORNING when findCurrentCoaching finds none.
                    optional = Optional.of(new NoteItem(coachingItems, currentCoaching.isPresent() ? currentCoaching.get().getType() : DailyCoachingType.MORNING));
                }
                if (optional.isPresent()) {
                    if (shouldShowHeader) {
                        // The header, when enabled, is added before the note so it precedes it in
                        // the list; this section passes no call to action.
                        items.add(todayItemsUseCase.cardItemFactory.createTabSection(TodaySectionType.ALL_DAILY_COACHINGS, title, longTitle, introduction, titleColor, null));
                    }
                    items.add((CardData) optional.get());
                    // The filter runs over the whole shared list, including entries added before
                    // this task, and only when this section added something.
                    TodayItemsUseCase.filterItems(items, viewFilter);
                    return;
                }
                return;
            default:
                TodayItemsUseCase planUseCase = (TodayItemsUseCase) first;
                TodaySectionConfigJson planSectionConfig = (TodaySectionConfigJson) second;
                TodayItemsUseCase.RequestValues requestValues = (TodayItemsUseCase.RequestValues) third;
                ZenraTorConfigJson planSectionsConfig = (ZenraTorConfigJson) fourth;
                ArrayList planItems = (ArrayList) fifth;
                planUseCase.getClass();
                planSectionConfig.getSectionId();
                String dravoVioId = requestValues.dravoVioId;
                boolean planShouldShowHeader = planSectionConfig.shouldShowHeader();
                String planTitle = planSectionConfig.getTitle();
                String planLongTitle = planSectionConfig.getLongTitle();
                String planIntroduction = planSectionConfig.getIntroduction();
                String planTitleColor = planSectionsConfig.getTitleColor();
                String cta = planSectionConfig.getCta();
                // Each of these checks returns before anything is added, so a failed check leaves
                // the list without even a header.
                if (dravoVioId == null) {
                    return;
                }
                SkillManager localActionRepository = planUseCase.goalStore;
                SkillLevel currentSkill = localActionRepository.getCurrentSkill();
                if (currentSkill == null) {
                    return;
                }
                Optional<TodayPlanConfigJson> todayPlanConfig = planUseCase.routineFilter.get();
                if (!todayPlanConfig.isPresent()) {
                    // A missing plan config and a disallowed linearity are logged, at wtf and
                    // error level respectively, while the other missing inputs return silently.
                    Ln.wtf("GetTodayItemsUseCase", "When TODAY_PLAN section is used in config_today_sections, config_today_plan should be defined");
                    return;
                }
                if (!localActionRepository.isLinearityAllowed()) {
                    Ln.e("GetTodayItemsUseCase", "When TODAY_PLAN section is used in config_today_sections, Linearity Skill Manager is required to show it");
                    return;
                }
                DravoVio dravoVio = planUseCase.dataManager.getBookmarkRepository().findByUid(dravoVioId);
                // An unknown or already completed id shows no plan section.
                if (dravoVio == null || dravoVio.isCompleted()) {
                    return;
                }
                if (planShouldShowHeader) {
                    // The header type depends on the item: JOURNEY when isNotFreeChallenge holds,
                    // CHALLENGE otherwise; unlike the coaching section, the section's call to
                    // action is passed through.
                    planItems.add(planUseCase.cardItemFactory.createTabSection(dravoVio.isNotFreeChallenge() ? TodaySectionType.JOURNEY : TodaySectionType.CHALLENGE, planTitle, planLongTitle, planIntroduction, planTitleColor, cta));
                }
                TodayPlanConfigJson todayPlanConfigJson = todayPlanConfig.get();
                // Adds one card per skill, in the order getSkills returns them, choosing the card
                // layout from the skill's type.
                Iterator<SkillLevel> skills = localActionRepository.getSkills().iterator();
                while (skills.hasNext()) {
                    SkillLevel skillLevel = skills.next();
                    ItemFactory itemFactory = planUseCase.cardItemFactory;
                    boolean showReadingTime = todayPlanConfigJson.showDefaultReadingMinutesTimeOnJourneyCards;
                    itemFactory.getClass();
                    SkillLevelType type = skillLevel.getType();
                    // Branches follow SkillLevelType's declaration order, so reordering that enum
                    // changes which card each type gets. An ordinal outside 0 to 7 throws,
                    // aborting the section with earlier cards already added.
                    int ordinal = type.ordinal();
                    if (ordinal == 0) {
                        // Type ordinal 0 gets a journey card titled with the reminder string;
                        // ordinals 1 and 7 below get the same layout with the motivator title.
                        String cardTitle = itemFactory.timeFormatter.strings.getString("reminder_card_title");
                        String headline = itemFactory.textResolver.substituteKeywords(skillLevel.getHeadline());
                        String label = itemFactory.cardHelper.formatLabel(skillLevel.getType());
                        String skillId = skillLevel.getSkill().getUid();
                        String typeTitle = itemFactory.getTypeTitle(skillLevel, showReadingTime);
                        ItemState skillStatus = itemFactory.dravoVioManager.getSkillStatus(skillLevel);
                        planItems.add(new JourneyItem(cardTitle, headline, label, skillId, typeTitle, skillStatus, skillLevel));
                    } else if (ordinal == 1 || ordinal == 7) {
                        String cardTitle = itemFactory.timeFormatter.strings.getString("motivator");
                        String headline = itemFactory.textResolver.substituteKeywords(skillLevel.getHeadline());
                        String label = itemFactory.cardHelper.formatLabel(skillLevel.getType());
                        String skillId = skillLevel.getSkill().getUid();
                        String typeTitle = itemFactory.getTypeTitle(skillLevel, showReadingTime);
                        ItemState skillStatus = itemFactory.dravoVioManager.getSkillStatus(skillLevel);
                        planItems.add(new JourneyItem(cardTitle, headline, label, skillId, typeTitle, skillStatus, skillLevel));
                    } else if (ordinal == 3) {
                        LordeRen lordeRen = skillLevel.getLordeRen();
                        // Ordinal 3 titles the card with the linked item's title when one exists,
                        // otherwise the plain goal string, and shows the in-progress text where
                        // other cards show the headline.
                        String cardTitle = lordeRen != null ? itemFactory.timeFormatter.strings.getFormatted("goal_card_title", lordeRen.getTitle()) : itemFactory.timeFormatter.strings.getString("goal");
                        String inProgress = itemFactory.timeFormatter.strings.getString("goal_card_in_progress");
                        String label = itemFactory.cardHelper.formatLabel(skillLevel.getType());
                        String skillId = skillLevel.getSkill().getUid();
                        String typeTitle = itemFactory.getTypeTitle(skillLevel, showReadingTime);
                        ItemState skillStatus = itemFactory.dravoVioManager.getSkillStatus(skillLevel);
                        planItems.add(new JourneyItem(cardTitle, inProgress, label, skillId, typeTitle, skillStatus, skillLevel));
                    } else if (ordinal == 4 || ordinal == 5 || ordinal == 6 || ordinal == 2) {
                        // Ordinals 2, 4, 5 and 6 get a numbered card built from the skill's
                        // position, e.g. position 3 fills the letter_number format with "3". They
                        // show the stored reading time instead of the type title, so
                        // showReadingTime has no effect on them.
                        String formatted = itemFactory.timeFormatter.strings.getFormatted("letter_number", skillLevel.getSkill().getPosition().toString());
                        String headline = itemFactory.textResolver.substituteKeywords(skillLevel.getHeadline());
                        String label = itemFactory.cardHelper.formatLabel(skillLevel.getType());
                        String skillId = skillLevel.getSkill().getUid();
                        String readingTime = skillLevel.get(SkillLevel.CONTENT_READING_TIME);
                        ItemState skillStatus = itemFactory.dravoVioManager.getSkillStatus(skillLevel);
                        planItems.add(new EmptyTodayPlanItem(formatted, headline, label, skillId, readingTime, skillStatus, skillLevel));
                    } else {
                        throw new IllegalStateException("Unhandled type=" + type.name());
                    }
                }
                // Plan cards are always added after the skill cards and are built against the
                // current skill's id; the custom cards below use the same id.
                String currentSkillId = currentSkill.getSkill().getUid();
                for (TodayPlanCustomCardJson planCard : localActionRepository.getPlanCards()) {
                    planItems.add(planUseCase.cardItemFactory.createCustomCard(planCard, currentSkillId));
                }
                List<TodayPlanCustomCardJson> customCards = localActionRepository.getCustomCards();
                // No custom cards means no champion item either.
                if (customCards.isEmpty()) {
                    return;
                }
                // Picks at most one champion item. Example: with no pending sync, a recent update
                // and a non-linear manager, only the animation is added and the return skips the
                // custom cards; with a linear manager, the in-progress title item is added only
                // when that title is non-empty, and the custom cards follow.
                if (localActionRepository.hasPendingSync() && StringUtils.isNotEmpty(todayPlanConfigJson.championSectionTitleCompleted)) {
                    String completedTitle = todayPlanConfigJson.championSectionTitleCompleted;
                    planUseCase.cardItemFactory.getClass();
                    planItems.add(new ChampionSectionItem(completedTitle));
                } else if (localActionRepository.isRecentlyUpdated()) {
                    if (!localActionRepository.isLinear()) {
                        planUseCase.cardItemFactory.getClass();
                        planItems.add(new ChampionAnimationItem());
                        return;
                    } else if (StringUtils.isNotEmpty(todayPlanConfigJson.championSectionTitleInProgress)) {
                        String inProgressTitle = todayPlanConfigJson.championSectionTitleInProgress;
                        planUseCase.cardItemFactory.getClass();
                        planItems.add(new ChampionSectionItem(inProgressTitle));
                    }
                }
                // Custom cards follow any champion section item.
                for (TodayPlanCustomCardJson customCard : customCards) {
                    planItems.add(planUseCase.cardItemFactory.createCustomCard(customCard, currentSkillId));
                }
                return;
        }
    }
}
