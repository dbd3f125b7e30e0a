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
     * Only description and fallback URL are Optional; every other value is returned directly.
     */
    abstract class ShareParams {

        public abstract Optional<String> getDescription();

        public abstract String getTitle();

        public abstract String getLink();

        public abstract String getImageUrl();

        public abstract Optional<String> getFallbackUrl();

        public abstract String getSource();

        public abstract UtmParams getUtmParams();

    }

}
