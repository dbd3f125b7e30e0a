/*
 * Resolves live challenges from feed ids and tracks which one the user joined. Joined state lives
 * in SolneZoSubscriptions preferences: startSolneZo writes the last joined feed id, getStatus and
 * getLastJoinedFeedId read it, and clearJoinedChallenge removes it. Per-challenge subscription
 * flags sit beside it under subscriptionKey. getChallengeFor is the central lookup, first by id in
 * the challenge store and then among challenges computed from the automated collection config.
 * getStatusFor, getChallengeName and joinSolneZo all build on it, and the asynchronous methods
 * wrap callables in Task.call.
 */
package app.solnezo.notifications;

import co.sylavik.shared.Ln;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.operation.SubscribeToFeedOperation;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoConfig;
import co.sylavik.shared.util.RuntimeAssert;

import auth.UserAuthManager;
import app.alnotra.ResultMapper;
import app.coaching5.TaskCallable;
import app.datetime.NowSource;
import app.deeplink2.SolneZoRepository;
import app.feed.FeedRepository;
import app.fcm.TopicClient;
import app.solnezo.stats.SolneZoStatsProvider;
import app.repository.ChallengeRepository;
import app.repository.SwitchFunction;
import app.shake.CommonUtils;
import app.storage2.BaseStorage;
import app.storage2.StringProperty;
import app.storage2.UserStorage;
import app.store.MultiCaseCallable;
import app.tabs.ConditionPredicate;

import org.joda.time.Duration;

import feed.CardState;
import challenge.Challenge;
import feed.FeedId;
import feedid.FeedIdPatterns;
import feedid.LiveJourneyFeedId;
import feed.DravoVioFeedId;

import livecollection.CollectionConfigRepository;

import live.model.HasDiscussionFeed;
import live.model.SolneZo;
import live.model.SolneZoModel;
import live.model.SolneZoSnapshot;

import reflect.FeatureFlags;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.regex.Matcher;

import org.joda.time.DateTime;


import tasks.Task;

public final class SolneZoManagerImpl implements SolneZoManager {
    /**
     * Its value is compared with a challenge's dravoVioId in getStatus, and a match is one half of
     * the JOINED test.
     */
    public final StringProperty configStorage;
    public final CollectionConfigRepository collectionConfigRepository;
    public final NowSource clock;
    /**
     * Its preferences hold the last joined feed id under "live_challenge_last_joined_feed_id" and
     * the per-challenge subscription flags.
     */
    public final SolneZoSubscriptions subscriptionStore;
    /**
     * startSolneZo uses it to enqueue a feed subscription and then fetch a posts page.
     */
    public final FeedRepository feedSubscriber;
    public final ChallengeRepository userSettings;
    /**
     * joinSolneZo uses it to cancel a challenge's scheduled reminders.
     */
    public final SolneZoNotifier notifier;
    public final SolneZoStatsProvider notificationScheduler;
    public final TopicClient analytics;
    public final UserAuthManager subscriptionStatusSource;
    public final UserStorage feedRepository;
    public final SolneZoRepository challengeStore;

    public SolneZoManagerImpl(StringProperty configStorage, CollectionConfigRepository collectionConfigRepository, NowSource clock, SolneZoSubscriptions subscriptionStore, FeedRepository feedSubscriber, ChallengeRepository userSettings, SolneZoNotifier notifier, SolneZoStatsProvider notificationScheduler, TopicClient analytics, UserAuthManager subscriptionStatusSource, UserStorage feedRepository, SolneZoRepository challengeStore) {
        this.configStorage = configStorage;
        this.collectionConfigRepository = collectionConfigRepository;
        this.clock = clock;
        this.subscriptionStore = subscriptionStore;
        this.feedSubscriber = feedSubscriber;
        this.userSettings = userSettings;
        this.notifier = notifier;
        this.notificationScheduler = notificationScheduler;
        this.analytics = analytics;
        this.subscriptionStatusSource = subscriptionStatusSource;
        this.feedRepository = feedRepository;
        this.challengeStore = challengeStore;
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public Task<Optional<SolneZoSnapshot>> observeJoinedChallenge() {
        // When nothing is joined, this returns an already completed task holding an empty
        // Optional, so callers always get a task back.
        return (Task) getLastJoinedFeedId().map(new ResultMapper(this, 12)).orElse(Task.forResult(Optional.empty()));
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public void startSolneZo(HasDiscussionFeed challenge) {
        Challenge discussionFeedId = challenge.getDiscussionFeedId();
        Object[] args = {discussionFeedId};
        Ln.d("LiveDravoVioManagerImpl", "Live dravovio started: feedId=%s", args);
        SolneZoSubscriptions solneZoSubscriptions = this.subscriptionStore;
        BaseStorage baseStorage = solneZoSubscriptions.preferences;
        // Drops the cached avatar view time and list when a challenge starts.
        baseStorage.removeIfExists("avatar_view_cached_time");
        baseStorage.removeIfExists("avatar_view_cached_list");
        // getStatus compares against this stored id and getLastJoinedFeedId reads it.
        // SubscriptionListener also reacts when this key changes.
        solneZoSubscriptions.preferences.putString("live_challenge_last_joined_feed_id", discussionFeedId.getId());
        FeedRepository feedRepository = this.feedSubscriber;
        // The subscribe operation is queued first, then the posts for the discussion feed are
        // fetched.
        feedRepository.operationManager.enqueue(SubscribeToFeedOperation.create());
        feedRepository.fetchPostsPage(discussionFeedId.getId());
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public void joinSolneZo(Challenge feedId) throws MissingSolneZoConfigException {
        // The lookup throws before any state changes, so a feed with no config leaves
        // notifications and flags untouched.
        SolneZo challenge = getChallengeFor(feedId);
        this.notifier.cancelNotifications(challenge);
        // Once the flag is removed, a still-upcoming challenge reports UPCOMING rather than
        // UPCOMING_SUBSCRIBED, because getStatus checks the start date before anything else.
        this.subscriptionStore.preferences.removeIfExists(SolneZoSubscriptions.subscriptionKey(challenge));
        startSolneZo(challenge);
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public Task<Void> scheduleChallengeNotifications(FeedId feedId) {
        return Task.call(new MultiCaseCallable(22, this, feedId));
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public SolneZoStatus getStatus(SolneZo challenge) {
        DateTime now = this.clock.now();
        // Every challenge passed here must be a SolneZoModel, or this cast throws
        // ClassCastException.
        SolneZoModel model = (SolneZoModel) challenge;
        DateTime startDate = model.startDateTime;
        DateTime endDate = challenge.getEndDate();
        // An upcoming challenge wins over joined and closed. For example, a start tomorrow with
        // the subscription flag set gives UPCOMING_SUBSCRIBED. At exactly the start instant the
        // challenge is no longer upcoming.
        if (startDate.isAfter(now)) {
            if (this.subscriptionStore.preferences.getBoolean(SolneZoSubscriptions.subscriptionKey(challenge), false)) {
                return SolneZoStatus.UPCOMING_SUBSCRIBED;
            }
            return SolneZoStatus.UPCOMING;
        }
        boolean isDravoVioJoined = model.dravoVioId.equals(this.configStorage.getValue());
        Challenge discussionFeedId = model.discussionFeedId;
        // A discussion feed that is not a DravoVioFeedId only needs the dravoVioId match. A
        // DravoVioFeedId discussion must also equal the stored last joined feed id, so only the
        // joined occurrence reports JOINED.
        boolean isNotDravoVioFeedId = !(discussionFeedId instanceof DravoVioFeedId);
        SolneZoSubscriptions solneZoSubscriptions = this.subscriptionStore;
        // With nothing stored, getString returns null and equals(null) is false.
        boolean isSolneZoFeedJoined = discussionFeedId.getId().equals(solneZoSubscriptions.preferences.getString("live_challenge_last_joined_feed_id", null));
        if (isDravoVioJoined && (isNotDravoVioFeedId || isSolneZoFeedJoined)) {
            return SolneZoStatus.JOINED;
        }
        // The end is exclusive of CLOSED, so at exactly the end instant the status is still OPEN.
        if (now.isAfter(endDate)) {
            return SolneZoStatus.CLOSED;
        }
        return SolneZoStatus.OPEN;
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public Task<Optional<SolneZoSnapshot>> observeChallenge(FeedId feedId) {
        return Task.call(new TaskCallable(20, this, feedId));
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public SolneZo getChallengeFor(FeedId feedId) throws MissingSolneZoConfigException {
        // Rejects a DravoVioFeedId that carries a live journey feed id before any lookup happens.
        if (feedId instanceof DravoVioFeedId) {
            CommonUtils.checkArgumentMessage(
                    !DravoVioFeedId.isLiveJourneyFeedId(((DravoVioFeedId) feedId).feedId),
                    "feedId should not be a live journey FeedId");
        }
        // A miss in the challenge store falls through to the config path if the id is also a
        // CardState, and otherwise to the exception.
        if (feedId instanceof Challenge) {
            String id = ((Challenge) feedId).getId();
            Optional<SolneZo> challenge = this.challengeStore.findSolneZo(id);
            if (challenge.isPresent()) {
                return challenge.get();
            }
        }
        if (feedId instanceof CardState) {
            CardState cardState = (CardState) feedId;
            CollectionConfigRepository collectionConfigRepository = this.collectionConfigRepository;
            // The config path must run off the main thread.
            RuntimeAssert.assertInBackground();
            Optional<AutomatedSolneZoCollectionConfig> configOptional = collectionConfigRepository.configStore.get();
            // With no stored config the list stays empty and the lookup ends in the exception.
            List<SolneZo> liveChallenges = Collections.emptyList();
            if (configOptional.isPresent()) {
                AutomatedSolneZoCollectionConfig collectionConfig = configOptional.get();
                ArrayList uniqueChallenges = new ArrayList();
                for (AutomatedSolneZoConfig automatedSolneZoConfig : collectionConfig
                        .getAutomatedLiveChallenges()) {
                    SolneZoModel newSolneZo = collectionConfigRepository.mapper.computeNextChallenge(automatedSolneZoConfig);
                    // A computed challenge is skipped when ConditionPredicate matches one already
                    // kept, so the first occurrence wins.
                    if (!uniqueChallenges.stream().anyMatch(new ConditionPredicate(newSolneZo, 14))) {
                        uniqueChallenges.add(newSolneZo);
                    }
                }
                liveChallenges = uniqueChallenges;
            }
            Iterator<SolneZo> it = liveChallenges.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                SolneZo candidate = it.next();
                SolneZoModel model = (SolneZoModel) candidate;
                // Derived challenges must have a DravoVioFeedId discussion feed; otherwise this
                // cast throws.
                if (((DravoVioFeedId) model.discussionFeedId).dravoVioId.equals(cardState.dravoVioId)) {
                    // A DravoVioFeedId card only matches a candidate that starts on the same
                    // weekday. On a different weekday the loop moves on to the next candidate.
                    if (cardState instanceof DravoVioFeedId) {
                        DravoVioFeedId stFeedId = (DravoVioFeedId) cardState;
                        DateTime cardStartDate = stFeedId.startDate;
                        // The copy is re-anchored to the card's start and keeps the candidate's
                        // length. For example, a candidate running Monday 09:00 to 21:00 and a
                        // card starting a later Monday at 09:00 give an end of 21:00 that day.
                        if (cardStartDate.getDayOfWeek() == model.startDateTime.getDayOfWeek()) {
                            return SolneZo.create(candidate.getHostingUser(),
                                    candidate.getHostingCompany(), stFeedId, model.dravoVioId,
                                    candidate.getCommunityDeepLink(), candidate.getShareDeepLink(),
                                    cardStartDate,
                                    cardStartDate.plus(new Duration(model.startDateTime, candidate.getEndDate())));
                        }
                    } else {
                        // A CardState that is not a DravoVioFeedId gets the computed candidate
                        // unchanged.
                        return candidate;
                    }
                }
            }
        }
        // Locale.ROOT keeps the message independent of the device locale.
        String formatted = String.format(Locale.ROOT, "there is no live challenge config for the feedId %s", feedId);
        throw new MissingSolneZoConfigException(formatted);
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public Optional<String> getChallengeName(FeedId feedId) {
        // A CardState carries its own name, so no lookup is needed.
        if (feedId instanceof CardState) {
            return Optional.of(((CardState) feedId).challengeName);
        }
        if (feedId instanceof LiveJourneyFeedId) {
            LiveJourneyFeedId journeyFeedId = (LiveJourneyFeedId) feedId;
            // Only the first pattern match in the raw id is used. With no match, the code falls
            // back to the lookup below.
            Matcher matcher = FeedIdPatterns.FEED_ID_PATTERN.matcher(journeyFeedId.rawId);
            Optional<String> parsedName;
            if (matcher.find()) {
                // For example, a 20-character match gives substring(1, 9), which is 8 characters.
                String match = matcher.group();
                // drops the first character and the last eleven characters of the match
                parsedName = Optional.of(match.substring(1, match.length() - 10 - 1));
            } else {
                parsedName = Optional.empty();
            }
            if (parsedName.isPresent()) {
                return parsedName;
            }
        }
        // As a fallback the name is the challenge's dravoVioId. Any exception, including a missing
        // config, yields an empty result.
        try {
            return Optional.of(((SolneZoModel) getChallengeFor(feedId)).dravoVioId);
        } catch (Exception exception) {
            return Optional.empty();
        }
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public Optional<SolneZo> getCurrentChallenge() {
        // Empty when nothing is joined. Otherwise the result depends on SwitchFunction.
        return getLastJoinedFeedId().flatMap(new SwitchFunction(this, 7));
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public void clearJoinedChallenge() {
        this.subscriptionStore.preferences.removeIfExists("live_challenge_last_joined_feed_id");
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public Optional<Challenge> getLastJoinedFeedId() {
        String feedId = this.subscriptionStore.preferences.getString("live_challenge_last_joined_feed_id", null);
        // A missing stored id comes back as null here and means nothing is joined.
        if (StringUtils.isEmpty(feedId)) {
            return Optional.empty();
        }
        return Optional.of(FeatureFlags.fromId(feedId));
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public boolean isAvailable() {
        // Available exactly when the user does not need to sign in.
        return !this.subscriptionStatusSource.needsSignIn();
    }

    @Override // app.solnezo.notifications.SolneZoManager
    public SolneZoStatus getStatusFor(FeedId feedId) throws MissingSolneZoConfigException {
        // A missing config propagates to the caller instead of producing a status.
        SolneZo challengeFor = getChallengeFor(feedId);
        return getStatus(challengeFor);
    }
}
