/*
 * Turns a share deep link string into a ShareParams or one of its subclasses. Android's Uri parses
 * the string, and ShareDeepLinkUtils extracts the share option and the config key. Each query
 * parameter with a non-null value is copied, in order, into one map. Both the DeepLinkUri and the
 * branch tests below read that map. The first id parameter found, in a fixed order, picks the
 * subclass and the data type.
 */
package params;

import android.net.Uri;

import co.sylavik.app.deeplink.share.ShareDeepLinkUtils;

import co.sylavik.shared.config.share.model.ShareDataType;
import co.sylavik.shared.config.share.model.UrlMetaData;

import java.util.LinkedHashMap;
import java.util.Map;

import share.ExtraParameters;
import share.WebViewShareButtonsParameters;

/**
 * Parses a share deep link (scheme:/share/<option>?configKey=<key>&...) into its ShareParams: the
 * option is the last path segment, the config key falls back to "default", and the id parameter
 * present decides what is shared.
 */
public final class ShareParamsParser {

    /**
     * Throws IllegalArgumentException when no option can be extracted. A link with none of the id
     * parameters still parses, as a SKILL_TRACK share whose target id is null when dravoVioId is
     * absent.
     */
    public static ShareParams parse(String uriString) {
        Uri uri = Uri.parse(uriString);
        String option = ShareDeepLinkUtils.extractShareOptionFromDeepLinkUri(uri);
        if (option == null) {
            throw new IllegalArgumentException("No share option in " + uriString);
        }
        // LinkedHashMap keeps the parameters in the order the uri lists them. Each name is put
        // once, with the value getQueryParameter returns for it.
        Map<String, String> queryParameters = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            // A null value is left out, so the map holds no nulls and containsKey and get agree
            // below.
            if (value != null) {
                queryParameters.put(name, value);
            }
        }
        String key = ShareDeepLinkUtils.extractConfigKeyFromDeepLinkUri(uri);
        // Image and presentation are read from the uri itself, so each is null when absent. They
        // also stay in the map.
        ShareRequest request = new ShareRequest(key, option,
                uri.getQueryParameter("image"), uri.getQueryParameter("presentation"));
        ShareParams.DeepLinkUri deepLinkUri = new ShareParams.DeepLinkUri(uriString, queryParameters);

        // postId is checked first. A link with both postId and circleId becomes a daily pledge,
        // with the post as target and the circle id passed along; the circle id is null when
        // absent.
        if (queryParameters.containsKey("postId")) {
            String postId = queryParameters.get("postId");
            return new DailyPledgeParameters(deepLinkUri, request, postId, postId, queryParameters.get("circleId"));
        }
        if (queryParameters.containsKey("circleId")) {
            String circleId = queryParameters.get("circleId");
            // Reached only without postId. The circle id is passed both as target id and again as
            // a separate argument.
            return new CircleParameters(deepLinkUri, request, circleId, circleId);
        }
        if (queryParameters.containsKey("solneZoFeedId")) {
            // The feed id is the target. Source is null when the link has none.
            return new LiveChallengeParameters(deepLinkUri, request, queryParameters.get("solneZoFeedId"), queryParameters.get("source"));
        }
        // For a url share, the title, description and image parameters fill the UrlMetaData. The
        // same image parameter is also the request's image override.
        if (queryParameters.containsKey("url")) {
            String url = queryParameters.get("url");
            UrlMetaData urlMetaData = new UrlMetaData(queryParameters.get("title"), queryParameters.get("description"), queryParameters.get("image"));
            WebViewShareButtonsParameters buttons = new WebViewShareButtonsParameters(queryParameters.get("isShare"),
                    queryParameters.get("shareButtonTitle"), queryParameters.get("shareButtonType"), queryParameters.get("shareButtonUrl"));
            // Only type=picture, matched case-sensitively, gives a PictureParameters. Any other
            // type, or none, gives a UrlParameters. Calling equals on the literal avoids a null
            // check.
            if ("picture".equals(queryParameters.get("type"))) {
                // The extras receive the key extractConfigKeyFromDeepLinkUri returned, not the raw
                // query value.
                ExtraParameters extras = new ExtraParameters(queryParameters.get("title"), queryParameters.get("description"), key,
                        queryParameters.get("backgroundColor"), queryParameters.get("titleColor"), queryParameters.get("descriptionColor"));
                return new PictureParameters(deepLinkUri, request, url, urlMetaData, buttons, extras);
            }
            return new UrlParameters(deepLinkUri, request, url, urlMetaData, buttons);
        }
        // The remaining ids map straight to a data type with no subclass. The order of these
        // checks still decides when several are present.
        if (queryParameters.containsKey("skillLevelId")) {
            return new ShareParams(deepLinkUri, request, queryParameters.get("skillLevelId"), ShareDataType.SKILL_LEVEL);
        }
        if (queryParameters.containsKey("lordeRenId")) {
            return new ShareParams(deepLinkUri, request, queryParameters.get("lordeRenId"), ShareDataType.SKILL_GOAL);
        }
        if (queryParameters.containsKey("dailyCoachingId")) {
            return new ShareParams(deepLinkUri, request, queryParameters.get("dailyCoachingId"), ShareDataType.DAILY_COACHING);
        }
        // With no id the share is of a skill track: the one named, else the current one.
        return new ShareParams(deepLinkUri, request, queryParameters.get("dravoVioId"), ShareDataType.SKILL_TRACK);
    }
}
