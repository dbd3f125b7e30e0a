/*
 * Describes a single setting entry: its type, display texts and link targets. Validation depends
 * on the type. Link-style types must carry a well-formed url, and two of them must also carry a
 * non-empty appUrl. Every other type passes with no checks.
 */
package co.sylavik.shared.mvp.setting.data.model;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

import app.settings5.SettingItem;

public class SettingsSectionItemJson implements Validatable {

    private String appUrl;

    private String footer;

    private String header;

    private String inProgressTitle;

    private String title;

    private SettingItem type;

    private String url;

    public String getAppUrl() {
        return appUrl;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public String getInProgressTitle() {
        return inProgressTitle;
    }

    public String getTitle() {
        return title;
    }

    public SettingItem getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "SettingsSectionItemJson{" +
               "type=" + type +
               ", header='" + header + '\'' +
               ", title='" + title + '\'' +
               ", footer='" + footer + '\'' +
               ", inProgressTitle='" + inProgressTitle + '\'' +
               ", url='" + url + '\'' +
               ", appUrl='" + appUrl + '\'' +
               '}';
    }


    @Override
    public void validate() throws RuntimeException {
        if (shouldValidateUrl()) {
            CommonUtils.checkArgumentMessage(
                    isValidURL(url),
                    type.toString() + " should have a valid url"
            );
        }
        // appUrl is only checked for non-emptiness, not for URL format.
        if (shouldValidateAppUrl()) {
            CommonUtils.checkArgumentMessage(
                    StringUtils.isNotEmpty(appUrl),
                    type.toString() + " should have a valid appUrl"
            );
        }
    }

    private boolean shouldValidateUrl() {
        return type == SettingItem.JOIN_COMMUNITY ||
               type == SettingItem.INSTAGRAM ||
               type == SettingItem.FACEBOOK ||
               type == SettingItem.TWITTER ||
               type == SettingItem.YOUTUBE;
    }

    private boolean shouldValidateAppUrl() {
        return type == SettingItem.JOIN_COMMUNITY || type == SettingItem.FACEBOOK;
    }

    /**
     * Despite the parameter name, validate passes url here. The value must be non-empty and must
     * also pass StringUtils.isUrl.
     */
    private boolean isValidURL(String appUrl) {
        return StringUtils.isNotEmpty(appUrl) &&
               StringUtils.isUrl(appUrl);
    }

}
