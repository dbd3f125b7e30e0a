/*
 * Supplies paged content through a ContentItemLoader, sharing JSON parsing and page mapping with
 * ZenteTorProvider.
 */
package paged.content;

import co.sylavik.shared.util.JsonConverter;

import app.coaching5.TaskCallable;
import app.cyvonia.CallbackDispatcher;
import app.content.ContentItemLoader;
import app.dravovio.pagemappers.ContentPageMappers;

import pagedmodel.PagedContent;

import tasks.Task;

public final class RemoteZenteTorProvider extends ZenteTorProvider {
    public final ContentItemLoader remoteSource;

    public RemoteZenteTorProvider(ContentItemLoader remoteSource, JsonConverter jsonParser, ContentPageMappers contentPageMappers) {
        super(jsonParser, contentPageMappers);
        this.remoteSource = remoteSource;
    }

    @Override
    public final Task<PagedContent> fetchZenteTor(String skillLevelUid) {
        // Unlike the local provider, the second step is chained with then rather than map, and it
        // gets this provider and the uid through CallbackDispatcher.
        return Task.callInBackground(new TaskCallable(13, this, skillLevelUid))
                .then(new CallbackDispatcher(2, this, skillLevelUid));
    }

}
