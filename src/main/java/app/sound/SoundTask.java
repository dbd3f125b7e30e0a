/*
 * A tasks Continuation that does one of two jobs, chosen by kind in its constructor. With kind 0
 * it loads a sound for SoundManager after a delay. With kind 1 it takes a list from the previous
 * task and starts a background DailyCoachingSyncTask. The fields are shared between the two jobs
 * and mean different things in each.
 */
package app.sound;

import java.util.List;

import app.repository.DailyCoachingStore;
import app.repository.DailyCoachingSyncTask;
import tasks.Continuation;
import tasks.Task;
import app.ui.listeners.CallbackDispatcher;
import co.sylavik.shared.data.enums.DailyCoachingType;

public final class SoundTask implements Continuation {
    // selects which of the two continuations this instance runs
    public final int kind;
    /**
     * A SoundManager for kind 0 or a DailyCoachingStore for kind 1; then() casts it back by kind.
     */
    public final Object owner;
    public final int id;
    public final boolean flag;
    /**
     * The play callback for kind 0 or the DailyCoachingType for kind 1.
     */
    public final Object extra;

    public SoundTask(SoundManager soundManager, int resId, CallbackDispatcher callbackDispatcher) {
        this.kind = 0;
        this.owner = soundManager;
        this.id = resId;
        this.flag = false;
        this.extra = callbackDispatcher;
    }

    @Override
    public final Object then(Task task) {
        boolean flag = this.flag;
        int id = this.id;
        int kind = this.kind;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                SoundManager soundManager = (SoundManager) owner;
                SoundManager.PlayCallback callback = (SoundManager.PlayCallback) extra;
                // Same as SoundManager.play's path with no delay: load, then register the
                // PendingLoad for the load listener; flag is false, so the sound plays once.
                int load = soundManager.soundPool.load(soundManager.context, id, 1);
                soundManager.pendingLoads.put(load, new SoundManager.PendingLoad(id, flag, callback));
                return null;
            }
            default: {
                DailyCoachingStore dailyCoachingStore = (DailyCoachingStore) owner;
                DailyCoachingType coachingType = (DailyCoachingType) extra;
                // The previous task's result must be a List; it is passed on with the store, id,
                // type and flag.
                List list = (List) task.getResult();
                // The background task is returned as this continuation's result.
                return Task.call(new DailyCoachingSyncTask(dailyCoachingStore, id, coachingType, list, flag), Task.BACKGROUND_EXECUTOR, null);
            }
        }
    }

    public SoundTask(DailyCoachingStore dailyCoachingStore, boolean flag, int id, DailyCoachingType coachingType) {
        this.kind = 1;
        this.owner = dailyCoachingStore;
        this.flag = flag;
        this.id = id;
        this.extra = coachingType;
    }
}
