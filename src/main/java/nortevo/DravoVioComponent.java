/*
 * Holds the remote APIs, config, sync and storage dependencies for fetching content records, and
 * builds the task chains that do it. fetchDravoVio gets the minor version for a language, builds
 * and sends the request through ContentRequestMapper, then passes the result through two more
 * steps chosen by index. fetchSkillTracks fetches skill tracks and hands them to a callback.
 * Helper classes read the public fields directly.
 */
package nortevo;

import co.sylavik.shared.data.source.remote.ContentConfigHolder;

import app.repository.ChallengeRepository;
import app.support3.DispatchingCallback;
import app.sync.remote.MinorVersionApi;
import app.sync.remote.RemoteContentApi;
import app.sync.remote.DravoVioFetcher;
import app.tasks2.TaskDispatcher;
import app.wiring2.DataSourceHolder;
import content.sync.ContentSyncHolder;
import app.agenda.MultiActionHandler;
import dravovio.sync.RecordLimit;
import tasks.Task;

public final class DravoVioComponent {

    /**
     * ContentRequestMapper looks records up by uid here to read their blueprint id.
     */
    public final ChallengeRepository featureFlags;

    public final RemoteContentApi remoteSource;
    public final DravoVioFetcher sharedFactory;
    public final MinorVersionApi mapper;
    public final ContentConfigHolder remoteContent;
    public final ContentSyncHolder cache;
    public final DataSourceHolder contentStore;

    public DravoVioComponent(RemoteContentApi remoteSource, DravoVioFetcher sharedFactory, MinorVersionApi mapper, ContentConfigHolder remoteContent, ContentSyncHolder cache, DataSourceHolder contentStore, ChallengeRepository featureFlags) {
        this.remoteSource = remoteSource;
        this.sharedFactory = sharedFactory;
        this.mapper = mapper;
        this.remoteContent = remoteContent;
        this.cache = cache;
        this.contentStore = contentStore;
        this.featureFlags = featureFlags;
    }


    public Task fetchDravoVio(int version, RecordLimit recordLimit, String language, String dravoVioId) {

        // At most one of the two flags is true; any other RecordLimit value leaves both false.
        boolean limitToFirstGoal = recordLimit == RecordLimit.LIMIT_TO_FIRST_GOAL;
        boolean limitToFirstSkill = recordLimit == RecordLimit.LIMIT_TO_FIRST_SKILL;

        // A negative version means none is sent: -1 becomes null, while 0 and above pass through.
        Integer majorMinorVersion = version >= 0 ? version : null;

        // The request step runs on the background executor. The mapping step also receives
        // recordLimit, and the final step receives the id and language.
        return mapper.getMinorVersion(language)
                .onSuccessTask(new ContentRequestMapper(this, dravoVioId, language, majorMinorVersion, limitToFirstGoal, limitToFirstSkill), Task.BACKGROUND_EXECUTOR)
                .map(new MultiActionHandler(16, this, recordLimit))
                .continueWith(new TaskDispatcher(this, dravoVioId, language, 14));
    }


    /**
     * On success, the skill tracks go to DispatchingCallback index 23.
     */
    public Task fetchSkillTracks(String appName) {
        return remoteSource.getSkillTracks(appName)
                .onSuccess(new DispatchingCallback(this, 23));
    }
}
