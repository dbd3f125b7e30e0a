/*
 * Implements one java.util.function.Function whose behaviour is picked by the selector fixed at
 * construction. Each case casts the captured object and the input to the types it needs, so a
 * wrong pairing fails with ClassCastException only when apply runs. The cases range from turning a
 * journal row into an entry and ranking sync operations, to choosing a live session's availability
 * and rebuilding an editorial tab config. Selector 13 and any unlisted value fall to the default
 * branch, which applies a Guava EntryTransformer to a map entry.
 */
package app.repository;

import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;
import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import challenge.Challenge;
import app.coaching.series.GarviDexEntry;
import editorial.EditorialDataProvider;
import app.events.rules.EditorialMappingFunction;
import app.editorial.EditorialTabConfig2;
import app.editorial.EditorialSection;
import functions.DispatchFunction;
import app.home.HomeView;
import live.model.HostingUserInfo;
import app.list.ItemListFilter;
import journal.db.JournalEntryTable;
import app.solnezo.notifications.SolneZoManagerImpl;
import app.solnezo.notifications.SolneZoSubscriptions;
import sync.chooser.NextOperationChooser;
import sync.chooser.OperationFilter;
import app.callbacks3.PresenterDependencies;
import onboarding3.ItemPredicate;
import editorial2.DailyRandomStore;
import cache.MediaCache;
import app.alnotra.ResultMapper;
import app.dailycheck.TodayPlanSkillManager;

import org.joda.time.DateTime;

public final class SwitchFunction implements Function {
    /**
     * Values 0 to 12 choose a case of apply; 13 and every other value reach the default branch.
     */
    public final int selector;

    @SuppressWarnings("all")
    public final Object captured;

    public SwitchFunction(@SuppressWarnings("all") Object captured, int selector) {
        this.selector = selector;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.selector) {
            case 0:
                // Lets a stream map journal rows to entries through the captured repository.
                return ((JournalEntryRepository) this.captured).toEntry((JournalEntryTable) input);
            case 1:
                {
                    // Ranks a holder by its operation's exact runtime class, so subclasses of a
                    // listed type count as unlisted.
                    OperationHolder holder = (OperationHolder) input;
                    Class type = holder.getOperation().getClass();
                    List order = NextOperationChooser.syncOperationTypes;
                    // The rank is the class's position in syncOperationTypes. With three listed
                    // types, an unlisted type ranks 3.
                    int indexOf = order.indexOf(type);
                    // Unknown operation types are placed after all known ones
                    return indexOf < 0 ? order.size() : indexOf;
                }
            case 2:
                {
                    // Returns the input when the ids differ; with an equal id the captured
                    // instance is returned instead.
                    GarviDexEntry current = (GarviDexEntry) this.captured;
                    GarviDexEntry other = (GarviDexEntry) input;
                    return !other.getId().equals(current.getId()) ? other : current;
                }
            case 3:
                {
                    PresenterDependencies dependencies = (PresenterDependencies) this.captured;
                    HostingUserInfo info = (HostingUserInfo) input;
                    PresenterDependencies.Availability availability;
                    // Only the current user can be AVAILABLE; every other user gets NOT_ALLOWED.
                    if (info.isCurrentUser()) {
                        String userId = info.getHostingUser().getId();
                        SolneZoSubscriptions subscriptions = dependencies.eventBus;
                        // The key joins the last joined feed id and the user id, e.g. feed "f1"
                        // and user "u2" give "broadcast_f1_u2"; with no stored feed id the text
                        // "null" appears in its place.
                        String key = String.format("broadcast_%s_%s",
                                subscriptions.preferences.getString("live_challenge_last_joined_feed_id", null), userId);
                        // -1 marks a missing timestamp, so a stored value of exactly -1 is also
                        // treated as absent.
                        long timestamp = subscriptions.preferences.getLong(key, -1L);
                        // Without a timestamp the result is AVAILABLE; otherwise the
                        // DispatchFunction applied to that time decides the value.
                        availability = (PresenterDependencies.Availability)
                                (timestamp != -1L ? Optional.of(new DateTime(timestamp)) : Optional.empty())
                                        .map(new DispatchFunction(dependencies, 3))
                                        .orElse(PresenterDependencies.Availability.AVAILABLE);
                    } else {
                        availability = PresenterDependencies.Availability.NOT_ALLOWED;
                    }
                    return availability;
                }
            case 4:
                return ((MediaCache) this.captured).cache((String) input);
            case 5:
                // Delegates to the listener held by the captured filter.
                return ((ItemListFilter) this.captured).listener.resolveStreamUrl((String) input);
            case 6:
                return ((TodayPlanSkillManager) this.captured).getTrackStatus(
                        ((TodayPlanCustomCardJson) input).getUid());
            case 7:
                {
                    SolneZoManagerImpl manager = (SolneZoManagerImpl) this.captured;
                    Challenge challenge = (Challenge) input;
                    Optional optional;
                    try {
                        // A missing config yields an empty Optional instead of an exception;
                        // Optional.of throws NullPointerException if the lookup returns null.
                        optional = Optional.of(manager.getChallengeFor(challenge));
                    } catch (MissingSolneZoConfigException e) {
                        optional = Optional.empty();
                    }
                    return optional;
                }
            case 8:
                {
                    EditorialDataProvider provider = (EditorialDataProvider) this.captured;
                    EditorialConfig config = (EditorialConfig) input;
                    // Tabs are mapped with the provider and config, then filtered, keeping their
                    // array order.
                    Stream stream = Arrays.asList(config.getTabs()).stream()
                            .map(new EditorialMappingFunction(2, provider, config))
                            .filter(new ItemPredicate(24));
                    JournalMappingFunction keyFunction = new JournalMappingFunction(21);
                    // A fresh map is built on every call, so whatever the filter records in it
                    // does not carry over between configs.
                    ConcurrentHashMap map = new ConcurrentHashMap<>();
                    List list = (List) stream.filter(new OperationFilter(4, map, keyFunction))
                            .collect(Collectors.toList());
                    // Version, tab mode, trailer mode and accent colour are copied from the input
                    // config; the last argument is always null.
                    return new EditorialTabConfig2(list, config.getVersion(), config.getTabMode(),
                            config.getVideoTrailerMode(), config.getAccentColor(), null);
                }
            case 9:
                return ((EditorialCollectionContentType) this.captured).removePrefixFromIdentifier((String) input);
            case 10:
                // String.replace removes every occurrence of the prefix, not just a leading one;
                // e.g. with prefix "p_", "p_x" becomes "x".
                return ((String) input).replace(DailyRandomStore.dailyKeyPrefix("generated_at"), "");
            case 11:
                return ((HomeView) this.captured).loadDetails((String) input);
            case 12:
                {
                    // The captured counter is shared by every call and every card, so its value
                    // keeps advancing across sections.
                    AtomicInteger counter = (AtomicInteger) this.captured;
                    return (List) ((EditorialSection) input).cards.stream()
                            .map(new ResultMapper(counter, 14))
                            .collect(Collectors.toList());
                }
            // Selector 13 and any value without its own case land here.
            case 13:
            default:
                // Guava's entry transformer applied to the entry's key and value.
                return ((com.google.common.collect.Maps.EntryTransformer) this.captured).transformEntry(((Map.Entry) input).getKey(), ((Map.Entry) input).getValue());
        }
    }
}
