/*
 * Colors of the GarviDex call-to-action button; validate turns null colors into empty strings
 * before checking each one against the color pattern.
 */
package co.sylavik.shared.feature.garvidex.config.data.model;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

public class GarviDexCtaButtonConfigJson implements Validatable {

    public String backgroundColor;
    public String ctaColor;
    public String iconColor;

    @Override
    public void validate() throws RuntimeException {
        // The null-to-empty step writes back into the fields, so once validate starts checking,
        // none of the three is null.
        backgroundColor = StringUtils.nullToEmpty(backgroundColor);
        ctaColor= StringUtils.nullToEmpty(ctaColor);
        iconColor = StringUtils.nullToEmpty(iconColor);
        CommonUtils.checkColorPattern("backgroundColor", backgroundColor);
        CommonUtils.checkColorPattern("ctaColor", ctaColor);
        CommonUtils.checkColorPattern("iconColor", iconColor);
    }
}
