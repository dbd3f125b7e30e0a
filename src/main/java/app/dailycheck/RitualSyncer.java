package app.dailycheck;

import app.task.Task2;

public interface RitualSyncer {

    boolean isRunning();

    Task2<Void> syncAll();

    Task2<Void> syncNow();

    void configure(SyncOptions options);

    void pause();

    void resume();

    void stop();

    /**
     * Declares no members, so configure accepts any implementation.
     */
    interface SyncOptions {

    }

}
