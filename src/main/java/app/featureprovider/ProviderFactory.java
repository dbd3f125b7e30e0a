/*
 * Builds one of four kinds of object on demand. The kind is chosen by the index fixed at
 * construction, and each object is built from one value pulled from the shared supplier.
 */
package app.featureprovider;

import app.datetime.AppDateTime;
import app.datetime.DefaultNowSource;

import app.page.presenter.PagePresenter;

import app.storage2.DayEndProperty;

import app.presenter.ContentPresenter;

import app.repository.ChallengeRepository;


import util.supplier.Supplier2;

public final class ProviderFactory implements dagger.internal.Provider {

    public final int index;
    public final Supplier2 dependencies;

    public ProviderFactory(final Supplier2 dependencies, int i) {
        this.index = i;
        this.dependencies = dependencies;
    }

    /**
     * Each call pulls from the supplier again and returns a new object; nothing is cached here.
     */
    @Override
    public final Object get() {
        // Index 0 wraps an AppDateTime, 1 and 2 build presenters over a ChallengeRepository, and
        // any other index, negative ones included, builds a DefaultNowSource. The supplier must
        // yield the type that index expects, or the cast throws ClassCastException.
        switch (index) {
            case 0: {
                AppDateTime dateTime = (AppDateTime) this.dependencies.get();
                return new ProviderWrapper(dateTime);
            }
            case 1: {
                ChallengeRepository challengeRepository = (ChallengeRepository) this.dependencies.get();
                return new PagePresenter(challengeRepository);
            }
            case 2: {
                ChallengeRepository challengeRepository = (ChallengeRepository) this.dependencies.get();
                return new ContentPresenter(challengeRepository);
            }
            default: {
                DayEndProperty dayEndProperty = (DayEndProperty) this.dependencies.get();
                return new DefaultNowSource(dayEndProperty);
            }
        }
    }

}
