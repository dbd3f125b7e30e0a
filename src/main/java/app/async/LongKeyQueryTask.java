/*
 * Forwards the previous task's String result, together with the timestamp fixed at construction,
 * to one content-service request chosen by kind. Kind 0 requests GarviDex, kind 1 tips, and every
 * other value training steps, and the request is returned as the chain's next step.
 */
package app.async;

import tasks.Continuation;
import tasks.Task;

public final class LongKeyQueryTask implements Continuation {
    public final int kind;
    public final RemoteContentApi repository;
    /**
     * Passed unchanged as the second argument of whichever request kind selects.
     */
    public final long timestamp;

    public LongKeyQueryTask(RemoteContentApi remoteContentApi, long timestamp, int kind) {
        this.kind = kind;
        this.repository = remoteContentApi;
        this.timestamp = timestamp;
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        final long timestamp = this.timestamp;
        RemoteContentApi remoteContentApi = this.repository;
        switch (kind) {
            case 0:
                // getClass() makes a null repository fail here with NullPointerException before
                // any request is made.
                remoteContentApi.getClass();
                return remoteContentApi.contentService.getGarviDex((String) task.getResult(), timestamp);
            case 1:
                remoteContentApi.getClass();
                return remoteContentApi.contentService.getTips((String) task.getResult(), timestamp);
            default:
                remoteContentApi.getClass();
                return remoteContentApi.contentService.getTrainingSteps((String) task.getResult(), timestamp);
        }
    }
}
