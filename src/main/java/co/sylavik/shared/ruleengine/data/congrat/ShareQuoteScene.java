/*
 * Models a scene that can present a quote, ritual statistics and a premium offer, together with a
 * share button, an image and a deeplink. Construction goes through the nested Builder:
 * withDeeplink checks that query values hold no raw URL-unsafe characters, and build() hands the
 * builder's fields to the positional constructor. showQuote, showGoPremium and ritualStats are not
 * on the Builder and can only be set afterwards through setters. Until they are set, a freshly
 * built scene presents no parts. validate() requires imagePath and deeplink and, when an offer
 * config is present, validates it too.
 */
package co.sylavik.shared.ruleengine.data.congrat;

import app.shake.CommonUtils;
import app.urlcodec.UrlCodec;
import query.QueryParam;
import logging.LazyUtils;
import ritual.RitualStats;

import java.nio.charset.Charset;
import java.util.Arrays;

public class ShareQuoteScene extends Scene {

    /**
     * These four are fixed at construction; the fields below them can still be changed later
     * through setters.
     */
    private final boolean showStat;
    private final ShareQuoteSceneOfferConfig offerConfig;
    private final String statSubtitle;
    private final boolean lottieLoop;
    private String deeplink;
    private String shareButtonText;
    private String imagePath;
    private boolean showGoPremium;
    private boolean showQuote;
    private RitualStats ritualStats;
    private String subtitle;

    /**
     * Forwards the builder's package-private fields to the positional constructor, which assigns
     * duration, identifier and showContinue to fields inherited from Scene.
     */
    public ShareQuoteScene(ShareQuoteScene.Builder builder) {
        this(builder.duration, builder.identifier, builder.deeplink,
                builder.shareButtonText, builder.imagePath,
                builder.lottieLoop, builder.subtitle, builder.showStat,
                builder.statSubtitle, builder.offerConfig, builder.showContinue);
    }

    /**
     * Requires the exact same class and equal Scene state; the negated OR block is true only when
     * deeplink, shareButtonText, imagePath, subtitle, statSubtitle and offerConfig all match.
     * lottieLoop is not compared, and hashCode also leaves it out, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final ShareQuoteScene scene = (ShareQuoteScene) o;

        return showStat == scene.showStat
                && !(!LazyUtils.equal(deeplink, scene.deeplink)
                || !LazyUtils.equal(shareButtonText, scene.shareButtonText)
                || !LazyUtils.equal(imagePath, scene.imagePath)
                || !LazyUtils.equal(subtitle, scene.subtitle)
                || !LazyUtils.equal(statSubtitle, scene.statSubtitle)
                || !LazyUtils.equal(offerConfig, scene.offerConfig))
                && LazyUtils.equal(showQuote, scene.showQuote)
                && LazyUtils.equal(ritualStats, scene.ritualStats)
                && LazyUtils.equal(showGoPremium, scene.showGoPremium);

    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean getLottieLoop() {
        return lottieLoop;
    }

    /**
     * Counts visible sections: the quote when showQuote is set, stats only when showStat is set
     * and ritualStats is non-null, and the offer only when showGoPremium is set and offerConfig is
     * non-null. Example: showQuote true, showStat true with ritualStats null, and showGoPremium
     * true with an offer config gives 1 + 0 + 1 = 2.
     */
    public int getNumberOfPresentedParts() {
        return (showQuote? 1 : 0) + (shouldShowRitualStats()?1 : 0) + (shouldShowOffer()? 1 : 0);
    }

    public ShareQuoteSceneOfferConfig getOfferConfig() {
        return offerConfig;
    }

    public RitualStats getRitualStats() {
        return ritualStats;
    }

    public String getShareButtonText() {
        return shareButtonText;
    }

    public String getStatSubtitle() {
        return statSubtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getType() {
        return "Share Quote Scene";
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                deeplink,
                shareButtonText,
                imagePath,
                subtitle,
                showStat,
                statSubtitle,
                offerConfig,
                showQuote,
                ritualStats,
                showGoPremium
        });
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    public void setRitualStats(RitualStats ritualStats) {
        this.ritualStats = ritualStats;
    }

    public void setShareButtonText(String shareButtonText) {
        this.shareButtonText = shareButtonText;
    }

    public void setShowGoPremium(boolean showGoPremium) {
        this.showGoPremium = showGoPremium;
    }

    public void setShowQuote(boolean showQuote) {
        this.showQuote = showQuote;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * A scene straight from the Builder returns false here, because showQuote and showGoPremium
     * start false.
     */
    public boolean shouldBeDisplayed() {
        return getNumberOfPresentedParts() > 0;
    }

    public boolean shouldShowGoPremium() {
        return showGoPremium;
    }

    public boolean shouldShowOffer() {
        return showGoPremium && offerConfig != null;
    }

    public boolean shouldShowQuote() {
        return showQuote;
    }

    public boolean shouldShowRitualStats() {
        return showStat && ritualStats != null;
    }

    public boolean shouldShowStat() {
        return showStat;
    }

    /**
     * Only imagePath and deeplink are required, checked in that order; a scene without an offer
     * config passes.
     */
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteScene: withImagePath() is mandatory", this.imagePath);
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteScene: withDeeplink() is mandatory", this.deeplink);
        if(offerConfig != null) offerConfig.validate();
    }

    /**
     * lottieLoop and showContinue default to true, the other flags to false, duration to 0 and the
     * strings to null; only withDeeplink checks its input.
     */
    public static final class Builder {
        String deeplink;
        String shareButtonText;
        String imagePath;
        String subtitle;
        boolean showStat;
        String statSubtitle;
        ShareQuoteSceneOfferConfig offerConfig;
        boolean lottieLoop = true;
        int duration;
        String identifier;
        boolean showContinue = true;

        public ShareQuoteScene build() {
            return new ShareQuoteScene(this);
        }

        /**
         * Splits on '?' with limit -1 and inspects only url[1], the text between the first and any
         * second '?'; with no '?' there is no query, so isEncoded stays true. Each '&'-separated
         * parameter value is matched against characters that must be percent-encoded in a URL:
         * space, double quote, angle and curly brackets, pipe, backslash, caret, tilde and square
         * brackets. A value containing a space or a '[' sets isEncoded to false. A null argument
         * fails at split with a NullPointerException.
         */
        public Builder withDeeplink(String withDeeplink) {
            final Charset charset = Charset.forName("UTF-8");
            final Charset utf8 = UrlCodec.UTF8;
            String[] url = withDeeplink.split("\\?", -1);
            boolean isEncoded = true;
            if (url.length >= 2) {
                String query = url[1];
                // Query values must not contain characters that are illegal unencoded in a URL
                for (QueryParam parameter : UrlCodec.parseQuery(query, charset, false, '&')) {
                    if (parameter.getValue().matches(".*[ \"<>{}|\\\\^~\\[\\]].*")) {
                        isEncoded = false;
                        break;
                    }
                }
            }
            CommonUtils.checkArgumentMessage(isEncoded, "Deeplink params must be encoded");
            this.deeplink = withDeeplink;
            return this;
        }

        public Builder withDuration(int withDuration) {
            duration = withDuration;
            return this;
        }

        public Builder withIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder withImagePath(String withImagePath) {
            imagePath = withImagePath;
            return this;
        }

        public Builder withLottieLoop(boolean withLottieLoop) {
            this.lottieLoop = withLottieLoop;
            return this;
        }

        public Builder withOfferConfig(ShareQuoteSceneOfferConfig withOfferConfig) {
            offerConfig = withOfferConfig;
            return this;
        }

        public Builder withShareButtonText(String withShareButtonText) {
            shareButtonText = withShareButtonText;
            return this;
        }

        public Builder withShowContinue(boolean showContinue) {
            this.showContinue = showContinue;
            return this;
        }

        public Builder withShowStat(boolean withShowStat) {
            showStat = withShowStat;
            return this;
        }

        public Builder withStatSubtitle(String withStatSubtitle) {
            statSubtitle = withStatSubtitle;
            return this;
        }

        public Builder withSubtitle(String withSubtitle) {
            subtitle = withSubtitle;
            return this;
        }
    }

    /**
     * Positional constructor used by build(); duration and identifier come first and showStat sits
     * between subtitle and statSubtitle, so direct callers must follow this order. showQuote,
     * showGoPremium and ritualStats keep their defaults of false, false and null.
     */
    public ShareQuoteScene(int duration, String identifier, String deeplink, String shareButtonText, String imagePath,
                           boolean lottieLoop, String subtitle, boolean showStat,
                           String statSubtitle, ShareQuoteSceneOfferConfig offerConfig,
                           boolean showContinue) {
        this.duration = duration;
        this.identifier = identifier;
        this.deeplink = deeplink;
        this.shareButtonText = shareButtonText;
        this.imagePath = imagePath;
        this.lottieLoop = lottieLoop;
        this.subtitle = subtitle;
        this.showStat = showStat;
        this.statSubtitle = statSubtitle;
        this.offerConfig = offerConfig;
        this.showContinue = showContinue;
    }


}
