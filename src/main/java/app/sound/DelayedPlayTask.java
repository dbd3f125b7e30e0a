package app.sound;

import app.tasks.Continuation2;
import app.tasks.Task2;

/**
 * Runs after Task2.delay and plays an already loaded sample. loop is always false, so it plays
 * once.
 */
public final class DelayedPlayTask implements Continuation2 {
    public final boolean loop;
    public final int resId;
    public final SoundManager soundManager;

    public DelayedPlayTask(SoundManager soundManager, int resId) {
        this.soundManager = soundManager;
        this.resId = resId;
        this.loop = false;
    }

    @Override
    public final Object then(Task2 task) {
        this.soundManager.playLoaded(this.resId, this.loop);
        return null;
    }
}
