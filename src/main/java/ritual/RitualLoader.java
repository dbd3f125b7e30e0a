package ritual;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.circles.data.CircleRepository;
import app.circles2.JoinCircleInputFactory;
import app.feed.FeedRepository;

import circle.CircleConfig;

import createpost.CreatePostRequest;

import java.util.Optional;

import onboarding.OnboardingStore;

import syririx.SyriRixRepository;

import tasks.Task;
import tasks.ValueHolder;

import text.StringUtils;

/**
 * Creates a post in a circle: the circle's details are read first, then the post is sent, and a
 * created post (a present id) is tracked as "Feed Post Created". The task yields the new post's id,
 * empty when the backend returned none.
 */
public final class RitualLoader {
    public final CircleRepository circleRepository;
    public final SyriRixRepository postRepository;
    public final FeedRepository feedRepository;
    public final AnalyticsTracker analytics;
    public final JoinCircleInputFactory joinCircleInputFactory;
    public final OnboardingStore onboardingStore;

    public RitualLoader(CircleRepository circleRepository, SyriRixRepository postRepository, FeedRepository feedRepository, AnalyticsTracker analytics, JoinCircleInputFactory joinCircleInputFactory, OnboardingStore onboardingStore) {
        this.circleRepository = circleRepository;
        this.postRepository = postRepository;
        this.feedRepository = feedRepository;
        this.analytics = analytics;
        this.joinCircleInputFactory = joinCircleInputFactory;
        this.onboardingStore = onboardingStore;
    }

    public Task<Optional<String>> execute(CreatePostRequest request) {
        ValueHolder<CircleConfig> circleHolder = new ValueHolder<>();
        return circleRepository.getCircleDetails(request.circleId).onSuccessTask(circleTask -> {
            circleHolder.set(circleTask.getResult());
            return (Task<Optional<String>>) feedRepository.remoteApi.createPost(request.attachment, request.circleId, request.text, request.photoFilePath, request.broadcast);
        }).onSuccess(postTask -> {
            Optional<String> postId = postTask.getResult();
            if (postId.isPresent()) {
                trackPostCreated(circleHolder.get(), request);
            }
            return postId;
        });
    }

    /**
     * PostType is added only when non-empty, so a blank value is never sent.
     */
    private void trackPostCreated(CircleConfig circle, CreatePostRequest request) {
        Analytics.EventProperties eventProperties = new Analytics.EventProperties("ParentName", circle.getName(), "ParentId", request.circleId, "Type", "Circle Feed");
        if (StringUtils.isNotEmpty(request.postType)) {
            eventProperties.put("PostType", request.postType);
        }
        analytics.track("Feed Post Created", eventProperties);
    }
}
