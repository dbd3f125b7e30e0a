package crashreport;

import app.tabs.navigation.TabsListener;

import callbacks.ResultCallback;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import defaults.IndexedAwaiter;

import com.google.firebase.inject.Deferred;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

import app.analytics.EventAwaiter;

import java.util.ArrayList;

public final class CrashReporter {
    public volatile BreadcrumbSource storage;
    public final ArrayList listeners;
    public volatile EventAwaiter state;

    /**
     * Starts with a default sink and awaiter. The fields are volatile so later replacements are
     * visible across threads. resultCallback must be a Deferred, or the cast throws.
     */
    public CrashReporter(ResultCallback<AnalyticsConnector> resultCallback) {
        DisabledBreadcrumbSource defaultSink = new DisabledBreadcrumbSource();
        IndexedAwaiter awaiter = new IndexedAwaiter(0);
        this.storage = defaultSink;
        this.listeners = new ArrayList();
        this.state = awaiter;
        ((Deferred) resultCallback).whenAvailable(new TabsListener(this, 13));
    }
}
