package images;

import filestore.FileStore;

/**
 * Keeps the images generated for sharing in the app's file store, under "generated_images".
 */
public final class ImageStore {
    public final FileStore storage;

    public ImageStore(FileStore storage) {
        this.storage = storage;
    }
}
