/*
 * Configures an analytics tracker on top of AnalyticsTrackerBase, handing it the traits builder,
 * the muted events and the AnalyticsFactory, wrapped by LazyFactory.of, as its client source. It
 * accepts dev events, sends traits unchunked and is not PII-restricted.
 */
package app.analytics3;

import android.app.Application;

import analytics.UserTraitsBuilder;

import analytics.MutedEventsHolder;

import storage.KeyValueStorageHolder;

import lazy.LazyFactory;

public final class BackendAnalyticsTree extends AnalyticsTrackerBase {

    public BackendAnalyticsTree(Application application, UserTraitsBuilder traitsBuilder2, MutedEventsHolder mutedEventsHolder, KeyValueStorageHolder keyValueStorageHolder) {
        super(traitsBuilder2, mutedEventsHolder, LazyFactory.of(new AnalyticsFactory(application, keyValueStorageHolder)));
    }

    @Override
    public final boolean canHandleDevEvents() {
        return true;
    }

    @Override
    public final boolean isChunkedTraits() {
        return false;
    }

    @Override
    public final boolean isPiiRestricted() {
        return false;
    }

    /**
     * Callers must not set groups or clear traits on this tracker, because both methods throw
     * UnsupportedOperationException.
     */
    @Override
    public final void setGroups(String str, String[] strArr) {
        throw new UnsupportedOperationException("Not supported in FabulousTree");
    }

    @Override
    public final String toString() {
        return "FabulousTree";
    }

    @Override
    public final void clearTraits() {
        throw new UnsupportedOperationException("Not supported in FabulousTree");
    }
}
