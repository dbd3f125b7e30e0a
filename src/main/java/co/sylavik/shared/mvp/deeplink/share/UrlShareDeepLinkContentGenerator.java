/*
 * Fills share text for a shared URL using the title, description, image and link in ShareData's
 * picture share data. buildTemplate is the common resolver: description and image are always
 * defined, as empty strings when missing, while the title is defined only when present.
 * fillTemplates adds the link and share id on top, plus {{LINK}} only when ShareData does not
 * generate the link; the social variant uses buildTemplate alone. The default campaign is the
 * URL-encoded link and the default term is the title.
 */
package co.sylavik.shared.mvp.deeplink.share;

import app.storage2.UserStorage;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.data.PictureShareData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.deeplink.share.ShareEncoding;
import app.keyword.KeywordResolver;
import app.keyword.MapKeywordResolver;
import text.StringUtils;

public final class UrlShareDeepLinkContentGenerator extends ShareContentGenerator {

    private static final String TAG = "UrlShareDeepLinkContentGenerator";

    @Override
    public final String fillTemplates(ShareData shareData, String content) {
        // Null or empty content is returned unchanged, before the picture data is read.
        if (StringUtils.isEmpty(content)) {
            return content;
        }

        PictureShareData pictureShareData = shareData.getPictureShareData();
        // The chain wraps buildTemplate's result with the URL link, then with the share id.
        KeywordResolver tokens = new MapKeywordResolver(
                new MapKeywordResolver(buildTemplate(pictureShareData), "{{URL_LINK}}", pictureShareData.getLink()),
                "{{SHARE_ID}}", shareData.getShareId());
        // When ShareData generates the link, {{LINK}} is left in the text for that step.
        if (!shareData.shouldGenerateShareLink()) {
            tokens = new MapKeywordResolver(tokens, "{{LINK}}", shareData.getConfig().getShareLink());
        }
        return tokens.withCharset(content).substituteKeywords(content);
    }

    @Override
    public final String fillSocialTemplates(final ShareData shareData, final String content) {
        if (StringUtils.isEmpty(content)) {
            return content;
        }

        // Social text gets only title, description and image; no URL link, share id or {{LINK}}
        // keyword is added here.
        KeywordResolver keywordResolver = buildTemplate(shareData.getPictureShareData());

        // The charset is set to UTF-8 only when ShareEncoding reports that the text needs
        // encoding.
        if (ShareEncoding.isEncodingRequired(content)) {
            keywordResolver.charset = "UTF-8";
        }

        return keywordResolver.substituteKeywords(content);
    }

    @Override
    public final String fillTermTemplate(ShareData shareData, String content) {
        // There is no null check, so null content throws. A missing title is replaced with an
        // empty string.
        if (content.contains("{{URL_TITLE}}")) {
            // A null or empty title replaces every {{URL_TITLE}} with an empty string, because
            // getDefaultTerm falls back to one.
            return content.replace("{{URL_TITLE}}", getDefaultTerm(shareData));
        } else {
            return content;
        }
    }

    public final KeywordResolver buildTemplate(PictureShareData pictureShareData) {
        KeywordResolver keywordResolver = templateEngine;

        // With no title, no {{URL_TITLE}} keyword is added, unlike description and image, which
        // fall back to an empty string.
        if (StringUtils.isNotEmpty(pictureShareData.getTitle())) {
            keywordResolver = keywordResolver.withKeyword("{{URL_TITLE}}", pictureShareData.getTitle());
        }

        if (StringUtils.isNotEmpty(pictureShareData.getDescription())) {
            keywordResolver = keywordResolver.withKeyword("{{URL_DESCRIPTION}}", pictureShareData.getDescription());
        } else {
            keywordResolver = keywordResolver.withKeyword("{{URL_DESCRIPTION}}", "");
        }

        if (StringUtils.isNotEmpty(pictureShareData.getImage())) {
            keywordResolver = new MapKeywordResolver(keywordResolver, "{{URL_IMAGE}}", pictureShareData.getImage());
        } else {
            keywordResolver = new MapKeywordResolver(keywordResolver, "{{URL_IMAGE}}", "");
        }
        return keywordResolver;
    }

    @Override
    public final String getDefaultSource(ShareData shareData) {
        return "app_editorial";
    }

    @Override
    public final String getDefaultContent(ShareData shareData) {
        return "";
    }

    @Override
    public final String getDefaultCampaign(ShareData shareData) {
        try {
            // Encodes the link for use as a query value: spaces become + and slashes become %2F.
            return URLEncoder.encode(shareData.getPictureShareData().getLink(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this empty-campaign fallback is not expected to be
            // reached.
            Ln.e(TAG, "Unsupported encoding");
            return "";
        }
    }

    @Override
    public final String getDefaultTerm(ShareData shareData) {
        // Null and empty titles both yield an empty term.
        if (StringUtils.isNotEmpty(shareData.getPictureShareData().getTitle())) {
            return shareData.getPictureShareData().getTitle();
        }
        return "";
    }

    public UrlShareDeepLinkContentGenerator(UserStorage userStorage, KeywordResolver templateEngine) {
        super(userStorage, templateEngine);
    }
}
