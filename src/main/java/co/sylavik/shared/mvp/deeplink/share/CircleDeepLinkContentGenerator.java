/*
 * Fills share text for a circle, replacing the picture and name placeholders from the context
 * circle held in ShareData. The share link is filled from the config only when ShareData does not
 * generate one itself. The social variant reuses the same fill, and localize substitutes only the
 * name before the base class runs. The term template receives just the name.
 */
package co.sylavik.shared.mvp.deeplink.share;

import app.storage2.UserStorage;

import co.sylavik.shared.config.share.model.ShareData;

import circle.CircleConfig;
import app.deeplink3.DeeplinkContext;
import app.keyword.KeywordResolver;
import app.keyword.MapKeywordResolver;
import text.StringUtils;

public final class CircleDeepLinkContentGenerator extends ShareContentGenerator {

    @Override
    public final String fillTemplates(ShareData shareData, String content) {
        // Null or empty content is returned unchanged, before any ShareData lookup.
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        CircleConfig circleConfig = shareData.getCircle().getContextCircle();
        // Each MapKeywordResolver wraps the resolver built so far and adds one keyword, so the
        // result knows the picture, the name and, below, possibly the link.
        KeywordResolver tokens = new MapKeywordResolver(
                templateEngine.withKeyword("{{CIRCLE_PICTURE}}", circleConfig.getImage()),
                "{{CIRCLE_NAME}}", circleConfig.getName());
        // When the link is generated elsewhere, {{LINK}} is left in the text for that step instead
        // of being filled from the config.
        if (!shareData.shouldGenerateShareLink()) {
            tokens = new MapKeywordResolver(tokens, "{{LINK}}", shareData.getConfig().getShareLink());
        }
        return tokens.withCharset(content).substituteKeywords(content);
    }

    @Override
    public final String fillSocialTemplates(final ShareData shareData, final String content) {
        return fillTemplates(shareData, content);
    }

    @Override
    public final String localize(ShareData shareData, String content, DeeplinkContext deeplinkContext) {
        CircleConfig circleConfig = shareData.getCircle().getContextCircle();
        // Plain String.replace swaps every occurrence of the name placeholder. Unlike
        // fillTemplates there is no empty check, so null content throws.
        content = content.replace("{{CIRCLE_NAME}}", circleConfig.getName());
        return super.localize(shareData, content, deeplinkContext);
    }

    @Override
    public final String fillTermTemplate(ShareData shareData, String content) {
        CircleConfig circleConfig = shareData.getCircle().getContextCircle();
        // Only the circle name is added for terms; no picture or link keyword is defined here.
        KeywordResolver tokens = templateEngine
                .withKeyword("{{CIRCLE_NAME}}", circleConfig.getName());
        return tokens.substituteKeywords(content);
    }

    @Override
    public final String getDefaultTerm(ShareData shareData) {
        return "";
    }

    @Override
    public final String getDefaultSource(ShareData shareData) {
        return "app_content";
    }

    public CircleDeepLinkContentGenerator(UserStorage userStorage, KeywordResolver templateEngine) {
        super(userStorage, templateEngine);
    }
}
