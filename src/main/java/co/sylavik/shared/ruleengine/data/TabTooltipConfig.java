/*
 * Holds a tooltip for one tab. tab_id is stored as text, and getTab and validate both resolve it
 * by name to a RemoteConfigStore.Tab2 constant, so validate confirms that getTab will not fail on
 * a bad tab name.
 */
package co.sylavik.shared.ruleengine.data;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import app.config4.RemoteConfigStore;

@SuppressWarnings({"unused"})
public class TabTooltipConfig implements Validatable {
    private String id;
    private String tab_id;
    private String title;
    private boolean dismissable;

    public String getId() {
        return id;
    }

    public RemoteConfigStore.Tab2 getTab() {
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for a null tab_id.
        return RemoteConfigStore.Tab2.valueOf(tab_id);
    }


    public String getTabId() {
        return tab_id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmpty(id);
        CommonUtils.checkNotEmpty(title);
        // Only IllegalArgumentException is caught, so a null tab_id throws a NullPointerException
        // out of validate instead of going through checkState.
        try {
            RemoteConfigStore.Tab2.valueOf(tab_id);
        } catch (IllegalArgumentException e) {
            CommonUtils.checkState(false, "Incorrect tabId value: " + tab_id);
        }
    }
}
