package app.dailycheck;

import tasks.Task;

public interface RitualSyncer {

    boolean isRunning();

    Task<Void> syncAll();

    Task<Void> syncNow();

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
