/*
 * Passes the previous task's String result as the single argument to one content-service request
 * chosen by kind and returns that request. Kind 0 requests skill tracks, kind 1 tips, and any
 * other value a habit.
 */
package app.async;

import tasks.Continuation;
import tasks.Task;

public final class SingleKeyLookupTask implements Continuation {
    public final int kind;
    /**
     * Its contentService performs every request; getClass() in each branch makes a null repository
     * fail with NullPointerException.
     */
    public final RemoteContentApi repository;

    public SingleKeyLookupTask(RemoteContentApi remoteContentApi, int kind) {
        this.kind = kind;
        this.repository = remoteContentApi;
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        RemoteContentApi remoteContentApi = this.repository;
        switch (kind) {
            case 0:
                remoteContentApi.getClass();
                return remoteContentApi.contentService.getSkillTracks((String) task.getResult());
            case 1:
                remoteContentApi.getClass();
                return remoteContentApi.contentService.getTips((String) task.getResult());
            default:
                remoteContentApi.getClass();
                return remoteContentApi.contentService.getHabit((String) task.getResult());
        }
    }
}
