/*
 * Task continuation that maps a finished list of PostJson into posts with PostDataMapper; the
 * switch has only a default branch, so every mode value, including the 0 and 1 the repository
 * passes, takes the same path.
 */
package syririx;

import java.util.List;

import tasks.Continuation;
import tasks.Task;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.feature.common.feed.data.model.json.PostJson;

public final class TimelinePostMapper implements Continuation {
  public final PostDataMapper feedMapper;
  public final int mode;

  public TimelinePostMapper(PostDataMapper feedMapper, int mode) {
    this.feedMapper = feedMapper;
    this.mode = mode;
  }

  @Override
  public final Object then(Task task) {
    Object t = task.getResult();
    Object result;
    switch (mode) {
      default:
        result = feedMapper.mapPosts((List<PostJson>) t);
        return result;
    }
  }
}
