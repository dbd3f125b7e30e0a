/*
 * Holds the URL, title, icon and background colour of a web tab. validate() checks the URL and
 * title, and rewrites backgroundColor into normalized form, so getBackgroundColor returns the
 * normalized value only after validation.
 */
package co.sylavik.shared.mvp.web.config;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

public class WebTabConfig implements Validatable {
    private String url;
    private String title;
    private String icon;
    private String backgroundColor;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void validate() throws RuntimeException {
        // The URL must be non-empty and must pass isUrl. The icon is not checked.
        CommonUtils.checkNotEmpty(url);
        CommonUtils.checkArgument(StringUtils.isUrl(url));

        CommonUtils.checkNotEmpty(title);

        // The colour is normalized before the pattern check, so any form that normalizes to a
        // valid pattern is accepted.
        backgroundColor = StringUtils.normalizeColor(backgroundColor);
        CommonUtils.checkColorPattern("backgroundColor", backgroundColor);
    }
}
