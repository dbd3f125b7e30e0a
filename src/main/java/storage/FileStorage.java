package storage;

import android.content.Context;

import dagger.Lazy;

import java.io.File;

/** Files kept in a directory of the external files area. */
public final class FileStorage {
    /** Marker of an unset value. */
    public static final Object DEFAULT = new Object();

    public final File directory;
    public final StorageConfig config;
    public final Context context;
    public final StorageRegistry registry;
    public final Lazy factory;

    public FileStorage(File directory, StorageConfig config, Context context, StorageRegistry registry, Lazy factory) {
        this.directory = directory;
        this.config = config;
        this.context = context;
        this.registry = registry;
        this.factory = factory;
    }
}
