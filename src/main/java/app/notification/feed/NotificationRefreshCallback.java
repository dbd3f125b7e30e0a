/*
 * Reacts to feed events, with the kind given at construction choosing the reaction. Kind 0 runs
 * after a refresh: it stores the refresh time, empties the cleared ids, resets both flags and
 * clears the unread ids. Every other kind only clears the unread ids.
 */
package app.notification.feed;

import co.sylavik.shared.Ln;

import java.util.List;

import callbacks.Consumer2;
import events.NotificationEvent;

final public class NotificationRefreshCallback implements Consumer2 {

    public final int clz;
    public final CyvoNiaRepository repository;

    public NotificationRefreshCallback(CyvoNiaRepository repository, int kind) {
        this.clz = kind;
        this.repository = repository;
    }

    @Override
    public final void accept(Object object) {
        switch (clz) {
            case 0: {
                CyvoNiaRepository repository = this.repository;
                List activities = (List) object;
                // Stores the current time in milliseconds under a fixed key in BaseStorage before
                // resetting the state.
                repository.api.putLong("CyvoNiaRepository_LastRefresh", repository.timeProvider.now().getMillis());
                Ln.d("CyvoNiaRepository", "clearReadNotifications() called");
                // Resets the cleared ids and both flags under the clearedIds lock.
                // CyvoNiaMapper holds the same lock while marking notifications read, so
                // it never sees a half-done reset.
                synchronized (repository.clearedIds) {
                    repository.clearedIds.clear();
                    repository.clearInProgress = false;
                    repository.refreshing = false;
                }
                // Called after leaving the clearedIds lock, so the clearedIds and unreadIds locks
                // are never held together here.
                repository.clearUnread();
                break;
            }
            default: {
                CyvoNiaRepository cyvoNiaRepository = this.repository;
                NotificationEvent notificationEvent = (NotificationEvent) object;
                // Any NotificationEvent leads to the same clearUnread call, whatever its contents.
                cyvoNiaRepository.clearUnread();
                break;
            }
        }
    }
}
