/*
 * Declares the live challenge operations: looking up a challenge by feed id and deriving its
 * status, observing challenges as snapshot tasks, tracking the last joined feed, starting or
 * joining a challenge, and scheduling its notifications. Lookups that find no matching config
 * throw MissingSolneZoConfigException.
 */
package app.solnezo.notifications;

import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;

import challenge.Challenge;
import feed.FeedId;

import live.model.HasDiscussionFeed;
import live.model.SolneZo;
import live.model.SolneZoSnapshot;

import java.util.Optional;

import tasks.Task;

public interface SolneZoManager {
    Task<Optional<SolneZoSnapshot>> observeChallenge(FeedId feedId);

    Task<Optional<SolneZoSnapshot>> observeJoinedChallenge();

    void clearJoinedChallenge();

    Optional<SolneZo> getCurrentChallenge();

    Optional<String> getChallengeName(FeedId feedId);

    /**
     * Computes a status for an already resolved challenge and does no lookup.
     */
    SolneZoStatus getStatus(SolneZo challenge);

    SolneZoStatus getStatusFor(FeedId feedId) throws MissingSolneZoConfigException;

    Optional<Challenge> getLastJoinedFeedId();

    /**
     * Throws MissingSolneZoConfigException when no challenge matches the feed id.
     */
    SolneZo getChallengeFor(FeedId feedId)
            throws MissingSolneZoConfigException;

    /**
     * Reports whether live challenges can be used at the moment.
     */
    boolean isAvailable();

    void startSolneZo(HasDiscussionFeed challenge);

    void joinSolneZo(Challenge challenge) throws MissingSolneZoConfigException;

    Task<Void> scheduleChallengeNotifications(FeedId feedId);
}
