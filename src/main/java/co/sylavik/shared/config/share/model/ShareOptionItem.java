/*
 * Config entry pairing a share option, held in id and read through getOption, with its
 * call-to-action text; validation checks only the option, so ctaText may be null.
 */
package co.sylavik.shared.config.share.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class ShareOptionItem implements Validatable {

    ShareOption id;
    String ctaText;

    public String getCtaText() {
        return ctaText;
    }

    public ShareOption getOption() {
        return id;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(id, "id==nullOrEmpty");
    }
}
