/*
 * Maps the String result of the previous task to one content-service request chosen by kind, and
 * returns that request as the next step in the chain. Kind 0 fetches habits, 1 TTS, 2 a training
 * by id, and any other value training steps.
 */
package app.async;

import tasks.Continuation;
import tasks.Task;

public final class KeyedQueryTask implements Continuation {
    /**
     * Kinds 0, 1 and 2 have their own branches; every other value, negatives included, runs
     * getTrainingSteps.
     */
    public final int kind;
    public final RemoteContentApi repository;

    public KeyedQueryTask(RemoteContentApi remoteContentApi, int kind) {
        this.kind = kind;
        this.repository = remoteContentApi;
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        RemoteContentApi remoteContentApi = this.repository;
        switch (kind) {
            case 0:
                // getClass() makes a null repository fail here with NullPointerException before
                // the service is used.
                remoteContentApi.getClass();
                return remoteContentApi.contentService.getHabits((String) task.getResult());
            case 1:
                remoteContentApi.getClass();
                return remoteContentApi.contentService.getTts((String) task.getResult());
            case 2:
                remoteContentApi.getClass();
                return remoteContentApi.contentService.getTrainingById((String) task.getResult());
            default:
                remoteContentApi.getClass();
                return remoteContentApi.contentService.getTrainingSteps((String) task.getResult());
        }
    }
}
