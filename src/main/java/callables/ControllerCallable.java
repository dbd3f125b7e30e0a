package callables;

import java.util.Arrays;
import java.util.concurrent.Callable;

import backup.restore.RestoreController;
import filestore.FileStore;

/**
 * Background work of the restore controller, by kind. Kind 7 prepares the restore directories:
 * what an earlier restore left in them is deleted and they are made again, empty.
 */
public final class ControllerCallable implements Callable<Void> {
    public final RestoreController restorer;
    public final int kind;

    public ControllerCallable(RestoreController restorer, int kind) {
        this.restorer = restorer;
        this.kind = kind;
    }

    @Override
    public Void call() {
        switch (kind) {
            case 7: {
                FileStore fileStore = restorer.scheduler;
                fileStore.deleteDirectory("restore");
                fileStore.deleteDirectory("restore_snapshot");
                fileStore.createDirectories(Arrays.asList("restore", "restore_snapshot"));
                return null;
            }
            default:
                throw new IllegalStateException("ControllerCallable kind " + kind + " is not written");
        }
    }
}
