/*
 * Tracks per-interaction progress in a key-value BaseStorage: a done flag with its time, an
 * execution count with the last execution time, and an ignored flag, each keyed by a prefix plus
 * the interaction id. Missing keys read as false or 0.
 */
package campaign;

import kotlin.jvm.internal.Intrinsics;
import app.datetime.NowSource;
import app.storage2.BaseStorage;

public final class InteractionStorage {
    public final NowSource clock;
    public final BaseStorage store;

    public InteractionStorage(BaseStorage baseStorage, NowSource clock) {
        this.store = baseStorage;
        this.clock = clock;
    }

    public final boolean isDone(String str) {
        return this.store.getBoolean("beenDone_" + str, false);
    }

    public final int getExecutedCount(String str) {
        return this.store.getInt("beenExecutedCount_" + str, 0);
    }

    public final void markDone(String str) {
        long time = this.clock.now().toDate().getTime();
        BaseStorage baseStorage = this.store;
        baseStorage.putBoolean("beenDone_" + str, true);
        baseStorage.putLong("beenDoneTime_" + str, time);
    }

    /**
     * Read-then-write: the new count is the stored count plus one, so a first call stores 1. Each
     * execution also drops any quarantine hash for the id.
     */
    public final void incrementExecutedCount(String str) {
        int executedCount = getExecutedCount(str) + 1;
        long time = this.clock.now().toDate().getTime();
        BaseStorage baseStorage = this.store;
        baseStorage.putInt(Intrinsics.stringPlus("beenExecutedCount_", str), executedCount);
        baseStorage.removeIfExists("quarantineHash_" + str);
        baseStorage.putLong("lastExecutionTime_" + str, time);
    }

    public final boolean isIgnored(String str) {
        return this.store.getBoolean("ignored_" + str, false);
    }
}
