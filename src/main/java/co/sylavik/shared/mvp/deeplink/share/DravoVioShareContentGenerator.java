/*
 * Builds share text for a DravoVio context and its optional LordeRen goal. fillTemplates resolves
 * the shared keywords, plus {{LINK}} when no link is generated, and then hands the result to
 * fillSocialTemplates. That second pass maps the DravoVio title and info text, the goal title and
 * value, the share id and the challenge picture. The utm defaults depend on
 * isContextDravoVioDefined and are empty strings otherwise, which applyUtmParameters in the base
 * class treats as having no default. fillText runs one more {{CHALLENGE_PICTURE}} pass on top of
 * fillTemplates and picks the picture the same way fillSocialTemplates does.
 */
package co.sylavik.shared.mvp.deeplink.share;

import text.StringUtils;

import app.keyword.MapKeywordResolver;
import app.keyword.KeywordResolver;
import app.storage2.UserStorage;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.data.DravoVioShareData;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;

import java.util.Optional;

public class DravoVioShareContentGenerator extends ShareContentGenerator {

    /**
     * Supplies the picture URL for {{CHALLENGE_PICTURE}}, either for a DravoVio id or a default
     * one.
     */
    public final ChallengePictureProvider challengePictures;

    public DravoVioShareContentGenerator(
            ChallengePictureProvider challengePictureProvider,
            KeywordResolver templateEngine,
            UserStorage userStorage) {
        super(userStorage, templateEngine);
        this.challengePictures = challengePictureProvider;
    }


    @Override
    public final String getDefaultContent(ShareData shareData) {
        // Returning "" instead of the key makes the base class leave utm_content unset, because it
        // stores a default only when that default is non-empty.
        if (shareData.isContextDravoVioDefined()) {
            return shareData.getKey();
        } else {
            return "";
        }
    }

    @Override
    public final String getDefaultSource(ShareData shareData) {
        // Both results are fixed literals, and the only input is whether a context DravoVio is
        // defined.
        if (shareData.isContextDravoVioDefined()) {
            return "app_dravoVio";
        } else {
            return "app_notdefinedsource";
        }
    }

    @Override
    public final String getDefaultTerm(ShareData shareData) {
        // With no context DravoVio this is empty, so no default utm_term is applied; otherwise the
        // title becomes the term before fillTermTemplate runs on it.
        if (shareData.isContextDravoVioDefined()) {
            return shareData.getDravoVioData().getContextDravoVio().getTitle();
        } else {
            return "";
        }
    }

    @Override
    public String fillTemplates(ShareData shareData, String content) {
        // Empty content is returned unchanged, which skips both substitution passes.
        if (StringUtils.isEmpty(content)) {
            return content;
        }

        KeywordResolver shareTemplateEngine = templateEngine;

        // When the link is not generated, {{LINK}} resolves to the share link already held in the
        // config.
        if (!shareData.shouldGenerateShareLink()) {
            shareTemplateEngine = shareTemplateEngine.withKeyword("{{LINK}}", shareData.getConfig().getShareLink());
        }

        content = shareTemplateEngine
                .withCharset(content)
                .substituteKeywords(content);
        // The general pass runs first, so the DravoVio, goal, share id and picture placeholders
        // are filled afterwards on text that is already substituted.
        content = fillSocialTemplates(shareData, content);
        return content;

    }

    public abstract static class DravoVioInfo {
        public abstract String getTitle();
        public abstract String getInfoText();
    }

    public abstract static class GoalInfo {
        public abstract String getTitle();
        public abstract String getValue();
    }

    @Override
    public String fillSocialTemplates(ShareData shareData, String socialStatus) {
        if (StringUtils.isEmpty(socialStatus)) {
            return socialStatus;
        }

        // The user's display name replaces {{NAME}} inside the DravoVio info text below.
        String name = userStorage.getDisplayName();
        Optional<DravoVio> contextDravoVio = Optional.empty();
        Optional<LordeRen> contextLordeRen = Optional.empty();
        String challengePicture = null;


        //using optional data to manage missing data
        if (Optional.ofNullable(shareData.getDravoVioData()).isPresent()) {
            Optional<DravoVioShareData> dravoVioShareDataOptional = Optional.ofNullable(shareData.getDravoVioData());
            contextDravoVio = Optional.ofNullable(dravoVioShareDataOptional.get().getContextDravoVio());
            contextLordeRen = Optional.ofNullable(dravoVioShareDataOptional.get().getContextLordeRen());
        }

        String goalTitle;
        String goalValue;
        final boolean isContextLordeRenPresent = contextLordeRen.isPresent();
        // A missing goal maps both goal placeholders to empty strings, and the condition passed to
        // Ln holds only when the status uses one of them. With a goal present, the value goes
        // through String.valueOf, so a value of 42 becomes "42".
        if (!isContextLordeRenPresent) {
            Ln.ifTrue(socialStatus.contains("{{GOAL_NAME}}") || socialStatus.contains("{{GOAL_VALUE}}"))
                    .e("DravoVioShareDeepLinkContentGenerator", "No LordeRen provided for \"%s\"", socialStatus);
            goalTitle = "";
            goalValue = "";
        } else {
            goalTitle = contextLordeRen.get().getTitle();
            goalValue = String.valueOf(contextLordeRen.get().getValue());
        }
        ExtractedGoalData goalData = new ExtractedGoalData(goalTitle, goalValue);


        String dravoVioTitle;
        String dravoVioInfoText;
        // The same handling applies to the DravoVio placeholders; the title is keyed as
        // {{SKILLTRACK_TITLE}}, not by the DravoVio name.
        if (!contextDravoVio.isPresent()) {
            Ln.ifTrue(socialStatus.contains("{{SKILLTRACK_TITLE}}") || socialStatus.contains("{{DRAVOVIO_INFO_TEXT}}"))
                    .wtf("DravoVioShareDeepLinkContentGenerator", "No DravoVio provided for \"%s\"", socialStatus);
            dravoVioTitle = "";
            dravoVioInfoText = "";
        } else {
            // INFO_TEXT is used when it is non-empty, and DESCRIPTION otherwise. Either way
            // {{NAME}} is replaced first, so with display name D, "Well done {{NAME}}" becomes
            // "Well done D".
            dravoVioInfoText = StringUtils.isNotEmpty(contextDravoVio.get().get(DravoVio.INFO_TEXT))
                    ? contextDravoVio.get().get(DravoVio.INFO_TEXT).replace("{{NAME}}", name)
                    : contextDravoVio.get().get(DravoVio.DESCRIPTION).replace("{{NAME}}", name);
            dravoVioTitle = contextDravoVio.get().getTitle();
        }
        ExtractedDravoVioData dravoVioData = new ExtractedDravoVioData(dravoVioTitle, dravoVioInfoText);

        // The picture depends only on the DravoVio id, so data whose id is null gets the default
        // URL just as missing data does.
        String dravoVioId = shareData.getDravoVioData() != null ? shareData.getDravoVioData().getDravoVioId() : null;
        if (dravoVioId != null) {
            challengePicture = challengePictures.getUrl(dravoVioId);
        } else {
            challengePicture = challengePictures.getDefaultUrl();
        }

        // Each MapKeywordResolver is built around the previous resolver with one more keyword and
        // value pair, starting from the shared templateEngine.
        KeywordResolver easySkillTemplateEngine = templateEngine
                .withKeyword("{{SKILLTRACK_TITLE}}", dravoVioData.title);
        easySkillTemplateEngine = new MapKeywordResolver(easySkillTemplateEngine, "{{DRAVOVIO_INFO_TEXT}}", dravoVioData.infoText);
        easySkillTemplateEngine = new MapKeywordResolver(easySkillTemplateEngine, "{{GOAL_NAME}}", goalData.title);
        easySkillTemplateEngine = new MapKeywordResolver(easySkillTemplateEngine, "{{GOAL_VALUE}}", goalData.value);
        easySkillTemplateEngine = new MapKeywordResolver(easySkillTemplateEngine, "{{SHARE_ID}}", shareData.getShareId());
        easySkillTemplateEngine = new MapKeywordResolver(easySkillTemplateEngine, "{{CHALLENGE_PICTURE}}", challengePicture);

        return easySkillTemplateEngine
                .withCharset(socialStatus)
                .substituteKeywords(socialStatus);
    }


    @Override
    public final String fillTermTemplate(ShareData shareData, String utmTerm) {
        // Requires DravoVio data with a context DravoVio whenever the term contains the
        // placeholder; applyUtmParameters calls this only for non-empty terms.
        if (utmTerm.contains("{{SKILLTRACK_TITLE}}")) {
            utmTerm = utmTerm.replace("{{SKILLTRACK_TITLE}}", shareData.getDravoVioData().getContextDravoVio().getTitle());
        }
        return utmTerm;
    }

    /**
     * Fills the templates, then replaces any {{CHALLENGE_PICTURE}} with the skill track's
     * challenge picture, or the default one when there is no skill track id.
     */
    @Override
    public final String fillText(ShareData shareData, String source){
        String result = fillTemplates(shareData,source);

        // The test looks at the unfilled source, while the replacement runs on the filled result,
        // so only placeholders still present after fillTemplates are changed.
        if(source.contains("{{CHALLENGE_PICTURE}}")){
            String dravoVioId = shareData.getDravoVioData() != null ? shareData.getDravoVioData().getDravoVioId() : null;
            String challengePicture = dravoVioId != null? challengePictures.getUrl(dravoVioId) :challengePictures.getDefaultUrl();
            return result.replace("{{CHALLENGE_PICTURE}}",challengePicture);
        }

        return result;
    }
}
