/*
 * Pairs a fixed list of five user-property names with the caller's FirebaseAnalyticsTree.
 * Arrays.asList gives a fixed-size list that rejects add and remove.
 */
package app.settings;

import analytics2.FirebaseAnalyticsTree;

import java.util.Arrays;
import java.util.List;

public final class UserPropertyKeys {
    public final List<String> propertyNames = Arrays.asList(
            "isWebSubscriber",
            "isPremium",
            "appLanguage",
            "dayOfUse",
            "appVersion"
    );
    public final FirebaseAnalyticsTree analyticsTree;

    public UserPropertyKeys(FirebaseAnalyticsTree analyticsTree) {
        this.analyticsTree = analyticsTree;
    }
}
