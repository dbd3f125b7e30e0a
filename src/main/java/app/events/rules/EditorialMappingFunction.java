/*
 * Maps one input to a result chosen by a selector index fixed at construction, together with a
 * target and an argument bound at the same time, so one class serves as four different Function
 * instances. Index 0 turns a card collection config into an EditorialTabRule.Snapshot and records
 * in storage when that collection was last reported. Index 1 turns a journal entry into a
 * JournalEntryState. Index 2 builds an EditorialTab from a tab config, and any other index
 * produces a ScheduleStatus for a ritual. Index 0 writes a timestamp and index 2 advances a shared
 * colour rotation, so repeated calls with the same input can return different results.
 */
package app.events.rules;

import app.datetime.DateTimeComparisons;
import app.editorial.EditorialTab;
import app.editorial.EditorialTrackingInfo;
import app.filters.IndexedPredicate;
import app.journal.util.ButtonTagMerger;
import app.journal.util.MergeOperator;
import app.journal.util.ModelHolder;
import app.journal.util.PillButtonMerger;
import app.journal2.Choice;
import app.journal2.JournalOption;
import app.mapping.IndexedFunction;
import app.date.RelativeDateFormatter;
import app.storage2.BaseStorage;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialTabConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialTabFooterConfig;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import editorial.EditorialDataProvider;
import editorial.EditorialDefaults;
import editorial.ListAdder;

import editorial2.DailyRandomStore;

import editorial3.KeyFunction;

import journal.JournalConfig;
import journal.JournalEntry;
import journal.model.JournalEntryState;
import journal.model.JournalEntryTagState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lambdas.SwitchFunction;
import lambdas.SwitchPredicate;

import org.joda.time.DateTime;

import app.today5.RitualBubbleContext;
import schedule.ScheduleStatus;

import streams.StreamSteps;

import text.StringUtils;

/**
 * Mapping functions selected by {@link #index}: editorial card collections, journal entries,
 * editorial tabs and rituals.
 */
public final class EditorialMappingFunction implements Function {
    /**
     * Selects the case in apply: 0, 1 and 2 each have their own case, and every other value falls
     * to the ritual mapping.
     */
    public final int index;
    /**
     * Cast per case to an EditorialTabRule, a ModelHolder, an EditorialDataProvider or a
     * RitualBubbleContext; if it does not match index, apply throws ClassCastException.
     */
    public final Object target;
    /**
     * Also cast per case: an EditorialConfig for 0 and 2, a map of JournalConfig keyed by config
     * hash code for 1, and a DateTime for the ritual case.
     */
    public final Object argument;

    public EditorialMappingFunction(int index, Object target, Object argument) {
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The expected input type also follows index: a card collection config, a journal entry, a tab
     * config or a ritual.
     */
    @Override
    public final Object apply(Object input) {
        switch (index) {
            case 0:
                {
                    EditorialTabRule rule = (EditorialTabRule) target;
                    EditorialConfig editorialConfig = (EditorialConfig) argument;
                    EditorialCardCollectionConfig config = (EditorialCardCollectionConfig) input;
                    EditorialCardType type = config.getType();
                    boolean showSubtitlesInInferredCards = editorialConfig.showSubtitlesInInferredCards();
                    // Subtitles show when the global flag is on, or for any card type outside the
                    // big-and-small set; with the flag off, a type in that set gets no subtitle
                    // while any other type still does.
                    boolean showSubtitles = showSubtitlesInInferredCards
                            || !EditorialDataProvider.bigAndSmallTypes.contains(type);
                    // The button is suppressed only for BIG cards, and only while the
                    // big-challenge button flag is off.
                    boolean showButton = editorialConfig.showButtonInBigChallengeCards()
                            || type != EditorialCardType.BIG;
                    // Built from the config version and the collection, this key names the stored
                    // report time below and is also returned in the snapshot.
                    String collectionKey = EditorialDataProvider.buildCardId(editorialConfig.getVersion(), config);
                    List cards = rule.feedBuilder.resolveCards(config, editorialConfig.getFullBleedActionStyle(),
                            collectionKey, showSubtitles, showButton, editorialConfig.showLabelsInInferredCards());
                    DailyRandomStore store = rule.store;
                    // The stored time is derived from the collection key, so each collection is
                    // tracked separately.
                    String reportedKey = DailyRandomStore.dailyKey("generation_reported_at", collectionKey);
                    BaseStorage storage = store.prefs;
                    DateTime reportedAt = storage.getDateTime(reportedKey);
                    // A new generation is reported when none was stored or the stored one is no longer recent.
                    boolean newGeneration;
                    if (reportedAt != null) {
                        if (DateTimeComparisons.isToday(reportedAt)) {
                            newGeneration = false;
                        } else {
                            newGeneration = true;
                        }
                    } else {
                        newGeneration = true;
                    }
                    // Writing now makes a later call on the same day find today's date; e.g.
                    // stored yesterday gives true and now is written, and the next call today
                    // gives false.
                    if (newGeneration) {
                        DateTime now = rule.clock.now();
                        storage.putDateTime(DailyRandomStore.dailyKey("generation_reported_at", collectionKey), now);
                    }
                    // Snapshot is filled positionally: collectionKey goes into tabId and the
                    // collection config id into generationKey.
                    return new EditorialTabRule.Snapshot(collectionKey, cards, config.getPickContent(),
                            config.getId(), newGeneration);
                }
            case 1:
                {
                    ModelHolder host = (ModelHolder) target;
                    Map configs = (Map) argument;
                    JournalEntry entry = (JournalEntry) input;
                    // The config is looked up by the entry's config hash code; with no match there
                    // are no choices or tag models, so the entry maps with an empty choice name
                    // and no tag states.
                    JournalConfig journalConfig = (JournalConfig) configs.get(entry.getConfigHashCode());
                    Map tagModels;
                    Map entryTypeChoices;
                    if (journalConfig != null) {
                        // The result is looked up below by entry.getType(); this toMap has no
                        // merge function, so two questions yielding the same key throw
                        // IllegalStateException.
                        entryTypeChoices = (Map) journalConfig.getQuestions().stream().filter(new IndexedPredicate(13))
                                .map(new JournalMappingFunction(4))
                                .flatMap(new SwitchFunction(28))
                                .collect(Collectors.toMap(new IndexedFunction(26), new KeyFunction(9)));
                        // Tags can come from both question lists, so both are joined, with the
                        // main questions first.
                        Collection blocks = (List) Stream.concat(journalConfig.getQuestions().stream(),
                                journalConfig.getMoreQuestions().stream())
                                .collect(Collectors.toList());
                        // Duplicate keys among choice tags are resolved by PillButtonMerger
                        // instead of throwing.
                        Map choiceTags = (Map) android.support.v4.media.session.FilterAndHoldoutHelpers.filter(15,
                                blocks.stream().filter(new SwitchPredicate(15))
                                .map(new JournalMappingFunction(5))
                                .flatMap(new JournalMappingFunction(7)))
                                .collect(Collectors.toMap(new JournalMappingFunction(6),
                                new KeyFunction(11), new PillButtonMerger(0)));
                        // Group tags are built in a separate pipeline, and duplicate keys there
                        // are resolved by MergeOperator.
                        Map groupTags = (Map) StreamSteps.apply(15,
                                android.support.v4.media.session.FilterAndHoldoutHelpers.filter(16, blocks.stream()).map(new KeyFunction(12))
                                .flatMap(new JournalMappingFunction(7)))
                                .collect(Collectors.toMap(new IndexedFunction(27), new KeyFunction(10),
                                new MergeOperator(0)));
                        // A key present in both tag sets is resolved by ButtonTagMerger; the
                        // merged map is looked up by answer value below.
                        tagModels = (Map) Stream.concat(choiceTags.entrySet().stream(), groupTags.entrySet().stream())
                                .collect(Collectors.toMap(new SwitchFunction(29), new IndexedFunction(28),
                                new ButtonTagMerger()));
                    } else {
                        tagModels = null;
                        entryTypeChoices = null;
                    }
                    Choice choice;
                    // A null entry type is skipped rather than used as a lookup key.
                    if (entryTypeChoices != null && entry.getType() != null) {
                        choice = (Choice) entryTypeChoices.get(entry.getType());
                    } else {
                        choice = null;
                    }
                    // An empty-named choice is still used, so the subtitle then shows only the
                    // time.
                    if (choice != null && choice.getName().isEmpty()) {
                        Ln.wtf("JournalTabMviHost",
                                "Entry type choice for %s coming from journal config has empty name.",
                                entry.getType());
                    }
                    String choiceName;
                    if (choice != null) {
                        choiceName = choice.getName();
                    } else {
                        choiceName = "";
                    }
                    RelativeDateFormatter dependencies = host.formatter;
                    // The pattern depends on preferences.isConnected(): "H:mm" renders five past
                    // two in the afternoon as 14:05, and "h:mm a" renders it as 2:05 PM in an
                    // English locale.
                    String time = entry.getDate().toString(dependencies.preferences.isConnected() ? "H:mm" : "h:mm a");
                    // With a choice name, the subtitle is the name, the separator and then the
                    // time; otherwise it is the time alone.
                    String subtitle = !choiceName.isEmpty()
                            ? StringUtils.join(" \u30fb ", new String[]{choiceName, time}) : time;
                    ImmutableMap<String, String> tags = entry.getAnswers();
                    List tagStates;
                    // Tag models are null only when the journal config was missing; the entry
                    // still maps, with an empty tag list.
                    if (tagModels == null) {
                        Ln.e("JournalTabMviHost", "Could not map tags to tag states. Tag models are null");
                        tagStates = Collections.emptyList();
                    } else {
                        ArrayList states = new ArrayList<>();
                        // Answers are walked in map order, so tag states keep the answer order;
                        // answers with no matching tag model are dropped.
                        Iterator iterator = tags.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry tag = (Map.Entry) iterator.next();
                            // The lookup uses the answer's value, not its key.
                            JournalOption tagModel = (JournalOption) tagModels.get(tag.getValue());
                            if (tagModel != null) {
                                String name = tagModel.getIcon();
                                String value = (String) tag.getValue();
                                String description = tagModel.getText();
                                Boolean selected = tagModel.isPositive();
                                // Constructor order is isPositive, then icon, answer value and
                                // option text.
                                states.add(new JournalEntryTagState(selected, name, value, description));
                            }
                        }
                        tagStates = states;
                    }
                    String id = entry.getId();
                    String entryTypeChoiceId = entry.getType();
                    String title = entry.getNoteTitle();
                    String content = entry.getNote();
                    String source = entry.getImageUri();
                    // Copied into an ImmutableList, so the state cannot be changed through the
                    // ArrayList built above.
                    ImmutableList tagStateList = ImmutableList.copyOf(tagStates);
                    return new JournalEntryState(id, entryTypeChoiceId, subtitle, source, title, content, tagStateList);
                }
            case 2:
                {
                    EditorialDataProvider provider = (EditorialDataProvider) target;
                    EditorialConfig editorialConfig = (EditorialConfig) argument;
                    EditorialTabConfig tabConfig = (EditorialTabConfig) input;
                    // The flags are read once and passed to every collection, so all collections
                    // of one tab use the same settings.
                    boolean showSubtitlesInInferredCards = editorialConfig.showSubtitlesInInferredCards();
                    boolean showButtonInBigChallengeCards = editorialConfig.showButtonInBigChallengeCards();
                    boolean showLabelsInInferredCards = editorialConfig.showLabelsInInferredCards();
                    EditorialFullBleedActionStyle fullBleedActionStyle = editorialConfig.getFullBleedActionStyle();
                    String version = editorialConfig.getVersion();
                    ArrayList collections = new ArrayList<>();
                    EditorialCardCollectionConfig[] collectionConfigs = tabConfig.collateCollections();
                    // Collections keep collateCollections order; buildCollection yields an
                    // Optional and empty ones are left out, so the list can be shorter than the
                    // configs.
                    for (EditorialCardCollectionConfig collectionConfig : collectionConfigs) {
                        provider.buildCollection(collectionConfig, fullBleedActionStyle, version,
                                showSubtitlesInInferredCards, showButtonInBigChallengeCards, showLabelsInInferredCards)
                                .ifPresent(new ListAdder(collections, 0));
                    }
                    EditorialTrackingInfo footer;
                    // A footer is built only when one is configured and at least one collection
                    // was produced; a tab whose collections all came back empty gets none.
                    if (tabConfig.getFooter() != null && !collections.isEmpty()) {
                        EditorialTabFooterConfig footerConfig = tabConfig.getFooter();
                        String backgroundColor = footerConfig.getBackgroundColor();
                        if (StringUtils.isEmpty(backgroundColor)) {
                            // No color configured: take the next one from the rotation.
                            EditorialDefaults rotation = provider.loadState;
                            // Locking the shared rotation makes the read, wrap and increment of
                            // selectedIndex one step, so concurrent footers get distinct
                            // consecutive colours.
                            synchronized (rotation) {
                                int current = rotation.selectedIndex;
                                List<String> colors = EditorialDefaults.palette;
                                // Wraps once the index has run past the palette; e.g. with 3
                                // colours and index 3, the index resets to 0, colour 0 is used and
                                // the index is left at 1.
                                if (current >= colors.size()) {
                                    rotation.selectedIndex = 0;
                                }
                                // Post-increment: the colour at the current index is taken, then
                                // the index moves on for the next footer.
                                backgroundColor = colors.get(rotation.selectedIndex++);
                            }
                        }
                        footer = new EditorialTrackingInfo(footerConfig.getText(), footerConfig.getDeeplink(),
                                footerConfig.getTextColor(), backgroundColor, footerConfig.getIcon());
                    } else {
                        footer = null;
                    }
                    // Long title and introduction pass through titleProcessor, while the plain
                    // title is used as configured.
                    String longTitle = provider.titleProcessor.resolve(tabConfig.getLongTitle());
                    String introduction = provider.titleProcessor.resolve(tabConfig.getIntroduction());
                    return new EditorialTab(collections, tabConfig.getTitle(), longTitle, introduction,
                            tabConfig.getId(), tabConfig.isHeadlessModeEnabled(), footer);
                }
            default:
                {
                    // The habit repository is read from the provider on every call, so each ritual
                    // maps with the repository in effect at that moment.
                    RitualBubbleContext source = (RitualBubbleContext) target;
                    // Any index other than 0, 1 or 2 reaches here; the argument is the date the
                    // ritual's status is computed for.
                    DateTime date = (DateTime) argument;
                    return ScheduleStatus.create((Ritual) input, source.ritualRepo.getProgressRepository(), source.alarmConfig,
                            source.prefs, date, source.ritualFilter);
                }
        }
    }
}
