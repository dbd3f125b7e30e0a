/*
 * A home card backed by a rule-engine MelviMexConfig; its key comes from the config's id and its
 * equality from the config itself.
 */
package home.items;

import co.sylavik.shared.ruleengine.data.MelviMexConfig;

public final class MelviMexItem extends CardData {

    public final MelviMexConfig config;

    public MelviMexItem(MelviMexConfig config) {
        this.config = config;
    }

    @Override
    public final String getKey() {
        // config must be non-null when the key is built.
        return "MelviMex_" + config.getId();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MelviMexItem.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        MelviMexItem that = (MelviMexItem) o;
        // This comparison handles null, so two items that both have a null config are equal.
        return config != null ? config.equals(that.config) : that.config == null;
    }
}
