/*
 * Contract for storing PendingNotification actions: a due check by schedule id and time, insert,
 * update and delete, and observeAll, which yields the full list asynchronously as a Task.
 */
package app.repository;

import tasks.Task;

import co.sylavik.shared.data.PendingNotification;

import java.util.List;

import org.joda.time.DateTime;

public interface ActionRepository {

    boolean isDue(String scheduleId, DateTime scheduledAt);

    void insert(PendingNotification action);

    void update(PendingNotification action);

    void delete(PendingNotification action);

    Task<List<PendingNotification>> observeAll();

}
