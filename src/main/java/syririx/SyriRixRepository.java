package syririx;

import java.util.List;
import java.util.Optional;

import callbacks.NotificationEvent;
import app.discussion.model.PostModel;
import app.feed.FeedPage;
import tasks.Task2;

/**
 * Feed data access. Remote reads and writes return a Task2, while updateLocalPost and clearCache
 * act on local state at once.
 */
public interface SyriRixRepository {

  Task2<FeedPage> getTimeline();

  Task2<FeedPage> getTimelinePage(String cursor);

  Task2<Optional<PostModel>> fetchPost(String postId);

  Task2<Optional<PostModel>> fetchPostFromNetwork(String postId);

  Task2<Void> likePost(PostModel post);

  Task2<Void> unlikePost(PostModel post);

  Task2<List<PostModel>> getUserPosts(String userId);

  Task2<FeedPage> getCirclesPage(String circleId);

  Task2<FeedPage> getCirclesPageFiltered(String circleId, String type);

  void updateLocalPost(PostModel post);

  Task2<Optional<PostModel>> getReplies(String postId, String parentId);

  Task2<Optional<PostModel>> getRepliesFresh(String postId, String parentId);

  Task2<NotificationEvent> confirmPledge(String pledgeId);

  Task2<List<PostModel>> getCachedPosts();

  void clearCache();
}
