/*
 * Maps one input to one output for many unrelated callers: the constructor's caseId chooses the
 * conversion, and target holds whatever that conversion needs, such as a fragment, repository,
 * counter, prefix string or ritual type. Each apply call casts target and the input to the types
 * its case expects, so a mismatched pairing fails with ClassCastException. Results range from
 * parsed times and joined card keys to streams, Optionals and view items, and case 13 returns null
 * after dispatching work. Any caseId above 15, or below 0, falls to the daily pledge item case.
 */
package app.alnotra;

import challenge.Challenge;
import circle.CircleConfig;
import app.circles.model.Circle;
import app.circles.model.CircleModel;
import app.circles2.SyncJoinedCirclesDependencies;
import co.sylavik.app.ui.screen.alnotra.ChooseTimeFragment;
import co.sylavik.app.ui.screen.alnotra.PossibleTimeChoice;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.ritual.remote.RitualDefaultConfig;
import co.sylavik.shared.data.ritual.remote.RitualDefaultConfigs;
import co.sylavik.shared.feature.journal.config.data.model.JournalConfigJson;
import co.sylavik.shared.feature.ritual.data.model.LaunchRitualConfigJson;
import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import app.config4.RemoteConfigStore;
import app.discussion.model.Author;
import app.discussion.model.FeedMenuItemType;
import app.discussion.model.Keyed;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelWithMenu;
import editorial.EditorialLoadCallback;
import editorial.EditorialNotifierRegistry;
import app.editorial.EditorialCardItem;
import app.editorial.EditorialTabConfig2;
import feed2.FeedPresenter;
import onboarding3.ItemPredicate;
import home.items.DailyPledgeItem;
import home.items.ItemFactory;
import home.items.TodayEditorialNumberedFullBleedItem;
import journal.db.JournalConfigTable;
import app.challenge6.RitualConfigMapper;
import app.keys.FiveStringKey;
import live.model.SolneZo;
import app.solnezo.notifications.SolneZoManagerImpl;
import app.ui.lambdas.ValueExtractor;
import app.today5.RitualBubbleLoader;
import app.feed4.PostListMapper;
import app.repository.JournalConfigRepository;
import app.repository.TrainingRepository2;
import app.events.rules.EditorialTabRule;
import dravovio.sync.HandleChangedSkillsUseCase;
import dravovio.sync.RecordLimit;
import dravovio.DravoVioRepository;
import dravovio.sync.DravoVioSyncDependencies;
import text.StringUtils;
import sync.SyncMode;
import app.shake.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class ResultMapper implements Function {
    /**
     * Fixed at construction and read on every apply call. Values 0 to 15 have their own case, and
     * every other value takes default.
     */
    public final int caseId;
    public final Object target;

    public ResultMapper(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Object result;
        List menuItems;
        switch (this.caseId) {
            case 0:
                ChooseTimeFragment chooseTimeFragment = (ChooseTimeFragment) this.target;
                String str = (String) obj;
                Locale locale = chooseTimeFragment.viewModelFactory.getCurrentLocale();
                // The Calendar used below is a static field of ChooseTimeFragment, so parses that
                // hold this class lock cannot overwrite each other's time between setTime and the
                // two get calls.
                synchronized (ChooseTimeFragment.TimeOption.class) {
                    // The pattern is a 24-hour clock, so "07:30" gives hour 7 and minute 30 and
                    // "19:05" gives hour 19 and minute 5. Text with no colon after the hour, such
                    // as "7pm", throws.
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm", locale);
                    try {
                        Date parse = format.parse(str);
                        Calendar calendar = ChooseTimeFragment.calendar;
                        calendar.setTime(parse);
                        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the
                        // choice keeps the parsed Date together with its hour and minute.
                        result = new PossibleTimeChoice(parse, calendar.get(11), calendar.get(12));
                    } catch (ParseException e) {
                        // A bad remote default time is treated as fatal rather than skipped, and
                        // the message names the offending string and the pattern.
                        throw new IllegalStateException("RemoteConfig field for defaultTime " + str + " is unparseable by " + format.toPattern());
                    }
                }
                return result;
            case 1:
                EditorialTabRule editorialTabRule = (EditorialTabRule) this.target;
                EditorialTabRule.Snapshot snapshot = (EditorialTabRule.Snapshot) obj;
                // The call's only effect is a NullPointerException when the rule is null. The same
                // getClass check recurs in later cases.
                editorialTabRule.getClass();
                // volume is how many leading cards count. Math.min clamps it to the list size, so
                // volume 5 with 3 cards keeps all 3 instead of throwing IndexOutOfBoundsException.
                int volume = snapshot.pickContent.getVolume();
                List cards = snapshot.cards;
                // Each kept card goes through ValueExtractor(2), values rejected by
                // ItemPredicate(1) are dropped, and the survivors are joined with hyphens. For
                // example, survivors a, b and c become "a-b-c", and no survivors give an empty
                // string.
                return (String) cards.subList(0, Math.min(volume, cards.size())).stream().map(new ValueExtractor(2)).filter(new ItemPredicate(1)).collect(Collectors.joining("-"));
            case 2:
                // target is the prefix string, and the result is a Stream of the matching keys,
                // not a list.
                return ((RemoteConfigStore) obj).getKeysWithPrefix((String) this.target).stream();
            case 3:
                JournalConfigRepository journalConfigRepository = (JournalConfigRepository) this.target;
                JournalConfigTable journalConfigTable = (JournalConfigTable) obj;
                journalConfigRepository.getClass();
                // The row stores the config as JSON text. The id and hash code come from their own
                // columns and are passed to toJournalConfig separately.
                String jsonString = journalConfigTable.get(JournalConfigTable.jsonConfigColumn);
                JournalConfigJson journalConfigJson;
                try {
                    journalConfigJson = (JournalConfigJson) journalConfigRepository.jsonMapper.deserialize(jsonString, JournalConfigJson.class);
                } catch (JSONStructureException | JSONValidationException e) {
                    // Both kinds of JSON failure become one unchecked exception, so apply needs no
                    // throws clause.
                    throw new IllegalStateException("Cannot deserialize json string to JournalConfigJson");
                }
                return journalConfigRepository.toJournalConfig(journalConfigJson, journalConfigTable.get(JournalConfigTable.idColumn), journalConfigTable.get(JournalConfigTable.hashCodeColumn).intValue());
            case 4:
                return ((TrainingRepository2) this.target).getTrainingByUid((String) obj);
            case 5:
                SyncJoinedCirclesDependencies syncJoinedCirclesDependencies = (SyncJoinedCirclesDependencies) this.target;
                CircleConfig circleConfig = (CircleConfig) obj;
                syncJoinedCirclesDependencies.getClass();
                // The id and the default notification setting come from the remote config, but the
                // owner is the current user taken from the dependencies' features, not a value in
                // the config.
                CircleModel.Builder builder = Circle.builder();
                builder.setId(circleConfig.getId());
                builder.setNotificationsByDefault(circleConfig.isNotificationsByDefault());
                builder.setOwnerId(syncJoinedCirclesDependencies.features.getUserId());
                return builder.build();
            case 6:
                FeedPresenter feedPresenter = (FeedPresenter) this.target;
                SolneZo solneZo = (SolneZo) obj;
                // True only while the clock's current time is strictly before the end date. At the
                // exact end instant, or after it, the result is false.
                return Boolean.valueOf(feedPresenter.clock.now().isBefore(solneZo.getEndDate().toInstant()));
            case 7:
                PostListMapper postListMapper = (PostListMapper) this.target;
                Keyed keyed = (Keyed) obj;
                postListMapper.getClass();
                // Only PostModel items gain a menu. Any other Keyed item is returned unchanged at
                // the end.
                if (keyed instanceof PostModel) {
                    PostModel postModel = (PostModel) keyed;
                    Author author = postModel.getAuthor();
                    boolean isOwnPost = false;
                    if (author != null) {
                        String authorId = author.getId();
                        String currentUserId = postListMapper.contentLoader.getUserId();
                        // nullToEmpty makes null ids compare as empty strings, so a post is
                        // counted as the user's own when the author id and the current user id are
                        // both null.
                        isOwnPost = StringUtils.nullToEmpty(authorId).equals(StringUtils.nullToEmpty(currentUserId));
                    }
                    boolean canReport = true;
                    // A null author is neither own nor moderator, so that post stays reportable.
                    boolean isModerator = author != null && author.isModerator();
                    if (isOwnPost || isModerator) {
                        canReport = false;
                    }
                    // COPY is always offered, and REPORT is added only for posts by someone else
                    // who is not a moderator. For example, a moderator's post shows only COPY.
                    if (canReport) {
                        menuItems = Arrays.asList(FeedMenuItemType.COPY, FeedMenuItemType.REPORT);
                    } else {
                        menuItems = Collections.singletonList(FeedMenuItemType.COPY);
                    }
                    postListMapper.postFactory.getClass();
                    return new PostModelWithMenu(postModel, menuItems);
                }
                return keyed;
            case 8:
                RitualType ritualType = (RitualType) this.target;
                RitualDefaultConfigs ritualDefaultConfigs = (RitualDefaultConfigs) obj;
                RitualDefaultConfig ritualConfig = null;
                // Only MORNING, AFTERNOON and EVENING pick a config. Any other ritual type returns
                // null, so callers must handle a missing config.
                switch (ritualType) {
                    case MORNING:
                        ritualConfig = ritualDefaultConfigs.getMorningRitual();
                        break;
                    case AFTERNOON:
                        ritualConfig = ritualDefaultConfigs.getAfternoonRitual();
                        break;
                    case EVENING:
                        ritualConfig = ritualDefaultConfigs.getEveningRitual();
                        break;
                    default:
                        break;
                }
                return ritualConfig;
            case 9:
                RitualConfigMapper cellKeys = (RitualConfigMapper) this.target;
                LaunchRitualConfigJson launchRitualConfigJson = (LaunchRitualConfigJson) obj;
                cellKeys.getClass();
                // Puts the title and the four current-cell display fields, in this order, into one
                // key. The mapper in target is only null-checked.
                return new FiveStringKey(launchRitualConfigJson.title, launchRitualConfigJson.currentCellResourcePath, launchRitualConfigJson.currentCellTextColor, launchRitualConfigJson.currentCellButtonTopColor, launchRitualConfigJson.currentCellButtonBottomColor);
            case 10:
                DravoVioSyncDependencies dravoVioSyncDependencies = (DravoVioSyncDependencies) this.target;
                String str2 = (String) obj;
                // FORCE_UPDATE and RecordLimit.NO_LIMIT are fixed for every id, and the id goes
                // through CommonUtils.checkNotEmpty before the repository call.
                SyncMode syncMode = SyncMode.FORCE_UPDATE;
                DravoVioRepository dravoVioRepository = dravoVioSyncDependencies.repository;
                dravoVioRepository.getClass();
                CommonUtils.checkNotEmpty(str2);
                return dravoVioRepository.sync(str2, syncMode, -1, RecordLimit.NO_LIMIT, null);
            case 11:
                HandleChangedSkillsUseCase handleChangedSkillsUseCase = (HandleChangedSkillsUseCase) this.target;
                // Streams the skill levels stored for the input habit id, passes them through
                // SharedHelpers.extractFields with selector 4, and keeps those that
                // ItemPredicate(17) accepts. The filtered Stream itself is returned, not a
                // collected list.
                return android.support.v4.media.SharedHelpers.extractFields(4, handleChangedSkillsUseCase.skillLevelStore.findAllByHabitId((String) obj).stream()).filter(new ItemPredicate(17));
            case 12:
                return ((SolneZoManagerImpl) this.target).observeChallenge((Challenge) obj);
            case 13:
                EditorialNotifierRegistry editorialNotifierRegistry = (EditorialNotifierRegistry) this.target;
                EditorialTabConfig2 editorialTabConfig = (EditorialTabConfig2) obj;
                editorialNotifierRegistry.getClass();
                // This case runs for its side effect. The load callback for this tab config is
                // dispatched through the registry, and the mapped value is null.
                editorialNotifierRegistry.dispatch(new EditorialLoadCallback(editorialNotifierRegistry, editorialTabConfig, 1));
                return null;
            case 14:
                // The counter in target is shared across calls, so items are numbered in the order
                // apply runs. With the counter at 0, three cards get 0, 1 and 2.
                return new TodayEditorialNumberedFullBleedItem((EditorialCardItem) obj, ((AtomicInteger) this.target).getAndIncrement());
            case 15:
                RitualBubbleLoader ritualBubbleLoader = (RitualBubbleLoader) this.target;
                TodaySectionConfigJson todaySectionConfigJson = (TodaySectionConfigJson) obj;
                ritualBubbleLoader.getClass();
                String sectionId = todaySectionConfigJson.getSectionId();
                // A missing section id is logged and becomes Optional.empty, so the caller
                // receives an empty Optional rather than null or an exception.
                if (sectionId == null) {
                    Ln.e("GetDailyPledgeUseCase", "Daily pledge feed id is null in the today sections config");
                    return Optional.empty();
                }
                return Optional.of(sectionId);
            default:
                ItemFactory itemFactory = (ItemFactory) this.target;
                PostModel postModel2 = (PostModel) obj;
                itemFactory.getClass();
                return new DailyPledgeItem(postModel2);
        }
    }
}
