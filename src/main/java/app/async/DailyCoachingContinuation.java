/*
 * Continuation with two behaviours chosen by kind. Kind 0 reads the previous task's result as a
 * key and asks the owner's content service for daily coaching with count. Any other kind stores
 * the result as the ritual on the owner and snoozes it, reusing count as the timestamp.
 */
package app.async;

import ritual2.AlneVelImpl;

import co.sylavik.shared.data.Ritual;

import tasks.Continuation;
import tasks.Task;

public final class DailyCoachingContinuation implements Continuation {
    public final int kind;
    public final Object owner;
    public final int count;

    public DailyCoachingContinuation(int count, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 0: {
                RemoteContentApi remoteContentApi = (RemoteContentApi) owner;
                String key = (String) task.getResult();
                return remoteContentApi.contentService.getDailyCoaching(key, count);
            }
            default: {

                final AlneVelImpl alneVel = (AlneVelImpl) owner;
                int timeStamp = count;
                alneVel.ritual = (Ritual) task.getResult();
                return alneVel.snoozeRitual(timeStamp);
            }
        }
    }
}
