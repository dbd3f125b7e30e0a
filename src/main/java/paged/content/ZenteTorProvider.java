/*
 * Base for paged-content providers: subclasses implement fetchZenteTor, and both helpers here turn
 * raw JSON into a PagedContent. parseZenteTorJson deserializes the response into a ZenteTorJson.
 * toZenteTor maps its pages through ContentPageMappers and adds the background video URL and theme
 * color.
 */
package paged.content;

import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ZenteTorJson;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.JsonConverter;

import java.util.ArrayList;

import app.dravovio.pagemappers.ContentPageMappers;

import pagedmodel.AutoValue_PagedContent;
import pagedmodel.PagedContent;

import dravovio.setup.ContentPageMapperConsumer;

import tasks.Task;

public abstract class ZenteTorProvider {
    public final JsonConverter jsonParser;
    public final ContentPageMappers contentMapper;

    public ZenteTorProvider(JsonConverter jsonParser, ContentPageMappers contentMapper) {
        this.jsonParser = jsonParser;
        this.contentMapper = contentMapper;
    }

    public abstract Task<PagedContent> fetchZenteTor(String zenteTorUid);

    public final ZenteTorJson parseZenteTorJson(String jsonResponse, String zenteTorUid) {
        ZenteTorJson zenteTorJson = null;
        try {
            // Structure and validation errors are caught and logged with the uid and a
            // StringUtils.truncate(50, ...) excerpt of the response. In that case the method
            // returns null, so callers must check the result before passing it to toZenteTor.
            zenteTorJson = jsonParser.deserialize(jsonResponse, ZenteTorJson.class);
        } catch (JSONStructureException | JSONValidationException e) {
            Ln.wtf("ZenteTorProvider", e, "Incorrect paged content from: %s, beginning with=%s", zenteTorUid, StringUtils.truncate(50, jsonResponse));
        }
        return zenteTorJson;
    }

    /**
     * zenteTorJson must be non-null, because its pages are read directly.
     */
    public final AutoValue_PagedContent toZenteTor(ZenteTorJson zenteTorJson, String zenteTorUid) {
        // This untyped list goes with the mapper and the uid into a ContentPageMapperConsumer for
        // each page, and the same list is then passed to AutoValue_PagedContent.
        ArrayList contentPages = new ArrayList<>();
        zenteTorJson.pages.forEach(new ContentPageMapperConsumer(1, contentMapper, contentPages, zenteTorUid));
        return new AutoValue_PagedContent(
                contentPages,
                zenteTorJson.fullScreenBackgroundVideoUrl,
                zenteTorJson.fullScreenThemeColor);
    }

}
