// Stand-in for firebase-config's ConfigContainer (not served): a set of config values with the
// time they were fetched and the A/B testing experiments that came with them.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;
import java.util.Map;
import org.json.JSONObject;

public class ConfigContainer {

    private final JSONObject configs;
    private final Date fetchTime;
    private final org.json.JSONArray abtExperiments;

    public ConfigContainer(Map<String, String> configs, Date fetchTime) {
        this(configs, fetchTime, new org.json.JSONArray());
    }

    public ConfigContainer(Map<String, String> configs, Date fetchTime, org.json.JSONArray abtExperiments) {
        this.configs = new JSONObject(configs);
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
    }

    /** Reads back a container written by toString(). */
    public static ConfigContainer copyOf(JSONObject json) throws org.json.JSONException {
        JSONObject configs = json.getJSONObject("configs_key");
        java.util.HashMap<String, String> values = new java.util.HashMap<>();
        java.util.Iterator<String> keys = configs.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, configs.getString(key));
        }
        // A missing abt_experiments_key gives an empty experiment list in this stub, unlike the
        // library's copyOf, which reads that key with getJSONArray and so throws a JSONException
        // when it is absent.
        org.json.JSONArray experiments = json.optJSONArray("abt_experiments_key");
        return new ConfigContainer(values, new Date(json.getLong("fetch_time_key")),
                experiments != null ? experiments : new org.json.JSONArray());
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public Date getFetchTime() {
        return fetchTime;
    }

    public org.json.JSONArray getAbtExperiments() {
        return abtExperiments;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("configs_key", configs);
            json.put("fetch_time_key", fetchTime.getTime());
            json.put("abt_experiments_key", abtExperiments);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
