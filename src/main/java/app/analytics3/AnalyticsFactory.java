/*
 * Builds the tracking client that analytics code uses: get() fetches a shared client by a fixed
 * key, turns it on, attaches it to the application, registers activity lifecycle callbacks when
 * needed, and points the client at a fixed endpoint.
 */
package app.analytics3;

import android.app.Application;

import storage.KeyValueStorageHolder;

import util.supplier.Supplier2;

import tracking.TrackingClient;

import tracking.TrackingClients;

import tracking.ClientLifecycleCallbacks;

import text.StringUtils;

public final class AnalyticsFactory implements Supplier2 {
    public final Application application;
    public final KeyValueStorageHolder storageHolder;

    public AnalyticsFactory(Application application, KeyValueStorageHolder keyValueStorageHolder) {
        this.application = application;
        this.storageHolder = keyValueStorageHolder;
    }

    @Override
    public final Object get() {
        TrackingClient client = TrackingClients.getInstance("YOUR_ANALYTICS_WRITE_KEY");
        client.enabled = true;
        Application application = this.application;
        // Attach runs while holding the client's monitor, so it is serialized with any other block
        // synchronized on the same client.
        synchronized (client) {
            client.attach(application);
        }
        // Callbacks are registered only when the client reports that none are registered yet and
        // that it is ready.
        if (!client.callbacksRegistered && client.isReady()) {
            application.registerActivityLifecycleCallbacks(new ClientLifecycleCallbacks(client));
        }
        String concat = "https://analytics.northwind.example/mobile-analytics/".concat("com.northwind.app/");
        if (!StringUtils.isEmpty(concat)) {
            client.endpointUrl = concat;
        }
        return client;
    }
}
