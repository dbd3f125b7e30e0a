package configcache;

import org.json.JSONArray;

/**
 * Stand-in for Firebase Remote Config's ConfigContainer: the experiments that came with a config.
 */
public class ConfigSnapshot {
    public final JSONArray experiments;

    public ConfigSnapshot(JSONArray experiments) {
        this.experiments = experiments;
    }
}
