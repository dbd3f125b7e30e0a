/*
 * Top-level editorial configuration: the list of tabs plus a version, tab mode, trailer mode, and
 * header and footer texts. Only tabItems and version are required to be non-null. The other four
 * fields may be null.
 */
package app.editorial;

import app.shake.CommonUtils;
import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;
import co.sylavik.shared.ruleengine.data.editorial.VideoTrailerMode;

import java.util.List;

public final class EditorialTabConfig2 {

    public final List<EditorialTab> tabItems;
    public final String version;
    public final EditorialConfig.TabMode tabMode;
    public final VideoTrailerMode videoTrailerMode;
    public final String headerTitle;
    public final String footerText;

    public EditorialTabConfig2(List<EditorialTab> tabItems, String version, EditorialConfig.TabMode tabMode, VideoTrailerMode videoTrailerMode,
            String headerTitle, String footerText) {
        // The tab list is stored by reference and its entries are not checked.
        CommonUtils.checkNotNullMessage(tabItems, "tabItems==null");
        CommonUtils.checkNotNullMessage(version, "version==null");
        this.tabItems = tabItems;
        this.version = version;
        this.tabMode = tabMode;
        this.videoTrailerMode = videoTrailerMode;
        this.headerTitle = headerTitle;
        this.footerText = footerText;
    }

}
