/*
 * Holds four collaborators, passed to its constructor, as public final fields, and declares two
 * unchecked exceptions; it has no methods beyond the constructor.
 */
package co.sylavik.shared.feature.sydetor.usecase;

import app.challenge5.ChallengeChecker;

import app.feed.factory.DataStoreHolder;

import solderex.SoldeRexConfigProvider;

import app.repository.ChallengeRepository;

public final class GetHostableChallengesUseCase {

    public final SoldeRexConfigProvider repository;
    public final ChallengeRepository configProvider;
    public final DataStoreHolder tracker;
    public final ChallengeChecker contentProvider;

    public GetHostableChallengesUseCase(
            final SoldeRexConfigProvider repository,
            final ChallengeRepository configProvider,
            final DataStoreHolder tracker,
            final ChallengeChecker contentProvider) {
        this.repository = repository;
        this.configProvider = configProvider;
        this.tracker = tracker;
        this.contentProvider = contentProvider;
    }

    /**
     * Both exceptions carry no message or cause, so only their type tells the two failures apart.
     */
    public static class MissingConfigException extends RuntimeException {}

    public static class MissingChallengesException extends RuntimeException {}

}
