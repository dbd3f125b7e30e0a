/*
 * Root of a page sequence: the pages list plus a full-screen theme color and background video URL.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;

public class ZenteTorJson implements Validatable {

    public String fullScreenThemeColor;

    public String fullScreenBackgroundVideoUrl;

    public List<ContentPageJson> pages;

    public ZenteTorJson() {
    }

    /**
     * Checks only that pages is non-null, not the pages it holds.
     */
    @Override public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(pages, "pages==null");
    }

}
