/*
 * Abstract source of settings items grouped into an ordered list of sections.
 */
package app.settings.items;

import java.util.List;

public abstract class SettingsSections {

    public abstract List<List<SettingsItem>> getSections();
}
