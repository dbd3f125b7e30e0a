package fbml;

import com.facebook.appevents.ml.Model;

import java.io.File;

/**
 * Stands for facebook-core ModelManager.TaskHandler's loaded state, whose onPostExecute runnable
 * is private: the model and rule file once downloaded, and what runs when both are in.
 */
public final class ModelLoadEntry {
    public Model model;
    public File file;
    /** Runs after the model is loaded; may be null. */
    public Runnable onLoaded;
}
