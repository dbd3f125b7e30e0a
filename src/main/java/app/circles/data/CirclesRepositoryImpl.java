/*
 * Serves circle data by combining local membership storage, a cache and the remote CircleApi
 * through chained Task steps, all gated by the "circles" feature flag. Reads either check
 * isCirclesDisabled directly or go through fetchCircleDetails or getJoinedCircles2, so they yield
 * an empty list, false or zero when the flag is off. Leave, create, update and delete instead
 * return a failed Task carrying IllegalStateException, while joinCircles returns an empty list.
 * Id-based reads share one path: fetchCircleDetails loads details in the background,
 * getCirclesByIds filters them, and getCircleDetails, circleExists, getCircles and findCircle
 * build on it.
 */
package app.circles.data;

import tasks.Task;

import app.circles.config.CircleListConfigProvider;
import circle.CircleConfig;
import circlemodel.CircleData;
import app.circles.model.Circle;
import app.discussion.model.JoinedCircleModel;
import app.circles.CircleApi;
import app.circles.CircleSyncer;
import app.circles5.JoinedCirclesStorage;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.feature.common.feed.data.model.json.JoinFeedsRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.LeaveFeedsRequestJson;
import consumers.TargetConsumer;
import app.tasks2.SwitchTask;
import converters.IndexedConverter;
import app.datetime.NowSource;
import app.circles4.DiscoverSection;
import config.CirclesDiscoverConfig;
import app.discussion.model.TimedItemModel;
import events.NotificationEvent;
import filters.CollectionFilter;
import functions.CapturingContinuation;
import app.capture.TaskDispatcher;
import callbacks.ResultListener;
import onboarding3.TaskDispatcher2;
import mappers.IndexedContinuation;
import app.support3.ValueExtractor;
import app.support3.BackgroundTask;
import app.ui.listeners.CallbackDispatcher;
import predicates.IndexedPredicate;
import app.config4.RemoteConfigStore;
import g90.SharedCallback;
import selectors.ValueSelector;
import app.storage2.UiStorage;
import text.StringUtils;
import org.joda.time.DateTimeZone;
import transforms.IndexedTransform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

public final class CirclesRepositoryImpl implements CircleRepository {

    public final CircleApi                 api;
    /**
     * Written fully qualified because the unqualified CircleRepository this class implements
     * resolves to app.circles.data; the cache is a separate app.circles type, evicted on leave and
     * handed each element on join.
     */
    public final app.circles.CircleRepository cache;
    public final CircleListConfigProvider  pendingRequests;
    public final CirclesDiscoverConfig    circlesFlags;
    public final UiStorage      feedStore;
    public final JoinedCirclesStorage      membership;
    public final CircleSyncer              membershipStore;
    /**
     * Holds the RemoteConfigStore that getTotalCount reads its join count from.
     */
    public final RemoteConfigStore      config;
    public final NowSource         clock;
    /**
     * Holds the CircleMapper handed to CallbackDispatcher and CircleResponseMapper in the summary,
     * create, update and join pipelines.
     */
    public final CircleMapper         featureFlags;
    /**
     * Queried with "circles" on every isCirclesDisabled call rather than once, so a flag change
     * takes effect without rebuilding the repository.
     */
    public final Feature        feature;
    public final Object                        lock = new Object();

    public CirclesRepositoryImpl(CircleApi circleApi, app.circles.CircleRepository circleCache, CircleListConfigProvider configProvider, CirclesDiscoverConfig discoverConfig, UiStorage uiStorage, JoinedCirclesStorage joinedCirclesStorage, CircleSyncer circleSyncer, RemoteConfigStore networkStatus, NowSource timestampProvider, CircleMapper mapper, Feature featureFlag) {
        this.api = circleApi;
        this.cache = circleCache;
        this.pendingRequests = configProvider;
        this.circlesFlags = discoverConfig;
        this.feedStore = uiStorage;
        this.membership = joinedCirclesStorage;
        this.membershipStore = circleSyncer;
        this.config = networkStatus;
        this.clock = timestampProvider;
        this.featureFlags = mapper;
        this.feature = featureFlag;
    }

    @Override
    public final Task<List<JoinedCircleModel>> getCircles() {
        // A disabled feature yields an empty list instead of an error, so findCircle and other
        // callers reading circles need no flag check of their own.
        if (isCirclesDisabled()) {
            return Task.forResult(Collections.emptyList());
        }
        // Read once so the ids sent for lookup and the entries handed to the continuation come
        // from the same snapshot; membership is read directly because the flag was just checked.
        Collection joinedCircles = this.membership.getJoinedCircles();
        // Loads the details of the stored circles and combines them with the stored entries.
        return getCirclesByIds((List) joinedCircles.stream().map(new ValueExtractor(14)).collect(Collectors.toList()))
                .map(new TaskDispatcher(16, this, joinedCircles));
    }

    @Override
    public final boolean isAvailable() {
        Collection joinedCircles2 = getJoinedCircles2();
        // anyMatch on an empty list is false, so a disabled feature or no joined circles makes
        // this false.
        return joinedCircles2.stream().anyMatch(new IndexedPredicate(8));
    }

    @Override
    public final Task<NotificationEvent> leaveCircle(String str) {
        if (!isCirclesDisabled()) {
            // Eviction happens before the request and whatever its outcome, so a failed leave
            // still drops the cached entry.
            this.cache.evictCircle(str);
            return this.api.leaveFeeds(new LeaveFeedsRequestJson(Collections.singletonList(str)));
        }
        return Task.forError(new IllegalStateException("Circles feature is disabled, leaveCircle should not be called"));
    }

    @Override
    public final Task<Optional<JoinedCircleModel>> findCircle(String str) {
        // A null id skips matching and sends the circle list to IndexedContinuation(7); otherwise
        // IdMatcher picks by id before CreateCircleFunction(this, 1) runs.
        return str == null ? getCircles().continueWith(new IndexedContinuation(7)) : getCircles().continueWith(new IdMatcher(str, 0)).then(new CreateCircleFunction(this, 1));
    }

    @Override
    public final Task<Boolean> circleExists(String str) {
        // Goes through getCircleDetails, so it shares the single-id lookup and feature gating of
        // getCirclesByIds.
        return getCircleDetails(str).continueWith(new IndexedConverter(4));
    }

    /**
     * Summaries are requested for the current time, as converted by DateTimeZone.getOffset, rather
     * than a caller-supplied time.
     */
    @Override
    public final Task<List<TimedItemModel>> getCircleSummaries() {
        if (isCirclesDisabled()) {
            return Task.forResult(Collections.emptyList());
        }
        DateTime time = this.clock.now();
        // Joda's getOffset gives the default zone's offset in milliseconds at that instant, e.g.
        // 7200000 for a zone two hours ahead of UTC; the raw cast bridges the mapper's result type
        // to the declared list type.
        return (Task) this.api.fetchJoinedFeeds(DateTimeZone.getDefault().getOffset(time)).map(new CallbackDispatcher(this.featureFlags, 10)::apply);
    }

    @Override
    public final Task<List<CircleConfig>> getJoinedCircles() {
        return fetchCircleDetails().onSuccess(new IndexedTransform(21));
    }

    /**
     * Each call schedules a fresh BackgroundTask; this class keeps no copy of the result, so every
     * id lookup and suggestion request pays for a new load.
     */
    public final Task<List<CircleConfig>> fetchCircleDetails() {
        if (isCirclesDisabled()) {
            return Task.forResult(Collections.emptyList());
        }
        return Task.callInBackground(new BackgroundTask(this, 9));
    }

    @Override
    public final boolean isJoined(String str) {
        if (isCirclesDisabled()) {
            return false;
        }
        // Answers synchronously from stored ids with no network call.
        return this.membership.getJoinedCircleIds().contains(str);
    }

    @Override
    public final Task<CircleConfig> getCircleDetails(String str) {
        // Requests a one-element list, then ValueSelector picks the entry for str from it.
        return getCirclesByIds(Collections.singletonList(str)).onSuccess(new ValueSelector(str, 3));
    }

    @Override
    public final Task createCircle(CircleData circleData) {
        if (isCirclesDisabled()) {
            return Task.forError(new IllegalStateException("Circles feature is disabled, createCircle should not be called"));
        }
        // Order matters: the external id is resolved before CircleRequestMapper builds the
        // request, and CapturingContinuation receives the original circleData only after creation
        // succeeds.
        Task task = resolveCircle(circleData).map(new CircleRequestMapper(this, 1)).then(new CreateCircleFunction(this, 0)).onSuccess(new CapturingContinuation(16, this, circleData));
        return task.map(new CircleResponseMapper(this.featureFlags, 2));
    }

    @Override
    public final Task updateCircle(CircleData circleData, String str) {
        if (isCirclesDisabled()) {
            return Task.forError(new IllegalStateException("Circles feature is disabled, updateCircle should not be called"));
        }

        // onSuccessTask chains a further task keyed by the circle id, and doOnSuccess then runs
        // with both id and data before the response is mapped.
        Task task = resolveCircle(circleData).map(new CircleRequestMapper(this, 0)).onSuccessTask(new CapturingContinuation(15, this, str)).doOnSuccess(new TaskDispatcher2(5, this, str, circleData));
        return task.map(new CircleResponseMapper(this.featureFlags, 1));
    }

    @Override
    public final Task<NotificationEvent> deleteCircle(String str) {
        if (isCirclesDisabled()) {
            return Task.forError(new IllegalStateException("Circles feature is disabled, deleteCircle should not be called"));
        }
        // Unlike leaveCircle, nothing touches the cache before the call; TaskDispatcher(14)
        // receives the id only after the delete succeeds.
        return this.api.deleteCircle(str).onSuccess(new TaskDispatcher(14, this, str));
    }

    @Override
    public final Task<List<CircleConfig>> getCirclesByIds(Collection<String> collection) {
        // Filtering runs on the full fetched list, so asking for one id still loads every circle's
        // details.
        return fetchCircleDetails().onSuccess(new CollectionFilter(collection, 5)).then((ResultListener) new TaskDispatcher(15, this, collection));
    }

    @Override
    public final Task<List<DiscoverSection>> getSuggestions() {
        // The continuation is pinned to the background executor, keeping suggestion building off
        // the caller's thread.
        return fetchCircleDetails().continueWith(new SwitchTask(this, 19), Task.BACKGROUND_EXECUTOR);
    }

    @Override
    public final Task joinCircles(int count, ArrayList arrayList) {
        if (isCirclesDisabled()) {
            // Unlike the other write operations, a disabled join succeeds with an empty list
            // instead of failing.
            return Task.forResult(Collections.emptyList());
        }
        // Each element reaches the cache through TargetConsumer before the request is sent,
        // regardless of whether the join then succeeds.
        arrayList.stream().forEach(new TargetConsumer(this.cache, 3));
        return this.api.joinFeeds2(JoinFeedsRequestJson.createForCircles(count, arrayList)).map(new CircleResponseMapper(this.featureFlags, 0));
    }

    @Override
    public final boolean isLoaded() {
        // Derived from getJoinedCircles2, so a disabled feature reports false here and 0 from
        // getCount.
        return !getJoinedCircles2().isEmpty();
    }

    @Override
    public final int getCount() {
        return getJoinedCircles2().size();
    }

    @Override
    public final int getTotalCount() {
        int intValue;
        if (isCirclesDisabled()) {
            return 0;
        }
        // 3 is used when the key is absent; a remote 0 is returned as is, while -1 is logged and
        // replaced by 3 below.
        Integer integerOrDefault = this.config.getIntegerOrDefault("config_circles_initial_number_of_circles_to_join", 3);
        if (integerOrDefault.intValue() >= 0) {
            return integerOrDefault.intValue();
        }
        // Negative remote values fall back to the default.
        intValue = 3;
        Ln.wtf("CirclesRepositoryImpl", "`config_circles_initial_number_of_circles_to_join`=%d but should be >=0. Using default value=%d", integerOrDefault, Integer.valueOf(intValue));
        return intValue;
    }

    public final List<Circle> getJoinedCircles2() {
        if (isCirclesDisabled()) {
            return Collections.emptyList();
        }
        return this.membership.getJoinedCircles();
    }

    public final boolean isCirclesDisabled() {
        return !this.feature.evaluateFlag("circles");
    }

    public final Task resolveCircle(CircleData circleData) {
        Optional<String> externalId = circleData.externalId;
        // Both a present Optional and a non-empty value are required; otherwise circleData is
        // returned unchanged as an already-completed Task and no id lookup is made.
        if (externalId.isPresent() && !StringUtils.isEmpty(externalId.get())) {
            // SharedCallback receives the original circleData together with the fetched id.
            return this.api.fetchCircleId(externalId.get()).map(new SharedCallback(circleData, 3));
        }
        return Task.forResult(circleData);
    }
}
