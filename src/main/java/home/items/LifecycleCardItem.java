/*
 * Card item that carries a LifecycleCardConfig and a description that can be changed. The config
 * id is part of its cache key, and the config and the description both count in equality.
 */
package home.items;

import co.sylavik.shared.data.Card;
import co.sylavik.shared.ruleengine.data.LifecycleCardConfig;

public final class LifecycleCardItem extends CardItem {
    public final LifecycleCardConfig cardConfig;
    /**
     * Not set by the constructor, so it stays null until assigned. It still counts in equals.
     */
    public String description;

    public LifecycleCardItem(boolean hideTitle, Card card, LifecycleCardConfig cardConfig) {
        super(hideTitle, card);
        this.cardConfig = cardConfig;
    }

    @Override
    public final String getCacheKey() {
        // Cards that share a card but carry different configs get distinct keys. cardConfig must
        // be non-null here, even though equals accepts null.
        return super.getCacheKey() + "_" + cardConfig.getId();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LifecycleCardItem.class != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final LifecycleCardItem that = (LifecycleCardItem) obj;
        // Null descriptions match each other, and a null on only one side makes the items differ.
        if (this.description != null ? !this.description.equals(that.description) : that.description != null) {
            return false;
        }
        return this.cardConfig != null ? this.cardConfig.equals(that.cardConfig) : that.cardConfig == null;
    }
}
