/*
 * Holds the events API, analytics tracker and operation queue together so they can be passed as
 * one object; it stores the three references and adds no behaviour.
 */
package app.sync2;

import analytics.AnalyticsTracker;
import co.sylavik.shared.data.source.remote.EventsApi;
import co.sylavik.shared.operation.OperationQueue;

public final class SyncDependencies {

    public final EventsApi remoteDataSource;
    public final AnalyticsTracker sessionStore;
    public final OperationQueue operationManager;

    public SyncDependencies(
            EventsApi remoteDataSource,
            AnalyticsTracker sessionStore,
            OperationQueue operationManager) {
        this.remoteDataSource = remoteDataSource;
        this.sessionStore = sessionStore;
        this.operationManager = operationManager;
    }
}
