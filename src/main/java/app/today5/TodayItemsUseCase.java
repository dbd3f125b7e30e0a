/*
 * Assembles the today list of home cards into a caller-owned ArrayList of CardData. Each add
 * method looks up one kind of content, such as a stored announcement card, daily coaching, a live
 * challenge, goals, routines or a script-driven welcome header. It appends an optional section
 * header from createTabSection, followed by its item or items. Several methods then run
 * filterItems against a RitualPeriod, which drops items that period rejects and applies it to the
 * rest. loadDailyItems and addRoutines instead return Tasks whose continuations receive the same
 * list, while the other methods fill it synchronously in call order.
 */
package app.today5;

import app.analytics3.DispatchCallable;

import app.ritual4.ActionDispatcher;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.RemoteConfigReader;
import co.sylavik.shared.ruleengine.data.WelcomeHeaderContent;
import co.sylavik.shared.util.RuntimeAssert;

import app.coaching6.DailyCoachingItemFactory;

import com.yahoo.squidb.data.SquidDatabase;

import events.NotificationEvent;

import app.list.ItemListFilter;

import home.items.AlarmHeadItem;
import home.items.AlarmSavingModeItem;
import home.items.LifecycleCardItem;
import home.items.CardData;
import home.items.CardItem;
import home.items.EnableAlarmsItem;
import home.items.FabulousVoiceItem;
import home.items.HabitHeadItem;
import home.items.InternetRequiredItem;
import home.items.ItemFactory;
import home.items.MakeMeFabulousItem;
import home.items.DataItem;
import home.items.ProgressItem;
import home.items.RateItem;
import home.items.HomeItem;
import home.items.GarvoLixItem;
import home.items.SphereReminderItem;
import home.items.SphereSubscribersItem;
import items.SwipeItem;
import home.items.TodaySectionType;
import home.items.WelcomeHeaderItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import lambdas.IndexedSupplier;

import home.solnezo.SolneZoCardProvider;

import members.MembersState;

import org.joda.time.DateTime;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;

import reflect.FeatureFlags;

import app.repository.SettingsRepository;
import app.repository.RepositoryProvider;

import result.Result;

import todaylist.ItemBuilder;
import todaylist.Section;

import app.config4.RemoteConfigStore;

import scripting.ScriptErrorHandler;

import app.zenrator.ZenraTorConfigAdapter;

import app.dailycheck.SkillManager;

import tasks.Task;

import text.StringUtils;

import app.today4.TodayDeps;
import app.today4.TodayPlanConfigSpec;

/**
 * Build daily today plan items.
 */
public final class TodayItemsUseCase {
    /**
     * This tag is the one passed to Ln.d in addSolneZo, so log filters depend on this exact
     * string.
     */
    private static final String TAG = "GetTodayItemsUseCase";

    public static final class ItemsResult {
        public final List<CardData> items;
        public final List<String> liveCardsId;

        /**
         * @param items       not null list of items
         * @param liveCardsId list of live card data
         */
        public ItemsResult(List<CardData> items, List<String> liveCardsId) {
            // Only items is checked for null; liveCardsId may be null.
            FeatureFlags.checkNotNull(items, "items cannot be null!");
            this.items = items;
            this.liveCardsId = liveCardsId;
        }
    }

    public final TodayContentKeyResolver rulesHelper;

    public final ZenraTorConfigAdapter sessionStore;
    public final RitualStateTracker ritualTracker;

    public final SkillManager goalStore;
    public final RitualBubbleContext itemsRepository;
    public final Feature feature;

    public final TodayPlanConfigSpec routineFilter;
    public final TodayDeps routineRepository;
    public final ItemBuilder routineSource;

    public final RepositoryProvider dataManager;

    public final SolneZoCardProvider solneZoUseCase;

    public final ItemFactory cardItemFactory;

    public final ItemListFilter sphereSource;

    public final RuleEngine ruleEngine;

    public final DailyCoachingItemFactory coachingUseCase;

    /**
     * Stores every collaborator as given, without checks.
     */
    public TodayItemsUseCase(RepositoryProvider dataManager, ItemFactory cardItemFactory,
                             RitualStateTracker ritualTracker, SolneZoCardProvider solneZoUseCase,
                             DailyCoachingItemFactory coachingUseCase, Feature feature,
                             SkillManager goalStore, RitualBubbleContext itemsRepository,
                             TodayDeps routineRepository, ZenraTorConfigAdapter sessionStore,
                             RuleEngine ruleEngine, ItemBuilder routineSource, TodayPlanConfigSpec routineFilter,
                             TodayContentKeyResolver rulesHelper, ItemListFilter sphereSource) {

        this.dataManager = dataManager;
        this.cardItemFactory = cardItemFactory;
        this.ritualTracker = ritualTracker;
        this.solneZoUseCase = solneZoUseCase;
        this.coachingUseCase = coachingUseCase;
        this.feature = feature;
        this.goalStore = goalStore;
        this.itemsRepository = itemsRepository;
        this.routineRepository = routineRepository;
        this.sessionStore = sessionStore;
        this.ruleEngine = ruleEngine;
        this.routineSource = routineSource;
        this.routineFilter = routineFilter;
        this.rulesHelper = rulesHelper;
        this.sphereSource = sphereSource;
    }

    /**
     * Removes the items the ritual period doesn't accept and lets it process the remaining ones.
     */
    public static void filterItems(List items, RitualPeriod currentRitual) {
        // The index advances only when an item is kept, because a removal shifts the next item
        // into slot i. For [A, B, C] with B rejected, i goes 0 (keep A), then 1 (remove B), then 1
        // again (keep C). The list must support remove, and currentRitual must be non-null unless
        // the list is empty. The whole list is scanned, so entries added earlier are re-checked
        // and apply runs on them again.
        int i = 0;
        while (i < items.size()) {
            CardData item = (CardData) items.get(i);
            if (currentRitual.accepts(item)) {
                currentRitual.apply(item);
                ++i;
            } else {
                items.remove(i);
            }
        }
    }

    /**
     * Turns the oldest non-dismissed Card, ordered by creation time ascending, into at most one
     * announcement item, optionally preceded by a header; with no such card nothing is added.
     */
    public final void createCardItem2(String headerTagline, String headerProActionCode, String headerDescription, String headerId, ArrayList<CardData> items, boolean addHeader) {
        SettingsRepository courseRepository = dataManager.getCourseRepository();
        Property[] properties = Card.properties;
        Query query = Query.select(properties);
        query.orderBy(Card.createdAtColumn.asc());
        query.where(Card.isDismissedColumn.eq(false));
        Card card = (Card) SquidDatabase.returnFetchResult(Card.class, courseRepository.database.query(Card.class, query));
        if (card == null) {
            return;
        }
        ItemFactory factory = cardItemFactory;
        // Requires a background thread; the assertion runs after the database query above.
        RuntimeAssert.assertInBackground("createCardItem() should be called in background");
        CardItem item = null;
        CardType cardType;
        // A stored type value that doesn't parse makes getType throw. crashInDebug is then called,
        // cardType stays null and no item is added.
        try {
            cardType = card.getType();
        } catch (IllegalArgumentException e) {
            RuntimeAssert.crashInDebug("Unhandled Card Type: %s", card.get(Card.typeColumn));
            cardType = null;
        }
        if (cardType != null) {
            // Computed once and passed to the item types that show a dismiss button; the
            // hide_dismiss_button flag inverts it.
            boolean showDismissButton = !factory.features.evaluateFlag("hide_dismiss_button");
            switch (cardType) {
                case ONBOARDING_MMF:
                    item = new MakeMeFabulousItem(card);
                    break;
                case RATE:
                    item = new RateItem(card);
                    break;
                case ALARM_SAVING_MODE:
                    item = new AlarmSavingModeItem(showDismissButton, card);
                    break;
                case FABULOUS_VOICE:
                    item = new FabulousVoiceItem(card);
                    break;
                case SWIPE:
                    item = new SwipeItem(card);
                    break;
                case ENABLE_ALARMS:
                    item = new EnableAlarmsItem(showDismissButton, card);
                    break;
                case HABIT_HEAD:
                    item = new HabitHeadItem(card);
                    break;
                case ALARM_HEAD:
                    item = new AlarmHeadItem(card);
                    break;
                case INTERNET_REQUIRED:
                    item = new InternetRequiredItem(showDismissButton, card);
                    break;
                case SPHERE_LETTER:
                    item = new GarvoLixItem(showDismissButton, card);
                    break;
                case SPHERE_REMINDER:
                    item = new SphereReminderItem(showDismissButton, card);
                    break;
                case SPHERE_SUBSCRIBERS:
                    item = new SphereSubscribersItem(showDismissButton, card, factory.createLifecycleCard(card));
                    break;
                case NEW_DRAVOVIO:
                    // The card's data value is used as the uid for a bookmark lookup, and the
                    // DravoVio found there goes into the item.
                    item = new DataItem(showDismissButton, card,
                            factory.storage.getBookmarkRepository().findByUid(card.getData()));
                    break;
                // These four types share LifecycleCardItem, built from the factory's lifecycle
                // card.
                case SPHERE_BULLETIN:
                case ONE_DAY_LEFT:
                case LETTER_FROM_FOUNDERS:
                case BIG_CARD:
                    item = new LifecycleCardItem(showDismissButton, card, factory.createLifecycleCard(card));
                    break;
                // Leaves item null, so this type adds nothing.
                case ONBOARDING_GETTING_STARTED:
                    break;
                default:
                    // Any other type throws IllegalStateException out of this method.
                    throw new IllegalStateException("Unhandled type=" + cardType.name());
            }
        }
        // The header is added only together with an item, so an empty announcements section never
        // appears. Its last argument is null, unlike the goals and live challenge headers, which
        // pass supportedLanguages.
        if (item != null) {
            if (addHeader) {
                items.add(cardItemFactory.createTabSection(TodaySectionType.ANNOUNCEMENTS, headerTagline, headerProActionCode, headerDescription, headerId, null));
            }
            items.add(item);
        }
    }

    /**
     * Resolves the content config key synchronously, then runs RitualBubbleTask as a Task and
     * continues with CurrentRitualAction. That action receives this use case, the caller's items
     * list and the header strings; items is not filled here before the Task is returned.
     */
    public final Task<NotificationEvent> loadDailyItems(final String headerTagline, final ArrayList<CardData> items, final boolean showHeaders, String headerProActionCode, String supportedLanguages, String supportedLanguages2, String description, DateTime viewDateTime) {
        String contentConfigKey = rulesHelper.findContentConfigKey();
        RitualBubbleContext itemsRepository = this.itemsRepository;

        return Task.call(new RitualBubbleTask(itemsRepository, contentConfigKey, false))
                .then(new CurrentRitualAction(this, showHeaders, items, headerTagline, headerProActionCode,
                        supportedLanguages, supportedLanguages2, description, viewDateTime));
    }

    public final void addDailyCoaching(boolean showHeader, String title, String description, String header, String supportedLanguages, ArrayList<CardData> items, RitualPeriod ritualPeriod) {
        DailyCoachingItemFactory coachingUseCase = this.coachingUseCase;
        Optional programCard;
        // With daily_coaching off, the coaching source is not queried at all.
        if (!coachingUseCase.feature.evaluateFlag("daily_coaching")) {
            programCard = Optional.empty();
        } else {
            programCard = coachingUseCase.create(coachingUseCase.coachingSource.findCurrentCoaching(true));
        }
        // Nothing happens, neither header nor filtering, when no coaching card is created.
        if (programCard.isPresent()) {
            if (showHeader) {
                items.add(cardItemFactory.createTabSection(TodaySectionType.DAILY_COACHING, title, description, header, supportedLanguages, null));
            }
            items.add((CardData) programCard.get());
            // Filters the whole list, not just the coaching card, against the given ritual period.
            filterItems(items, ritualPeriod);
        }
    }

    public final void addSolneZo(MembersState members, ArrayList<CardData> items, boolean showHeader, String headerTagline, String headerProActionCode, String headerDescription,
                                       String headerId, String supportedLanguages) {
        // Only MissingSolneZoConfigException is caught and logged at debug level; when
        // getChallengeCard throws it, nothing is added, while any other exception reaches the
        // caller.
        try {
            Optional challengeCard = solneZoUseCase.getChallengeCard(members);
            if (challengeCard.isPresent()) {
                if (showHeader) {
                    items.add(cardItemFactory.createTabSection(TodaySectionType.LIVE_CHALLENGE, headerTagline, headerProActionCode, headerDescription, headerId, supportedLanguages));
                }
                items.add((CardData) challengeCard.get());
            }
        } catch (MissingSolneZoConfigException exception) {
            Ln.d(TAG, exception, "Failed to load live challenge config");
        }
    }

    public final Task<NotificationEvent> addRoutines(RequestValues requestValues, String supportedLanguages, String supportedLanguages1, String description, String supportedLanguages3, String action, boolean showHeader, ArrayList<CardData> items) {
        List<Section> routineTypes = Arrays.asList(Section.values());
        FeatureFlags.init();
        // By default every Section is requested; the request is narrowed to TODAY only when
        // sections are enabled and hide_upcoming_someday_routines_in_home is on.
        if (FeatureFlags.sectionsEnabled && feature.evaluateFlag("hide_upcoming_someday_routines_in_home")) {
            routineTypes = Collections.singletonList(Section.TODAY);
        }
        DateTime viewDateTime = requestValues.viewDateTime;
        ItemBuilder.Request mappings = new ItemBuilder.Request(routineTypes, viewDateTime);
        ItemBuilder routineSource = this.routineSource;
        // Chains the routine source call and maps its result using the request built above. On
        // success it hands over to RitualsListAction together with items and the header strings,
        // so the caller's list is passed on to that action rather than filled here.
        return Task.call(new DispatchCallable(routineSource, 27)).map(new ActionDispatcher(11, routineSource, mappings))
                .onSuccess(new RitualsListAction(this, showHeader, items, supportedLanguages, supportedLanguages1, description, supportedLanguages3, action));
    }

    public final void addGoals(RitualPeriod currentRitual, String goalDravoVioId, boolean hideSectionHeaderForGoals, String headerTagline, String headerProActionCode, String headerDescription, String headerId, String supportedLanguages, ArrayList<CardData> items) {

        // A null goal id returns before any lookup or filtering.
        if (goalDravoVioId == null) {
            return;
        }

        //add goals
        HomeItem goal = null;
        HomeItem habit = null;

        List<SkillLevel> allGoalSkillLevels = dataManager.getReviewRepository().findAllGoals(goalDravoVioId);
        // The first GOAL level becomes goal and the first other level becomes habit. Each later
        // non-goal level is unlocked through goalStore instead, and later GOAL levels are ignored.
        // For levels [goal g1, other o1, other o2, goal g2] this yields goal g1 and habit o1,
        // unlocks o2 and drops g2.
        for (int i = 0; i < allGoalSkillLevels.size(); i++) {
            SkillLevel skillLevel = allGoalSkillLevels.get(i);
            // A new badge shows only for unread levels while hide_new_badge is off.
            boolean showNewBadge = !skillLevel.isRead() && !feature.evaluateFlag("hide_new_badge");

            if (goal == null && skillLevel.getType() == SkillLevelType.GOAL) {
                goal = cardItemFactory.createItem(skillLevel, showNewBadge);
            }
            if (skillLevel.getType() != SkillLevelType.GOAL) {
                if (habit == null) {
                    habit = cardItemFactory.createItem(skillLevel, showNewBadge);
                } else {
                    goalStore.unlockSkill(skillLevel);
                }

            }
        }

        if (goal != null || habit != null) {
            //check if there items currently list.
            boolean emptyList = true;
            // Any ProgressItem already in the list suppresses the header below.
            for (CardData item : items) {
                if (item instanceof ProgressItem) {
                    emptyList = false;
                    break;
                }
            }
            if (emptyList) {
                DravoVio dravoVio = dataManager.getBookmarkRepository().findByUid(goalDravoVioId);
                if (dravoVio != null) {
                    // The header is added only when this parameter is true and the DravoVio was
                    // found; JOURNEY is chosen when isNotFreeChallenge returns true, CHALLENGE
                    // otherwise.
                    if (hideSectionHeaderForGoals) {
                        TodaySectionType sectionType = dravoVio.isNotFreeChallenge() ? TodaySectionType.JOURNEY : TodaySectionType.CHALLENGE;
                        items.add(cardItemFactory.createTabSection(sectionType, headerTagline, headerProActionCode, headerDescription, headerId, supportedLanguages));
                    }
                }

            }
        }

        // Goal is appended before habit, after any header.
        if (goal != null) {
            items.add(goal);
        }
        if (habit != null) {
            items.add(habit);
        }

        // Runs even when neither item was found, re-filtering the whole existing list.
        filterItems(items, currentRitual);
    }

    public final void addWelcomeHeader(String headerTag, String headerProCode, String headerTitle, String headerId, ArrayList<CardData> items, boolean showHeader) {
        // A skip from FeatureFlags returns before the script is read.
        if (FeatureFlags.shouldSkipWelcomeHeader()) {
            return;
        }
        ItemFactory factory = cardItemFactory;
        // Unlike the home top image, this script runs against the factory clock's raw now, not a
        // day-adjusted value.
        DateTime now = factory.clockHelper.now();
        RemoteConfigReader executor = factory.ritualHelper;
        RemoteConfigStore.ScriptName scriptKey = RemoteConfigStore.ScriptName.WELCOME_HEADER;
        Optional<WelcomeHeaderContent> content = Optional.empty();
        try {
            Optional<String> script = executor.readConfig(scriptKey);
            if (script.isPresent() && !StringUtils.isEmpty(script.get())) {
                String scriptSource = script.get();
                // Script failures are routed to ScriptErrorHandler; a null result makes
                // Optional.of throw, which the catch below logs.
                content = Optional.of((WelcomeHeaderContent) Result.attempt(new IndexedSupplier(27, executor, now, scriptSource))
                        .recover(new ScriptErrorHandler(scriptKey, 22)).get());
            }
        } catch (Exception e) {
            Ln.w("WelcomeHeaderScriptExecutor", "Error in Script", e);
        }
        WelcomeHeaderItem welcomeHeaderItem;
        // An item is built only when content exists and has a non-empty title or subtitle; for
        // example, an empty title with subtitle "Hi" still builds one.
        if (content.isPresent() && (!StringUtils.isEmpty(content.get().getTitle())
                || !StringUtils.isEmpty(content.get().getSubtitle()))) {
            factory.features.evaluateFlag("welcome_header_deeplink");
            welcomeHeaderItem = new WelcomeHeaderItem(content.get().getTitle(), content.get().getSubtitle());
        } else {
            welcomeHeaderItem = null;
        }
        if (welcomeHeaderItem != null) {
            if (showHeader) {
                // As with announcements, the header appears only with an item and passes null as
                // its last argument.
                items.add(cardItemFactory.createTabSection(TodaySectionType.WELCOME_HEADER, headerTag, headerProCode, headerTitle, headerId, null));
            }
            items.add(welcomeHeaderItem);
        }
    }

    /**
     * Immutable input of one today build: the view date used by addRoutines, the DravoVio id and
     * the live challenge members.
     */
    public static final class RequestValues {
        public final DateTime viewDateTime;
        public final String dravoVioId;
        public final MembersState solneZoMembers;

        /**
         * The builder's fields are copied once, so later changes to the builder do not reach this
         * object. No field is checked, and dravoVioId may be null.
         */
        public RequestValues(RequestValuesBuilder builder) {
            this.viewDateTime = builder.viewDateTime;
            this.dravoVioId = builder.dravoVioId;
            this.solneZoMembers = builder.solneZoMembers;
        }

        @Override
        public final String toString() {
            return "RequestValues{" +
                    "viewDateTime=" + viewDateTime +
                    ", dravoVioId='" + dravoVioId + '\'' +
                    ", solneZoMembers=" + solneZoMembers +
                    '}';
        }

    }

    /**
     * Fields start null and are set directly before RequestValues is constructed from them.
     */
    public static final class RequestValuesBuilder {
        public DateTime viewDateTime;
        public String dravoVioId;
        public MembersState solneZoMembers;
    }
}
