/*
 * Parses paged content JSON and starts caching the media it refers to. Pages are filtered and
 * turned into media metadata through helper steps, and each item is passed to the MediaCache
 * through MediaCacheFunction. The returned Task completes when all of those caching tasks have
 * finished and carries no value.
 */
package app.zentetor;

import app.capture.ConverterUtils;

import cache.MediaCache;

import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ZenteTorJson;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.JsonConverter;

import functions.MediaCacheFunction;

import onboarding3.ItemPredicate;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import events.NotificationEvent;

import tasks.Task;

public final class ZenteTorMediaCacher {

    public final JsonConverter jsonParser;
    public final MediaCache mediaCache;

    public ZenteTorMediaCacher(JsonConverter jsonParser, MediaCache mediaCache) {
        this.jsonParser = jsonParser;
        this.mediaCache = mediaCache;
    }

    public final Task<NotificationEvent> cacheMedia(String contentJson) {
        ZenteTorJson contentModel = null;
        try {
            contentModel = jsonParser.deserialize(contentJson, ZenteTorJson.class);
        } catch (JSONStructureException | JSONValidationException e) {
            Ln.wtf(TAG, e, "Incorrect paged content, beginning with=%s",
                    StringUtils.truncate(50, contentJson));
        }
        // A null model, whether from a caught parse error or from the parser itself, gives a
        // completed Task with a null result instead of an error.
        if (contentModel == null) {
            return Task.forResult(null);
        }
        Collection imagesMetaData = (List) android.support.v4.media.SharedHelpers.extractFields(8,
                        ConverterUtils.filterByType(21, contentModel.pages.stream()))
                .filter(new ItemPredicate(18))
                .collect(Collectors.toList());

        // The collected metadata is logged before any caching starts.
        Ln.d(TAG, "Caching media: " + imagesMetaData);
        // Fails fast with NullPointerException if the cache is missing, before any caching task is
        // created.
        Objects.requireNonNull(mediaCache);
        // whenAll waits for every caching task, and makeVoid drops their results so callers only
        // learn when all of them have finished.
        return Task.whenAll((Collection) imagesMetaData
                .stream()
                .map(new MediaCacheFunction(mediaCache, 7))
                .collect(Collectors.toList()))
                .makeVoid();
    }

    private static final String TAG = "ZenteTorCacheMediaTrigger";
}
