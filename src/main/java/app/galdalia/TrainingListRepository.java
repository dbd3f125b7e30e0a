/*
 * Fetches training categories in the device's language tag from the remote API, starting after the
 * last sync timestamp when one exists. The response goes through a TaskDispatcher with selector
 * 13. The result, together with the sync mode, is then handed to a MultiActionHandler with
 * selector 17 on the background executor.
 */
package app.galdalia;

import app.ui.dialogs.TaskDispatcher;

import sync.SyncMode;

import co.sylavik.shared.data.source.remote.ResourceRemoteSource;

import app.agenda.MultiActionHandler;

import tasks.Task;
import tasks.Continuation;

import events.NotificationEvent;

import app.sync.remote.RemoteContentApi;

public final class TrainingListRepository {
    public final RemoteTrainingCategoryConverter lastSyncTimes;
    public final ResourceRemoteSource remoteSource;
    
    public TrainingListRepository(final RemoteTrainingCategoryConverter lastSyncTimes, final ResourceRemoteSource remoteSource) {
        this.lastSyncTimes = lastSyncTimes;
        this.remoteSource = remoteSource;
    }
    
    public final Task<NotificationEvent> fetchTrainings(final SyncMode syncMode) {
        // The stored timestamp depends on the sync mode.
        final long t = lastSyncTimes.getSyncTimestamp(syncMode);
        final ResourceRemoteSource remoteSource = this.remoteSource;
        final String a = remoteSource.resolver.getLanguageTag();
        final RemoteContentApi api = remoteSource.api;
        Task task2;
        // -1 means there is no previous sync timestamp to start from
        if (t != -1L) {
            // The request starts one past the stored timestamp: for example, t = 1000 requests
            // from 1001.
            task2 = api.getTrainingCategories(a, t + 1L);
        }
        else {
            // Without a timestamp, the overload without a start value is called.
            task2 = api.getTrainingCategories(a);
        }
        return task2.continueWith(new TaskDispatcher(remoteSource, 13)).onSuccess((Continuation) completed -> new MultiActionHandler(17, this, syncMode).apply(completed.getResult()), Task.BACKGROUND_EXECUTOR);
    }
}
