/*
 * View contract of the notification feed: loading and empty states, and a list of notification
 * items to show.
 */
package app.cyvonia;

import java.util.List;

import app.notifications.NotificationItem;

import mvp.View2;

public interface FeedView extends View2 {
    void hideLoading();

    void showEmptyState();

    void showLoading();

    void showNotifications(List<? extends NotificationItem> list);
}
