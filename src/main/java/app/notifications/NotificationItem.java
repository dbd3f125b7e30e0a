/*
 * Keyed notification entry exposing its users and whether it was read.
 */
package app.notifications;

import java.util.List;

import app.discussion.model.Author;
import app.discussion.model.Keyed;

public interface NotificationItem extends Keyed {
    List<Author> getUsers();

    boolean isRead();
}
