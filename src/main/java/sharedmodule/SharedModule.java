package sharedmodule;

import app.datetime.DefaultNowSource;
import app.datetime.NowSource;
import app.storage2.BaseStorage;
import app.storage2.DayEndProperty;

import co.sylavik.shared.util.JsonConverter;
import co.sylavik.shared.util.JsonMapper;

import co.sylavik.shared.data.OnboardingTypeAdapterFactory;
import co.sylavik.shared.operation.base.OperationTypeAdapterFactory;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJsonDeserializer;

import com.google.gson.GsonBuilder;

/**
 * The application graph's shared pieces: JSON and the clock.
 */
public final class SharedModule {
    public JsonConverter provideJsonConverter() {
        // Onboarding and survey steps and their logic actions are read by their "type"; paged
        // content pages are read as the page class their type names; a queued operation is kept as
        // its class and data.
        return new JsonMapper(new GsonBuilder().registerTypeAdapterFactory(new OnboardingTypeAdapterFactory())
                .registerTypeAdapterFactory(new OperationTypeAdapterFactory())
                .registerTypeAdapter(ContentPageJson.class, new ContentPageJsonDeserializer()).create(), "JsonMapper");
    }

    /** The clock; the user's day ends at the stored "day_end" hour, 2 by default. */
    public NowSource provideNowSource(BaseStorage userPreferences) {
        return new DefaultNowSource(new DayEndProperty(userPreferences, 2));
    }
}
