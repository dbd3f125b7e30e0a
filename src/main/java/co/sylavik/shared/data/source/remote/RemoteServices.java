/*
 * Groups a geolocation API, user storage and an analytics tree into one object with public final
 * fields and no behaviour of its own.
 */
package co.sylavik.shared.data.source.remote;

import analytics2.FirebaseAnalyticsTree;
import app.storage2.UserStorage;

public final class RemoteServices {

    public final GeolocationApi userApi;
    public final UserStorage userStore;
    public final FirebaseAnalyticsTree deviceInfo;

    public RemoteServices(
            GeolocationApi userApi,
            UserStorage userStore,
            FirebaseAnalyticsTree deviceInfo) {
        this.userApi = userApi;
        this.userStore = userStore;
        this.deviceInfo = deviceInfo;
    }
}
