/*
 * Title page data: title and caption text plus two display flags.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor;

import app.shake.CommonUtils;

public class ContentPageTitleJson extends ContentPageJson {
    public String title;
    public String caption;

    public boolean showDuration;

    public boolean showDate;

    @Override
    public void validate() throws RuntimeException {
        super.validate();
        // Caption is checked before title, so when both are empty the caption check is reached
        // first; checkNotEmptyMessage takes the message before the value.
        CommonUtils.checkNotEmptyMessage("caption==null", caption);
        CommonUtils.checkNotEmptyMessage("title==null", title);
    }
}
