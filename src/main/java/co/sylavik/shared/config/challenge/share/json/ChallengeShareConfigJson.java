/*
 * Holds the challenge share settings: one default ConfigInstanceJson plus optional overrides keyed
 * by skill id. getProperConfig resolves a skill id into one instance by laying the override over
 * the default field by field: each null field in the override takes the default's value, and the
 * post list is taken whole from whichever side defines it. validate requires the default to leave
 * CTA colors unset, then validates the default and each override on its own.
 */
package co.sylavik.shared.config.challenge.share.json;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.feature.common.feed.config.json.FeedCardJson;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChallengeShareConfigJson implements Validatable {

    ConfigInstanceJson defaultConfig;
    Map<String, ConfigInstanceJson> customized;

    public Map<String, ConfigInstanceJson> getCustomizedOrEmpty() {
        return customized == null ? Collections.emptyMap() : customized;
    }

    public ConfigInstanceJson getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * The getters used below replace missing sections with empty action objects, so every
     * mergeConfig call receives non-null arguments.
     */
    public ConfigInstanceJson getProperConfig(String skillId) {
        ConfigInstanceJson defaultConfigInstance = getDefaultConfig();
        ConfigInstanceJson customConfigInstance = getCustomizedOrEmpty().get(skillId);

        // Without an override the default instance itself is returned, not a copy, so all such
        // callers share one object.
        if (customConfigInstance == null) {
            return defaultConfigInstance;
        }

        // The four-argument constructor sets no editorial action, so the merged instance's
        // getShareFromEditorial returns an empty one.
        return new ConfigInstanceJson(
                mergeConfig(defaultConfigInstance.getShareFromHomeCard(), customConfigInstance.getShareFromHomeCard()),
                mergeConfig(defaultConfigInstance.getShareFromDiscussionTopBar(), customConfigInstance.getShareFromDiscussionTopBar()),
                mergeConfig(defaultConfigInstance.getShareAfterSubscribed(), customConfigInstance.getShareAfterSubscribed()),
                chooseProperPostListConfig(defaultConfigInstance, customConfigInstance));
    }

    private HomePageShareActionJson mergeConfig(HomePageShareActionJson defaultConfig, HomePageShareActionJson customConfig) {
        // Example: default {cta "Share", ctaColor null, link L1} and override {cta null, ctaColor
        // "#f00", link null} give {"Share", "#f00", L1}; an empty string in the override is not
        // null and so wins.
        return new HomePageShareActionJson(
                customConfig.cta == null ? defaultConfig.cta : customConfig.cta,
                customConfig.ctaColor == null ? defaultConfig.ctaColor : customConfig.ctaColor,
                customConfig.shareDeepLink == null ? defaultConfig.shareDeepLink : customConfig.shareDeepLink
        );
    }

    private DiscussionTopBarShareActionJson mergeConfig(DiscussionTopBarShareActionJson defaultConfig, DiscussionTopBarShareActionJson customConfig) {
        return new DiscussionTopBarShareActionJson(
                customConfig.cta == null ? defaultConfig.cta : customConfig.cta,
                customConfig.ctaColor == null ? defaultConfig.ctaColor : customConfig.ctaColor,
                customConfig.shareDeepLink == null ? defaultConfig.shareDeepLink : customConfig.shareDeepLink
        );
    }

    private AfterSubscribeShareActionJson mergeConfig(AfterSubscribeShareActionJson defaultConfig, AfterSubscribeShareActionJson customConfig) {
        return new AfterSubscribeShareActionJson(
                customConfig.shareDeepLink == null ? defaultConfig.shareDeepLink : customConfig.shareDeepLink
        );
    }

    /**
     * Lists are not merged entry by entry: an override that defines a list, even an empty one,
     * replaces the default list entirely, and only a missing list falls back.
     */
    private List<FeedCardJson> chooseProperPostListConfig(ConfigInstanceJson defaultConfig, ConfigInstanceJson customConfig) {
        return customConfig.hasDefinedShareFromPostList() ?
                customConfig.getShareFromPostList() : defaultConfig.getShareFromPostList();
    }

    /**
     * defaultConfig must be non-null here; a missing section passes the color checks because its
     * getter returns an empty action with null color.
     */
    @Override
    public void validate()
            throws RuntimeException {
        //noinspection ConstantConditions
        CommonUtils.checkArgumentMessage(defaultConfig.getShareFromHomeCard().getCtaColor() == null,
                             "ctaColor should not be defined in the default config. The challenge color will be used.");
        //noinspection ConstantConditions
        CommonUtils.checkArgumentMessage(defaultConfig.getShareFromDiscussionTopBar().ctaColor == null,
                             "ctaColor should not be defined in the default config. The challenge color will be used.");
        // The default's own checks run only after the color rule, so the color message is reported
        // first.
        defaultConfig.validate();

        // Overrides may set ctaColor; each is validated alone, not as merged with the default.
        for (ConfigInstanceJson configInstanceJson : getCustomizedOrEmpty().values()) {
            configInstanceJson.validate();
        }
    }

}
