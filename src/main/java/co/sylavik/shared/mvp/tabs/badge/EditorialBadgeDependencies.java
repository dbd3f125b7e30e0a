/*
 * Groups the repository access and the editorial challenge collector that the editorial badge
 * provider uses to count downloaded content.
 */
package co.sylavik.shared.mvp.tabs.badge;

import app.repository.RepositoryProvider;

import editorial3.EditorialChallengeCollector;

public final class EditorialBadgeDependencies {

    public final RepositoryProvider dataStore;

    public final EditorialChallengeCollector editorialConfigHelper;

    public EditorialBadgeDependencies(RepositoryProvider dataStore,
                                      EditorialChallengeCollector editorialConfigHelper) {
        this.dataStore = dataStore;
        this.editorialConfigHelper = editorialConfigHelper;
    }
}
