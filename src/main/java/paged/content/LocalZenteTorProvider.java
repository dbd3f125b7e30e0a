/*
 * Supplies paged content from the SkillLevelRepository. Parsing and page mapping come from
 * ZenteTorProvider's constructor arguments.
 */
package paged.content;

import app.ui.dialogs.TaskCallable;

import co.sylavik.shared.util.JsonConverter;

import app.agenda.MultiActionHandler;

import app.repository.SkillLevelRepository;
import app.dravovio.pagemappers.ContentPageMappers;

import pagedmodel.PagedContent;

import tasks.Task;

/**
 * Fetch paged content in local storage
 */
public final class LocalZenteTorProvider extends ZenteTorProvider {

    public final SkillLevelRepository localDatabase;

    public LocalZenteTorProvider(SkillLevelRepository localDatabase, JsonConverter jsonParser, ContentPageMappers contentPageMappers) {
        super(jsonParser, contentPageMappers);
        this.localDatabase = localDatabase;
    }

    @Override
    public final Task<PagedContent> fetchZenteTor(String skillLevelUid) {
        // Both steps get this provider and the uid. The TaskCallable runs through
        // Task.callInBackground, and its result is mapped by MultiActionHandler into the returned
        // PagedContent task.
        return Task.callInBackground(new TaskCallable(16, this, skillLevelUid))
                .map(new MultiActionHandler(5, this, skillLevelUid));
    }

}
