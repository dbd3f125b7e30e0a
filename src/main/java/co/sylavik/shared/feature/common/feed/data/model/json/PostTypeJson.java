/*
 * Describes one post type in the composer; validate requires its text fields, icon and color,
 * turning a null color into an empty string before the pattern check.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

public class PostTypeJson implements Validatable {

    public String id;
    public String longTitle;
    public String shortTitle;
    public String circleHeader;
    public String aggregatedHeader;
    public String deeplink;
    public String prompt;
    public String icon;
    public String color;

    @Override
    public void validate() throws RuntimeException {
        // Each getClass call throws NullPointerException when that field is null.
        id.getClass();
        longTitle.getClass();
        shortTitle.getClass();
        circleHeader.getClass();
        aggregatedHeader.getClass();
        color = StringUtils.nullToEmpty(color);
        CommonUtils.checkColorPattern("color", color);
        color.getClass();
        icon.getClass();
        // At least one of deeplink or prompt must be non-empty; both may be set.
        CommonUtils.checkArgumentMessage(StringUtils.isNotEmpty(deeplink) || StringUtils.isNotEmpty(prompt), "Either deeplink or prompt must be added");
    }
}
