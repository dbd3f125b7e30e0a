/*
 * Plain holder that pairs a RemoteConfigStore with a JsonConverter, both set once in the
 * constructor.
 */
package app.dailycheck;

import app.config4.RemoteConfigStore;
import co.sylavik.shared.util.JsonConverter;

public final class SkillDeps {
    public final RemoteConfigStore store;
    public final JsonConverter timer;

    public SkillDeps(RemoteConfigStore store, JsonConverter timer) {
        this.store = store;
        this.timer = timer;
    }
}
