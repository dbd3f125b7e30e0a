package loaders;

import app.init.AppInitializer;

/**
 * Loads the content of the daily quotes home-screen widget when the app initializes. The app declares
 * no app widget, so there is no widget content to load.
 */
public final class DailyQuotesWidgetLoader implements AppInitializer.Initializer {
    @Override
    public void initialize() {
    }
}
