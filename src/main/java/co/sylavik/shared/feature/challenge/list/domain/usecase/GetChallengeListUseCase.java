/*
 * Builds the challenge list as a Task. execute logs, starts the work through a CircleLoader and
 * maps its result through a CallbackDispatcher, casting that result to ChallengeList. Both helpers
 * are handed this use case, so the five collaborators stored in the public final fields can be
 * reached through it; the constructor only stores them.
 */
package co.sylavik.shared.feature.challenge.list.domain.usecase;

import app.challenge5.ChallengeChecker;

import app.challenge2.ChallengeListConfigSource;

import app.feed.factory.DataStoreHolder;

import app.deeplink2.SolneZoRepository;

import app.repository.ChallengeRepository;

import app.ui.listeners.CallbackDispatcher;

import challenge.model.ChallengeList;

import co.sylavik.shared.Ln;

import loaders.CircleLoader;

import tasks.Task;

/**
 * Executes the determination of the Challenge list.
 */
public final class GetChallengeListUseCase {

    private static final String TAG = "GetChallengeListUseCase";
    public final ChallengeListConfigSource challengeRepository;
    public final ChallengeRepository userRepository;
    public final SolneZoRepository challengeConfigRepository;
    public final DataStoreHolder cacheRepository;
    public final ChallengeChecker scheduler;

    public GetChallengeListUseCase(ChallengeListConfigSource challengeRepository,
                                   ChallengeRepository userRepository,
                                   SolneZoRepository challengeConfigRepository,
                                   DataStoreHolder cacheRepository,
                                   ChallengeChecker scheduler) {
        this.challengeRepository = challengeRepository;
        this.userRepository = userRepository;
        this.challengeConfigRepository = challengeConfigRepository;
        this.cacheRepository = cacheRepository;
        this.scheduler = scheduler;
    }

    /**
     * Execute the determination of the Challenge list.
     */
    public final Task<ChallengeList> execute() {
        // The map step casts the dispatcher's result, so anything other than a ChallengeList fails
        // there with a ClassCastException.
        Ln.d(TAG, "executing");
        return Task.call(new CircleLoader(this, 5))
                .map(list -> (ChallengeList) new CallbackDispatcher(this, 9).apply(list));
    }

    /**
     * Carries no message or cause, so callers can only tell it apart from
     * MissingChallengesException by its type.
     */
    public static class MissingConfigException extends RuntimeException { }

    public static class MissingChallengesException extends RuntimeException { }
}
