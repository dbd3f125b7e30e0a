package loaders;

import javax.inject.Provider;

/** Provides a new DailyQuotesWidgetLoader on each get(); only the factory instance is shared. */
public final class DailyQuotesWidgetLoaderFactory implements Provider<DailyQuotesWidgetLoader> {
    @Override
    public DailyQuotesWidgetLoader get() {
        return new DailyQuotesWidgetLoader();
    }

    public static final class InstanceHolder {
        public static final DailyQuotesWidgetLoaderFactory INSTANCE = new DailyQuotesWidgetLoaderFactory();
    }
}
