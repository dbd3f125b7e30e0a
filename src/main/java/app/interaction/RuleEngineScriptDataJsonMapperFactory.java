/*
 * Supplies a JsonMapper labelled RuleEngineScriptDataJsonMapper, building a new Gson on each
 * get().
 */
package app.interaction;

import com.google.gson.GsonBuilder;


import co.sylavik.shared.util.JsonMapper;

public final class RuleEngineScriptDataJsonMapperFactory implements dagger.internal.Provider {
    public static final class SingletonHolder {
        public static final RuleEngineScriptDataJsonMapperFactory INSTANCE = new RuleEngineScriptDataJsonMapperFactory();
    }

    @Override
    public Object get() {
        GsonBuilder builder = new GsonBuilder();
        // Gson otherwise leaves null fields out; with this, a null field is written as "key":
        // null.
        builder.serializeNulls();
        return new JsonMapper(builder.create(), "RuleEngineScriptDataJsonMapper");
    }
}
