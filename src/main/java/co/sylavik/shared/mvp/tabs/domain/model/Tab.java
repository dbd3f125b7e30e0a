/*
 * Lists every tab the app can show and tells whether a tab is switchable; the tabs that are not
 * differ between iOS and Android.
 */
package co.sylavik.shared.mvp.tabs.domain.model;

import reflect.FeatureFlags;

import java.util.Arrays;
import java.util.List;

public enum Tab {

    HOME,
    COACHING,
    CIRCLES,
    CIRCLES_WELCOME,
    JOURNEY,
    COMMUNITY,
    DISCUSSION,
    TRAINING,
    EDITORIAL,
    EDITORIAL_1,
    EDITORIAL_2,
    SPHERE,
    WEB,
    ROUTINES,
    JOURNAL,
    CENTRAL;

    public static List<Tab> iOSCustomActionTabs = Arrays.asList(CIRCLES_WELCOME, TRAINING, CENTRAL);
    public static List<Tab> androidCustomActionTabs = Arrays.asList(CIRCLES_WELCOME, CENTRAL);

    /**
     * Platform flags are initialized before they are read; TRAINING is not switchable on iOS but
     * is on Android, while CIRCLES_WELCOME and CENTRAL are not switchable on either platform.
     */
    public boolean isSwitchable() {
        FeatureFlags.ensureInitialized();
        List<Tab> list = FeatureFlags.isIos ? iOSCustomActionTabs : androidCustomActionTabs;
        return !list.contains(this);
    }
}
