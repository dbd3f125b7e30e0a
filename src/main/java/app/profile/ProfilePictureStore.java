/*
 * Keeps one profile picture file, under a fixed folder and file name, in a FileStore and tells
 * registered listeners when it changes. deletePicture removes the file and notifies only when
 * hasPicture reports true. Replacing the picture is a two-step call: beginUpdate deletes the old
 * file without notifying, the caller writes the new file, then endUpdate notifies.
 */
package app.profile;

import java.util.ArrayList;

import filestore.FileStore;

public final class ProfilePictureStore {

    private static final String STORE_FOLDER = "";
    private static final String FILE_NAME = "ProfilePicture.jpg";

    public final PictureExistenceChecker existenceChecker;
    public final FileStore storage;
    /**
     * Callers add listeners directly to this list. Changing it from inside onPictureChanged would
     * break the for-each loop in notifyListeners with a ConcurrentModificationException.
     */
    public final ArrayList<PictureListener> listeners = new ArrayList<>();

    public ProfilePictureStore(FileStore storage, PictureExistenceChecker existenceChecker) {
        this.storage = storage;
        this.existenceChecker = existenceChecker;
    }

    public interface PictureListener {
        void onPictureChanged();
    }

    public final void deletePicture() {
        if (hasPicture()) {
            storage.deleteFile(STORE_FOLDER, FILE_NAME);
            notifyListeners();
        }
    }

    /**
     * Starts replacing the picture: the old file goes, listeners hear only at endUpdate.
     */
    public final void beginUpdate() {
        storage.deleteFile(STORE_FOLDER, FILE_NAME);
    }

    /**
     * The new picture is in place; listeners are told once.
     */
    public final void endUpdate() {
        notifyListeners();
    }

    public final String getPicturePath() {
        return storage.getFileAt(STORE_FOLDER, FILE_NAME).getPath();
    }

    public final boolean hasPicture() {
        return storage.isDirectory(storage.resolvePath(STORE_FOLDER, FILE_NAME));
    }

    /**
     * Runs each listener on the calling thread in list order while holding this store's monitor.
     */
    public final synchronized void notifyListeners() {

        for (PictureListener listener: listeners) {
            listener.onPictureChanged();
        }
    }
}
