/*
 * Contract for loading timeline, circle and user feeds, single posts and replies, toggling likes,
 * confirming pledges, and reading or clearing a local post cache.
 */
package syririx;

import java.util.List;
import java.util.Optional;

import events.NotificationEvent;
import app.discussion.model.PostModel;
import app.feed.FeedPage;
import tasks.Task;

/**
 * Feed data access. Remote reads and writes return a Task, while updateLocalPost and clearCache
 * act on local state at once.
 */
public interface SyriRixRepository {

  Task<FeedPage> getTimeline();

  /**
   * cursor comes from an earlier page; SyriRixRepositoryImpl sets it to the id of that page's last
   * post.
   */
  Task<FeedPage> getTimelinePage(String cursor);

  Task<Optional<PostModel>> fetchPost(String postId);

  Task<Optional<PostModel>> fetchPostFromNetwork(String postId);

  Task<Void> likePost(PostModel post);

  Task<Void> unlikePost(PostModel post);

  Task<List<PostModel>> getUserPosts(String userId);

  Task<FeedPage> getCirclesPage(String circleId);

  Task<FeedPage> getCirclesPageFiltered(String circleId, String type);

  /**
   * In SyriRixRepositoryImpl this marks the post id as seen and swaps in a pledged copy of the
   * matching cached post.
   */
  void updateLocalPost(PostModel post);

  Task<Optional<PostModel>> getReplies(String postId, String parentId);

  Task<Optional<PostModel>> getRepliesFresh(String postId, String parentId);

  Task<NotificationEvent> confirmPledge(String pledgeId);

  Task<List<PostModel>> getCachedPosts();

  void clearCache();
}
