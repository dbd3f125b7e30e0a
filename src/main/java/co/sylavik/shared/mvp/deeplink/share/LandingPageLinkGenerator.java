/*
 * Builds a landing page URL for a share. It collects sender, tracking, UTM and share-content
 * parameters and merges in the query already on the configured landing page. Each non-null value
 * is appended after keyword substitution, and the whole query string is then encoded with the
 * BinaryEncoder. The result is empty when there is no landing page or no correlation id.
 */
package co.sylavik.shared.mvp.deeplink.share;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareConfigs;
import co.sylavik.shared.util.BinaryEncoder;
import co.sylavik.shared.util.ImmutablePair;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.keyword.KeywordResolver;
import query.QueryParam;
import app.storage2.UserStorage;
import text.StringUtils;
import app.util2.UrlUtils;

public final class LandingPageLinkGenerator {
    private static final String TAG = "LandingPageLinkGenerator";

    public final UserStorage user;
    public final BinaryEncoder encoder;

    public LandingPageLinkGenerator(UserStorage user, BinaryEncoder encoder) {
        this.user = user;
        this.encoder = encoder;
    }

    public final Optional<String> buildLandingPageUrl(ShareConfigs.Config shareConfig,
                                                      KeywordResolver templateResolver,
                                                      String correlationId,
                                                      String landingPageId,
                                                      String deeplinkUri) {
        // Both the configured landing page and a correlation id are required; either one being
        // null or empty yields Optional.empty().
        if (StringUtils.isEmpty(shareConfig.getLandingPage()) || StringUtils.isEmpty(correlationId)) {
            return Optional.empty();
        }

        String landingPage = shareConfig.getLandingPage();
        List<QueryParam> parameters = new ArrayList<>();
        // Parameters are appended in list order. These come first, followed by any parameters
        // already on the landing page URL.
        parameters.add(new QueryParam("sender_id", user.getUserId()));
        parameters.add(new QueryParam("sender_app_id", landingPageId));
        parameters.add(new QueryParam("tracker_id", correlationId));
        parameters.add(new QueryParam("utm_source", shareConfig.getUtmSource()));
        parameters.add(new QueryParam("utm_campaign", shareConfig.getUtmCampaign()));
        parameters.add(new QueryParam("utm_content", shareConfig.getUtmContent()));
        parameters.add(new QueryParam("utm_medium", shareConfig.getUtmMedium()));
        parameters.add(new QueryParam("utm_term", shareConfig.getUtmTerm()));
        parameters.add(new QueryParam("deep_link", deeplinkUri));
        parameters.add(new QueryParam("share_image", shareConfig.getShareImage()));
        parameters.add(new QueryParam("text_preview", shareConfig.getTextPreview()));
        parameters.add(new QueryParam("share_text", shareConfig.getShareText()));
        // The profile picture URL is read from user preferences, with an empty string as the
        // default.
        parameters.add(new QueryParam("photo_url", user.preferences.getString("profilePictureUrl", "")));

        final ImmutablePair<String, String> split = UrlUtils.splitQuery(landingPage);
        // When the landing page splits into a base and a query, its existing query parameters are
        // parsed and added after the ones above. The URL is then reset to the base, so the loop
        // rebuilds the query from the list alone.
        if (split != null && split.first != null) {
            final String baseUrl = split.first;
            try {
                final ImmutablePair<String, String> splitQuery = UrlUtils.splitQuery(landingPage);
                final List<QueryParam> landingPageParameters =
                        splitQuery == null ? new ArrayList<>() : UrlUtils.parseQueryParams(splitQuery.first, splitQuery.second);
                parameters.addAll(landingPageParameters);
            } catch (URISyntaxException e) {
                Ln.e(TAG, e, "Trying to process invalid link, getQueryParams failed: %s", baseUrl);
                // A query that cannot be parsed returns the bare base URL, without any of the
                // collected parameters and without encoding.
                return Optional.of(baseUrl);
            }
            landingPage = baseUrl;
        }

        for (QueryParam parameter : parameters) {
            String parameterValue = parameter.getValue();
            // Null values are skipped. Every other value has its keywords replaced by the resolver
            // before being appended, so a template value such as a UTM field is sent resolved.
            if (parameterValue != null) {
                landingPage = UrlUtils.appendQueryParam(landingPage, parameter.getName(), templateResolver.substituteKeywords(parameterValue), true);
            }
        }

        // The final URL is split again so only the query part is encoded. A base path of page/
        // with the query a=1 becomes page? followed by the encoded bytes of a=1.
        final ImmutablePair<String, String> basePathAndParams = UrlUtils.splitQuery(landingPage);
        if (basePathAndParams != null) {
            String basePath = basePathAndParams.first;
            if (basePath.endsWith("/")) {
                basePath = basePath.substring(0, basePath.length() - 1);
            }
            // String.getBytes() here uses the platform default charset.
            String params = encoder.encode(basePathAndParams.second.getBytes());
            landingPage = basePath + "?" + params;
        }

        // If the last split returns null, the URL is returned without encoding.
        return Optional.of(landingPage);
    }
}
