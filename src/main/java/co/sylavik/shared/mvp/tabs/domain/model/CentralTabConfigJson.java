/*
 * Holds the icon and the deeplink read from a central tab config; validate rejects the config
 * unless both are non-empty.
 */
package co.sylavik.shared.mvp.tabs.domain.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class CentralTabConfigJson implements Validatable {
    private String icon;
    private String deeplink;

    public String getDeeplink() {
        return deeplink;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmpty(icon);
        CommonUtils.checkNotEmpty(deeplink);
    }
}
