/*
 * Implements the feed repository on top of FeedApi, turning PostJson responses into PostModel
 * values with PostDataMapper and keeping an in-memory CircleCache of posts. Paged reads chain
 * FeedPageLoader and then FeedPageBuilder over two fresh ValueHolders per call, so the loader's
 * post count and cursor reach the page the builder creates. This class reads and writes
 * cache.items and cache.seenIds inside synchronized (cache.lock), while like and unlike go through
 * cache.replaceItem instead. Only getTimeline and a getCachedPosts call on an empty cache refill
 * the memory cache.
 */
package syririx;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import events.NotificationEvent;
import app.circles.data.CircleCache;
import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.common.feed.data.model.json.ConfirmPledgeRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.feature.common.feed.data.model.json.PostJson;
import app.datetime.NowSource;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelFactory;
import app.feed.FeedPage;
import app.feed2.FeedApi;
import app.ui.listeners.CallbackDispatcher;
import tasks.Task;
import tasks.Continuation;
import tasks.ValueHolder;
import app.circles5.TimestampHolder;

public final class SyriRixRepositoryImpl implements SyriRixRepository {

  /** Stores the id of the last post of a non-empty page as the cursor. */
  public static void updateCursor(ValueHolder<String> cursor, List<PostJson> posts) {
    // An empty page leaves the holder unchanged; for posts with ids a, b, c the cursor becomes c.
    if (!posts.isEmpty()) {
      cursor.set(posts.get(posts.size() - 1).id);
    }
  }

  public final FeedApi api;
  public final PostDataMapper feedMapper;
  public final PostModelFactory postEnricher;
  public final CircleCache cache;
  public final TimestampHolder dataSource;
  public final NowSource threadScheduler;

  public SyriRixRepositoryImpl(
      FeedApi api,
      NowSource threadScheduler,
      PostDataMapper feedMapper,
      PostModelFactory postEnricher,
      CircleCache cache,
      TimestampHolder dataSource) {
    this.api = api;
    this.threadScheduler = threadScheduler;
    this.feedMapper = feedMapper;
    this.postEnricher = postEnricher;
    this.cache = cache;
    this.dataSource = dataSource;
  }

  @Override
  public final Task<NotificationEvent> confirmPledge(String pledgeId) {
    return api
        .confirmPledge(ConfirmPledgeRequestJson.create(pledgeId))
        .doOnSuccess(new CallbackDispatcher(this, 11));
  }

  @Override
  public final void clearCache() {
    Ln.i("SyriRixRepositoryImpl", "clearCache() called");
    // Both collections are cleared under one lock, so no locked reader in this class sees items
    // emptied while seenIds still holds entries.
    synchronized (this.cache.lock) {
      this.cache.items.clear();
      this.cache.seenIds.clear();
    }
  }

  @Override
  public final Task<FeedPage> getTimeline() {
    // Fresh holders on each call keep concurrent page loads from sharing a cursor or count, and
    // the loader must run before the builder because the builder reads what the loader wrote.
    ValueHolder<String> taskCompletionSource = new ValueHolder<>();
    ValueHolder<Integer> integerTaskCompletionSource2 = new ValueHolder<>(0);
    // Unlike getTimelinePage, the cursor argument here is null, and once the page is built its
    // processed posts replace the memory cache.
    return this.api
        .getTimeline(
            Boolean.FALSE,
            Integer.valueOf(40),
            (String) null)
        .onSuccessTask(
            new FeedPageLoader(
                this,
                integerTaskCompletionSource2,
                    taskCompletionSource, 0))
        .onSuccess(
            new FeedPageBuilder(
                    taskCompletionSource,
                    integerTaskCompletionSource2, 0))
        .doOnSuccess(page -> updateMemoryCache(((FeedPage) page).getProcessedPosts()));
  }

  @Override
  public final Task<FeedPage> getTimelinePage(String cursor) {
    // Same chain as getTimeline but with the caller's cursor, and the resulting page does not
    // touch the memory cache.
    ValueHolder<String> cursorObj = new ValueHolder<>();
    ValueHolder<Integer> pageCountObj = new ValueHolder<>(0);
    return this.api
        .getTimeline(Boolean.FALSE, Integer.valueOf(40), cursor)
        .onSuccessTask(new FeedPageLoader(this, pageCountObj, cursorObj, 0))
        .onSuccess(new FeedPageBuilder(cursorObj, pageCountObj, 0));
  }

  @Override
  public final Task<FeedPage> getCirclesPage(String cursor) {
    // Uses getPosts and mode 1 of the loader and builder, which follow the same steps as mode 0.
    ValueHolder<String> cursorObj = new ValueHolder<>();
    ValueHolder<Integer> pageCountObj = new ValueHolder<>(0);
    return this.api
        .getPosts(Boolean.FALSE, cursor, Integer.valueOf(40), null)
        .onSuccessTask(new FeedPageLoader(this, pageCountObj, cursorObj, 1))
        .onSuccess(new FeedPageBuilder(cursorObj, pageCountObj, 1));
  }

  @Override
  public final Task<FeedPage> getCirclesPageFiltered(String circleId, String type) {
    ValueHolder<String> cursorObj = new ValueHolder<>();
    ValueHolder<Integer> pageCountObj = new ValueHolder<>(0);
    // Same as getCirclesPage, except that circleId and type are both passed through to getPosts.
    return this.api
        .getPosts(Boolean.FALSE, circleId, Integer.valueOf(40), type)
        .onSuccessTask(new FeedPageLoader(
                this, pageCountObj,
                cursorObj, 1))
        .onSuccess(
            new FeedPageBuilder(
                cursorObj,
                pageCountObj, 1));
  }

  @Override
  public final Task<Optional<PostModel>> getReplies(String postId, String circleId) {
    // Differs from getRepliesFresh only in the false third argument to findPost, and the Optional
    // result is mapped inline instead of through FeedResponseMapper.
    return this.api
        .findPost(postId, circleId, false)
        .onSuccessTask(task -> this.feedMapper.mapOptionalPost(task.getResult()));
  }

  @Override
  public final Task<Optional<PostModel>> getRepliesFresh(String postId, String circleId) {
    return this.api
        .findPost(postId, circleId, true)
        .onSuccessTask(new FeedResponseMapper(this.feedMapper, 0));
  }

  @Override
  public final Task<Optional<PostModel>> fetchPost(String postId) {
    // fetchPost and fetchPostFromNetwork share one path and differ only in the useCache flag.
    return fetchPostWithCache(postId, true);
  }

  @Override
  public final Task<Optional<PostModel>> fetchPostFromNetwork(String postId) {
    return fetchPostWithCache(postId, false);
  }

  @Override
  public final Task<Void> likePost(PostModel post) {
    // The cache receives the liked copy before the request is sent, and nothing here reverts it if
    // the returned task fails.
    PostModel updatedPost = postEnricher.setLiked(post, true);
    this.cache.replaceItem(updatedPost);
    return this.api.deletePost(post.getId()); // FeedApiImpl.deletePost is the body that sends the like
  }

  @Override
  public final Task<Void> unlikePost(PostModel post) {
    // Mirror of likePost: the unliked copy goes into the cache first, then the like is removed by
    // id.
    PostModel updatedPost = postEnricher.setLiked(post, false);
    this.cache.replaceItem(updatedPost);
    return this.api.deleteLike(post.getId());
  }

  @Override
  public final Task<List<PostModel>> getUserPosts(String userId) {
    // The true first argument and userId go to getPosts, and the list is mapped with mode 1 of
    // FeedResponseMapper.
    return this.api
        .getPosts(true, userId, Integer.valueOf(40), null)
        .onSuccessTask(new FeedResponseMapper(this.feedMapper, 1));
  }

  @Override
  public final Task<List<PostModel>> getCachedPosts() {
    final ArrayList<PostModel> postsCopy;
    // The list is copied under the lock. A non-empty cache is returned without any
    // network call.
    synchronized (this.cache.lock) {
      postsCopy = new ArrayList<>(this.cache.items);
    }
    if (!postsCopy.isEmpty()) {
      return Task.forResult(postsCopy);
    }
    // On an empty cache the timeline is fetched with TRUE, mapped to posts, stored through
    // CacheFeedUpdater.accept, and the same list is returned, so a second call finds the cache
    // filled.
    return this.api
        .getTimeline(Boolean.TRUE, Integer.valueOf(40), (String) null)
        .onSuccess(new TimelinePostMapper(this.feedMapper, 1))
        .onSuccess((Continuation) completed -> { new CacheFeedUpdater(this).accept(completed.getResult()); return completed.getResult(); });
  }

  public final void updateMemoryCache(List<PostModel> newPosts) {
    // The log line calls size(), so newPosts must be non-null.
    Ln.i("SyriRixRepositoryImpl", "Updating memory cache with %d posts", newPosts.size());
    synchronized (this.cache.lock) {
      // A new ArrayList is assigned rather than refilling the old one, so later edits to newPosts
      // stay out of the cache; seenIds is left as it was.
      this.cache.items = new ArrayList<>(newPosts);
    }
  }

  public final Task<Optional<PostModel>> fetchPostWithCache(String postId, boolean useCache) {
    // postId and useCache go to getPosts, and CacheFeedUpdater.onResult reduces the mapped list to
    // the first post passing its predicate, or an empty Optional when none does.
    return this.api
        .getPosts(useCache, postId, Integer.valueOf(2), null)
        .onSuccess(new TimelinePostMapper(this.feedMapper, 0))
        .onSuccess((Continuation) completed -> (new CacheFeedUpdater(this)).onResult(completed.getResult()));
  }

  @Override
  public final void updateLocalPost(PostModel updatedPost) {
    String postId = updatedPost.getId();
    synchronized (this.cache.lock) {
      // The id is recorded as seen even when no cached post matches it.
      this.cache.seenIds.add(postId);
      // Linear scan under the lock; only the first post with this id is replaced, so any later
      // duplicates keep their old state.
      for (int i = 0; i < this.cache.items.size(); ++i) {
        PostModel post = (PostModel) this.cache.items.get(i);
        if (post.getId().equals(postId)) {
          this.cache.items.set(
              i, PostModelFactory.setPledgedAlready(post));
          break;
        }
      }
      return;
    }
  }
}
