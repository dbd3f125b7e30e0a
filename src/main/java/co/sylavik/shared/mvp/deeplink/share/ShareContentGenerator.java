/*
 * Base for the share content generators: it holds the user storage and keyword resolver used by
 * subclasses and drives the filling of a ShareData config. applyTemplates and applySocialTemplates
 * pass each text field through the subclass fillTemplates or fillSocialTemplates and write the
 * result back into the same config. applyUtmParameters settles each utm value in priority order: a
 * query parameter first, then a value already in the config, then a subclass default. It finally
 * runs each value through localize. Subclasses supply the defaults and the placeholder filling.
 */
package co.sylavik.shared.mvp.deeplink.share;

import app.deeplink3.DeeplinkContext;
import app.keyword.KeywordResolver;
import app.storage2.UserStorage;

import text.StringUtils;

import co.sylavik.shared.config.share.model.ShareConfigs;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.ShareOption;

import java.util.Map;

/**
 * Given some {@link ShareData}, the implementations of this class provide methods to generate
 * the content of a share (title, description, etc.)
 */
abstract public class ShareContentGenerator {
    /**
     * Read by subclasses, for instance to get the display name.
     */
    public final UserStorage userStorage;
    /**
     * Base resolver that subclasses extend with their own keywords on each call.
     */
    public final KeywordResolver templateEngine;

    public ShareContentGenerator(UserStorage userStorage, KeywordResolver templateEngine) {
        this.userStorage = userStorage;
        this.templateEngine = templateEngine;
    }

    /**
     * Substitutes templates appearing in the ShareData config and populate appropriate fields in ShareData
     */
    public final void applyTemplates(ShareData shareData) {
        // The config is changed in place, with each field replaced by its filled version.
        ShareConfigs.Config config = shareData.getConfig();

        config.setAppInviteEmailSubject(fillTemplates(shareData, config.getAppInviteEmailSubject()));
        config.setAppInviteEmailContent(fillTemplates(shareData, config.getAppInviteEmailContent()));
        config.setAppInviteEmailContentHtml(fillTemplates(shareData, config.getAppInviteEmailContentHtml()));
        config.setTextPreview(fillTemplates(shareData, config.getTextPreview()));
        // The share link is templated only when it will not be generated, which matches the
        // {{LINK}} handling in the subclasses.
        if (!shareData.shouldGenerateShareLink()) {
            config.setShareLink(fillTemplates(shareData, config.getShareLink()));
        }
        config.setShareText(fillTemplates(shareData, config.getShareText()));
        String imagePreview = config.getImagePreview();
        // The image preview is filled only when it is non-empty; the other fields reach
        // fillTemplates as they are and rely on its own empty check.
        if (StringUtils.isNotEmpty(imagePreview)) {
            config.setImagePreview(fillTemplates(shareData, imagePreview));
        }
    }


    public final void applySocialTemplates(ShareData shareData) {
        ShareConfigs.Config config = shareData.getConfig();
        config.setSocialSt(fillSocialTemplates(shareData, config.getSocialSt()));
        config.setSocialSd(fillSocialTemplates(shareData, config.getSocialSd()));
        config.setSocialSi(fillSocialTemplates(shareData, config.getSocialSi()));
    }

    public String localize(ShareData shareData, String value, DeeplinkContext deeplinkContext) {
        // A non-null deeplink context adds its keywords to the base resolver; without one, the
        // base resolver resolves the value alone.
        return (deeplinkContext != null ? templateEngine.withKeywords(deeplinkContext.getKeywords())
                : templateEngine).resolve(value);
    }

    public final void applyUtmParameters(ShareData shareData, DeeplinkContext deeplinkContext, Map<String, String> queryParameters) {

        String utmContent;
        // A query parameter overrides any config value. Otherwise a subclass default is stored
        // only when the config has none and the default is non-empty.
        if (queryParameters.containsKey("utm_content")) {
            utmContent = queryParameters.get("utm_content");
            shareData.getConfig().setUtmContent(utmContent);
        } else {
            if (!shareData.getConfig().hasUtmContent()) {
                utmContent = getDefaultContent(shareData);
                if (StringUtils.isNotEmpty(utmContent)) {
                    shareData.getConfig().setUtmContent(utmContent);
                }
            }
        }
        // Whatever ended up in the config, from any of the three sources, is localized if it is
        // non-null.
        utmContent = shareData.getConfig().getUtmContent();
        if (utmContent != null) {
            shareData.getConfig().setUtmContent(localize(shareData, utmContent, deeplinkContext));
        }

        String utmMedium;
        if (queryParameters.containsKey("utm_medium")) {
            utmMedium = queryParameters.get("utm_medium");
            shareData.getConfig().setUtmMedium(utmMedium);
        } else {
            // With no explicit medium, the option's constant name in lower case is used, so a
            // constant FOO_BAR gives "foo_bar"; GENERIC gets no default.
            if (!shareData.getConfig().hasUtmMedium() && shareData.getOption() != ShareOption.GENERIC) {
                utmMedium = shareData.getOption().name().toLowerCase();
                shareData.getConfig().setUtmMedium(utmMedium);
            }
        }
        utmMedium = shareData.getConfig().getUtmMedium();
        if (utmMedium != null) {
            shareData.getConfig().setUtmMedium(localize(shareData, utmMedium, deeplinkContext));
        }

        String utmSource;
        if (queryParameters.containsKey("utm_source")) {
            utmSource = queryParameters.get("utm_source");
            shareData.getConfig().setUtmSource(utmSource);
        } else {
            if (!shareData.getConfig().hasUtmSource()) {
                utmSource = getDefaultSource(shareData);
                if (StringUtils.isNotEmpty(utmSource)) {
                    shareData.getConfig().setUtmSource(utmSource);
                }
            }
        }
        utmSource = shareData.getConfig().getUtmSource();
        if (utmSource != null) {
            shareData.getConfig().setUtmSource(localize(shareData, utmSource, deeplinkContext));
        }

        String utmCampaign;
        if (queryParameters.containsKey("utm_campaign")) {
            utmCampaign = queryParameters.get("utm_campaign");
            shareData.getConfig().setUtmCampaign(utmCampaign);
        } else {
            // The base getDefaultCampaign returns "", so unless a subclass overrides it, no
            // default campaign is ever stored.
            if (!shareData.getConfig().hasUtmCampaign()) {
                utmCampaign = getDefaultCampaign(shareData);
                if (StringUtils.isNotEmpty(utmCampaign)) {
                    shareData.getConfig().setUtmCampaign(utmCampaign);
                }
            }
        }
        utmCampaign = shareData.getConfig().getUtmCampaign();
        if (utmCampaign != null) {
            shareData.getConfig().setUtmCampaign(localize(shareData, utmCampaign, deeplinkContext));
        }

        String utmTerm;
        if (queryParameters.containsKey("utm_term")) {
            utmTerm = queryParameters.get("utm_term");
            shareData.getConfig().setUtmTerm(utmTerm);
        } else {
            // Unlike the other utm values, the term goes through fillTermTemplate whenever it is
            // non-empty, and that includes a term from the query, before it is localized.
            if (!shareData.getConfig().hasUtmTerm()) {
                utmTerm = getDefaultTerm(shareData);
            } else {
                utmTerm = shareData.getConfig().getUtmTerm();
            }
        }
        if (StringUtils.isNotEmpty(utmTerm)) {
            shareData.getConfig().setUtmTerm(fillTermTemplate(shareData, utmTerm));
        }
        utmTerm = shareData.getConfig().getUtmTerm();
        if (utmTerm != null) {
            shareData.getConfig().setUtmTerm(localize(shareData, utmTerm, deeplinkContext));
        }

        String shareLink;
        // A shareLink query parameter replaces the config link last and is not localized.
        if (queryParameters.containsKey("shareLink")) {
            shareLink = queryParameters.get("shareLink");
            shareData.getConfig().setShareLink(shareLink);
        }

    }

    /**
     * @return The default value to use for the 'utm_source' tracking code,
     * if none has been explicitly included in the configuration
     */
    public abstract String getDefaultSource(ShareData shareData);

    /**
     * @return The default value to use for the 'utm_campaign' tracking code,
     * if none has been explicitly included in the configuration
     */
    public String getDefaultCampaign(ShareData shareData) {
        return "";
    }

    /**
     * @return The default value to use for the 'utm_term' tracking code,
     * if none has been explicitly included in the configuration
     */
    public abstract String getDefaultTerm(ShareData shareData);

    /**
     * @return The default value to use for the 'utm_content' tracking code,
     * if none has been explicitly included in the configuration
     */
    public String getDefaultContent(ShareData shareData) {
        // DravoVioShareContentGenerator overrides this to return "" when no context DravoVio is
        // defined.
        return shareData.getKey();
    }

    /**
     * Must return the template with this generator's placeholders filled. The subclasses shown
     * return empty input unchanged, which applyTemplates relies on for the fields it passes
     * without checking.
     */
    public abstract String fillTemplates(ShareData shareData, String template);

    /**
     * Called for the three social config fields; some subclasses share one implementation between
     * this and fillTemplates.
     */
    public abstract String fillSocialTemplates(ShareData shareData, String socialStatus);

    /**
     * Some templates are only acceptable in utm_term (for instance DravoVio title)
     */
    public abstract String fillTermTemplate(ShareData shareData, String utmTerm);

    /**
     * Plain fillTemplates by default; DravoVioShareContentGenerator adds a challenge-picture
     * pass.
     */
    public String fillText(ShareData shareData, String source){
        return fillTemplates(shareData, source);
    }
}
