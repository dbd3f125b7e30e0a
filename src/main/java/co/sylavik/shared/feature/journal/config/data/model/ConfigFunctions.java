package co.sylavik.shared.feature.journal.config.data.model;

import java.util.function.Function;

/**
 * Gives the value a journal config is stored as in a map, picked by kind. Kind 3 keeps the config
 * itself.
 */
public final class ConfigFunctions implements Function<Object, Object> {
    public final int kind;

    public ConfigFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object config) {
        switch (kind) {
            case 3:
                return config;
            default:
                throw new IllegalStateException("No config function of kind " + kind);
        }
    }
}
