/*
 * Holds the optional deep link used for sharing after subscribing and turns it into the share
 * model; validation accepts any value.
 */
package co.sylavik.shared.config.challenge.share.json;

import co.sylavik.shared.data.Validatable;

import share.config.ShareAfterSubscribedConfig;
import share.config.ShareDeepLink;
import share.config.ShareConfig;

public class AfterSubscribeShareActionJson implements Validatable {

    String shareDeepLink;

    public AfterSubscribeShareActionJson(){}

    public AfterSubscribeShareActionJson(String shareDeepLink) {
        this.shareDeepLink = shareDeepLink;
    }

    public ShareConfig toModel() {
        // The link is passed on as it is, null included, with 0 as the second ShareDeepLink
        // argument.
        return new ShareAfterSubscribedConfig(new ShareDeepLink(shareDeepLink, 0));
    }

    @Override
    public void validate()
            throws RuntimeException {
    }
}
