/*
 * Converts a server notifications payload in one of two ways, chosen by the kind given at
 * construction. Kind 0 turns each activity into a notification item through
 * NotificationMapper.fromJson, skips entries that throw, and returns the notifications of a
 * CyvoNiaModel built with the payload's unseen and unread counts. Any other kind leaves the
 * payload as it is, except that it flags activities as read. An activity is flagged when its id is
 * in the repository's clearedIds or while a clear is in progress. That check runs under the
 * clearedIds lock, which NotificationRefreshCallback also takes when it resets the same state.
 */
package app.notification.feed;

import co.sylavik.shared.Ln;
import co.sylavik.shared.domain.DomainValidationException;
import co.sylavik.shared.feature.notification.feed.data.model.NotificationJson;
import co.sylavik.shared.feature.notification.feed.data.model.NotificationsJson;

import java.util.ArrayList;
import java.util.List;

import app.notifications.CyvoNiaModel;

import callbacks.ResultListener;

final public class CyvoNiaMapper implements ResultListener {

    /**
     * Only 0 selects the mapping branch; every other value, negative ones included, takes the
     * read-marking branch.
     */
    public final int clz;
    public final CyvoNiaRepository repository;

    public CyvoNiaMapper(CyvoNiaRepository repository, int kind) {
        this.clz = kind;
        this.repository = repository;
    }

    @Override
    public final Object onResult(Object object) {
        switch (clz){
            case 0: {
                NotificationsJson notificationsJson = (NotificationsJson) object;
                // getClass on a null reference throws NullPointerException, so this fails fast
                // when the repository has no mapper.
                repository.mapper.getClass();
                int unseen = notificationsJson.unseen;
                int unread = notificationsJson.unread;
                List<NotificationJson> list = notificationsJson.activities;
                // Sized for every input entry; skipped entries leave the list shorter than the
                // capacity.
                ArrayList arrayList = new ArrayList(list.size());
                for (NotificationJson notificationJson : list) {
                    // Exceptions are caught per entry, so one bad activity does not discard the
                    // rest: three activities where the second has an unknown type give a two-item
                    // list.
                    try {
                        arrayList.add(NotificationMapper.fromJson(notificationJson));
                    } catch (IllegalArgumentException e) {
                        Ln.w("CyvoNiaMapper", e, "App received unhandled notification type, ignoring");
                    } catch (DomainValidationException e) {
                        Ln.e("CyvoNiaMapper", e, "Cannot deserialize NotificationJson with id: " + notificationJson.id);
                    }
                }
                // unseen and unread come from the payload, not from the filtered list, so they can
                // count entries that were skipped above.
                return new CyvoNiaModel(unseen, unread, arrayList).notifications;
            }
            default: {
                CyvoNiaRepository cyvoNiaRepository = this.repository;
                NotificationsJson notificationsJson = (NotificationsJson) object;
                synchronized (cyvoNiaRepository.clearedIds) {
                    for (NotificationJson notificationJson : notificationsJson.activities) {
                        // While clearInProgress is set, every activity is flagged read, whatever
                        // its id.
                        if (cyvoNiaRepository.clearInProgress || cyvoNiaRepository.clearedIds.contains(notificationJson.id)) {
                            notificationJson.isRead = true;
                        }
                    }
                }
                // Returns the same payload object, changed in place, not a copy.
                return notificationsJson;
            }
        }
    }
}
