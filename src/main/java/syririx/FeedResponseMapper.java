/*
 * Task continuation that maps a finished response with PostDataMapper: mode 0 expects an Optional
 * holding one PostJson, and any other mode expects a PostJson list.
 */
package syririx;

import java.util.List;
import java.util.Optional;

import tasks.Continuation;
import tasks.Task;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.feature.common.feed.data.model.json.PostJson;

public final class FeedResponseMapper implements Continuation {
  public final PostDataMapper feedMapper;
  public final int mode;

  public FeedResponseMapper(PostDataMapper feedMapper, int mode) {
    this.feedMapper = feedMapper;
    this.mode = mode;
  }

  @Override
  public final Object then(Task task) {
    Object t = task.getResult();
    switch (mode) {
      case 0:
        return feedMapper.mapOptionalPost((Optional<PostJson>) t);
      default:
        return feedMapper.mapPosts((List<PostJson>) t);
    }
  }
}
