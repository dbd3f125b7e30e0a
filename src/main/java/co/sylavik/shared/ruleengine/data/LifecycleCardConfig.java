package co.sylavik.shared.ruleengine.data;

import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.data.enums.CardType;

import java.util.Objects;

/**
 * Config of a card posted by the rule engine (read from json): which card type it is, its id,
 * the card's data and deeplink, and whether it can be dismissed or is an offer.
 */
public class LifecycleCardConfig implements Validatable {
    public String id;
    public CardType type;
    public String data;
    public String deeplink;
    public boolean dismissible;
    public boolean offer;

    public String getId() {
        return id;
    }

    public CardType getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isOffer() {
        return offer;
    }

    @Override
    public void validate() throws RuntimeException {
        if (type == null) {
            throw new IllegalStateException("type==null");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LifecycleCardConfig)) return false;
        LifecycleCardConfig that = (LifecycleCardConfig) o;
        return dismissible == that.dismissible && offer == that.offer && Objects.equals(id, that.id)
                && type == that.type && Objects.equals(data, that.data) && Objects.equals(deeplink, that.deeplink);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, data, deeplink, dismissible, offer);
    }
}
