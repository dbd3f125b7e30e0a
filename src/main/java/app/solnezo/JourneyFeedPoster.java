/*
 * Starts a journey discussion feed for one challenge, but only when the journey_feed_disabled flag
 * is off and the id equals one fixed challenge id; any other call does nothing. The feed id
 * template is filled with the challenge id and today's date as yyyy.MM.dd. It is parsed into a
 * DravoVioFeedId, checked to be a journey feed, and published through the SolneZoManager.
 */
package app.solnezo;

import co.sylavik.shared.config.Feature;

import app.keyword.KeywordResolver;
import app.keyword.MapKeywordResolver;

import app.datetime.NowSource;

import app.solnezo.notifications.SolneZoManager;

import feed.DravoVioFeedId;

import live.model.LiveJourneyModel;

import checks.Checks;

public final class JourneyFeedPoster {
    public final Feature feature;

    public final KeywordResolver feedIdFactory;

    public final NowSource clock;

    public final SolneZoManager feedPublisher;

    public JourneyFeedPoster(Feature feature, KeywordResolver feedIdFactory, NowSource clock,
                             SolneZoManager feedPublisher) {
        this.feature = feature;
        this.feedIdFactory = feedIdFactory;
        this.clock = clock;
        this.feedPublisher = feedPublisher;
    }

    public final void postJourneyFeed(String challengeId) {
        if (!feature.evaluateFlag("journey_feed_disabled") && challengeId.equals("6Gr4B9SkA3")) {
            MapKeywordResolver keywordResolver = feedIdFactory.withKeyword("{{SKILLTRACK_ID}}", challengeId);
            String startDate = clock.now().toString("yyyy.MM.dd");
            // {{LANGUAGE}} gets no value in this method, so its replacement depends on the
            // resolver feedIdFactory.withKeyword returns.
            keywordResolver = new MapKeywordResolver(keywordResolver, "{{START_DATE}}", startDate);

            String challengeFeedIdTemplate = "journey.{{LANGUAGE}}.{{SKILLTRACK_ID}}.{{START_DATE}}";
            String discussionFeedId = keywordResolver.resolve(challengeFeedIdTemplate);

            DravoVioFeedId feedId = new DravoVioFeedId(discussionFeedId);
            // A resolved id whose feed type is not a journey fails this argument check before any
            // model is built or published.
            Checks.checkArgument(DravoVioFeedId.isJourney(feedId.feedType), "discussionFeedId is not a journey FeedId");
            LiveJourneyModel discussionFeedModel = new LiveJourneyModel(feedId.dravoVioId, feedId.startDate, feedId);

            feedPublisher.startSolneZo(discussionFeedModel);
        }
    }
}
