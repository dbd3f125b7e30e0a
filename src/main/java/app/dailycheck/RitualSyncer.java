package app.dailycheck;

import tasks.Task;

public interface RitualSyncer {

    boolean isRunning();

    Task<Void> syncAll();

    Task<Void> syncNow();

    /**
     * Runs the daily check now; false when one was already running and nothing was done.
     */
    boolean doDailyCheck();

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
