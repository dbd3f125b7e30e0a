/*
 * Creates an AppInitializer from three widget loaders. The constructor fixes their providers to
 * the static InstanceHolder factories instead of taking injected ones. Each get() asks those
 * factories for loaders, null-checks them, and passes them on to AppInitializer.
 */
package app.backend;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import loaders.DailyInfographicWidgetLoader;
import loaders.DailyInfographicWidgetLoaderFactory;
import loaders.DailyQuotesWidgetLoader;
import loaders.DailyQuotesWidgetLoaderFactory;
import loaders.WriteNotesWidgetLoader;
import loaders.WriteNotesWidgetLoaderFactory;
import app.init.AppInitializer;

public final class WidgetLoaderFactory implements Factory {
    /**
     * Takes no arguments, so the three loader providers are always the shared singleton factories
     * and cannot be substituted by callers.
     */
    public WidgetLoaderFactory() {
        this.dailyQuotesWidgetLoaderProvider = DailyQuotesWidgetLoaderFactory.InstanceHolder.INSTANCE;
        this.dailyInfographicWidgetLoaderProvider = DailyInfographicWidgetLoaderFactory.InstanceHolder.INSTANCE;
        this.writeNotesWidgetLoaderProvider = WriteNotesWidgetLoaderFactory.InstanceHolder.INSTANCE;
    }

    public final Provider<DailyQuotesWidgetLoader> dailyQuotesWidgetLoaderProvider;
    public final Provider<DailyInfographicWidgetLoader> dailyInfographicWidgetLoaderProvider;
    public final Provider<WriteNotesWidgetLoader> writeNotesWidgetLoaderProvider;

    @Override
    public final Object get() {
        DailyQuotesWidgetLoader dailyQuotesWidgetLoader = this.dailyQuotesWidgetLoaderProvider.get();
        DailyInfographicWidgetLoader dailyInfographicWidgetLoader = this.dailyInfographicWidgetLoaderProvider.get();
        WriteNotesWidgetLoader writeNotesWidgetLoader = this.writeNotesWidgetLoaderProvider.get();


        // A null loader from any factory stops construction here with an error naming that loader.
        Intrinsics.checkNotNullParameter(dailyQuotesWidgetLoader, "dailyQuotesWidgetLoader");
        Intrinsics.checkNotNullParameter(dailyInfographicWidgetLoader, "dailyInfographicWidgetLoader");
        Intrinsics.checkNotNullParameter(writeNotesWidgetLoader, "writeNotesWidgetLoader");

        // The arguments go in as quotes, write-notes, then infographic, which differs from the
        // field and fetch order; keep them matched to AppInitializer's parameter positions.
        return new AppInitializer(
                dailyQuotesWidgetLoader,
                writeNotesWidgetLoader,
                dailyInfographicWidgetLoader);
    }
}
