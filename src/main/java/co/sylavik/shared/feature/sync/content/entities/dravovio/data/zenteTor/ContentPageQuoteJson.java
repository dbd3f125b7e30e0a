/*
 * A page holding one quote text; validation runs the base id and type checks first, then requires
 * text to be non-empty.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor;

import app.shake.CommonUtils;

public class ContentPageQuoteJson extends ContentPageJson {
    public String text;

    public ContentPageQuoteJson() {
    }

    @Override
    public void validate() throws RuntimeException {
        super.validate();
        CommonUtils.checkNotEmptyMessage("text==null", text);
    }
}
