package migration;

import filestore.FileStore;
import updates.UpdateTask;

import java.io.File;

/** Update step that makes sure the file store's base directory exists after an update. */
public final class FileStoreMigration implements UpdateTask {
    public final FileStore fileStore;

    public FileStoreMigration(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    @Override
    public void execute() throws Exception {
        File baseDir = fileStore.getBaseDir();
        if (!baseDir.isDirectory()) {
            baseDir.mkdirs();
        }
    }
}
