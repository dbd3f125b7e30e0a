package cards;

import co.sylavik.shared.feature.circles.cards.json.CirclesCardsConfigJson;

import app.config4.ConfigProvider;

/**
 * Reads the config stored under "config_circles_cards" (the cards of the aggregated feed and of
 * each circle) and parses it as CirclesCardsConfigJson.
 */
public final class CardConfigProvider extends ConfigProvider<CirclesCardsConfigJson> {

    @Override
    public final Class<CirclesCardsConfigJson> valueClass() {
        return CirclesCardsConfigJson.class;
    }

    @Override
    public final String configKey() {
        return "config_circles_cards";
    }

    public CardConfigProvider(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
