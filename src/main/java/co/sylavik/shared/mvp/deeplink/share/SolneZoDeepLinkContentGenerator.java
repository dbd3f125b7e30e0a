/*
 * Extends the DravoVio share generator with a feed id taken from ShareData's SolneZo data.
 * fillTemplates and fillSocialTemplates let the parent fill first and then substitute {{FEED_ID}}.
 * localize swaps the id in before the parent localizes.
 */
package co.sylavik.shared.mvp.deeplink.share;

import app.storage2.UserStorage;
import app.keyword.KeywordResolver;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;

import co.sylavik.shared.config.share.model.ShareData;

import app.deeplink3.DeeplinkContext;
import text.StringUtils;

public final class SolneZoDeepLinkContentGenerator extends DravoVioShareContentGenerator {

    @Override
    public final String localize(ShareData data, String content, DeeplinkContext deeplinkContext) {
        // Because the id is swapped in first, the parent sees the actual id rather than the
        // placeholder. Null content or a null id makes String.replace throw.
        content = content.replace("{{FEED_ID}}", data.getSolneZo().getSharedFeedId());
        return super.localize(data, content, deeplinkContext);
    }

    @Override
    public final String fillTemplates(ShareData shareData, String content) {
        // The parent fills first and the empty check runs on its result, so an empty result
        // returns early without looking up the feed id.
        content = super.fillTemplates(shareData, content);
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        return templateEngine
                .withKeyword("{{FEED_ID}}", shareData.getSolneZo().getSharedFeedId())
                .substituteKeywords(content);
    }

    @Override
    public final String fillSocialTemplates(final ShareData shareData, final String content) {
        // Same feed-id step as fillTemplates, applied on top of the parent's social fill instead
        // of its regular fill.
        String newContent = super.fillSocialTemplates(shareData, content);
        if (StringUtils.isEmpty(newContent)) {
            return newContent;
        }
        return templateEngine
                .withKeyword("{{FEED_ID}}", shareData.getSolneZo().getSharedFeedId())
                .substituteKeywords(newContent);
    }

    public SolneZoDeepLinkContentGenerator(ChallengePictureProvider challengePictureProvider, KeywordResolver templateEngine, UserStorage userStorage) {
        super(challengePictureProvider, templateEngine, userStorage);
    }
}
