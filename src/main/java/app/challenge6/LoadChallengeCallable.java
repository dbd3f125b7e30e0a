/*
 * Callable that runs one of two presenter loads by variant. Variant 0 returns the challenge
 * repository's status for the presenter's feedId. Any other variant returns the bookmark
 * repository's track for the user's first DravoVio id. call() declares
 * MissingSolneZoConfigException, so whoever runs it must handle that checked exception.
 */
package app.challenge6;

import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;

import java.util.concurrent.Callable;

public final class LoadChallengeCallable implements Callable {
    public final SolneZoIntroPresenter presenter;
    // Selects which of the presenter's loading steps call() runs.
    public final int variant;

    public LoadChallengeCallable(SolneZoIntroPresenter solneZoIntroPresenter, int variant) {
        this.variant = variant;
        this.presenter = solneZoIntroPresenter;
    }

    @Override
    public final Object call() throws MissingSolneZoConfigException {
        int i = this.variant;
        SolneZoIntroPresenter solneZoIntroPresenter = this.presenter;
        switch (i) {
            case 0:
                return solneZoIntroPresenter.challengeRepository.getStatusFor(solneZoIntroPresenter.feedId);
            default:
                String firstDravoVioId = solneZoIntroPresenter.userSettings.getFirstDravoVioId();
                return solneZoIntroPresenter.challengeManager.getBookmarkRepository().findByUid(firstDravoVioId);
        }
    }
}
