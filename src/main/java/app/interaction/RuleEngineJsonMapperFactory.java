/*
 * Supplies a JsonMapper labelled RuleEngine whose Gson renames fields and handles JSONObject
 * values through a JsonObjectParser. Each get() builds a fresh Gson and mapper.
 */
package app.interaction;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;


import co.sylavik.shared.util.JsonMapper;

import org.json.JSONObject;

import com.google.gson.FieldNamingPolicy;

public final class RuleEngineJsonMapperFactory implements dagger.internal.Provider {
    public static final class SingletonHolder {
        public static final RuleEngineJsonMapperFactory INSTANCE = new RuleEngineJsonMapperFactory();
    }

    @Override
    public Object get() {
        JsonObjectParser deeplinkLauncher = new JsonObjectParser();
        GsonBuilder builder = new GsonBuilder();
        // A field named planId is read and written as plan_id.
        builder.setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        builder.registerTypeAdapter(JSONObject.class, deeplinkLauncher);
        Gson gson = builder.create();
        return new JsonMapper(gson, "RuleEngine");
    }
}
