package home.items;

import co.sylavik.shared.data.Card;
import co.sylavik.shared.ruleengine.data.LifecycleCardConfig;

import java.util.Objects;

/**
 * Today card of type SPHERE_SUBSCRIBERS, with the config loaded for its card (may be null).
 */
public final class SphereSubscribersItem extends CardItem {
    public final LifecycleCardConfig cardConfig;

    public SphereSubscribersItem(boolean dismissable, Card card, LifecycleCardConfig cardConfig) {
        super(dismissable, card);
        this.cardConfig = cardConfig;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(cardConfig, ((SphereSubscribersItem) o).cardConfig);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), cardConfig);
    }
}
