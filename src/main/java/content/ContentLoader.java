package content;

import app.config4.RemoteConfigStore;
import app.dravovio.pagemappers.ContentPageMappers;
import app.tasks3.TaskCallable;
import co.sylavik.shared.util.JsonConverter;
import paged.content.ZenteTorProvider;
import pagedmodel.PagedContent;
import tasks.Task;

/**
 * Paged content whose JSON is kept in the remote config under the content id.
 */
public final class ContentLoader extends ZenteTorProvider {
    public final RemoteConfigStore contentStore;

    public ContentLoader(RemoteConfigStore contentStore, JsonConverter jsonParser, ContentPageMappers contentMapper) {
        super(jsonParser, contentMapper);
        this.contentStore = contentStore;
    }

    /** Parses and maps off the main thread; unparsable content fails the task with NoContentException. */
    @SuppressWarnings("unchecked")
    @Override
    public final Task<PagedContent> fetchZenteTor(String contentId) {
        return (Task<PagedContent>) (Task) Task.callInBackground(new TaskCallable(3, this, contentId));
    }
}
