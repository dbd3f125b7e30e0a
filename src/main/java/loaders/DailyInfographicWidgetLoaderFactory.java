package loaders;

import javax.inject.Provider;

/** Provides a new DailyInfographicWidgetLoader on each get(); only the factory instance is shared. */
public final class DailyInfographicWidgetLoaderFactory implements Provider<DailyInfographicWidgetLoader> {
    @Override
    public DailyInfographicWidgetLoader get() {
        return new DailyInfographicWidgetLoader();
    }

    public static final class InstanceHolder {
        public static final DailyInfographicWidgetLoaderFactory INSTANCE = new DailyInfographicWidgetLoaderFactory();
    }
}
