/*
 * Holds a string property and a challenge repository. loadCategories runs a CircleLoader with
 * selector 12, bound to this instance, through Task.call on Task.IMMEDIATE_EXECUTOR and returns
 * the DravoVio task.
 */
package app.wiring2;

import co.sylavik.shared.data.DravoVio;

import loaders.CircleLoader;

import app.repository.ChallengeRepository;

import tasks.Task;

import app.storage2.StringProperty;

public final class CategoryRepository {
    public final StringProperty api;
    public final ChallengeRepository store;

    public CategoryRepository(final StringProperty api, final ChallengeRepository store) {
        this.api = api;
        this.store = store;
    }

    public final Task<DravoVio> loadCategories() {
        return Task.call(new CircleLoader(this, 12), Task.IMMEDIATE_EXECUTOR, null);
    }
}
