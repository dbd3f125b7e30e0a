/*
 * Function that turns one settings item JSON into a section item through the loader's
 * createSectionItem, passing the status, subscription data and two flags fixed at construction.
 * Any exception is logged together with the item and becomes a null result, so the exception never
 * reaches the caller, and callers must allow null results.
 */
package app.settings4;

import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.setting.data.model.SettingsSectionItemJson;

import java.util.function.Function;

import app.settings.items.PermissionStatus;
import app.settings.items.UpgradeSubscriptionData;

public final class SettingsItemMapper implements Function {
    public final SettingsSectionsLoader featureGate;
    public final PermissionStatus sectionGroup;
    public final UpgradeSubscriptionData itemFactory;
    public final boolean titleEnabled;
    public final boolean summaryEnabled;

    public SettingsItemMapper(SettingsSectionsLoader settingsSectionsLoader, PermissionStatus permissionStatus, UpgradeSubscriptionData upgradeSubscriptionData, boolean z, boolean z2) {
        this.featureGate = settingsSectionsLoader;
        this.sectionGroup = permissionStatus;
        this.itemFactory = upgradeSubscriptionData;
        this.titleEnabled = z;
        this.summaryEnabled = z2;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        PermissionStatus permissionStatus = this.sectionGroup;
        UpgradeSubscriptionData upgradeSubscriptionData = this.itemFactory;
        boolean z = this.titleEnabled;
        boolean z2 = this.summaryEnabled;
        SettingsSectionItemJson settingsSectionItemJson = (SettingsSectionItemJson) obj;
        Object createSectionItem;
        try {
            createSectionItem = this.featureGate.createSectionItem(settingsSectionItemJson, upgradeSubscriptionData, permissionStatus, z, z2);
        } catch (Exception exception) {
            Ln.wtf("SettingsSectionsProvider", exception, "Cannot map setting item: %s", settingsSectionItemJson);
            createSectionItem = null;
        }
        return createSectionItem;
    }
}
