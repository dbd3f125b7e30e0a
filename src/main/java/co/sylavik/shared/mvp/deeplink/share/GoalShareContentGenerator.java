/*
 * Builds share text for a LordeRen goal. fillTemplates maps the goal name, description, share
 * image and share id onto the shared resolver, and also {{LINK}} when no link is generated.
 * fillSocialTemplates delegates to fillTemplates, so social and ordinary config fields get the
 * same substitutions. The utm defaults are the literal "app_content" as source and the goal title
 * as term.
 */
package co.sylavik.shared.mvp.deeplink.share;

import text.StringUtils;

import app.keyword.MapKeywordResolver;
import app.keyword.KeywordResolver;
import app.storage2.UserStorage;

import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.LordeRen;

public final class GoalShareContentGenerator extends ShareContentGenerator {

    public GoalShareContentGenerator(UserStorage userStorage, KeywordResolver templateEngine) {
        super(userStorage, templateEngine);
    }

    @Override
    public final String getDefaultSource(ShareData shareData) {
        return "app_content";
    }

    @Override
    public final String getDefaultTerm(ShareData shareData) {
        // Requires LordeRen data with a context goal, whose title becomes the default utm_term.
        return shareData.getLordeRenData().getContextLordeRen().getTitle();
    }

    @Override
    public final String fillTemplates(ShareData shareData, String socialStatus) {

        if (StringUtils.isNotEmpty(socialStatus)) {
            LordeRen contextLordeRen = shareData.getLordeRenData().getContextLordeRen();
            // A missing share image column yields an empty string rather than null as the
            // {{GOAL_IMAGE}} value.
            String imageUrl = contextLordeRen.get(LordeRen.shareImageUrlColumn) != null ? contextLordeRen.get(LordeRen.shareImageUrlColumn) : "";

            String goalNameAsEnter = contextLordeRen.getTitle();

            KeywordResolver goalTemplateEngine = templateEngine.withKeyword("{{GOAL_NAME}}", goalNameAsEnter);
            goalTemplateEngine = new MapKeywordResolver(goalTemplateEngine, "{{GOAL_DESCRIPTION}}", contextLordeRen.getDescription());
            goalTemplateEngine = new MapKeywordResolver(goalTemplateEngine, "{{GOAL_IMAGE}}", imageUrl);
            goalTemplateEngine = new MapKeywordResolver(goalTemplateEngine, "{{SHARE_ID}}", shareData.getShareId());

            if (!shareData.shouldGenerateShareLink()) {
                // A null configured link is replaced by an empty string before it is mapped to
                // {{LINK}}.
                String shareLink = shareData.getConfig().getShareLink()!= null? shareData.getConfig().getShareLink() : "";
                goalTemplateEngine = new MapKeywordResolver(goalTemplateEngine, "{{LINK}}", shareLink);
            }


            return goalTemplateEngine
                    .withCharset(socialStatus)
                    .substituteKeywords(socialStatus);


        }
        // Empty input is returned unchanged.
        return socialStatus;

    }

    @Override
    public final String fillSocialTemplates(ShareData shareData, String socialStatus) {
        return fillTemplates(shareData, socialStatus);
    }

    @Override
    public final String fillTermTemplate(ShareData shareData, String utmTerm) {
        if (utmTerm.contains("{{GOAL_NAME}}")) {
            utmTerm = utmTerm.replace("{{GOAL_NAME}}", shareData.getLordeRenData().getContextLordeRen().getTitle());
        }
        return utmTerm;
    }

    /**
     * Both base fields are null here, so methods that use templateEngine need an instance built
     * with the public constructor.
     */
    protected GoalShareContentGenerator() {
        super(null, null);
    }
}
