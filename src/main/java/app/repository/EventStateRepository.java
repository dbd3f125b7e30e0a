/*
 * Tracks RemotePendingNotification rows, each keyed by the pair of notification id and timestamp.
 * Every lookup goes through findEvent, and the other methods build on its result: isDue tests for
 * a live row, update adds a row only when isDue is false, insert flags an existing row as
 * cancelled, and delete removes it by primary id. observeAll hands this repository to a
 * BackgroundTask run through Task.call.
 */
package app.repository;

import app.database.AppDatabase;
import app.datetime.NowSource;
import app.support3.BackgroundTask;
import tasks.Task;
import co.sylavik.shared.data.PendingNotification;
import co.sylavik.shared.data.RemotePendingNotification;
import co.sylavik.shared.data.enums.NotificationChannel;
import java.util.List;
import org.joda.time.DateTime;

public final class EventStateRepository implements ActionRepository {
    public final AppDatabase database;
    public final NowSource clock;

    public EventStateRepository(AppDatabase database, NowSource clock) {
        this.database = database;
        this.clock = clock;
    }

    @Override
    public final boolean isDue(String hash, DateTime time) {
        RemotePendingNotification entity = findEvent(time.getMillis(), hash);
        // True only when a row exists for this id and time and its cancelled flag is false; a
        // missing row gives false.
        return entity != null
                && !entity.get(RemotePendingNotification.isCancelledProperty).booleanValue();
    }

    @Override
    public final void insert(PendingNotification pendingNotification) {
        String hash = pendingNotification.notificationId;
        RemotePendingNotification entity = findEvent(pendingNotification.timestamp, hash);
        // Nothing happens when no row matches; a matching row stays stored with its cancelled flag
        // set to true, which makes isDue return false for it.
        if (entity != null) {
            entity.set(RemotePendingNotification.isCancelledProperty, Boolean.TRUE);
            database.persist(entity);
        }
    }

    @Override
    public final void update(PendingNotification pendingNotification) {
        DateTime timestamp = new DateTime(pendingNotification.timestamp);
        String hash = pendingNotification.notificationId;
        // Skips the write when a live row already exists, so repeated calls add no duplicate; a
        // cancelled row makes isDue false, so a second row with the same key is written.
        if (isDue(hash, timestamp)) {
            return;
        }
        RemotePendingNotification entity = new RemotePendingNotification();
        entity.set(RemotePendingNotification.notificationIdProperty, hash);
        // The column is set only when the Optional holds a value.
        if (pendingNotification.exclusionCondition.isPresent()) {
            entity.set(RemotePendingNotification.exclusionConditionProperty,
                    pendingNotification.exclusionCondition.get());
        }
        entity.set(RemotePendingNotification.timestampProperty, pendingNotification.timestamp);

        NotificationChannel type = NotificationChannel.REMOTE;
        entity.set(RemotePendingNotification.typeProperty, type == null ? null : type.name());
        database.persist(entity);
    }

    @Override
    public final void delete(PendingNotification pendingNotification) {
        String hash = pendingNotification.notificationId;
        RemotePendingNotification entity = findEvent(pendingNotification.timestamp, hash);
        // Deletes by the primary id of the row found above; no match leaves the table unchanged.
        if (entity != null) {
            database.deleteWhere(RemotePendingNotification.class,
                    RemotePendingNotification.idProperty.eq(entity.getId()));
        }
    }

    public final RemotePendingNotification findEvent(long timestamp, String hash) {
        // Both notification id and timestamp must match; fetchByCriterion returns one such row or
        // null.
        return database.fetchByCriterion(RemotePendingNotification.class, RemotePendingNotification.notificationIdProperty
                .eq(hash)
                .and(RemotePendingNotification.timestampProperty.eq(timestamp)),
                RemotePendingNotification.columns);
    }

    @Override
    public final Task<List<PendingNotification>> observeAll() {
        return Task.call(new BackgroundTask(this, 6));
    }
}
