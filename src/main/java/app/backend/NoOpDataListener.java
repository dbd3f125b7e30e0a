package app.backend;

import app.repository.ActionRepository;

import co.sylavik.shared.data.PendingNotification;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import tasks.Task;

/**
 * The local side of the pending notification store when nothing is kept locally: it stores
 * nothing, reports nothing due and always yields an empty list.
 */
public final class NoOpDataListener implements ActionRepository {
    @Override
    public final boolean isDue(String scheduleId, DateTime scheduledAt) {
        return false;
    }

    @Override
    public final void insert(PendingNotification action) {
    }

    @Override
    public final void update(PendingNotification action) {
    }

    @Override
    public final void delete(PendingNotification action) {
    }

    @Override
    public final Task<List<PendingNotification>> observeAll() {
        return Task.forResult(new ArrayList<>());
    }
}
