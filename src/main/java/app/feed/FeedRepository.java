/*
 * Loads feed posts from the local journey config store when it reports the journey feed as
 * enabled; otherwise it loads them from the remote FeedApi in pages of 40 and maps each PostJson
 * to a PostModel. In paged loads, two continuations share ValueHolder objects: the first records
 * the raw backend count before mapping, and the second records the last post key and builds a
 * FeedResultsPage. A post that fails mapping is logged and dropped, so the list can be shorter
 * than the count.
 */
package app.feed;


import app.discussion.model.PostListState;

import app.discussion.model.PostModel;

import app.feed2.FeedApi;

import app.ui.lambdas.ConfigValueExtractor;

import co.sylavik.shared.Ln;

import co.sylavik.shared.domain.DomainValidationException;

import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;

import co.sylavik.shared.feature.common.feed.data.model.json.PostJson;

import co.sylavik.shared.feature.common.feed.data.model.json.RepresentativeJson;

import co.sylavik.shared.operation.OperationQueue;

import com.google.common.collect.ImmutableList;

import dorrero.MembersPage;

import feed.config.StaticFeedConfigRepository;

import members.MembersCtaData;

import members.MembersData;

import sharing.ShareLinkFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import tasks.Task;
import tasks.Continuation;

import tasks.ValueHolder;

public final class FeedRepository {

    public final FeedApi remoteApi;
    public final OperationQueue operationManager;
    public final StaticFeedConfigRepository localFeedStore;
    public final PostDataMapper postJsonMapper;

    public FeedRepository(FeedApi remoteApi,
        OperationQueue operationManager,
        StaticFeedConfigRepository localFeedStore,
        PostDataMapper postJsonMapper) {
        this.remoteApi = remoteApi;
        this.operationManager = operationManager;
        this.localFeedStore = localFeedStore;
        this.postJsonMapper = postJsonMapper;
    }

    /**
     * Returns only the post list, with no paging data. In the local branch the stored posts come
     * back as they are, and the date is not used.
     */
    public Task<List<PostModel>> fetchLatestPosts(final String currentDate) {
        if (localFeedStore.isJourneyFeedEnabled()) {
            return localFeedStore.fetchConfigs();
        }
        // The null last argument sets no starting point. fetchPostsPageAfter passes the last entry
        // id in this position instead.
        return this.remoteApi.getPosts(true, currentDate, 40, null).onSuccess(new Continuation() {
            @Override
            public final Object then(Task task) {
                Object input = task.getResult();
                return FeedRepository.this.deserializeOptionalPosts((List) input);
            }
        });
    }

    public Task<FeedPage> fetchPostsPage(final String currentDate) {
        // One continuation writes both holders and a later one reads them, so they only work
        // inside this ordered onSuccess chain and live for this call alone.
        ValueHolder<String> postIdHolder = new ValueHolder<>();
        ValueHolder<Integer> numberOfPostsHolder = new ValueHolder<>(0);

        // The local branch reports 0 posts from the backend, whatever the size of the list.
        if (localFeedStore.isJourneyFeedEnabled()) {
           return this.localFeedStore.fetchConfigs().onSuccess(postsTask -> {
               List<PostModel> posts = postsTask.getResult();
                postIdHolder.set(posts.isEmpty() ? null : posts.get(posts.size() - 1).getKey());
                return new FeedResultsPage(0, postIdHolder.get(), posts);
            });
        }
        return this.remoteApi.getPosts(false, currentDate, 40, null)
            .onSuccess(payloadTask -> {
                Object payload = payloadTask.getResult();
                // The size is taken before mapping. With 40 JSON posts of which 2 fail, the page
                // holds 38 posts but reports 40.
                numberOfPostsHolder.set(((List) payload).size());
                return deserializeOptionalPosts((List) payload);
            })
            .onSuccess((Continuation) completed -> new FeedResultsPageMapper(postIdHolder, numberOfPostsHolder).mapResults(completed.getResult()));
    }

    /**
     * Works like fetchPostsPage, but sends lastEntryId to the API as the point to continue from.
     * It also sets the last post id to null itself when the mapped list is empty.
     */
    public Task<FeedPage> fetchPostsPageAfter(final String currentDate, String lastEntryId) {
        ValueHolder<String> postIdHolder = new ValueHolder<>();
        ValueHolder<Integer> numberOfPostsHolder = new ValueHolder<>(0);

        if (localFeedStore.isJourneyFeedEnabled()) {
            return localFeedStore.fetchConfigs().onSuccess(postsTask -> {
                List<PostModel> posts = postsTask.getResult();
                postIdHolder.set(posts.isEmpty() ? null : posts.get(posts.size() - 1).getKey());
                return new FeedResultsPage(0, postIdHolder.get(), posts);
            });
        }
        return remoteApi.getPosts(false, currentDate, 40, lastEntryId)
            .onSuccess(payloadTask -> {
                Object payload = payloadTask.getResult();
                numberOfPostsHolder.set(((List) payload).size());
                return deserializeOptionalPosts((List) payload);
            })
            .onSuccess(feedTask -> {
                List<PostModel> feed = (List<PostModel>) feedTask.getResult();
                postIdHolder.set(feed.isEmpty() ? null : feed.get(feed.size() - 1).getKey());
                return new FeedResultsPage(numberOfPostsHolder.get(), postIdHolder.get(), feed);
            });
    }


    /**
     * Maps posts in input order into a list sized to the input. A post that throws
     * DomainValidationException is logged and skipped, so an input where every post is invalid
     * gives an empty list rather than an error.
     */
    public ArrayList deserializeOptionalPosts(List postJsons) {
        ArrayList result = new ArrayList(postJsons.size());
        for (PostJson postJson : (List<PostJson>) postJsons) {
            try {
                result.add(this.postJsonMapper.mapDiscussionPost(postJson));
            } catch (DomainValidationException e) {
                Ln.e("FeedRepository", e, "Cannot deserialize Post.");
            }
        }
        return result;
    }

    /**
     * Returns empty both when the input is empty and when mapping fails, so a caller cannot tell
     * the two cases apart.
     */
    public static Optional deserializeOptionalPost(FeedRepository feedRepository, Optional optional) {
        if (optional.isPresent()) {
            try {
                return Optional.of(feedRepository.postJsonMapper.mapDiscussionPost((PostJson) optional.get()));
            } catch (DomainValidationException e) {
                Ln.e("FeedRepository", e, "Cannot deserialize Post.");
            }
        }
        return Optional.empty();
    }

    /**
     * A null input gives a page with count 0, no avatars and a null call to action. A mapping
     * failure gives a failed Task instead of throwing.
     */
    public static Task mapRepresentatives(RepresentativeJson representativeJson, String referralCode) {
        if (representativeJson != null) {
            PostListState feedEntries;
            try {
                feedEntries = representativeJson.mapToDomain();
            } catch (DomainValidationException e) {
                Ln.w("FeedRepository", "Cannot map representative entry");
                return Task.forError(new Exception("Cannot map representative entry"));
            }
            // The total comes from the domain count, not from the number of avatars extracted
            // below.
            int totalAmount = feedEntries.getCount();
            ImmutableList avatars = ImmutableList.copyOf((List) feedEntries.getItems().stream().map(new ConfigValueExtractor(17)).collect(Collectors.toList()));
            // The call to action uses a fixed label and color, with a share link built from the
            // referral code.
            MembersCtaData data = new MembersCtaData("invite", "#b2002b", ShareLinkFactory.create(referralCode));
            return Task.forResult(new MembersPage(totalAmount, new MembersData(avatars, data)));
        }
        return Task.forResult(new MembersPage(0, new MembersData(ImmutableList.of(), null)));
    }
}
