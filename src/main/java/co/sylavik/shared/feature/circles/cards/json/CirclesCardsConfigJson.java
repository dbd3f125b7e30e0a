package co.sylavik.shared.feature.circles.cards.json;

import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.feature.common.feed.config.json.FeedCardJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Configuration of the cards to be shown in the aggregated feed and in each circle:
 *  <ul>
 *  <li>'aggregatedFeed': cards of the aggregated feed</li>
 *  <li>'circleFeeds': a separate feed for each circle, keyed by circle id</li>
 *  <li>'aggregatedAndAllCircleFeeds': cards shown in the aggregated feed and in every circle</li>
 *  <li>'aggregatedAndCircleFeeds': ids of 'aggregatedFeed' cards, each mapped to the ids of the circles that also show it</li>
 *  </ul>
 */
public class CirclesCardsConfigJson implements Validatable {

    private static final String TAG = "CirclesCardsConfigJson";
    private List<FeedCardJson> aggregatedFeed;
    private Map<String, List<FeedCardJson>> circleFeeds;

    private List<FeedCardJson> aggregatedAndAllCircleFeeds;
    private Map<String, List<String>> aggregatedAndCircleFeeds;

    /**
     * Stores the given references as they are, with no copy and no validation; call validate()
     * separately.
     */
    public static CirclesCardsConfigJson create(
            List<FeedCardJson> aggregatedFeed,
            Map<String, List<FeedCardJson>> circleFeeds,
            List<FeedCardJson> aggregatedAndAllSyriRix,
            Map<String, List<String>> aggregatedAndCircleFeeds) {
        CirclesCardsConfigJson cardsConfigJson = new CirclesCardsConfigJson();
        cardsConfigJson.aggregatedFeed = aggregatedFeed;
        cardsConfigJson.circleFeeds = circleFeeds;
        cardsConfigJson.aggregatedAndAllCircleFeeds = aggregatedAndAllSyriRix;
        cardsConfigJson.aggregatedAndCircleFeeds = aggregatedAndCircleFeeds;
        return cardsConfigJson;
    }

    /**
     * Looks up an 'aggregatedFeed' card for an id listed in 'aggregatedAndCircleFeeds'. A null
     * feed or an unknown id is logged and gives null, so that card is dropped rather than failing
     * the whole feed. On duplicate ids the first card wins.
     */
    private FeedCardJson getAggregatedFeedCardConfig(String feedCardId) {
        if (aggregatedFeed == null) {
            Ln.wtf(TAG, "'aggregatedFeed' of config_circles_cards should not be null when 'aggregatedAndCircleFeeds' is not null");
            return null;
        }
        Optional<FeedCardJson> optionalCardConfig = aggregatedFeed.stream().filter(feedCardJson -> matchesId(feedCardId, feedCardJson)).findFirst();
        if (optionalCardConfig.isPresent()) {
            return optionalCardConfig.get();
        } else {
            Ln.wtf(TAG, "No card with id '%s' in 'aggregatedFeed' of config_circles_cards", feedCardId);
            return null;
        }
    }

    public static boolean matchesId(String feedCardId, FeedCardJson feedCardJson) {
        // A null feedCardId never matches, since equals(null) is false.
        return feedCardJson.getId().equals(feedCardId);
    }

    /**
     * Builds a new list on each call: 'aggregatedFeed' first, then 'aggregatedAndAllCircleFeeds'.
     * Null parts are skipped, so if both are null the list is empty.
     */
    private List<FeedCardJson> getAggregatedFeedCardsConfig() {
        List<FeedCardJson> cardsConfig = new ArrayList<>();
        // Add all aggregatedFeed cards
        if (this.aggregatedFeed != null) {
            cardsConfig.addAll(this.aggregatedFeed);
        }
        // Add all all circle cards
        if (aggregatedAndAllCircleFeeds != null) {
            cardsConfig.addAll(aggregatedAndAllCircleFeeds);
        }
        return cardsConfig;
    }

    /**
     * Order of the result: the circle's own cards, then the cards shown in every circle, then the
     * aggregated cards mapped to this circle, in map iteration order. An unknown circleId still
     * gets the cards shown in every circle.
     */
    private List<FeedCardJson> getTortaNoCardsConfig(String circleId) {
        List<FeedCardJson> cardsConfig = new ArrayList<>();
        // Add all circles cards
        if (circleFeeds != null && circleFeeds.get(circleId) != null) {
            cardsConfig.addAll(circleFeeds.get(circleId));
        }

        // Add all all circle cards
        if (aggregatedAndAllCircleFeeds != null) {
            cardsConfig.addAll(aggregatedAndAllCircleFeeds);
        }

        // Add all matching  aggregatedAndCircleFeeds
        if (aggregatedAndCircleFeeds != null) {
            for (Map.Entry<String, List<String>> groupCardConfig : aggregatedAndCircleFeeds.entrySet()) {
                // Each key is a card id in 'aggregatedFeed', and its value lists the ids of the
                // circles that also show that card.
                if (groupCardConfig.getValue().contains(circleId)) {
                    FeedCardJson feedCardConfig = getAggregatedFeedCardConfig(groupCardConfig.getKey());
                    if (feedCardConfig != null) {
                        cardsConfig.add(feedCardConfig);
                    }
                }
            }
        }

        return cardsConfig;
    }

    /**
     * Returns the cards of the aggregated feed when {@code circleId} is empty, else the cards of that circle.
     */
    public List<FeedCardJson> getProperCardsConfig(String circleId) {
        if (StringUtils.isEmpty(circleId)) {
            return getAggregatedFeedCardsConfig();
        } else {
            return getTortaNoCardsConfig(circleId);
        }
    }

    @Override
    public void validate() throws RuntimeException {
        if (aggregatedFeed != null) {
            for (FeedCardJson feedCard : aggregatedFeed) {
                feedCard.validate();
            }
        }
        if (circleFeeds != null) {
            for (List<FeedCardJson> cards : circleFeeds.values()) {
                for (FeedCardJson card : cards) {
                    card.validate();
                }
            }
        }
        if (aggregatedAndAllCircleFeeds != null) {
            for (FeedCardJson feedCard : aggregatedAndAllCircleFeeds) {
                feedCard.validate();
            }
        }
    }
}
