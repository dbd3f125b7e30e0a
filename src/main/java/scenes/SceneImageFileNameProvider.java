package scenes;

import javax.inject.Inject;

import filestore.FileStore;

/**
 * Paths of the images generated from scenes: each is stored under "generated_images" in the
 * app's file store, named by the scene.
 */
public class SceneImageFileNameProvider {

    private static final String DIRECTORY = "generated_images";

    private final FileStore fileStore;

    @Inject
    public SceneImageFileNameProvider(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    /** The path of the generated image named fileName. */
    public String getFileName(String fileName) {
        return fileStore.resolvePath(DIRECTORY, fileName);
    }

    /** The same path as getFileName, for opening the image. */
    public String getImagePath(String fileName) {
        return getFileName(fileName);
    }
}
