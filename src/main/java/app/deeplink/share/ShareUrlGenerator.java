/*
 * Builds the URLs a share uses from ShareData. buildLinkUrl picks the source link for each share
 * data type and rejects an empty link. It then adds the non-empty UTM parameters and an invitedby
 * user id through buildUri. generateUrlToShare wraps URL links in a webview page and PICTURE links
 * in a picture page on baseUrl, adding button and display parameters. generateUrlIfSupported
 * returns an empty Optional for picture, skill level, skill goal and unlisted types. URI syntax
 * errors are logged and rethrown as IllegalArgumentException. resolveShareUrlAsync runs a
 * three-step task chain that starts from the share config.
 */
package app.deeplink.share;

import app.ui.dialogs.TaskCallable;

import app.dailycheck.ShareLinkBuilder;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareConfigs;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.ShareDataType;
import co.sylavik.shared.config.share.model.UtmParams;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.mvp.deeplink.share.LandingPageLinkGenerator;
import co.sylavik.shared.mvp.deeplink.share.TrackerLinkGenerator;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Optional;

import share.ExtraParameters;
import share.WebViewShareButtonsParameters;

import tasks.Task;

import app.storage2.UserStorage;

import app.keyword.KeywordResolver;

import app.profile.ProfilePictureStore;

import app.language.LanguageSettingsScreen;

import app.async.ContinuationDispatcher;
import app.async.UseCaseContinuation;

import uri.UriBuilder;
import uri.UriBuilderFactory;

import text.StringUtils;

public final class ShareUrlGenerator {
    public final AccountBackupApi userRepository;
    public final TrackerLinkGenerator shareOptionProvider;
    public final LandingPageLinkGenerator shareLinkFactory;
    public final KeywordResolver inviteStore;
    public final LanguageSettingsScreen configProvider;
    public final ProfilePictureStore referralProvider;
    /**
     * Root for the wrapper pages built below and for the links of types with no link of their own.
     * buildLinkUrl appends main to it for SKILL_TRACK and DAILY_PLEDGE.
     */
    public final String baseUrl = "https://share.example/";
    public final ShareLinkBuilder deepLinkConfigStore;
    public final UserStorage subscriptionManager;

    public ShareUrlGenerator(AccountBackupApi userRepository,
                             UserStorage subscriptionManager,
                             ShareLinkBuilder deepLinkConfigStore,
                             TrackerLinkGenerator shareOptionProvider,
                             LandingPageLinkGenerator shareLinkFactory,
                             LanguageSettingsScreen configProvider,
                             KeywordResolver inviteStore,
                             ProfilePictureStore referralProvider) {
        this.userRepository = userRepository;
        this.deepLinkConfigStore = deepLinkConfigStore;
        this.shareOptionProvider = shareOptionProvider;
        this.shareLinkFactory = shareLinkFactory;
        this.configProvider = configProvider;
        this.inviteStore = inviteStore;
        this.subscriptionManager = subscriptionManager;
        this.referralProvider = referralProvider;
    }

    /**
     * Values for which StringUtils.isNotEmpty is false are dropped, so a parameter name never
     * appears without a value.
     */
    public static void addParamIfNotEmpty(UriBuilder uriBuilder, String paramName, String paramValue) {
        if (StringUtils.isNotEmpty(paramValue)) {
            uriBuilder.addQueryParam(paramName, paramValue);
        }
    }

    /**
     * Parameters are appended in a fixed order: content, medium, source, term, campaign, then
     * invitedby. An absent or empty user id adds nothing. Example: a link with only utmSource set
     * and no user id gains just a utm_source parameter. The URI constructor at the end throws
     * URISyntaxException if the built string does not parse.
     */
    public static URI buildUri(String url, Optional<String> userId, UtmParams utmParams) throws URISyntaxException {
        UriBuilder uriBuilder = UriBuilderFactory.parseUri(url);
        addParamIfNotEmpty(uriBuilder, "utm_content", utmParams.utmContent());
        addParamIfNotEmpty(uriBuilder, "utm_medium", utmParams.utmMedium());
        addParamIfNotEmpty(uriBuilder, "utm_source", utmParams.utmSource());
        addParamIfNotEmpty(uriBuilder, "utm_term", utmParams.utmTerm());
        addParamIfNotEmpty(uriBuilder, "utm_campaign", utmParams.utmCampaign());
        if (userId.isPresent()) {
            addParamIfNotEmpty(uriBuilder, "invitedby", userId.get());
        }
        return new URI(uriBuilder.build());
    }

    /**
     * Only URL uses its own link here. The five types grouped below all share baseUrl itself with
     * the UTM and invitedby parameters, and their own links are ignored.
     */
    public final Optional<String> generateUrlIfSupported(ShareData shareData, UtmParams utmParams) {
        try {
            switch (shareData.getType()) {
                case URL:
                    return Optional.of(buildLinkUrl(shareData, utmParams));
                case SKILL_TRACK:
                case DAILY_COACHING:
                case LIVE_CHALLENGE:
                case CIRCLE:
                case DAILY_PLEDGE:
                    return Optional.of(buildUri(baseUrl, userRepository.getUserId(), utmParams).toString());
                case PICTURE:
                case SKILL_LEVEL:
                case SKILL_GOAL:
                default:
                    return Optional.empty();
            }
        } catch (URISyntaxException e) {
            Ln.e("DeepLinkUrlGenerator", e, "Cannot generateUrlToShare, got URI syntax error");
            throw new IllegalArgumentException("Cannot generate URL to share, cannot parse URI syntax", e);
        }
    }

    /**
     * The chain first runs a TaskCallable over the share config. Its success is passed to a step
     * given the share data and deeplinkConfigMap, and then to a task-returning step given this
     * generator and the share data. The string comes from that last step, and a failure at any
     * step leaves the later success steps out.
     */
    public final Task<String> resolveShareUrlAsync(ShareData shareData, Map<String, String> deeplinkConfigMap) {
        ShareConfigs.Config shareConfig = shareData.getConfig();
        return Task.call(new TaskCallable(28, this, shareConfig))
                .onSuccess(new ContinuationDispatcher(26, shareData, deeplinkConfigMap))
                .onSuccessTask(new UseCaseContinuation(18, this, shareData));
    }

    public String generateUrlToShare(ShareData shareData, UtmParams utmParams) {
        try {
            // The type-specific link with UTM and invitedby parameters is built first. URL and
            // PICTURE links are then nested inside wrapper pages, and every other type is returned
            // as built.
            String url = buildLinkUrl(shareData, utmParams);
            if (shareData.getType() == ShareDataType.URL) {
                return buildWebViewUrl(url, shareData.getUrlShareData().getWebViewShareButtonsParameters());
            } else if (shareData.getType() == ShareDataType.PICTURE) {
                return buildPictureUrl(
                        url,
                        shareData.getPictureShareData().getWebViewShareButtonsParameters(),
                        shareData.getPictureShareData().getExtraParameters());
            } else {
                return url;
            }
        } catch (URISyntaxException e) {
            Ln.e("DeepLinkUrlGenerator", e, "Cannot generateUrlToShare, got URI syntax error");
            throw new IllegalArgumentException("Cannot generate URL to share, cannot parse URI syntax", e);
        }
    }

    public final String buildLinkUrl(ShareData shareData, UtmParams utmParams) throws URISyntaxException {
        String url;
        // SKILL_TRACK and DAILY_PLEDGE build a fixed link from baseUrl plus main. Every other
        // listed type reads the link from its matching data object. A type without a case throws
        // IllegalArgumentException.
        switch (shareData.getType()) {
            case URL:
                url = shareData.getUrlShareData().getLink();
                break;
            case SKILL_TRACK:
            case DAILY_PLEDGE:
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(baseUrl);
                stringBuilder.append("main");
                url = stringBuilder.toString();
                break;
            case LIVE_CHALLENGE:
                url = shareData.getSolneZo().getLink();
                break;
            case CIRCLE:
                url = shareData.getCircle().getLink();
                break;
            case DAILY_COACHING:
                url = shareData.getDailyCoaching().getLink();
                break;
            case SKILL_GOAL:
                url = shareData.getLordeRenData().getLink();
                break;
            case SKILL_LEVEL:
                url = shareData.getSkillLevelData().getLink();
                break;
            case PICTURE:
                url = shareData.getPictureShareData().getLink();
                break;
            default:
                throw new IllegalArgumentException("Unhandled share data type: " + shareData.getType());
        }
        // Checked before any URI parsing, so an empty link yields IllegalArgumentException rather
        // than a URISyntaxException.
        if (StringUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Cannot generate URL to share, got empty link");
        }
        return buildUri(url, userRepository.getUserId(), utmParams).toString();
    }

    public final String buildPictureUrl(String url, WebViewShareButtonsParameters buttonsParameters, ExtraParameters extraParameters) throws URISyntaxException {
        String substring;
        UriBuilder uriBuilder = UriBuilderFactory.parseUri(baseUrl);
        // The query string is cut off before the link is nested as url, so the UTM and invitedby
        // parameters buildLinkUrl added are lost. Example: a link x?utm_source=s&invitedby=u is
        // passed on as url=x.
        int indexOf = url.indexOf("?");
        if (indexOf != -1) {
            substring = url.substring(0, indexOf);
        } else {
            substring = url;
        }
        uriBuilder.setPathSegments("picture");
        uriBuilder.addQueryParam("url", substring);
        String shareButtonsParam = buttonsParameters.isShare;
        if (shareButtonsParam != null) {
            uriBuilder.addQueryParam("isShare", shareButtonsParam);
        }
        shareButtonsParam = buttonsParameters.shareButtonTitle;
        if (shareButtonsParam != null) {
            uriBuilder.addQueryParam("shareButtonTitle", shareButtonsParam);
        }
        shareButtonsParam = buttonsParameters.shareButtonType;
        if (shareButtonsParam != null) {
            uriBuilder.addQueryParam("shareButtonType", shareButtonsParam);
        }
        if (extraParameters.getTitle() != null) {
            uriBuilder.addQueryParam("title", extraParameters.getTitle());
        }
        if (extraParameters.getDescription() != null) {
            uriBuilder.addQueryParam("description", extraParameters.getDescription());
        }
        // configKey is the only parameter here added without a null check; the others are added
        // only when non-null.
        uriBuilder.addQueryParam("configKey", extraParameters.getConfigKey());
        if (extraParameters.getBackgroundColor() != null) {
            uriBuilder.addQueryParam("backgroundColor", extraParameters.getBackgroundColor());
        }
        if (extraParameters.getTitleColor() != null) {
            uriBuilder.addQueryParam("titleColor", extraParameters.getTitleColor());
        }
        if (extraParameters.getDescriptionColor() != null) {
            uriBuilder.addQueryParam("descriptionColor", extraParameters.getDescriptionColor());
        }
        return new URI(uriBuilder.build()).toString();
    }

    public final String buildWebViewUrl(String url, WebViewShareButtonsParameters buttonsParameters) throws URISyntaxException {
        UriBuilder uriBuilder = UriBuilderFactory.parseUri(baseUrl);
        uriBuilder.setPathSegments("webview");
        // Unlike buildPictureUrl, the full link, query included, is nested, so UTM and invitedby
        // parameters survive. This page also accepts shareButtonUrl, which the picture page does
        // not.
        uriBuilder.addQueryParam("url", url);
        String shareButtonsParam = buttonsParameters.isShare;
        if (shareButtonsParam != null) {
            uriBuilder.addQueryParam("isShare", shareButtonsParam);
        }
        shareButtonsParam = buttonsParameters.shareButtonTitle;
        if (shareButtonsParam != null) {
            uriBuilder.addQueryParam("shareButtonTitle", shareButtonsParam);
        }
        shareButtonsParam = buttonsParameters.shareButtonType;
        if (shareButtonsParam != null) {
            uriBuilder.addQueryParam("shareButtonType", shareButtonsParam);
        }
        shareButtonsParam = buttonsParameters.shareButtonUrl;
        if (shareButtonsParam != null) {
            uriBuilder.addQueryParam("shareButtonUrl", shareButtonsParam);
        }
        return new URI(uriBuilder.build()).toString();
    }
}
