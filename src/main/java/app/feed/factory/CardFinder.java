/*
 * Returns the first ChallengeConfig whose challenge id equals the given id among the items from
 * the provider's getCircles(), matched with IdMatchPredicate mode 0. An empty Optional means
 * nothing matched.
 */
package app.feed.factory;

import app.challenge4.ChallengeConfig;
import circle.provider.CircleProvider;

import java.util.Optional;

public final class CardFinder {
    public final CircleProvider store;

    public CardFinder(CircleProvider store) {
        this.store = store;
    }

    public final Optional<ChallengeConfig> findById(String id) {
        return store.getCircles().stream().filter(new IdMatchPredicate(id, 0)).findFirst();
    }
}
