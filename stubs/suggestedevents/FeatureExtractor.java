// Stand-in for facebook-core's suggested-events FeatureExtractor, which the served facebook-core
// keeps Kotlin-internal. Dense features come from the rules file the SDK's model download hands
// to its own extractor; none reaches this one, so it extracts none (as the SDK's does before its
// rules are loaded).
package suggestedevents;

import java.util.Locale;

import org.json.JSONObject;

public final class FeatureExtractor {

    private FeatureExtractor() {}

    /** The dense features of a view hierarchy, or null while no rules are loaded. */
    public static float[] getDenseFeatures(JSONObject viewHierarchy, String appName) {
        return null;
    }

    /** The text the model reads: the button text, then the screen and app names. */
    public static String getTextFeature(String buttonText, String activityName, String appName) {
        return (buttonText + " | " + activityName + ", " + appName).toLowerCase(Locale.ROOT);
    }
}
