/*
 * Holds the CTA text and deep link for sharing from an editorial and converts them into the
 * editorial share model; neither value is checked.
 */
package co.sylavik.shared.config.challenge.share.json;

import co.sylavik.shared.data.Validatable;

import share.config.ShareFromEditorialConfig;
import share.config.ShareDeepLink;
import share.config.EditorialShareConfig;

public class EditorialShareActionJson implements Validatable {

    String shareDeepLink, cta;

    /**
     * Arguments come as cta then link, the reverse of the field declaration order.
     */
    public EditorialShareActionJson(String cta, String shareDeepLink) {
        this.shareDeepLink = shareDeepLink;
        this.cta = cta;
    }

    public EditorialShareActionJson() {

    }

    public EditorialShareConfig toModel() {
        return new ShareFromEditorialConfig(this.cta, new ShareDeepLink(this.shareDeepLink, 0));
    }

    @Override
    public void validate() throws RuntimeException {

    }
}
