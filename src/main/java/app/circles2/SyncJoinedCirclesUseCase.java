/*
 * Runs a chain of tasks that fetches circle summaries from the backend and joins there any circles
 * that are only joined locally. It then continues with the to-join list and the locally stored
 * circles. Two ValueHolders created on each call carry data between the steps: remoteIds is read
 * by CircleJoinStep, and toJoin is written by it and passed to the next step. joinCircles fetches
 * circles by the IDs taken from feed items and hands them, with the locally joined list, to an
 * ActionDispatcher.
 */
package app.circles2;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;

import onboarding3.TaskDispatcher2;
import app.callbacks2.ActionDispatcher;
import app.callbacks2.CallbackDispatcher;
import app.onboarding2.DispatchCallback;
import app.circles.data.CircleRepository;
import app.circles.model.Circle;
import app.circles5.JoinedCirclesStorage;
import app.datetime.NowSource;
import events.NotificationEvent;
import app.support3.ValueExtractor;
import tasks.Task;
import tasks.Continuation;
import tasks.ValueHolder;
import app.discussion.model.TimedItemModel;
import org.joda.time.DateTimeZone;

import java.util.List;
import java.util.stream.Collectors;

/**
 * This use case syncs local joined states with backend list of joined circles.
 */
public final class SyncJoinedCirclesUseCase {

    public final CircleRepository circleRepository;
    public final JoinedCirclesStorage joinedCircles;
    public final NowSource features;
    public final CircleTopicSubscriptions                topics;
    public final Feature feature;


    public SyncJoinedCirclesUseCase(CircleRepository circleRepository, JoinedCirclesStorage joinedCircles, NowSource features, CircleTopicSubscriptions topics, Feature feature) {
        this.circleRepository = circleRepository;
        this.joinedCircles = joinedCircles;
        this.features = features;
        this.topics = topics;
        this.feature = feature;
    }

    public final Task<NotificationEvent> sync() {

        // With the flag off, the sync ends at once with a null result and touches neither the
        // storage nor the repository.
        if (!feature.evaluateFlag("circles")) {
            return Task.forResult(null);
        }

        Ln.d("SyncJoinedCirclesUseCase", "SyncJoinedCirclesUseCase started");

        // The default zone's UTC offset now, in ms, is the limit CircleJoinStep hands to joinCircles.
        int since = DateTimeZone.getDefault().getOffset(features.now());

        // The full circles go to the later steps, while only the IDs are compared against the
        // backend list.
        List<Circle> locallyJoinedCircles = joinedCircles.getJoinedCircles();

        List<String> locallyJoinedCirclesIds = joinedCircles.getJoinedCircleIds();
        Ln.d("SyncJoinedCirclesUseCase", "Circles currently joined in the app: %s", locallyJoinedCirclesIds);

        ValueHolder<List<String>> remoteIds = new ValueHolder<>();
        ValueHolder<List<String>> toJoin = new ValueHolder<>();
        // CircleJoinStep reads remoteIds, so the step before it must fill that holder.
        return circleRepository.getCircleSummaries()
                .flatMap(new CallbackDispatcher(7, this, remoteIds, locallyJoinedCircles))
                .onSuccessTask(new CircleJoinStep(this, locallyJoinedCirclesIds, remoteIds, toJoin, since))
                .flatMap(new TaskDispatcher2(6, this, toJoin, locallyJoinedCircles))
                .doOnSuccess(new DispatchCallback(this, 10)::accept);
    }

    public final Task<NotificationEvent> joinCircles(List<TimedItemModel> fromFeed, List<Circle> locallyJoined) {
        // An empty feed returns a completed null result without a repository call.
        if (fromFeed.isEmpty()) {
            return Task.forResult(null);
        }

        // IDs are extracted from each feed item and fetched in one call. The fetched result is
        // passed to an ActionDispatcher together with the feed items and the locally joined
        // circles.
        return circleRepository.getCirclesByIds((List) fromFeed.stream()
                .map(new ValueExtractor(18))
                .collect(Collectors.toList()))
                .onSuccess((Continuation) completed -> new ActionDispatcher(4, this, fromFeed, locallyJoined).apply(completed.getResult()));
    }

}
