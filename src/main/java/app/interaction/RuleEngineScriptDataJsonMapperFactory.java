package app.interaction;

import com.google.gson.GsonBuilder;

import factory.Provider2;

import json.JsonMapper;

public final class RuleEngineScriptDataJsonMapperFactory implements Provider2 {
    /**
     * INSTANCE is created once, on first use of SingletonHolder.
     */
    public static final class SingletonHolder {
        public static final RuleEngineScriptDataJsonMapperFactory INSTANCE = new RuleEngineScriptDataJsonMapperFactory();
    }

    /**
     * Each call returns a new mapper with its own Gson.
     */
    @Override
    public Object get() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        return new JsonMapper(builder.create(), "RuleEngineScriptDataJsonMapper");
    }
}
