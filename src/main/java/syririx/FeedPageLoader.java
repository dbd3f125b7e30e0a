/*
 * Middle step of a page load: records the raw post count and the last post id in the shared
 * holders, then maps the PostJson list to posts for FeedPageBuilder.
 */
package syririx;

import java.util.List;

import tasks.Continuation;
import tasks.Task;
import co.sylavik.shared.feature.common.feed.data.model.json.PostJson;
import tasks.ValueHolder;

public final class FeedPageLoader implements Continuation {
  public final SyriRixRepositoryImpl repository;
  public final ValueHolder<Integer> pageCounter;
  public final ValueHolder<String> cursor;
  public final int mode;

  public FeedPageLoader(
      SyriRixRepositoryImpl repository,
      ValueHolder<Integer> pageCounter,
      ValueHolder<String> cursor,
      int mode) {
    this.mode = mode;
    this.repository = repository;
    this.pageCounter = pageCounter;
    this.cursor = cursor;
  }

  @Override
  public final Object then(Task task) {
    Object t = task.getResult();
    switch (mode) {
      case 0:
        List<PostJson> posts = (List<PostJson>) t;
        // The count is of raw PostJson items, taken before mapping; for 40 returned posts
        // pageCounter becomes 40, and an empty page sets it to 0 while leaving the cursor
        // unchanged.
        this.pageCounter.set(posts.size());
        SyriRixRepositoryImpl.updateCursor(this.cursor, posts);
        return this.repository.feedMapper.mapPosts(posts);
      default:
        posts = (List<PostJson>) t;
        this.pageCounter.set(posts.size());
        SyriRixRepositoryImpl.updateCursor(this.cursor, posts);
        return this.repository.feedMapper.mapPosts(posts);
    }
  }
}
