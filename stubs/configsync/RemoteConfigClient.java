package configsync;

import configcache.ConfigCache;
import experiment.ExperimentRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for FirebaseRemoteConfig (firebase-config is not served): the fetched config cache and
 * the A/B testing registry activation updates.
 */
public class RemoteConfigClient {
    public final ConfigCache fetchedCache;
    public final ExperimentRegistry experimentRegistry;

    public RemoteConfigClient(ConfigCache fetchedCache, ExperimentRegistry experimentRegistry) {
        this.fetchedCache = fetchedCache;
        this.experimentRegistry = experimentRegistry;
    }

    /** Each experiment object of the array as a map of its string values. */
    public static List<Map<String, String>> toExperimentMaps(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
