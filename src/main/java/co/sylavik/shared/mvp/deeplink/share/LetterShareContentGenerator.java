/*
 * Builds share text for a SkillLevel letter. fillSocialTemplates does the work and fillTemplates
 * delegates to it, so every config field gets the same letter substitutions. Those are the title,
 * headline, picture link and share id, plus {{LINK}} when no link is generated. The content title
 * serves both as the default utm_term and as the value that fillTermTemplate puts in place of
 * {{LETTER_TITLE}}.
 */
package co.sylavik.shared.mvp.deeplink.share;

import text.StringUtils;

import app.keyword.MapKeywordResolver;
import app.keyword.KeywordResolver;
import app.storage2.UserStorage;

import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.SkillLevel;

public final class LetterShareContentGenerator extends ShareContentGenerator {

    public LetterShareContentGenerator(UserStorage userStorage, KeywordResolver templateEngine) {
        super(userStorage, templateEngine);
    }

    @Override
    public final String getDefaultSource(ShareData shareData) {
        return "app_content";
    }

    @Override
    public final String getDefaultTerm(ShareData shareData) {
        return shareData.getSkillLevelData().getContextSkillLevel().getContentTitle();
    }

    @Override
    public final String fillTemplates(ShareData shareData, String socialStatus) {
        return fillSocialTemplates(shareData, socialStatus);
    }

    @Override
    public final String fillSocialTemplates(ShareData shareData, String socialStatus) {
        if (StringUtils.isEmpty(socialStatus)) {
            return socialStatus;
        }
        // Requires SkillLevel data with a context skill level for any non-empty status.
        SkillLevel contextSkillLevel = shareData.getSkillLevelData().getContextSkillLevel();

        // line breaks in the headline become spaces
        KeywordResolver lineBreakEngine = templateEngine.withKeyword("</br", " ");
        // The headline is cleaned through its own resolver before the letter resolver is built,
        // because the cleaned text becomes one of that resolver's values.
        String headline = new MapKeywordResolver(lineBreakEngine, "</br>", " ").substituteKeywords(contextSkillLevel.getHeadline());

        KeywordResolver letterTemplateEngine = templateEngine.withKeyword("{{LETTER_TITLE}}", contextSkillLevel.getContentTitle());
        letterTemplateEngine = new MapKeywordResolver(letterTemplateEngine, "{{LETTER_HEADLINE}}", headline);
        letterTemplateEngine = new MapKeywordResolver(letterTemplateEngine, "{{LETTER_PICTURE_LINK}}", shareData.getSkillLevelData().getImageUrl());
        letterTemplateEngine = new MapKeywordResolver(letterTemplateEngine, "{{SHARE_ID}}", shareData.getShareId());

        if (!shareData.shouldGenerateShareLink()) {
            // The configured link is mapped as stored; unlike the goal generator, there is no
            // empty-string fallback here.
            String shareLink = shareData.getConfig().getShareLink();
            letterTemplateEngine = new MapKeywordResolver(letterTemplateEngine, "{{LINK}}", shareLink);
        }

        return letterTemplateEngine
                .withCharset(socialStatus)
                .substituteKeywords(socialStatus);
    }

    @Override
    public final String fillTermTemplate(ShareData shareData, String utmTerm) {
        if (utmTerm.contains("{{LETTER_TITLE}}")) {
            utmTerm = utmTerm.replace("{{LETTER_TITLE}}", shareData.getSkillLevelData().getContextSkillLevel().getContentTitle());
        }
        return utmTerm;
    }

    /**
     * Both base fields are null here, so methods that use templateEngine need an instance built
     * with the public constructor.
     */
    protected LetterShareContentGenerator() {
        super(null, null);
    }
}
