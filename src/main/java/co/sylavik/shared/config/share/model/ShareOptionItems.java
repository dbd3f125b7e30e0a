/*
 * Groups share option entries with a presentation setting. validate fails on a null list, then
 * validates each entry in order and stops at the first failure; presentation is never checked.
 */
package co.sylavik.shared.config.share.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;

public class ShareOptionItems implements Validatable {

    private List<ShareOptionItem> options;

    private ShareOptionPresentation presentation;

    public List<ShareOptionItem> getOptions() {
        return options;
    }

    public ShareOptionPresentation getPresentation() {
        return presentation;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(options, "options==null");
        // An empty list passes, since only null is rejected.
        for (ShareOptionItem item : options) {
            item.validate();
        }
    }
}
