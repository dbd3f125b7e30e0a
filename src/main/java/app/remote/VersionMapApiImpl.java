/*
 * Fetches the latest version map of a given type: onResume is called on the tracker first, then
 * the service request, sent with platform android and the constant 38102, goes through default
 * error handling, and its result is mapped by a VersionMapContinuation built from the type,
 * version and the constant 3.
 */
package app.remote;

import co.sylavik.app.data.source.remote.VersionMapService;
import co.sylavik.shared.data.source.remote.RemoteCallHelper;

import app.async.VersionMapContinuation;
import app.language.LanguageSettingsScreen;
import valdatec.RitualFetcher;
import tasks.Task;

public final class VersionMapApiImpl implements RitualFetcher {

    public final VersionMapService service;
    public final LanguageSettingsScreen tracker;

    public VersionMapApiImpl(VersionMapService service, LanguageSettingsScreen tracker) {
        this.service = service;
        this.tracker = tracker;
    }

    @Override
    public Task fetch(long version, String type) {
        VersionMapService service = this.service;
        tracker.onResume();
        return RemoteCallHelper.withDefaultErrorHandling(service.getLastVersionMap(type, version, "android", (long) 38102))
                .continueWith(new VersionMapContinuation(type, version, 3));
    }
}
