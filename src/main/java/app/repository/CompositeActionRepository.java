/*
 * Splits PendingNotification storage between two ActionRepository instances: actions whose channel
 * is REMOTE go to the remote store and all others go to the local one. A due check asks both, and
 * observeAll builds one combined list through a chain of Task continuations.
 */
package app.repository;

import app.support3.DispatchingCallback;
import app.collect.ListCollector;
import app.tasks2.SwitchTask;
import app.backend.NoOpDataListener;
import tasks.Task;

import co.sylavik.shared.data.PendingNotification;
import co.sylavik.shared.data.enums.NotificationChannel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class CompositeActionRepository implements ActionRepository {
    public final ActionRepository localStore;
    public final ActionRepository remoteStore;

    public CompositeActionRepository(NoOpDataListener localStore, EventStateRepository remoteStore) {
        this.localStore = localStore;
        this.remoteStore = remoteStore;
    }

    @Override
    public final boolean isDue(String scheduleId, DateTime scheduledAt) {
        // Remote is asked first; because || short-circuits, the local store is queried only when
        // remote returns false.
        return remoteStore.isDue(scheduleId, scheduledAt)
                || localStore.isDue(scheduleId, scheduledAt);
    }

    @Override
    public final void insert(PendingNotification action) {
        // Any channel other than REMOTE, including a null channel, is routed to the local store.
        // update and delete use the same rule, so an action must keep its channel to reach the
        // store that holds it.
        if (action.channel == NotificationChannel.REMOTE) {
            remoteStore.insert(action);
        } else {
            localStore.insert(action);
        }
    }

    @Override
    public final void update(PendingNotification action) {
        if (action.channel == NotificationChannel.REMOTE) {
            remoteStore.update(action);
        } else {
            localStore.update(action);
        }
    }

    @Override
    public final void delete(PendingNotification action) {
        if (action.channel == NotificationChannel.REMOTE) {
            remoteStore.delete(action);
        } else {
            localStore.delete(action);
        }
    }

    @Override
    public final Task<List<PendingNotification>> observeAll() {
        // This list is handed to both the first and the last step of the chain. It is created per
        // call, so separate observeAll calls do not mix results.
        final List<PendingNotification> allNotifications = new ArrayList<>();
        return localStore.observeAll()
                .continueWith(new DispatchingCallback(allNotifications, 12))
                .continueWithTask(new SwitchTask(this, 16))
                .continueWith(new ListCollector(allNotifications, 1));
    }

}
