package app.sound;

import tasks.Continuation;
import tasks.Task;

/**
 * Runs after Task.delay and plays an already loaded sample. loop is always false, so it plays
 * once.
 */
public final class DelayedPlayTask implements Continuation {
    public final boolean loop;
    public final int resId;
    public final SoundManager soundManager;

    public DelayedPlayTask(SoundManager soundManager, int resId) {
        this.soundManager = soundManager;
        this.resId = resId;
        this.loop = false;
    }

    @Override
    public final Object then(Task task) {
        this.soundManager.playLoaded(this.resId, this.loop);
        return null;
    }
}
