package app.analytics3;

import android.app.Application;

import storage.KeyValueStorageHolder;

import util.supplier.Supplier2;

import tracking.AnalyticsClient;

import tracking.AnalyticsClients;

import tracking.LifecycleCallbacks;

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
        AnalyticsClient client = AnalyticsClients.create("YOUR_ANALYTICS_WRITE_KEY");
        client.enabled = true;
        Application application = this.application;
        // Initialization runs under the client's lock so concurrent init calls on the same client
        // do not overlap.
        synchronized (client) {
            client.init(application);
        }
        // Lifecycle callbacks are registered at most once per client, and only when the client
        // wants lifecycle tracking.
        if (!client.lifecycleRegistered && client.shouldTrackLifecycle()) {
            application.registerActivityLifecycleCallbacks(new LifecycleCallbacks(client));
        }
        String concat = "https://analytics.northwind.example/mobile-analytics/".concat("com.northwind.app/");
        // The endpoint is replaced only with a non-empty URL. This concatenation of constants is
        // always non-empty.
        if (!StringUtils.isEmpty(concat)) {
            client.endpointUrl = concat;
        }
        return client;
    }
}
