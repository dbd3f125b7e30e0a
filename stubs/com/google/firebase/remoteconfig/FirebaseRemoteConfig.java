// Stand-in for firebase-config's FirebaseRemoteConfig (not served): the executor its config steps
// run on, the caches of the activated and fetched configs, and the A/B testing registry that
// activation updates, as the app's copied activate steps read them.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import experiment.ExperimentRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {

    public final Executor executor;
    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient fetchedConfigsCache;
    public final ExperimentRegistry experimentRegistry;

    public FirebaseRemoteConfig(Executor executor, ConfigCacheClient activatedConfigsCache,
            ConfigCacheClient fetchedConfigsCache, ExperimentRegistry experimentRegistry) {
        this.executor = executor;
        this.activatedConfigsCache = activatedConfigsCache;
        this.fetchedConfigsCache = fetchedConfigsCache;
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
