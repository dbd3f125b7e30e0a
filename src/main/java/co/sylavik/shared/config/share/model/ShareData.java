/*
 * Carries one share request. A Builder gathers ids, the chosen option, a config, an image path and
 * typed payloads, and build hands the builder to the constructor, which copies every field across.
 * The payload setters also fix the type, which callers can read to pick the matching payload
 * getter. createReferrerData and shouldGenerateShareLink both read the config, so withConfig must
 * be called before either runs. Only the option can change after building, through setOption.
 */
package co.sylavik.shared.config.share.model;

import text.StringUtils;

import co.sylavik.shared.config.share.model.data.CircleShareData;
import co.sylavik.shared.config.share.model.data.DailyCoachingShareData;
import co.sylavik.shared.config.share.model.data.DailyPledgeShareData;
import co.sylavik.shared.config.share.model.data.SolneZoShareData;
import co.sylavik.shared.config.share.model.data.PictureShareData;
import co.sylavik.shared.config.share.model.data.LordeRenShareData;
import co.sylavik.shared.config.share.model.data.SkillLevelShareData;
import co.sylavik.shared.config.share.model.data.DravoVioShareData;
import co.sylavik.shared.config.share.model.data.UrlShareData;

import referral.ReferrerData;

public class ShareData {
    private String shareId;
    private String trackerId;
    private ShareOption option;
    private String key;
    /**
     * Dereferenced without a check in createReferrerData and shouldGenerateShareLink, so a
     * ShareData built without withConfig throws NullPointerException from both.
     */
    private ShareConfigs.Config config;
    private String shareImageFilePath;
    private LordeRenShareData lordeRen;
    /**
     * Set by whichever payload setter the builder called last; stays null when none was called.
     */
    private ShareDataType type;
    private SkillLevelShareData skillLevel;
    private DravoVioShareData dravoVio;
    private UrlShareData urlShareData;
    private PictureShareData pictureShareData;
    /**
     * Kept apart from type and dravoVio: the builder sets it on its own, so it can be true while
     * type is anything other than SKILL_TRACK.
     */
    private boolean isContextDravoVio;
    private SolneZoShareData solneZo;
    private DailyCoachingShareData dailyCoaching;
    private DailyPledgeShareData dailyPledge;
    private CircleShareData circle;

    /**
     * Copies references rather than the payload objects, so payloads are shared with whatever was
     * passed to the builder; later builder calls do not touch an instance already built.
     */
    public ShareData(Builder builder) {
        shareId = builder.shareId;
        trackerId = builder.trackerId;
        option = builder.option;
        key = builder.key;
        config = builder.config;
        shareImageFilePath = builder.shareImageFilePath;
        skillLevel = builder.skillLevel;
        dravoVio = builder.dravoVio;
        lordeRen = builder.lordeRen;
        type = builder.type;
        urlShareData = builder.urlShareData;
        pictureShareData = builder.pictureShareData;
        isContextDravoVio = builder.isContextDravoVio;
        solneZo = builder.solneZo;
        dailyCoaching = builder.dailyCoaching;
        dailyPledge = builder.dailyPledge;
        circle = builder.circle;
    }

    /**
     * Copies each UTM field only when the config reports it present, leaving the rest at whatever
     * ReferrerData.Builder starts with. For example, a config with only source and medium yields a
     * builder with utmSource and utmMedium set and the other three untouched.
     */
    public ReferrerData createReferrerData() {
        ReferrerData.Builder builder = new ReferrerData.Builder();
        if (config.hasUtmSource()) {
            builder.utmSource = config.getUtmSource();
        }
        if (config.hasUtmCampaign()) {
            builder.utmCampaign = config.getUtmCampaign();
        }
        if (config.hasUtmContent()) {
            builder.utmContent = config.getUtmContent();
        }
        if (config.hasUtmMedium()) {
            builder.utmMedium = config.getUtmMedium();
        }
        if (config.hasUtmTerm()) {
            builder.utmTerm = config.getUtmTerm();
        }
        return new ReferrerData(builder);
    }

    public CircleShareData getCircle() {
        return circle;
    }

    public ShareConfigs.Config getConfig() {
        return config;
    }

    public DailyCoachingShareData getDailyCoaching() {
        return dailyCoaching;
    }

    public DailyPledgeShareData getDailyPledge() {
        return dailyPledge;
    }

    public String getKey() {
        return key;
    }

    public SolneZoShareData getSolneZo() {
        return solneZo;
    }

    public ShareOption getOption() {
        return option;
    }

    public PictureShareData getPictureShareData() {
        return pictureShareData;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareImageFilePath() {
        return shareImageFilePath;
    }

    public LordeRenShareData getLordeRenData() {
        return lordeRen;
    }

    public SkillLevelShareData getSkillLevelData() {
        return skillLevel;
    }

    public DravoVioShareData getDravoVioData() {
        return dravoVio;
    }

    public String getTrackerId() {
        return trackerId;
    }

    public ShareDataType getType() {
        return type;
    }

    public UrlShareData getUrlShareData() {
        return urlShareData;
    }

    /**
     * Returns the builder flag as given; it does not check whether dravoVio is set.
     */
    public boolean isContextDravoVioDefined() {
        return isContextDravoVio;
    }

    /**
     * The only mutator, so once this runs the option may differ from what the builder held.
     */
    public void setOption(ShareOption option) {
        this.option = option;
    }

    /**
     * A link is generated only when the config has no share link of its own (the generators bind
     * {{LINK}} to the configured one otherwise). Like createReferrerData, this requires a config to
     * have been set.
     */
    public boolean shouldGenerateShareLink() {
        return StringUtils.isEmpty(config.getShareLink());
    }

    /**
     * Each with*Data setter also sets type, so the last one called decides the type. Earlier
     * payloads are not cleared. For example, withUrlData then withLordeRenShareData gives type
     * SKILL_GOAL with urlShareData still populated.
     */
    public static final class Builder {
        private String shareId;
        private String trackerId;
        private ShareOption option;
        private String key;
        private ShareConfigs.Config config;
        private String shareImageFilePath;
        private LordeRenShareData lordeRen;
        private SkillLevelShareData skillLevel;
        private DravoVioShareData dravoVio;
        /**
         * Null until a payload setter runs.
         */
        private ShareDataType type;
        private UrlShareData urlShareData;
        private PictureShareData pictureShareData;
        private boolean isContextDravoVio;
        private SolneZoShareData solneZo;
        private DailyCoachingShareData dailyCoaching;
        private DailyPledgeShareData dailyPledge;
        private CircleShareData circle;

        public Builder() {
        }

        /**
         * Can run more than once; each call gives a new ShareData from the builder's current
         * values, so payloads set before one build carry into later builds.
         */
        public ShareData build() {
            return new ShareData(this);
        }

        public Builder withCircleData(CircleShareData circle) {
            this.type = ShareDataType.CIRCLE;
            this.circle = circle;
            return this;
        }

        public Builder withConfig(ShareConfigs.Config val) {
            config = val;
            return this;
        }

        public Builder withDailyCoachingData(DailyCoachingShareData dailyCoaching) {
            this.type = ShareDataType.DAILY_COACHING;
            this.dailyCoaching = dailyCoaching;
            return this;
        }

        public Builder withDailyPledgeData(DailyPledgeShareData dailyPledge) {
            this.type = ShareDataType.DAILY_PLEDGE;
            this.dailyPledge = dailyPledge;
            return this;
        }

        public Builder withId(String val) {
            shareId = val;
            return this;
        }

        /**
         * Leaves type unchanged, unlike the payload setters.
         */
        public Builder withIsContextDravoVio(boolean isContextDravoVio) {
            this.isContextDravoVio = isContextDravoVio;
            return this;
        }

        public Builder withKey(String val) {
            key = val;
            return this;
        }

        /**
         * Maps to LIVE_CHALLENGE; the type name differs from the setter's.
         */
        public Builder withSolneZoData(SolneZoShareData solneZo) {
            this.type = ShareDataType.LIVE_CHALLENGE;
            this.solneZo = solneZo;
            return this;
        }

        public Builder withOption(ShareOption val) {
            option = val;
            return this;
        }

        /**
         * PictureShareData is a UrlShareData, but this stores it only in pictureShareData under
         * type PICTURE, so getUrlShareData stays null unless withUrlData is also called.
         */
        public Builder withPictureData(PictureShareData pictureShareData) {
            this.type = ShareDataType.PICTURE;
            this.pictureShareData = pictureShareData;
            return this;
        }

        public Builder withShareImageFilePath(String val) {
            shareImageFilePath = val;
            return this;
        }

        /**
         * Maps to SKILL_GOAL.
         */
        public Builder withLordeRenShareData(LordeRenShareData lordeRen) {
            this.type = ShareDataType.SKILL_GOAL;
            this.lordeRen = lordeRen;
            return this;
        }

        public Builder withSkillLevelData(SkillLevelShareData skillLevel) {
            this.type = ShareDataType.SKILL_LEVEL;
            this.skillLevel = skillLevel;
            return this;
        }

        /**
         * Maps to SKILL_TRACK; the isContextDravoVio flag is not set here and needs its own
         * withIsContextDravoVio call.
         */
        public Builder withDravoVioData(DravoVioShareData dravoVio) {
            this.type = ShareDataType.SKILL_TRACK;
            this.dravoVio = dravoVio;
            return this;
        }

        public Builder withTrackerId(String val) {
            trackerId = val;
            return this;
        }

        public Builder withUrlData(UrlShareData urlShareData) {
            this.type = ShareDataType.URL;
            this.urlShareData = urlShareData;
            return this;
        }
    }
}
