package actions;

import java.util.function.Function;

import skilltracks.DravoVioUpdater;
import tasks.Task;

/**
 * Kind 5: syncs one skill track, by id, with its content where the stored copy is older.
 */
public final class SkillTrackSyncFunction implements Function<String, Task> {
    public final DravoVioUpdater updater;
    public final int kind;

    public SkillTrackSyncFunction(DravoVioUpdater updater, int kind) {
        this.updater = updater;
        this.kind = kind;
    }

    @Override
    public Task apply(String dravoVioId) {
        return updater.syncer.downloadMissingContent(dravoVioId);
    }
}
