/*
 * CyvoNiaPresenter drives a notification feed through the repository held in state. Each operation
 * calls a method on that repository's cache and chains mappers, success hooks and a pair of
 * success and error handlers onto the returned async result. Results reach the view only through
 * those handlers, apart from loadMore, which notifies the view before its call starts. load and
 * refresh delegate to loadFeed(true) and refreshFromRemote.
 */
package app.cyvonia;

import co.sylavik.shared.Ln;

import java.util.Collections;
import java.util.List;

import app.backend.TaggedCallback;

import app.callbacks4.ActionHandler;
import app.callbacks4.MultiActionHandler;

import app.tortano.TortaNoUpdateAction;

import app.notification.feed.CyvoNiaMapper;
import app.notification.feed.CyvoNiaRepository;
import app.notification.feed.NotificationRefreshCallback;

import app.feed5.FeedCallback;

import app.loader.Dispatcher;

public final class CyvoNiaPresenter extends FeedPresenter {
    /**
     * The repository passed at construction; every operation reads its cache and some also change
     * its clearedIds set.
     */
    public final CyvoNiaRepository state;

    public CyvoNiaPresenter(CyvoNiaRepository repository) {
        this.state = repository;
    }

    @Override // app.cyvonia.FeedPresenter
    public final void setFilter(String discussionId) {
        CyvoNiaRepository cyvoNiaRepository = this.state;
        // The id is added to clearedIds under that set's own lock before markIdsRead is issued, so
        // code that synchronizes on the set sees it at once.
        List ids = Collections.singletonList(discussionId);
        synchronized (cyvoNiaRepository.clearedIds) {
            cyvoNiaRepository.clearedIds.addAll(ids);
        }

        cyvoNiaRepository.cache.markIdsRead(ids)
                .doOnSuccess(new NotificationRefreshCallback(cyvoNiaRepository, 1))
                .subscribe(
                        new FeedCallback(discussionId, 9), new TaggedCallback(discussionId, 6));
    }

    public final void loadFeed(boolean force) {
        CyvoNiaRepository cyvoNiaRepository = this.state;
        // Two mappers run in order, tag 1 then tag 0, whereas refreshFromRemote applies only tag
        // 0; force is passed only to the success handler.
        cyvoNiaRepository
                .cache
                .fetchNotifications(true)
                .map(new CyvoNiaMapper(cyvoNiaRepository, 1))
                .map(new CyvoNiaMapper(cyvoNiaRepository, 0))
                .subscribe(
                        new TortaNoUpdateAction(3, this, force),
                        new MultiActionHandler(this, 1));
    }

    public final void refreshFromRemote() {
        Ln.d("CyvoNiaPresenter", "updateFromRemote() called");
        CyvoNiaRepository cyvoNiaRepository = this.state;
        cyvoNiaRepository
                .cache
                .fetchNotifications(false)
                .map(new CyvoNiaMapper(cyvoNiaRepository, 0))
                .doOnSuccess(new NotificationRefreshCallback(cyvoNiaRepository, 0))
                .subscribe(
                        new FeedResultHandler(this, 0),
                        new ActionDispatcher(this, 0));
    }

    @Override // app.cyvonia.FeedPresenter
    public final void load() {
        Ln.d("CyvoNiaPresenter", "onInitialLoad() called");
        loadFeed(true);
    }

    @Override // app.cyvonia.FeedPresenter
    public final void refresh() {
        refreshFromRemote();
    }

    @Override // app.cyvonia.FeedPresenter
    public final void loadMore() {
        Ln.i("CyvoNiaPresenter", "onMarkAllAsRead() called");
        // The view is notified through ActionHandler(2) before markAllAsRead is issued, so it
        // changes even if that call later fails.
        withView(new ActionHandler(2));
        CyvoNiaRepository cyvoNiaRepository = this.state;
        cyvoNiaRepository
                .cache
                .markAllAsRead()
                .doOnSuccess(new Dispatcher(cyvoNiaRepository, 24))
                .subscribe(
                        new MarkAllReadHandler(this),
                        new FeedResultHandler(this, 1));
    }
}
