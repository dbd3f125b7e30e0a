/*
 * Final step of a page load: turns mapped posts into a FeedResultsPage, reading the cursor and
 * count that FeedPageLoader wrote into the same shared holders earlier in the task chain.
 */
package syririx;

import java.util.List;

import tasks.Continuation;
import tasks.Task;
import app.discussion.model.PostModel;
import app.feed.FeedResultsPage;
import tasks.ValueHolder;

public final class FeedPageBuilder implements Continuation {
  public final int mode;
  public final ValueHolder<String> cursor;
  public final ValueHolder<Integer> pageCounter;

  public FeedPageBuilder(
      ValueHolder<String> cursor, ValueHolder<Integer> pageCounter, int mode) {
    this.mode = mode;
    this.cursor = cursor;
    this.pageCounter = pageCounter;
  }

  @Override
  public final Object then(Task task) {
    Object t = task.getResult();
    // Modes 0 and 1 take the same path, and both depend on the loader having already filled cursor
    // and pageCounter.
    switch (mode) {
      case 0:
        List<PostModel> posts = (List<PostModel>) t;
        String str = this.cursor.get();
        int pageSize = this.pageCounter.get();
        return new FeedResultsPage(pageSize, str, posts);
      case 1:
        posts = (List<PostModel>) t;
        str = this.cursor.get();
        pageSize = this.pageCounter.get();
        return new FeedResultsPage(pageSize, str, posts);
      default:
        posts = (List<PostModel>) t;
        // The id of the last post becomes the cursor of the next page
        if (!posts.isEmpty()) {
          this.cursor.set(posts.get(posts.size() - 1).getId());
        }
        // With an empty list the cursor keeps whatever value it held before this step.
        return new FeedResultsPage((Integer) this.pageCounter.get(), (String) this.cursor.get(), posts);
    }
  }
}
