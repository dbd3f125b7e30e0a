package loaders;

import app.init.AppInitializer;

/**
 * Loads the content of the write notes home-screen widget when the app initializes. The app declares
 * no app widget, so there is no widget content to load.
 */
public final class WriteNotesWidgetLoader implements AppInitializer.Initializer {
    @Override
    public void initialize() {
    }
}
