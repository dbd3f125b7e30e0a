/*
 * Continuation that serves several presenters, chosen by type; data is the presenter or queue, and
 * refresh is a flag whose meaning differs per type. Type 0 adds a fetched feed page to the circle
 * presenter's pager and maps it through the router. Type 1 reports a successful refresh to a feed
 * view, and type 2 forwards the finished task to an intro presenter. Type 3 rebinds tab badges and
 * reloads tabs, and any other type starts an operation queue's pending operations.
 */
package app.tortano;

import app.challenge6.SolneZoIntroPresenter;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeStatusProvider;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.PendingOperationStarter;
import app.discussion.model.PostModel;
import app.feed.FeedPage;
import feed2.FeedPresenter;
import app.feed4.LnLogger;
import app.callbacks3.PresenterCallback;
import app.presenter.feature.SkillLevelBackgroundCall;
import app.tabs.navigation.TabsListener;
import app.tabs.navigation.TabsPresenter;
import tabs2.TabContext;
import app.settings3.ProfileLoadTask;
import app.home.ScreenActionHandler;
import tasks.Continuation;
import tasks.Task;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class TortaNoTask2 implements Continuation {

    public TortaNoTask2(int type, final Object data, final boolean refresh) {
        this.type = type;
        this.data = data;
        this.refresh = refresh;
    }
    @Override
    public Object then(Task task) {
        switch (type) {
            case 0: {
                TortaNoPresenter presenter = (TortaNoPresenter) data;
                // newPageNumber stays 0 on refresh; otherwise it is the index of the page just
                // added. For example, 3 pages after addPage gives index 2.
                int newPageNumber = 0;
                List<PostModel> processedPosts = ((FeedPage) task.getResult()).getProcessedPosts();
                String lastPostId = ((FeedPage) task.getResult()).getLastPostId();
                int numberOfPostsLeft = ((FeedPage) task.getResult()).getNumberOfPostsFromBackend();
                // addPage has to run before pageCount is read, so that the computed index includes
                // this page.
                presenter.feedPager.addPage(numberOfPostsLeft, lastPostId, processedPosts);
                List<PostModel> offsetPosts = ((FeedPage) task.getResult()).getProcessedPosts();
                if (!refresh) {
                    newPageNumber = presenter.feedPager.pageCount - 1;
                }
                LnLogger log2 = new LnLogger(presenter.currentCircleId);
                return presenter.router.selectFeed(log2).transform(newPageNumber, offsetPosts);
            }
            case 1: {
                FeedPresenter presenter = (FeedPresenter) data;
                // Only a successful task with refresh set dispatches the refresh-succeeded action
                // 18; failures and loads without refresh dispatch nothing.
                if (!task.isFaulted() && refresh) {
                    presenter.dispatch(new TortaNoViewAction(18));
                }
                return null;
            }
            
            case 2: {
                SolneZoIntroPresenter presenter = (SolneZoIntroPresenter) data;
                presenter.dispatch(new PresenterCallback(presenter, task, refresh, 2));
                return null;
            }
            
            case 3: {
                TabsPresenter presenter = (TabsPresenter) data;
                List list = (List) task.getResult();
                // With no badge presenters the rebinding is skipped entirely. Otherwise badges are
                // cleared and rebound under presenter.lock, and only entries whose key is in the
                // task result get the presenter as their status listener.
                if (!presenter.badgePresenters.get().isEmpty()) {
                    synchronized (presenter.lock) {
                        presenter.clearBadges();
                        Iterator iterator = presenter.badgePresenters.get().entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            if (list.contains(entry.getKey())) {
                                ((TabBadgeStatusProvider) entry.getValue()).setStatusListener(presenter);
                            }
                        }
                    }
                    // bindBadges runs after the lock is released.
                    presenter.bindBadges();
                }
                // The same steps as TabsPresenter.loadTabs: tab list, icon map, then tab icons.
                Task.call(new SkillLevelBackgroundCall(presenter, 4)).handle(new TabsListener(presenter, 0));
                presenter.loadTabIconMap();
                presenter.refreshTabIcons();
                Task result;
                // refresh gives an empty Optional without consulting the tab config; a false
                // tabConfig value does the same.
                if (refresh) {
                    result = Task.forResult(Optional.empty());
                } else {
                    List<Tab> tabs = presenter.tabs;
                    TabContext tabsLoader = presenter.tabConfigs;
                    // The start tab from the config, for the current skill track, kept only when
                    // it is among the tabs.
                    result = !tabsLoader.tabConfig.getValue().booleanValue() ? Task.forResult(Optional.empty())
                            : tabsLoader.tabSettings.loadCategories().continueWith(new ProfileLoadTask(tabsLoader, 6))
                                    .onSuccess((Continuation) completed -> new ScreenActionHandler(19, tabsLoader, tabs).map(completed.getResult()));
                }
                return result;
            }

            default: {
                OperationQueue queue = (OperationQueue) data;
                // Starts the queue's pending operations asynchronously on OperationQueue.executor.
                return Task.call(new PendingOperationStarter(queue, refresh), OperationQueue.executor, null);
            }
        }
    }

    /**
     * type picks the branch; every branch uses refresh, each with its own meaning.
     */
    public final int type;
    public final Object data;
    public final boolean refresh;
}
