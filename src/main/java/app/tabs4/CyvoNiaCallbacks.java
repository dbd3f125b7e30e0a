/*
 * Callbacks tied to one TopBarPresenterImpl. onResult turns a count into the presenter's
 * initialized flag and has the view update the notification feed button. accept takes a
 * notification list. If any entry matches DispatchPredicate(27), it registers the subscription
 * holder for unread updates and refreshes from remote when the last refresh is over four hours
 * old. Otherwise it unregisters the holder. In both cases it then runs a SwitchCallback on the
 * view with the list.
 */
package app.tabs4;

import java.util.Collection;
import java.util.List;

import app.repository.Callback;
import app.notifications.CyvoNiaPresenter;
import app.notification.feed.CyvoNiaRepository;
import app.notification.feed.CyvoNiaMapper;
import app.notification.feed.NotificationRefreshCallback;
import app.callbacks4.ActionHandler;
import app.congrat.SwitchCallback;
import feed.member.FeedActionHandler;
import onboarding3.DispatchPredicate;

import callbacks.Consumer2;

public final class CyvoNiaCallbacks implements Callback, Consumer2 {

    public final TopBarPresenterImpl presenter;


    public CyvoNiaCallbacks(TopBarPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object object) {
        // Casts to Integer, so a null or non-Integer result throws. For example, 3 gives true, and
        // 0 or a negative count gives false.
        boolean initialized = ((Integer) object) > 0;
        presenter.initialized = initialized;
        // Index 1 reaches TopBarClickHandler's default branch, which shows or hides the feed
        // button from initialized.
        TopBarClickHandler clickHandler = new TopBarClickHandler(presenter, 1);
        this.presenter.runOnView(clickHandler);
    }

    @Override
    public void accept(Object object) {
        TopBarPresenterImpl presenter = this.presenter;
        Collection notifications = (List) object;
        if (notifications.stream().anyMatch(new DispatchPredicate(27))) {
            CyvoNiaPresenter subscriptionHolder = presenter.subscriptionHolder;
            CyvoNiaCallbacks listener = presenter.presenterState;
            // The holder's lock guards its state, and unreadIds has its own lock for the add.
            // Other code that changes either one must take the same locks.
            synchronized (subscriptionHolder) {
                subscriptionHolder.state = listener;
                CyvoNiaRepository repository = subscriptionHolder.repository;
                synchronized (repository.unreadIds) {
                    repository.unreadIds.add(subscriptionHolder);
                }
            }
            CyvoNiaRepository repository = subscriptionHolder.repository;
            // A missing timestamp reads as 0, so the first check finds it far older than four
            // hours and refreshes.
            long lastRefresh = repository.api.getLong("CyvoNiaRepository_LastRefresh", 0L);
            // Refresh from remote at most every four hours
            if (repository.timeProvider.now().getMillis() - lastRefresh > 14400000L) {
                // Fire and forget: the mapped result goes to NotificationRefreshCallback, and
                // outcomes go to the two subscriber handlers. The view update below does not wait
                // for the fetch.
                repository.cache.fetchNotifications(false)
                        .map(new CyvoNiaMapper(repository, 0))
                        .doOnSuccess(new NotificationRefreshCallback(repository, 0))
                        .subscribe(new ActionHandler(1), new FeedActionHandler(24));
            }
        } else {
            // Else, stop listening for unread notifications
            CyvoNiaPresenter subscriptionHolder = presenter.subscriptionHolder;
            synchronized (subscriptionHolder) {
                // Replaces the presenter's listener with the default callback before the holder
                // leaves unreadIds.
                subscriptionHolder.state = Callback.Defaults.DEFAULT;
                CyvoNiaRepository repository = subscriptionHolder.repository;
                synchronized (repository.unreadIds) {
                    repository.unreadIds.remove(subscriptionHolder);
                }
            }
        }
        this.presenter.runOnView(new SwitchCallback(26, this.presenter, notifications));
    }
}
