/*
 * Fills share text for a daily pledge. The pledge photo, pledge text and circle name come from the
 * context pledge and circle inside ShareData's daily pledge data. fillTemplates adds {{LINK}} from
 * the config only when ShareData does not generate the link. localize and fillTermTemplate
 * substitute only the pledge text and circle name, and the social variant reuses fillTemplates.
 */
package co.sylavik.shared.mvp.deeplink.share;

import app.storage2.UserStorage;

import co.sylavik.shared.config.share.model.ShareData;

import circle.CircleConfig;
import app.deeplink3.DeeplinkContext;
import app.keyword.KeywordResolver;
import app.keyword.MapKeywordResolver;
import pledge.DailyPledgeInfo;
import text.StringUtils;

public final class DailyPledgeDeepLinkContentGenerator extends ShareContentGenerator {

    @Override
    public final String fillTemplates(ShareData shareData, String content) {
        // Null or empty content returns before any ShareData lookup.
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        DailyPledgeInfo dailyPledgeInfo = shareData.getDailyPledge().getContextDailyPledge();
        // The circle is read from the daily pledge data, not from ShareData's own circle data.
        CircleConfig circleConfig = shareData.getDailyPledge().getContextCircle();
        // Resolvers nest from the inside out: the template engine gains the picture, then the
        // pledge text, then the circle name. Each wrapper adds one keyword on top of the resolver
        // it wraps.
        KeywordResolver tokens = new MapKeywordResolver(
                new MapKeywordResolver(
                        templateEngine.withKeyword("{{DAILY_PLEDGE_PICTURE}}", dailyPledgeInfo.getPhotoUrl()),
                        "{{DAILY_PLEDGE_TEXT}}", dailyPledgeInfo.getPledge()),
                "{{CIRCLE_NAME}}", circleConfig.getName());
        // {{LINK}} is filled from the share config only when ShareData does not build the link
        // itself.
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
    public final String localize(ShareData data, String content, DeeplinkContext deeplinkContext) {
        DailyPledgeInfo dailyPledgeInfo = data.getDailyPledge().getContextDailyPledge();
        CircleConfig circleConfig = data.getDailyPledge().getContextCircle();
        // Only the pledge text and circle name are added here. Unlike fillTemplates, there is no
        // empty check, no picture keyword and no link keyword, and no charset is applied before
        // substitution.
        content = new MapKeywordResolver(
                templateEngine.withKeyword("{{DAILY_PLEDGE_TEXT}}", dailyPledgeInfo.getPledge()),
                "{{CIRCLE_NAME}}", circleConfig.getName())
                .substituteKeywords(content);
        return super.localize(data, content, deeplinkContext);
    }

    @Override
    public final String fillTermTemplate(ShareData shareData, String content) {
        DailyPledgeInfo dailyPledgeInfo = shareData.getDailyPledge().getContextDailyPledge();
        CircleConfig circleConfig = shareData.getDailyPledge().getContextCircle();
        // Builds the same two-keyword resolver as localize, but returns its substitution directly
        // without calling the base class.
        return new MapKeywordResolver(
                templateEngine.withKeyword("{{DAILY_PLEDGE_TEXT}}", dailyPledgeInfo.getPledge()),
                "{{CIRCLE_NAME}}", circleConfig.getName())
                .substituteKeywords(content);
    }

    @Override
    public final String getDefaultTerm(ShareData shareData) {
        return "";
    }

    @Override
    public final String getDefaultSource(ShareData shareData) {
        return "app_content";
    }

    public DailyPledgeDeepLinkContentGenerator(UserStorage userStorage, KeywordResolver templateEngine) {
        super(userStorage, templateEngine);
    }
}
