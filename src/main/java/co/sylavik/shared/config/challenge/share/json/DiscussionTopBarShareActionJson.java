/*
 * Holds the discussion top bar's share CTA text, color and deep link, converts them into the feed
 * top bar share model, and checks the color when one is set.
 */
package co.sylavik.shared.config.challenge.share.json;

import app.scene.AssetRegistry;
import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import share.config.ShareFromFeedTopBarConfig;
import share.config.ShareDeepLink;
import share.config.FeedTopBarShareConfig;

public class DiscussionTopBarShareActionJson implements Validatable {
    String cta, ctaColor, shareDeepLink;

    public DiscussionTopBarShareActionJson() {
    }

    public DiscussionTopBarShareActionJson(String cta, String ctaColor, String shareDeepLink) {
        this.cta = cta;
        this.ctaColor = ctaColor;
        this.shareDeepLink = shareDeepLink;
    }


    public FeedTopBarShareConfig toModel() {
        // Null fields are passed on as null; 0 is the second ShareDeepLink argument.
        return new ShareFromFeedTopBarConfig(this.cta, this.ctaColor, new ShareDeepLink(this.shareDeepLink, 0));
    }

    @Override
    public void validate()
            throws RuntimeException {
        // The color is optional; only a given value must pass AssetRegistry.isValidColor.
        if (this.ctaColor != null) {
            CommonUtils.checkArgument(AssetRegistry.isValidColor(ctaColor));
        }
    }
}
