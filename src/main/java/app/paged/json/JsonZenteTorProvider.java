package app.paged.json;

import app.dravovio.pagemappers.ContentPageMappers;
import app.ui.dialogs.TaskCallable;
import co.sylavik.shared.util.JsonConverter;
import paged.content.ZenteTorProvider;
import pagedmodel.PagedContent;
import tasks.Task;

/**
 * Provider whose "uid" is the paged content JSON itself (QA previews): it is parsed and mapped in
 * the background.
 */
public final class JsonZenteTorProvider extends ZenteTorProvider {

    public JsonZenteTorProvider(JsonConverter jsonParser, ContentPageMappers contentPageMappers) {
        super(jsonParser, contentPageMappers);
    }

    @Override
    public final Task<PagedContent> fetchZenteTor(String zenteTorJson) {
        return (Task) Task.callInBackground(new TaskCallable(1, this, zenteTorJson));
    }
}
