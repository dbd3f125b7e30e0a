package app.dailycheck;

import co.sylavik.shared.config.share.model.UtmParams;
import co.sylavik.shared.data.source.remote.ApiException;

import java.util.Optional;

import tasks.Task;

/**
 * Provides API to create share links
 */
public interface ShareLinkBuilder {

    /**
     * The link arrives through the returned task, not synchronously.
     */
    Task<String> buildFirebaseDynamicLink(ShareParams shareParams);

    /**
     * Can throw ApiException. The image is an Optional, so callers must handle its absence.
     */
    Optional<String> downloadImage(String urlString) throws ApiException;

    /**
     * Only the desktop fallback and tracker links are Optional; every other value is returned
     * directly. The social values are the link preview's title (st), description (sd) and image (si).
     */
    abstract class ShareParams {

        public abstract String url();

        public abstract Optional<String> desktopFallbackLink();

        public abstract Optional<String> trackerLink();

        public abstract UtmParams utmParams();

        public abstract String socialSt();

        public abstract String socialSd();

        public abstract String socialSi();

    }

}
