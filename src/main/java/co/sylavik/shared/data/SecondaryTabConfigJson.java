/*
 * Maps primary tab names to the name of the secondary tab shown under each one. Lookup tolerates
 * keys stored in lowercase or uppercase. validate allows only TODAY as a primary tab and only
 * SKILLS or ROUTINES as a secondary tab.
 */
package co.sylavik.shared.data;

import app.config4.RemoteConfigStore;
import app.shake.CommonUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SecondaryTabConfigJson implements Serializable, Validatable {
    private Map<String, String> secondaryTabs;

    private static final List<RemoteConfigStore.Tab2> TABS_SUPPORTING_SECONDARY_TABS = Collections.singletonList(
            RemoteConfigStore.Tab2.TODAY
    );
    private static final List<RemoteConfigStore.Tab2> AVAILABLE_SECONDARY_TABS = Arrays.asList(
            RemoteConfigStore.Tab2.SKILLS,
            RemoteConfigStore.Tab2.ROUTINES
    );

    /**
     * Tries the all-lowercase key first, then the all-uppercase one. With the key "today" stored,
     * both "Today" and "TODAY" find it, but a stored mixed-case key such as "Today" is never
     * found. A null map gives null, and a null argument throws NullPointerException.
     */
    public String getSecondaryTabForPrimary(String primaryTabName) {
        if (secondaryTabs == null) {
            return null;
        } else if (secondaryTabs.containsKey(primaryTabName.toLowerCase())) {
            return secondaryTabs.get(primaryTabName.toLowerCase());
        } else if (secondaryTabs.containsKey(primaryTabName.toUpperCase())) {
            return secondaryTabs.get(primaryTabName.toUpperCase());
        } else {
            return null;
        }
    }

    public Map<String, String> getSecondaryTabs() {
        return secondaryTabs;
    }

    @Override
    public void validate() {
        // A missing map is valid and means no secondary tabs.
        if (secondaryTabs == null) {
            return;
        }

        // Entries are checked in map iteration order. Each key and value must resolve through
        // Tab2.fromName to a non-null tab and then be in its allowed list.
        for (Map.Entry<String, String> entry : secondaryTabs.entrySet()) {
            // Primary
            RemoteConfigStore.Tab2 primaryTab = RemoteConfigStore.Tab2.fromName(entry.getKey());
            CommonUtils.checkNotNullMessage(primaryTab, "Unknown primary tab provided: " + entry.getKey());
            CommonUtils.checkArgumentMessage(TABS_SUPPORTING_SECONDARY_TABS.contains(primaryTab), "Not supported as primary tab: " + entry.getKey());

            // Secondary
            RemoteConfigStore.Tab2 secondaryTab = RemoteConfigStore.Tab2.fromName(entry.getValue());
            CommonUtils.checkNotNullMessage(secondaryTab, "Unknown secondary tab provided: " + entry.getValue());
            CommonUtils.checkArgumentMessage(AVAILABLE_SECONDARY_TABS.contains(secondaryTab), "Not supported as secondary tab: " + entry.getValue());

        }
    }
}
