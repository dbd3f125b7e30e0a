/*
 * Creates the AppDatabase from the Context and DatabaseCorruptionHandler. Before constructing it,
 * get() installs two process-wide values: an ObjectSerializer wrapping the injected JsonConverter
 * in Codecs.codec, and a new DatabaseLogAdapter in LogSink.sharedInstance. Every get() replaces
 * both static values with fresh objects, so the most recent call determines what other code reads
 * from them.
 */
package app.backend;

import android.content.Context;

import app.database.AppDatabase;
import app.database.ObjectSerializer;
import persistence.DatabaseCorruptionHandler;
import co.sylavik.shared.util.JsonConverter;
import app.serialization.Codecs;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import logging.LogSink;
import app.database.DatabaseLogAdapter;

public final class DatabaseInitFactory implements Factory {
    public DatabaseInitFactory(Provider<Context> supplier0,
                               Provider<DatabaseCorruptionHandler> supplier1,
                               Provider<JsonConverter> supplier2) {
        this.contextProvider = supplier0;
        this.databaseCorruptionHandlerProvider = supplier1;
        this.jsonMapperProvider = supplier2;
    }

    public final Provider<Context> contextProvider;
    public final Provider<DatabaseCorruptionHandler> databaseCorruptionHandlerProvider;
    public final Provider<JsonConverter> jsonMapperProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        DatabaseCorruptionHandler databaseCorruptionHandler = this.databaseCorruptionHandlerProvider.get();
        JsonConverter jsonConverter = this.jsonMapperProvider.get();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(databaseCorruptionHandler, "databaseCorruptionHandler");
        Intrinsics.checkNotNullParameter(jsonConverter, "jsonMapper");
        // A plain static write with no lock, unlike the LogSink write below; code that reads
        // Codecs.codec before this runs sees the earlier value.
        Codecs.codec = new ObjectSerializer(jsonConverter);
        DatabaseLogAdapter logAdapter = new DatabaseLogAdapter();
        // Holding the LogSink class lock serializes this write with any other code that
        // synchronizes on LogSink.class.
        synchronized (LogSink.class) {
            LogSink.sharedInstance = logAdapter;
        }
        return new AppDatabase(context, databaseCorruptionHandler);

    }
}
