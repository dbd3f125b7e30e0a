/*
 * Holds a card's fields as read from JSON, with no setters, and offers getters, a validate check
 * and value equality. validate checks only that type is set: id, deeplink and data may stay null,
 * and the two flags are false unless set.
 */
package co.sylavik.shared.ruleengine.data;

import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.data.enums.CardType;

import java.util.Objects;

/**
 * A card the rule engine posts to the home screen, read from the script's JSON: its id and type,
 * the deeplink it opens, optional data, and whether it can be dismissed and is an offer.
 */
public class LifecycleCardConfig implements Validatable {
    private String id;
    private CardType type;
    private String deeplink;
    private String data;
    private boolean dismissible;
    private boolean offer;

    public String getId() {
        return id;
    }

    public CardType getType() {
        return type;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getData() {
        return data;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isOffer() {
        return offer;
    }

    @Override
    public void validate() throws RuntimeException {
        // A missing type fails here with IllegalStateException; no other field is checked, so a
        // card with a null id passes.
        if (type == null) {
            throw new IllegalStateException("`type` needs to be set for LifecycleCardConfig");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LifecycleCardConfig that = (LifecycleCardConfig) o;
        // All six fields take part; the nullable strings go through Objects.equals, so two null
        // values count as equal.
        return dismissible == that.dismissible && offer == that.offer && Objects.equals(id, that.id)
                && type == that.type && Objects.equals(deeplink, that.deeplink) && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal cards get the same hash.
        return Objects.hash(id, type, deeplink, data, dismissible, offer);
    }

    @Override
    public String toString() {
        return "LifecycleCardConfig{id=" + id + ", type=" + type + ", deeplink=" + deeplink + ", data=" + data
                + ", dismissible=" + dismissible + ", offer=" + offer + "}";
    }
}
