/*
 * Holds the share configs read from the remote config, together with the mutable per-share Config
 * values. getConfigForKey returns null for a key that has no entry, and getDefaultConfig holds the
 * config meant for such keys. Config exposes setters for every field so templates can be filled
 * into it. Config.copy gives the independent copy that a share fills in, so the stored configs
 * stay as they were loaded. UtmParams.createFrom reads a Config's utm fields through its hasUtm
 * checks and takes values from a fallback map for the fields that fail them.
 */
package co.sylavik.shared.config.share.model;

import java.util.Map;

import text.StringUtils;

/**
 * The share configs from the remote config: one config per share key, a default one for keys
 * without an entry, the ids the share links carry, and whether the share options are ordered by
 * the last one used.
 */
public class ShareConfigs {

    /**
     * The outer fields have getters only, so once built a ShareConfigs cannot be changed by its
     * callers.
     */
    private String shareId;
    private String trackerId;
    /**
     * This is a primitive, so it is false unless the config sets it.
     */
    private boolean sortByLastShareOption;
    private Config defaultConfig;
    /**
     * Maps a share key to its config. The map may be null, and getConfigForKey treats that case
     * like a missing key.
     */
    private Map<String, Config> configs;

    public String getShareId() {
        return shareId;
    }

    public String getTrackerId() {
        return trackerId;
    }

    public boolean shouldSortByLastShareOption() {
        return sortByLastShareOption;
    }

    public Config getDefaultConfig() {
        return defaultConfig;
    }

    /** The config stored under key; null when there is none. */
    public Config getConfigForKey(String key) {
        // Map.get also gives null for an absent key, so a null map and a missing entry look the
        // same to the caller.
        return configs == null ? null : configs.get(key);
    }

    /**
     * What one share sends: the link and texts, the images, the social preview fields (title,
     * description, image), the app-invite email and the utm parameters of the link. The share code
     * fills templates into these fields in place, so each share works on a copy.
     */
    public static class Config {
        /**
         * Every field is a String, a boolean or an enum constant. Each is null, or false for
         * shareLinkShorten, when the config leaves it out.
         */
        private String shareLink;
        private String shareText;
        private String shareImage;
        private String textPreview;
        private String imagePreview;
        private String landingPage;
        private String socialSt;
        private String socialSd;
        private String socialSi;
        private String appInviteEmailSubject;
        private String appInviteEmailContent;
        private String appInviteEmailContentHtml;
        private String utmSource;
        private String utmMedium;
        private String utmCampaign;
        private String utmContent;
        private String utmTerm;
        private boolean shareLinkShorten;
        private ShareOptionPresentation presentation;

        /** A field-by-field copy; null for null. */
        public static Config copy(Config source) {
            if (source == null) {
                return null;
            }
            // Strings and enum constants are immutable, so this field-by-field copy shares nothing
            // that can change, and setters on the copy never touch source. Any field added to
            // Config must be copied here as well, or every copy would carry null or false for it.
            Config copy = new Config();
            copy.shareLink = source.shareLink;
            copy.shareText = source.shareText;
            copy.shareImage = source.shareImage;
            copy.textPreview = source.textPreview;
            copy.imagePreview = source.imagePreview;
            copy.landingPage = source.landingPage;
            copy.socialSt = source.socialSt;
            copy.socialSd = source.socialSd;
            copy.socialSi = source.socialSi;
            copy.appInviteEmailSubject = source.appInviteEmailSubject;
            copy.appInviteEmailContent = source.appInviteEmailContent;
            copy.appInviteEmailContentHtml = source.appInviteEmailContentHtml;
            copy.utmSource = source.utmSource;
            copy.utmMedium = source.utmMedium;
            copy.utmCampaign = source.utmCampaign;
            copy.utmContent = source.utmContent;
            copy.utmTerm = source.utmTerm;
            copy.shareLinkShorten = source.shareLinkShorten;
            copy.presentation = source.presentation;
            return copy;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public String getShareText() {
            return shareText;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public String getTextPreview() {
            return textPreview;
        }

        public void setTextPreview(String textPreview) {
            this.textPreview = textPreview;
        }

        public String getImagePreview() {
            return imagePreview;
        }

        public void setImagePreview(String imagePreview) {
            this.imagePreview = imagePreview;
        }

        public String getLandingPage() {
            return landingPage;
        }

        public void setLandingPage(String landingPage) {
            this.landingPage = landingPage;
        }

        public String getSocialSt() {
            return socialSt;
        }

        public void setSocialSt(String socialSt) {
            this.socialSt = socialSt;
        }

        public String getSocialSd() {
            return socialSd;
        }

        public void setSocialSd(String socialSd) {
            this.socialSd = socialSd;
        }

        public String getSocialSi() {
            return socialSi;
        }

        public void setSocialSi(String socialSi) {
            this.socialSi = socialSi;
        }

        public String getAppInviteEmailSubject() {
            return appInviteEmailSubject;
        }

        public void setAppInviteEmailSubject(String appInviteEmailSubject) {
            this.appInviteEmailSubject = appInviteEmailSubject;
        }

        public String getAppInviteEmailContent() {
            return appInviteEmailContent;
        }

        public void setAppInviteEmailContent(String appInviteEmailContent) {
            this.appInviteEmailContent = appInviteEmailContent;
        }

        public String getAppInviteEmailContentHtml() {
            return appInviteEmailContentHtml;
        }

        public void setAppInviteEmailContentHtml(String appInviteEmailContentHtml) {
            this.appInviteEmailContentHtml = appInviteEmailContentHtml;
        }

        public String getUtmSource() {
            return utmSource;
        }

        public void setUtmSource(String utmSource) {
            this.utmSource = utmSource;
        }

        /**
         * UtmParams.createFrom uses each hasUtm check to choose between this config's value and
         * the value from its fallback map. When the check fails, the map's value is used instead.
         */
        public boolean hasUtmSource() {
            return StringUtils.isNotEmpty(utmSource);
        }

        public String getUtmMedium() {
            return utmMedium;
        }

        public void setUtmMedium(String utmMedium) {
            this.utmMedium = utmMedium;
        }

        public boolean hasUtmMedium() {
            return StringUtils.isNotEmpty(utmMedium);
        }

        public String getUtmCampaign() {
            return utmCampaign;
        }

        public void setUtmCampaign(String utmCampaign) {
            this.utmCampaign = utmCampaign;
        }

        public boolean hasUtmCampaign() {
            return StringUtils.isNotEmpty(utmCampaign);
        }

        public String getUtmContent() {
            return utmContent;
        }

        public void setUtmContent(String utmContent) {
            this.utmContent = utmContent;
        }

        public boolean hasUtmContent() {
            return StringUtils.isNotEmpty(utmContent);
        }

        public String getUtmTerm() {
            return utmTerm;
        }

        public void setUtmTerm(String utmTerm) {
            this.utmTerm = utmTerm;
        }

        public boolean hasUtmTerm() {
            return StringUtils.isNotEmpty(utmTerm);
        }

        /** Whether the share link is shortened before it is sent. */
        public boolean isShareLinkShorten() {
            // False by default, since the field is a primitive boolean.
            return shareLinkShorten;
        }

        public void setShareLinkShorten(boolean shareLinkShorten) {
            this.shareLinkShorten = shareLinkShorten;
        }

        /**
         * May be null when the config gives no layout.
         */
        public ShareOptionPresentation getPresentation() {
            return presentation;
        }

        public void setPresentation(ShareOptionPresentation presentation) {
            this.presentation = presentation;
        }
    }
}
