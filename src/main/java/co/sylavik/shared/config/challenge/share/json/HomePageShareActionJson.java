/*
 * Holds the home card's share CTA text, color and deep link as read from JSON, exposes them
 * through getters, converts them into the home card share model, and checks the color only if one
 * is set.
 */
package co.sylavik.shared.config.challenge.share.json;

import app.scene.AssetRegistry;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import share.config.ShareFromHomeCardConfig;
import share.config.ShareDeepLink;
import share.config.HomeCardShareConfig;

public class HomePageShareActionJson implements Validatable {
    /**
     * Each field may be null; ChallengeShareConfigJson.mergeConfig replaces a null with the
     * default's value.
     */
    String cta, ctaColor, shareDeepLink;

    public HomePageShareActionJson() {
    }

    public HomePageShareActionJson(String cta, String ctaColor, String shareDeepLink) {
        this.cta = cta;
        this.ctaColor = ctaColor;
        this.shareDeepLink = shareDeepLink;
    }

    public String getCta() {
        return cta;
    }

    public String getCtaColor() {
        return ctaColor;
    }

    public String getShareDeepLink() {
        return shareDeepLink;
    }

    public HomeCardShareConfig toModel() {
        // Nulls pass through unchanged, and 0 is the second ShareDeepLink argument.
        return new ShareFromHomeCardConfig(this.cta, this.ctaColor, new ShareDeepLink(this.shareDeepLink, 0));
    }

    @Override
    public void validate()
            throws RuntimeException {
        if (this.ctaColor != null) {
            CommonUtils.checkArgument(AssetRegistry.isValidColor(ctaColor));
        }
    }
}
