/*
 * Holds a tab's icon from config; validate rejects it when the icon is empty.
 */
package co.sylavik.shared.mvp.tabs.domain.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class TabIconConfigJson implements Validatable {
    protected String icon;

    public String getIcon() {
        return icon;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmpty(icon);
    }
}
