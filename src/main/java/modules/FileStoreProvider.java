package modules;

import android.content.Context;

import filestorage.FileStorage;
import filestore.FileStore;
import util.supplier.Supplier2;

/**
 * Hands out the app's file store over the files directory of the supplied context.
 */
public final class FileStoreProvider implements Supplier2<FileStore> {
    public final Supplier2<Context> context;

    public FileStoreProvider(Supplier2<Context> context) {
        this.context = context;
    }

    @Override
    public final FileStore get() {
        return new FileStorage(context.get());
    }
}
