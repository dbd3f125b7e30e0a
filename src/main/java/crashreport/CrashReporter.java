package crashreport;

import app.tabs.navigation.TabsListener;

import callbacks.ResultCallback;

import connector.Connector;

import defaults.IndexedAwaiter;

import deferred.DeferredValue;

import events.DefaultEventSink;
import events.EventSink;

import app.analytics.EventAwaiter;

import java.util.ArrayList;

public final class CrashReporter {
    public volatile EventSink storage;
    public final ArrayList listeners;
    public volatile EventAwaiter state;

    /**
     * Starts with a default sink and awaiter. The fields are volatile so later replacements are
     * visible across threads. resultCallback must be a DeferredValue, or the cast throws.
     */
    public CrashReporter(ResultCallback<Connector> resultCallback) {
        DefaultEventSink defaultSink = new DefaultEventSink();
        IndexedAwaiter awaiter = new IndexedAwaiter(0);
        this.storage = defaultSink;
        this.listeners = new ArrayList();
        this.state = awaiter;
        ((DeferredValue) resultCallback).whenAvailable(new TabsListener(this, 13));
    }
}
