/*
 * Builds the default share fields and fills share text templates for a shared URL, taking every
 * value from the ShareData's UrlShareData. The term defaults to the URL title, the campaign to the
 * URL-encoded link, the source to a fixed tag and the content to empty. buildUrlReplacements adds
 * title, description and image keywords on top of the inherited templateEngine.
 * fillSocialTemplates uses only those keywords, while fillTemplates also adds the link and the
 * share id, plus the configured share link when no share link is to be generated. fillTermTemplate
 * swaps only the title placeholder.
 */
package co.sylavik.shared.mvp.deeplink.share;

import app.storage2.UserStorage;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.data.UrlShareData;

import app.keyword.KeywordResolver;
import app.keyword.MapKeywordResolver;

import text.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlShareDeepLinkContentGenerator2 extends ShareContentGenerator {
    private static final String URL_DESCRIPTION = "{{URL_DESCRIPTION}}";
    private static final String URL_IMAGE = "{{URL_IMAGE}}";

    @Override
    public final String getDefaultTerm(ShareData shareData) {
        // An empty title gives an empty term, so fillTermTemplate then removes the title
        // placeholder instead of leaving it in place.
        if (StringUtils.isNotEmpty(shareData.getUrlShareData().getTitle())) {
            return shareData.getUrlShareData().getTitle();
        }
        return "";
    }

    @Override
    public final String getDefaultSource(ShareData shareData) {
        return "app_editorial";
    }

    @Override
    public final String getDefaultCampaign(ShareData shareData) {
        try {
            return URLEncoder.encode(shareData.getUrlShareData().getLink(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Ln.e("UrlShareDeepLinkContentGenerator", "Unsupported encoding");
            return "";
        }
    }

    @Override
    public final String getDefaultContent(ShareData shareData) {
        return "";
    }

    @Override
    public final String fillTemplates(ShareData shareData, String template) {
        // An empty template is returned as it was, without reading any URL data.
        if (!StringUtils.isNotEmpty(template)) {
            return template;
        }
        UrlShareData urlShareData = shareData.getUrlShareData();
        KeywordResolver urlReplacements = buildUrlReplacements(urlShareData);
        String link = urlShareData.getLink();
        // This cast holds only because buildUrlReplacements returns a MapKeywordResolver; if that
        // return type changes, this line throws ClassCastException.
        MapKeywordResolver linkResolver = new MapKeywordResolver((MapKeywordResolver) urlReplacements, "{{URL_LINK}}", link);
        String shareId = shareData.getShareId();
        KeywordResolver resolver = new MapKeywordResolver(linkResolver, "{{SHARE_ID}}", shareId);
        // {{LINK}} is substituted only when ShareData says no share link should be generated;
        // otherwise this method leaves that placeholder untouched.
        if (!shareData.shouldGenerateShareLink()) {
            String shareLink = shareData.getConfig().getShareLink();
            resolver = new MapKeywordResolver(resolver, "{{LINK}}", shareLink);
        }
        return resolver.withCharset(template).substituteKeywords(template);
    }

    @Override
    public final String fillSocialTemplates(ShareData shareData, String template) {
        if (!StringUtils.isNotEmpty(template)) {
            return template;
        }
        // Only title, description and image are substituted here, so {{URL_LINK}}, {{SHARE_ID}}
        // and {{LINK}} stay as written.
        return buildUrlReplacements(shareData.getUrlShareData()).withCharset(template).substituteKeywords(template);
    }

    @Override
    public final String fillTermTemplate(ShareData shareData, String template) {
        // Replaces every occurrence of the placeholder. For example, "Read {{URL_TITLE}}" with the
        // title "News" becomes "Read News".
        if (template.contains("{{URL_TITLE}}")) {
            return template.replace("{{URL_TITLE}}", getDefaultTerm(shareData));
        }
        return template;
    }

    public final KeywordResolver buildUrlReplacements(UrlShareData urlShareData) {
        KeywordResolver baseKeywords = templateEngine;
        // Unlike the description and the image, the title keyword is added only when the title is
        // non-empty, so an empty title leaves {{URL_TITLE}} in the text.
        if (StringUtils.isNotEmpty(urlShareData.getTitle())) {
            baseKeywords = baseKeywords.withKeyword("{{URL_TITLE}}", urlShareData.getTitle());
        }
        // Description and image placeholders are always replaced, with "" when missing
        MapKeywordResolver withDescription;
        if (StringUtils.isNotEmpty(urlShareData.getDescription())) {
            withDescription = baseKeywords.withKeyword(URL_DESCRIPTION, urlShareData.getDescription());
        } else {
            withDescription = baseKeywords.withKeyword(URL_DESCRIPTION, "");
        }
        MapKeywordResolver withImage;
        if (StringUtils.isNotEmpty(urlShareData.getImage())) {
            String image = urlShareData.getImage();
            withImage = new MapKeywordResolver(withDescription, URL_IMAGE, image);
        } else {
            withImage = new MapKeywordResolver(withDescription, URL_IMAGE, "");
        }
        return withImage;
    }

    public UrlShareDeepLinkContentGenerator2(UserStorage userStorage, KeywordResolver templateEngine) {
        super(userStorage, templateEngine);
    }
}
