/*
 * Fills share text for daily coaching, taking the subtitle placeholder from the context daily
 * coaching in ShareData. {{LINK}} comes from the share config only when ShareData does not
 * generate the link. The social variant reuses the same fill, and localize swaps only the subtitle
 * before the base class localizes. The term template is returned as it is.
 */
package co.sylavik.shared.mvp.deeplink.share;

import app.storage2.UserStorage;

import co.sylavik.shared.config.share.model.ShareData;

import app.deeplink3.DeeplinkContext;
import app.keyword.KeywordResolver;
import app.keyword.MapKeywordResolver;
import text.StringUtils;

public final class DailyCoachingDeepLinkContentGenerator extends ShareContentGenerator {
    @Override
    public final String fillTemplates(ShareData shareData, String content) {
        // Null or empty content skips all lookups and is returned unchanged.
        if (StringUtils.isNotEmpty(content)) {
            KeywordResolver tokens = templateEngine
                    .withKeyword("{{DAILY_COACHING_SUBTITLE}}", shareData.getDailyCoaching().getContextDailyCoaching().getSubtitle());
            // When the link is generated, {{LINK}} stays in the text for that later step.
            if (!shareData.shouldGenerateShareLink()) {
                tokens = new MapKeywordResolver(tokens, "{{LINK}}", shareData.getConfig().getShareLink());
            }
            return tokens.withCharset(content).substituteKeywords(content);
        }
        return content;
    }

    @Override
    public final String fillSocialTemplates(final ShareData shareData, final String content) {
        return fillTemplates(shareData, content);
    }

    @Override
    public final String localize(ShareData data, String content, DeeplinkContext deeplinkContext) {
        // There is no empty check, so null content throws; a null subtitle also makes
        // String.replace throw.
        content = content.replace("{{DAILY_COACHING_SUBTITLE}}", data.getDailyCoaching().getContextDailyCoaching().getSubtitle());
        return super.localize(data, content, deeplinkContext);
    }

    @Override
    public final String fillTermTemplate(ShareData shareData, String content) {
        // Terms are not templated here; content passes through unchanged, even when null.
        return content;
    }

    @Override
    public final String getDefaultTerm(ShareData shareData) {
        return "";
    }

    @Override
    public final String getDefaultSource(ShareData shareData) {
        return "app_content";
    }

    public DailyCoachingDeepLinkContentGenerator(UserStorage userStorage, KeywordResolver templateEngine) {
        super(userStorage, templateEngine);
    }
}
